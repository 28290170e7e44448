/*
 * Computes a float from the lazy list state behind owner.listState.holder, chosen by opcode.
 * Opcode 0 gives a scroll position of index times 500 plus offset, and opcode 1 raises that
 * position by 100 when forward scrolling is possible. Any other opcode gives the main-axis
 * viewport size less the padding difference.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Java implementation of a function without arguments.
 */
public final class PositionSupplier implements Function0<Object> {
    public final byte opcode;
    public final LayoutOwner owner;

    public PositionSupplier(LayoutOwner owner, byte opcode) {
        this.opcode = opcode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        LayoutOwner layoutOwner = owner;

        switch (this.opcode) {
            case 0: {
                LazyHolder lazyHolder = layoutOwner.listState.holder;

                return Float.valueOf(
                        (float) (
                                ((GridSlot) lazyHolder.scrollPosition.index).getIntValue() * 500
                                        + ((GridSlot) lazyHolder.scrollPosition.offset).getIntValue()));
            }
            case 1: {
                LazyHolder lazyHolder = layoutOwner.listState.holder;
                // Example: index 3 and offset 40 give 1540, or 1640 when canScrollForward is true.
                int i = ((GridSlot) lazyHolder.scrollPosition.index).getIntValue();
                int i2 = ((GridSlot) lazyHolder.scrollPosition.offset).getIntValue();

                return lazyHolder.canScrollForward()
                        ? (float) (i * 500 + i2) + 100.0f
                        : (float) (i * 500 + i2);
            }
            default: {
                LazyHolder lazyHolder = layoutOwner.listState.holder;
                // viewportSize is packed in a long: vertical lists take the low 32 bits,
                // horizontal ones the high 32.
                int j = (int) (
                        lazyHolder.layoutInfo().orientation == Orientation.Vertical
                                ? lazyHolder.layoutInfo().viewportSize() & 0xffffffffL
                                : lazyHolder.layoutInfo().viewportSize() >> 32);
                LazyHolder lazyHolder2 = layoutOwner.listState.holder;

                // Equals j + startPadding - endPadding; for example, viewport 1000, start 16 and
                // end 24 give 992.
                return Float.valueOf(
                        (float) (
                                j - (
                                        -lazyHolder2.layoutInfo().startPadding + lazyHolder2.layoutInfo().endPadding)));
            }
        }
    }
}
