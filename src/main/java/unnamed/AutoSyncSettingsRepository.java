package unnamed;

/** The auto-sync settings repository the application's component hands out (the settings themselves live in the store ci.a gives). */
public final class AutoSyncSettingsRepository {
}
