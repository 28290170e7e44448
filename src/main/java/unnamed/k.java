package unnamed;

import java.util.Map;

/** The edit that sets one boolean setting (the lambda { prefs -> prefs[key] = value }). */
public final class k {
    public final PreferenceKey key;
    public final boolean value;

    public k(PreferenceKey key, boolean value, Object continuation) {
        this.key = key;
        this.value = value;
    }

    public void apply(Map<String, Object> preferences) {
        preferences.put(key.name, value);
    }
}
