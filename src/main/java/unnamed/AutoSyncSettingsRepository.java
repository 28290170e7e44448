package unnamed;

/** The auto-sync settings repository the application's component hands out (the settings themselves live in AutoSyncSettingsStore). */
public final class AutoSyncSettingsRepository {
}
