package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.text.format.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import net.quabevo.telesync.TeleSyncApplication
import kotlin.coroutines.Continuation

/**
 * The application's background task, started last by onCreate: while auto-sync is on, the smart sync
 * runs at the chosen interval, only on Wi-Fi or while charging when those are set, and the changes
 * are notified when that is set.
 */
class BackgroundTask(
    private val application: TeleSyncApplication,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(runOnce().interval.hours * DateUtils.HOUR_IN_MILLIS)
        }
    }

    /** One round: the smart sync when the settings and the phone's state allow it; the settings are given back. */
    suspend fun runOnce(): AutoSyncSettings {
        val settings = application.autoSyncSettingsRepository.settings.first()
        if (!settings.enabled || settings.wifiOnly && !onWifi() || settings.chargingOnly && !charging()) return settings
        val summary = runCatching { application.smartSyncEngine.smartSync() }.getOrNull() ?: return settings
        val updated = summary.count(PhotoSyncStatus.UPDATED)
        if (settings.notifyChanges && updated > 0) notifyChanges(updated)
        return settings
    }

    private fun onWifi(): Boolean {
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        return connectivity.getNetworkCapabilities(connectivity.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    private fun charging(): Boolean =
        (application.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0

    private fun notifyChanges(updated: Int) {
        if (application.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) return
        val notifications = application.getSystemService(NotificationManager::class.java)!!
        notifications.createNotificationChannel(NotificationChannel("smart_sync", "همگام‌سازی هوشمند", NotificationManager.IMPORTANCE_LOW))
        notifications.notify(
            1, Notification.Builder(application, "smart_sync").setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle("همگام‌سازی هوشمند").setContentText("عکس $updated مخاطب به‌روز شد.").build(),
        )
    }
}
