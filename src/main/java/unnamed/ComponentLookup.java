package unnamed;

import android.content.Context;

/** Finds the application's component; one per application. */
public final class ComponentLookup {
    private static Context owner;
    private static ComponentLookup instance;

    public final Object component;

    private ComponentLookup(Object component) {
        this.component = component;
    }

    public static synchronized ComponentLookup get(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || owner != application) {
            owner = application;
            instance = new ComponentLookup(new AppComponent(application));
        }
        return instance;
    }
}
