/*
 * Describes one setting change and applies it to a snapshot of the settings.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Preferences.edit { prefs -> prefs[key] = value }: sets one setting on a mutable copy of the stored settings. */
public final class PreferencesEdit {
    public final PreferenceKey key;
    public final Object value;

    public PreferencesEdit(PreferenceKey key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The caller's map is copied and left untouched. A key already present keeps its position with
     * the new value, and a new key goes last.
     */
    public Map<String, Object> apply(Map<String, Object> current) {
        Map<String, Object> updated = new LinkedHashMap<>(current);
        updated.put(key.name, value);
        return updated;
    }
}
