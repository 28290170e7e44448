package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The auto-sync settings store (a DataStore of preferences, kept in SharedPreferences). */
public final class AutoSyncSettingsStore {
    private static Context owner;
    private static AutoSyncSettingsStore store;

    /** The application's store (the Context.dataStore property): one per application. */
    public static synchronized AutoSyncSettingsStore of(Context context) {
        Context application = context.getApplicationContext();
        if (store == null || owner != application) {
            owner = application;
            store = new AutoSyncSettingsStore(application.getSharedPreferences("auto_sync_settings", Context.MODE_PRIVATE));
        }
        return store;
    }

    private final SharedPreferences preferences;
    public final MutableStateFlow<Map<String, Object>> data;
    /** The number of edits applied (the store's version). */
    private int version;

    AutoSyncSettingsStore(SharedPreferences preferences) {
        this.preferences = preferences;
        this.data = StateFlowKt.MutableStateFlow(InitDataStore.firstRead(this));
    }

    /** updateData: stores the edited settings; it never suspends. */
    public synchronized Object updateData(PreferencesEdit transform, Continuation<Object> continuation) {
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
    public AutoSyncSettingsStore store() {
        return this;
    }

    /** The coordinator's getVersion. */
    public int count() {
        return version;
    }
}
