/*
 * Writes each new slider position into the shared FloatHolder: invoke passes the raw value to
 * setValue without converting it and returns Unit, as Function1 requires.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// The comparison sheet's slider callback (R8 lambda, role 0): the new position goes into the state.
public final class SliderChangeHandler implements Function1 {
    public final FloatHolder position;

    public SliderChangeHandler(FloatHolder position, byte kind) {
        this.position = position;
    }

    @Override
    public Object invoke(Object value) {
        position.setValue(value);
        return Unit.INSTANCE;
    }
}
