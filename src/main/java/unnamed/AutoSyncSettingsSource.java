package unnamed;

/** The auto-sync settings as the application hands them on. */
public final class AutoSyncSettingsSource {
    public final AutoSyncSettingsRepository repository;

    public AutoSyncSettingsSource(AutoSyncSettingsRepository repository, byte kind) {
        this.repository = repository;
    }
}
