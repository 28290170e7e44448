/*
 * Pushes a numeric value into a FloatState and then notifies a listener. Both opcode branches cast
 * the ActionScope's value to Number, store its float form in target, and only afterwards call
 * onChange.listener, so the listener sees the updated state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatUpdateAction implements Function1 {
    public final byte opcode;
    public final FloatState target;
    public final UpdateHolder onChange;

    public FloatUpdateAction(FloatState target, UpdateHolder onChange, byte opcode) {
        this.opcode = opcode;
        this.target = target;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object o) {
        Unit $completion = Unit.INSTANCE;

        switch (this.opcode) {
            case 0: {
                ActionScope scope = (ActionScope) o;

                // A value that isn't a Number throws ClassCastException before target changes.
                target.setValue(((Number) scope.getValue()).floatValue());
                onChange.listener.invoke();
                return $completion;
            }
            default: {
                ActionScope scope = (ActionScope) o;

                target.setValue(((Number) scope.getValue()).floatValue());
                onChange.listener.invoke();
                return $completion;
            }
        }
    }
}
