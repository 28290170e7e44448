/*
 * Writes two auto-sync settings through the application's repository, then reads them back through
 * a second AutoSyncSettingsStore built over the same preferences file.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.runBlocking
import net.quabevo.telesync.TeleSyncApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    /** The settings store's first read runs through ResultCollector: a new start reads what the last one kept. */
    @Test
    fun theNextStartReadsTheKeptSettings() {
        val app = RuntimeEnvironment.getApplication() as TeleSyncApplication
        // The setters are suspend functions, and runBlocking makes both writes finish before the
        // second store reads.
        runBlocking {
            app.autoSyncSettingsRepository.setBooleanPreference(BackupManager.WIFI_ONLY_KEY, false)
            app.autoSyncSettingsRepository.setInterval(SyncInterval.WEEKLY)
        }
        val next = AutoSyncSettingsStore(app.getSharedPreferences("auto_sync_settings", Context.MODE_PRIVATE))
        // Values are looked up by key name. Wi-Fi-only is kept as a Boolean and the interval as
        // the enum's name.
        assertEquals(false, next.data.value[BackupManager.WIFI_ONLY_KEY.name])
        assertEquals("WEEKLY", next.data.value[BackupManager.INTERVAL_KEY.name])
    }
}
