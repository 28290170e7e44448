/*
 * Places layer at the origin of a placement scope as a one-argument function, with opcode choosing
 * the call. Opcodes 0, 1, 5, 9, 10 and 12 use place; 2, 3, 6, 8, 11 and any other value use
 * placeRelative; 7 uses placeWithLayer. Opcode 4 positions the layer itself, mirroring x for
 * right-to-left layouts. Each branch returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextLayoutAction implements Function1 {
    /**
     * Several opcodes map to identical code, so only the groups listed for invoke behave
     * differently.
     */
    public final byte opcode;
    public final TextLayer layer;

    public TextLayoutAction(TextLayer layer, byte opcode) {
        this.opcode = opcode;
        this.layer = layer;
    }

    @Override
    public final Object invoke(Object o) {
        Unit $completion = Unit.INSTANCE;

        switch (this.opcode) {
            case 0: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                TextLayoutOps.place(textLayoutOps, layer, 0, 0);
                return $completion;
            }
            case 1: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                TextLayoutOps.place(textLayoutOps, layer, 0, 0);
                return $completion;
            }
            case 2: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                TextLayoutOps.placeRelative(textLayoutOps, layer, 0, 0);
                return $completion;
            }
            case 3: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                TextLayoutOps.placeRelative(textLayoutOps, layer, 0, 0);
                return $completion;
            }
            case 4: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                // Left-to-right layouts, and any parent width of 0, keep x at 0 and just add
                // layer.offset; with width 0, the mirrored x would otherwise be -layer.width.
                if (textLayoutOps.layoutDirection() == Constraints.Ltr || textLayoutOps.parentWidth() == 0) {
                    textLayoutOps.track(layer);
                    layer.placeAt(Offsets.plus(0L, layer.offset), 0.0f, null);
                } else {
                    // Mirror the x position against the parent width for right-to-left layouts
                    long offsetX = (long) (textLayoutOps.parentWidth() - layer.width) << 32;
                    textLayoutOps.track(layer);
                    // The mirrored x is added to layer.offset, so the layer's own offset still
                    // applies on top.
                    layer.placeAt(
                            Offsets.plus(
                                    offsetX, layer.offset), 0.0f, null);
                }
                return $completion;
            }
            case 5: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                TextLayoutOps.place(textLayoutOps, layer, 0, 0);
                return $completion;
            }
            case 6: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                TextLayoutOps.placeRelative(textLayoutOps, layer, 0, 0);
                return $completion;
            }
            case 7: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                // Only opcode 7 goes through placeWithLayer.
                TextLayoutOps.placeWithLayer(textLayoutOps, layer, 0, 0);
                return $completion;
            }
            case 8: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                TextLayoutOps.placeRelative(textLayoutOps, layer, 0, 0);
                return $completion;
            }
            case 9: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                TextLayoutOps.place(textLayoutOps, layer, 0, 0);
                return $completion;
            }
            case 10: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                TextLayoutOps.place(textLayoutOps, layer, 0, 0);
                return $completion;
            }
            case 11: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                TextLayoutOps.placeRelative(textLayoutOps, layer, 0, 0);
                return $completion;
            }
            case 12: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                TextLayoutOps.place(textLayoutOps, layer, 0, 0);
                return $completion;
            }
            default: {
                TextLayoutOps textLayoutOps = (TextLayoutOps) o;

                TextLayoutOps.placeRelative(textLayoutOps, layer, 0, 0);
                return $completion;
            }
        }
    }
}
