/*
 * A no-argument callback that runs two other callbacks in a fixed order and then returns Unit. The
 * byte given to the constructor plays no part in that order.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// The comparison sheet's confirm click (R8 lambda, role 12): apply, then close the sheet.
public final class IndexedLambda implements Function0 {
    public final Function0 onConfirm;
    public final Function0 onFinish;

    public IndexedLambda(Function0 onConfirm, Function0 onFinish, byte kind) {
        this.onConfirm = onConfirm;
        this.onFinish = onFinish;
    }

    @Override
    public Object invoke() {
        // Confirm runs before finish, so the work is done while the sheet is still open. If
        // onConfirm throws, onFinish is not reached.
        onConfirm.invoke();
        onFinish.invoke();
        return Unit.INSTANCE;
    }
}
