package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Preferences.edit: applies an edit to a mutable copy of the stored settings. */
public final class lv1 {
    public final k edit;

    public lv1(k edit, Object continuation, byte kind) {
        this.edit = edit;
    }

    public Map<String, Object> apply(Map<String, Object> current) {
        Map<String, Object> updated = new LinkedHashMap<>(current);
        edit.apply(updated);
        return updated;
    }
}
