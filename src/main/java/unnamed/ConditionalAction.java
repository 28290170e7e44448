package unnamed;

import android.view.HapticFeedbackConstants;

public final class ConditionalAction implements TraceHandle {
    public final boolean active;
    public final boolean dismissed;
    public final Navigator navigator;
    public final Producer action;

    public ConditionalAction(
            boolean active,
            boolean dismissed,
            Navigator navigator,
            Producer action
    ) {
        this.active = active;
        this.dismissed = dismissed;
        this.navigator = navigator;
        this.action = action;
    }

    @Override
    public Object apply(Object event) {
        // Does nothing unless active and not dismissed; the event itself is never read.
        if (!active || dismissed) {
            return kotlin.Unit.INSTANCE;
        }

        ((NavigatorCommands) navigator).dispatch(HapticFeedbackConstants.LONG_PRESS);
        // Runs after the navigator dispatch.
        action.invoke();

        return kotlin.Unit.INSTANCE;
    }
}
