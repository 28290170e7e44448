package unnamed;

import android.content.Context;

/** The application's component: hands out the shared settings repository. */
public final class AppComponent {
    private final AutoSyncSettingsRepository settings;

    public AppComponent(Context context) {
        this.settings = new AutoSyncSettingsRepository(ci.a(context));
    }

    public AutoSyncSettingsRepository settingsRepository() {
        return settings;
    }
}
