package unnamed;

/** The auto-sync settings as the application hands them on. */
public final class AutoSyncSettingsSource {
    public AutoSyncSettingsSource(AutoSyncSettingsRepository repository, byte kind) {
    }
}
