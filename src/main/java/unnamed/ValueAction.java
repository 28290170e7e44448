/*
 * Writes whatever value it receives into one MutableState and returns Unit. The value is stored as
 * given, so text, a Boolean or a layout value all take the same path.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores its argument into the state: R8's merged Function1 lambdas, the byte selecting the
 * variant (0 the layout callback of DialogContentLambda case 2's box, 1 the archive password
 * field's onValueChange, 2 the overwrite checkbox's onCheckedChange), which all do the same.
 */
public final class ValueAction implements Function1 {
    public final MutableState state;

    public ValueAction(MutableState state, byte kind) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
