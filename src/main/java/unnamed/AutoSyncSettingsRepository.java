package unnamed;

/** The auto-sync settings (enabled, interval, Wi-Fi only, charging only, notify changes) in the settings store. */
public final class AutoSyncSettingsRepository {
    public final wh store;

    public AutoSyncSettingsRepository(wh store) {
        this.store = store;
    }
}
