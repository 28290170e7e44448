package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The sync-finished dialog's confirm (DialogContentLambda case 10, variant 1) and its dismiss
 * (SyncDismiss, variant 0): both callbacks in order, then the prompt is marked handled. The byte is
 * R8's variant selector; both variants do the same.
 */
public final class ButtonAction implements Function0 {
    public final Function0 first;
    public final Function0 second;
    public final MutableState handled;

    public ButtonAction(Function0 first, Function0 second, MutableState handled, byte kind) {
        this.first = first;
        this.second = second;
        this.handled = handled;
    }

    @Override
    public final Object invoke() {
        first.invoke();
        second.invoke();
        handled.setValue(true);
        return Unit.INSTANCE;
    }
}
