package unnamed;

import java.util.Map;

/** The edit that sets one setting (the lambda { prefs -> prefs[key] = value }). */
public final class k {
    public final PreferenceKey key;
    public final Object value;

    public k(PreferenceKey key, Object value, Object continuation) {
        this.key = key;
        this.value = value;
    }

    public void apply(Map<String, Object> preferences) {
        preferences.put(key.name, value);
    }
}
