/*
 * Wraps the string name of one setting, which PreferencesEdit uses as its map key.
 */
package unnamed;

/** The name of one auto-sync setting in the settings store. */
public final class PreferenceKey {
    public final String name;

    public PreferenceKey(String name) {
        this.name = name;
    }
}
