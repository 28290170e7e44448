package unnamed;

import android.content.Context;

/** Finds the application's component. */
public final class ComponentLookup {
    private static final ComponentLookup INSTANCE = new ComponentLookup(new AppComponent());

    public final Object component;

    private ComponentLookup(Object component) {
        this.component = component;
    }

    public static ComponentLookup get(Context context) {
        return INSTANCE;
    }
}
