package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The graphicsLayer block of the photo-adjustment preview (DialogContentLambda case 1): the scale
 * comes from the first state and the offset from the second. The stand-in's layer draws nothing,
 * so the block only reads them. The byte is R8's variant selector; only variant 1 is built.
 */
public final class ActionPair implements Function1 {
    public final FloatHolder scale;
    public final FloatHolder offset;

    public ActionPair(FloatHolder scale, FloatHolder offset, byte kind) {
        this.scale = scale;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object layer) {
        scale.floatValue();
        offset.floatValue();
        return Unit.INSTANCE;
    }
}
