package unnamed;

/** The application's component: hands out the shared settings repository. */
public final class AppComponent {
    private final AutoSyncSettingsRepository settings = new AutoSyncSettingsRepository();

    public AutoSyncSettingsRepository settingsRepository() {
        return settings;
    }
}
