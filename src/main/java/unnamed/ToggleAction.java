/*
 * Confirms the export dialog by reading both states at click time. When checked holds true,
 * onConfirm receives the current text, even an empty one; when it is false, onConfirm receives
 * null whatever was typed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The export dialog's confirm (DialogContentLambda case 4): onConfirm gets the password when
 * "encrypt" is checked, null otherwise. The byte is R8's variant selector; only variant 0 is built.
 */
public final class ToggleAction implements Function0 {
    public final Function1 onConfirm;
    public final MutableState checked;
    public final MutableState text;

    public ToggleAction(Function1 onConfirm, MutableState checked, MutableState text, byte kind) {
        this.onConfirm = onConfirm;
        this.checked = checked;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // checked must hold a non-null Boolean, since the cast value is unboxed.
        onConfirm.invoke((Boolean) checked.getValue() ? text.getValue() : null);
        return Unit.INSTANCE;
    }
}
