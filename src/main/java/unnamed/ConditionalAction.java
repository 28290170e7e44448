/*
 * Runs an action in reply to an event only while active is true and dismissed is false, with
 * long-press haptic feedback first.
 */
package unnamed;

import android.view.HapticFeedbackConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalAction implements Function1 {
    public final boolean active;
    public final boolean dismissed;
    public final Navigator navigator;
    public final Function0 action;

    public ConditionalAction(
            boolean active,
            boolean dismissed,
            Navigator navigator,
            Function0 action
    ) {
        this.active = active;
        this.dismissed = dismissed;
        this.navigator = navigator;
        this.action = action;
    }

    @Override
    public Object invoke(Object event) {
        // The event argument is never read; either flag alone blocks both the haptic and the
        // action.
        if (!active || dismissed) {
            return Unit.INSTANCE;
        }

        ((NavigatorCommands) navigator).dispatch(HapticFeedbackConstants.LONG_PRESS);
        action.invoke();

        return Unit.INSTANCE;
    }
}
