package unnamed;

import android.content.Context;

/** The application's settings store (the Context.dataStore property): one per application. */
public final class ci {
    private static Context owner;
    private static wh store;

    private ci() {
    }

    public static synchronized wh a(Context context) {
        Context application = context.getApplicationContext();
        if (store == null || owner != application) {
            owner = application;
            store = new wh(application.getSharedPreferences("auto_sync_settings", Context.MODE_PRIVATE));
        }
        return store;
    }
}
