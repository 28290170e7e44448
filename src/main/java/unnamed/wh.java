package unnamed;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Two R8-merged roles. The auto-sync settings store (a DataStore of preferences, kept in
 * SharedPreferences): its first read runs through ResultCollector, {@link #a} applies an edit and
 * publishes the new values on {@link #data}.
 * And Sentry's JSON object serializer ({@code wh(maxDepth)}, {@link #q}), a plain stand-in.
 */
public final class wh {
    private final SharedPreferences preferences;
    public final MutableStateFlow<Map<String, Object>> data;
    /** The number of edits applied (the store's version). */
    private int version;

    public wh(int maxDepth) {
        this.preferences = null;
        this.data = null;
    }

    wh(SharedPreferences preferences) {
        this.preferences = preferences;
        this.data = StateFlowKt.MutableStateFlow(InitDataStore.firstRead(this));
    }

    /** updateData: stores the edited settings; it never suspends. */
    public synchronized Object a(lv1 transform, Continuation<Object> continuation) {
        Map<String, Object> updated = transform.apply(data.getValue());
        SharedPreferences.Editor editor = preferences.edit().clear();
        for (Map.Entry<String, Object> entry : updated.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value != null) {
                editor.putString(entry.getKey(), value.toString());
            }
        }
        editor.commit();
        version++;
        data.setValue(updated);
        return Unit.INSTANCE;
    }

    /** readDataOrHandleCorruption: the settings as stored, as DataStore's Data. */
    public ResultValue fetchResult(boolean hasWriteLock) {
        Map<String, Object> stored = new LinkedHashMap<>(preferences.getAll());
        return new ResultValue(stored.hashCode(), version, stored);
    }

    /** The store's coordinator (one process: the store itself). */
    public wh store() {
        return this;
    }

    /** The coordinator's getVersion. */
    public int count() {
        return version;
    }

    /** Sentry stand-in: writes the value as a JSON string. */
    public void q(BackupManager writer, SerializationContext logger, Object value) {
        writer.writeString(value == null ? null : value.toString());
    }
}
