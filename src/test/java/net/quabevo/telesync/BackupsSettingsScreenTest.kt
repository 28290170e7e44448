/*
 * Drives the main screen through its backup and settings flows. These are manual links by
 * messenger username, a password-protected archive that is exported and then inspected and
 * imported, auto-sync settings kept across an activity restart, and smart sync updating a changed
 * photo from the screen and from the background task. Each screen test starts from scanned(), so
 * it is signed in and its contacts are matched. messengerPhotoChanged edits the photo_backups
 * table directly, so the stored messenger photo id no longer matches and smart sync has exactly
 * one change to act on.
 */
package net.quabevo.telesync

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BackgroundTask
import unnamed.BackupManager
import unnamed.SelectionState
import unnamed.UiNode
import java.io.File

/** Manual links, the backup archive, the auto-sync settings and smart sync, on the main screen. */
@RunWith(RobolectricTestRunner::class)
class BackupsSettingsScreenTest : MainScreenTest() {

    /**
     * Returns the texts of the last Card in walk order whose texts include name, or an empty list
     * when none does, so callers can poll contains() without a null check.
     */
    private fun Screen.card(name: String): List<String> {
        var texts: List<String> = emptyList()
        root.walk({ node, _ -> if (node.kind == "Card" && node.texts().contains(name)) texts = node.texts() })
        return texts
    }

    /** Answers the document picker with [file]. */
    private fun Screen.pick(file: File) {
        // The picker starts asynchronously, so the helper waits for a pending result-seeking
        // activity before answering it.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // nextStartedActivityForResult takes the pending start off the queue, so each pick answers
        // exactly one request.
        val started = shadowOf(activity).nextStartedActivityForResult
        // The answer is RESULT_OK with the file's file: URI as data, which serves both as the save
        // target and as the archive to open.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun Screen.checked(label: String): Boolean? {
        var checked: Boolean? = null
        // For the node whose text is label, the helper looks in the children of the last node on
        // its path (its row) for the first non-null checked. It returns null when the label or its
        // control is absent.
        root.walk({ node, path -> if (node.text == label) checked = path.last().children.firstNotNullOfOrNull { it.checked } })
        return checked
    }

    @Test
    fun linkByUsernameThenUnlink() {
        val screen = scanned()
        // The search narrows the list to the contact so that its card is the one linked.
        screen.type("جستجو", "Omid")
        screen.tap("پیوند دستی")
        waitUntil { screen.field("جستجو در پیام\u200cرسان") != null }
        // The messenger search button stays disabled until a query is typed.
        assertFalse(screen.button("جستجو").enabled)
        screen.type("جستجو در پیام\u200cرسان", "@omid_t")
        screen.tap("جستجو")
        screen.tap("@omid_t")
        // Linking by username makes the card report a messenger photo, and unlinking puts it back
        // to not found in the messenger.
        waitUntil { screen.card("Omid Tehrani").contains("عکس پیام‌رسان دارد") }
        screen.tap("حذف پیوند دستی")
        waitUntil { screen.card("Omid Tehrani").contains("در پیام‌رسان پیدا نشد") }
        // Linked again, then removed from the backups tab while the search hides the contact.
        screen.tap("پیوند دستی")
        screen.type("جستجو در پیام\u200cرسان", "@omid_t")
        screen.tap("جستجو")
        screen.tap("@omid_t")
        waitUntil { screen.card("Omid Tehrani").contains("عکس پیام‌رسان دارد") }
        // A search that matches nothing hides the card, so the unlink that follows has to come
        // from the backups tab and not from the card.
        screen.type("جستجو", "nobody")
        screen.tap("پشتیبان‌ها")
        screen.tap("حذف پیوند")
        // The empty-list message confirms that no manual link is left.
        screen.await("هنوز مخاطبی دستی پیوند داده نشده است.")
    }

    @Test
    fun exportWithPasswordThenInspectAndImportWithOverwrite() {
        val screen = scanned()
        screen.type("جستجو", "Reza")
        // Applying one photo first creates the single backup record that the archive will hold, as
        // the count of 1 below confirms.
        screen.tap("مقایسه عکس‌ها")
        screen.tap("اعمال تصویر")
        screen.answerPermission(true)
        screen.await("آخرین تغییرات")
        // The archive is written to the app's cache directory, and the same file is picked for
        // saving and for both later inspections.
        val archive = File(app.cacheDir, "backup.zip")
        screen.tap("پشتیبان‌ها")
        screen.tap("ساخت فایل پشتیبان")
        screen.tap("رمزگذاری فایل پشتیبان")
        screen.type("رمز عبور", "s3cret")
        screen.tap("ایجاد نسخه پشتیبان")
        screen.pick(archive)
        screen.await("• تعداد رکوردهای پشتیبان: 1")
        screen.tap("باشه")
        // The wrong password goes first. It must leave the check button on screen with the
        // password field gone before cancelling, and then the right password reaches the
        // inspection summary.
        for (password in listOf("wrong", "s3cret")) {
            screen.tap("بررسی و وارد کردن فایل پشتیبان")
            screen.pick(archive)
            waitUntil { screen.field("رمز عبور") != null }
            screen.type("رمز عبور", password)
            screen.tap("بررسی با این رمز")
            if (password == "wrong") {
                waitUntil { screen.root.find("بررسی با این رمز") != null && screen.field("رمز عبور") == null }
                screen.tap("انصراف")
            }
        }
        // The record is still present locally, so the inspection reports one conflict. The import
        // after the chosen option still brings in one record.
        screen.await("• تداخل با پشتیبان\u200cهای موجود: 1")
        screen.tap(app.getString(R.string.ui_archivedialogs_e79513d7))
        screen.tap("وارد کردن")
        screen.await("• رکوردهای وارد شده: 1")
    }

    @Test
    fun settingsAreKeptAcrossARestart() {
        val screen = scanned()
        screen.tap("تنظیمات")
        screen.tap("همگام‌سازی خودکار")
        screen.tap("روشن کن")
        screen.answerPermission(true)
        screen.tap("هر ۶ ساعت")
        screen.tap("فقط هنگام شارژ")
        screen.tap("فقط با وای‌فای")
        screen.tap("کپی بیوگرافی پیام\u200cرسان در یادداشت مخاطب")
        // The toggles apply asynchronously, so the test waits until the UI shows charging-only as
        // on before tearing down.
        waitUntil { screen.checked("فقط هنگام شارژ") == true }
        // The activity goes through pause, stop and destroy, and a new Screen builds a fresh
        // MainActivity, so the values checked below do not come from the old activity.
        screen.controller.pause().stop().destroy()
        val again = Screen()
        again.tap("تنظیمات")
        waitUntil { again.checked("همگام‌سازی خودکار") == true }
        assertEquals(true, again.checked("هر ۶ ساعت"))
        assertEquals(true, again.checked("فقط هنگام شارژ"))
        assertEquals(false, again.checked("فقط با وای‌فای"))
        assertEquals(true, again.checked("کپی بیوگرافی پیام\u200cرسان در یادداشت مخاطب"))
    }

    /** Makes the backup row of [lookupKey] remember an older messenger photo, as after the messenger photo changed. */
    private fun messengerPhotoChanged(lookupKey: String) {
        // Only telegram_photo_id changes, and only on the row with this lookup key, in the
        // database opened by the manual link repository.
        val values = ContentValues().apply { put("telegram_photo_id", 1L) }
        app.manualContactLinkRepository.writableDatabase.update("photo_backups", values, "lookup_key=?", arrayOf(lookupKey))
    }

    @Test
    fun smartSyncReappliesOnlyAChangedPhoto() {
        val screen = scanned(eitaa = true)
        // Replace mode makes select-all take both eligible contacts, so a backup exists for the
        // one marked stale below.
        screen.tap("جایگزینی عکس")
        screen.tap("انتخاب همهٔ موارد قابل اعمال")
        screen.tap("اعمال عکس\u200cها")
        screen.answerPermission(true)
        // The first tap passes the confirmation and the second dismisses the result summary.
        screen.tap("ادامه")
        screen.tap("متوجه شدم")
        // Exactly one backup row is marked stale, so smart sync should update exactly one contact.
        messengerPhotoChanged("sima")
        screen.tap("تنظیمات")
        screen.tap("همگام‌سازی هوشمند اکنون")
        screen.await("به‌روز شد: ۱")
        // SMART_SYNC history rows tell smart sync's writes apart from the SYNC rows of the earlier
        // apply.
        val smart = app.contactPhotoRepository.readHistory().filter { it.operation == "SMART_SYNC" }
        assertEquals(listOf("Sima Jafari"), smart.map { it.contactName })
    }

    @Test
    fun backgroundRunFollowsTheConditions() {
        // Starts the Eitaa server and makes it the active provider before signing in.
        startEitaa()
        val eitaa = app.eitaaRepository
        runBlocking {
            eitaa.setPhoneNumber("989121110011")
            // The code to confirm is the text after the last ": " of the server's latest log line.
            eitaa.checkAuthCode(org.robolectric.shadows.ShadowLog.getLogsForTag("EitaaServer").last().msg.substringAfterLast(": "))
        }
        val sima = app.phoneContactsRepository.readContacts().first { it.lookupKey == "sima" }
        val photo = runBlocking { eitaa.getProfilePhoto(7100002) }!!
        // A first SYNC write in safe mode gives the contact its messenger photo and backup row,
        // which each round then marks stale.
        runBlocking { app.contactPhotoRepository.callRemote(sima, eitaa.getContacts().first { it.id == 7100002L }, photo, SelectionState.SAFE, "SYNC") }
        // Granted so the background run can post the result notification that the end of the test
        // reads.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val settings = app.autoSyncSettingsRepository
        val task = BackgroundTask(app, null, 12)
        // Each round marks the photo stale again, runs the task once, and returns the running
        // total of SMART_SYNC rows, so a round that synced raises the total by one.
        fun round(): Int {
            messengerPhotoChanged("sima")
            runBlocking { task.runOnce() }
            return app.contactPhotoRepository.readHistory().count { it.operation == "SMART_SYNC" }
        }
        // Auto-sync is still off, so the first run writes nothing.
        assertEquals(0, round())
        runBlocking {
            settings.setBooleanPreference(BackupManager.ENABLED_KEY, true)
            settings.setBooleanPreference(BackupManager.WIFI_ONLY_KEY, false)
            settings.setBooleanPreference(BackupManager.CHARGING_ONLY_KEY, true)
        }
        // Charging-only is now on but no charger is reported yet, so the second round still writes
        // nothing.
        assertEquals(0, round())
        // A sticky battery broadcast reporting AC power meets the charging condition, so the third
        // round syncs once.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        assertEquals(1, round())
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        // Exactly one notification is posted, and its text reports the update.
        assertTrue(notifications.single().extras.getString("android.text")!!.contains("به‌روز شد"))
    }
}
