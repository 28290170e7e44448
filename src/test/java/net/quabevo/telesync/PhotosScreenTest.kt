package net.quabevo.telesync

import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.Data
import eitaa.EitaaServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AccountInfo
import unnamed.UiNode

/** The photo jobs on the main screen: compare, apply, adjust and restore. */
@RunWith(RobolectricTestRunner::class)
class PhotosScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as TeleSyncApplication
    private val photos get() = app.contactPhotoRepository
    private var server: EitaaServer? = null

    @Before
    fun phone() {
        installContacts()
    }

    @After
    fun stop() {
        server?.close()
    }

    private fun contact(name: String): AccountInfo = app.phoneContactsRepository.readContacts().first { it.displayName == name }

    private fun photo(name: String) = photos.readRawContactPhoto(contact(name).rawContactId)

    /** Signed in and scanned, in the given photo mode. */
    private fun scanned(eitaa: Boolean, phone: String, password: String? = null): Screen {
        if (eitaa) {
            server = EitaaServer(app).also { it.install(app) }
            app.setMessagingProvider("eitaa")
        }
        val screen = Screen()
        screen.signIn(phone, if (eitaa) "EitaaServer" else "TDLib", password)
        screen.tap("اجازهٔ خواندن مخاطبان")
        screen.answerPermission(true)
        screen.await("اسکن دوباره")
        return screen
    }

    /** Taps [action] on the card of [name] (the list is searched down to that contact first). */
    private fun Screen.onCard(name: String, action: String) {
        type("جستجو", name)
        waitUntil { root.find(action) != null && cardNames().singleOrNull()?.startsWith(name) == true }
        tap(action)
    }

    private fun Screen.cardNames(): List<String> {
        val names = ArrayList<String>()
        root.walk({ node, _ -> if (node.kind == "Card") names += node.texts().first() })
        return names
    }

    private fun UiNode.texts(): List<String> {
        val texts = ArrayList<String>()
        walk({ node, _ -> node.text?.let { texts += it } })
        return texts
    }

    private fun Screen.result(name: String) = root.texts().firstOrNull { it.startsWith("$name: ") }

    @Test
    fun comparisonSheetShowsTheMessengerPhotoOrWhyNot() {
        val screen = scanned(false, "+989121110001")
        screen.onCard("Reza", "مقایسه عکس‌ها")
        screen.await("مقایسه تصویر Reza Karimi")
        assertTrue(screen.has("Telegram Photo"))
        assertTrue(screen.has("مخاطب در گوشی عکس ندارد"))
        assertTrue(screen.button("اعمال تصویر").enabled)
        screen.root.dismissTop()
        screen.onCard("Lena", "مقایسه عکس‌ها")
        screen.await("این مخاطب در پیام\u200cرسان تصویر پروفایل ندارد.")
    }

    @Test
    fun applyWritesTheSelectedContactsPhotosWithBackupsAndHistory() {
        val screen = scanned(true, "989121110011")
        val nasrinOwn = photo("Nasrin Kamali")!!
        screen.tap("جایگزینی عکس")
        screen.tap("انتخاب همهٔ موارد قابل اعمال")
        screen.tap("اعمال عکس\u200cها")
        screen.answerPermission(true)
        screen.tap("ادامه")
        screen.await("همگام\u200cسازی انجام شد")
        assertTrue(screen.has("به‌روز شد: ۲"))
        val eitaa = app.eitaaRepository
        for ((name, id) in listOf("Sima Jafari" to 7100002L, "Nasrin Kamali" to 7100004L)) {
            assertArrayEquals(runBlocking { eitaa.getProfilePhoto(id) }!!.bytes, photo(name))
        }
        val db = app.manualContactLinkRepository
        assertFalse(db.findBackup("sima")!!.originalHadPhoto)
        assertArrayEquals(nasrinOwn, db.loadVerifiedPhoto(db.findBackup("nasrin")!!))
        assertEquals(2, photos.readHistory().count { it.status == "UPDATED" && it.operation == "SYNC" })
        screen.tap("متوجه شدم")
        waitUntil { !screen.has("همگام\u200cسازی انجام شد") }
        screen.await("Nasrin Kamali: به‌روز شد — عکس پروفایل پیام\u200cرسان روی مخاطب نوشته شد.")
    }

    @Test
    fun notesSettingCopiesTheMessengerBio() {
        val screen = scanned(false, "+989121110002", "tele-pass-2")
        screen.tap("تنظیمات")
        screen.tap("کپی بیوگرافی پیام\u200cرسان در یادداشت مخاطب")
        screen.tap("مخاطبان")
        screen.tap("انتخاب همهٔ موارد قابل اعمال")
        screen.tap("اعمال عکس\u200cها")
        screen.answerPermission(true)
        screen.tap("ادامه")
        screen.await("همگام\u200cسازی انجام شد")
        val sara = contact("Sara Ahmadi")
        val note = app.contentResolver.query(
            Data.CONTENT_URI, arrayOf(Note.NOTE), "${Data.RAW_CONTACT_ID}=? AND ${Data.MIMETYPE}=?",
            arrayOf(sara.rawContactId.toString(), Note.CONTENT_ITEM_TYPE), null,
        )!!.use { if (it.moveToFirst()) it.getString(0) else null }
        assertEquals("Photographer in Tehran", note)
    }

    @Test
    fun safeModeKeepsOwnPhotoAndAHandEditIsLeftAlone() {
        val screen = scanned(true, "989121110011")
        val own = photo("Nasrin Kamali")
        screen.onCard("Nasrin", "مقایسه عکس‌ها")
        screen.tap("اعمال تصویر")
        screen.answerPermission(true)
        waitUntil { screen.result("Nasrin Kamali") != null }
        assertTrue(screen.result("Nasrin Kamali")!!.contains("رد شد: عکس خود مخاطب"))
        assertArrayEquals(own, photo("Nasrin Kamali"))
        screen.onCard("Sima", "مقایسه عکس‌ها")
        screen.tap("اعمال تصویر")
        waitUntil { screen.result("Sima Jafari")?.contains("به‌روز شد") == true }
        photos.writePhoto(contact("Sima Jafari").rawContactId, "edited by hand".toByteArray())
        screen.onCard("Sima", "مقایسه عکس‌ها")
        screen.tap("اعمال تصویر")
        waitUntil { screen.result("Sima Jafari")?.contains("رد شد: تغییر دستی") == true }
        assertArrayEquals("edited by hand".toByteArray(), photo("Sima Jafari"))
    }

    @Test
    fun adjustedPhotoDiffersFromThePlainOne() {
        val screen = scanned(false, "+989121110001")
        screen.onCard("Reza", "مقایسه عکس‌ها")
        screen.tap("تنظیم عکس")
        screen.await("بزرگ‌نمایی")
        var zoom: UiNode? = null
        screen.root.walk({ node, _ -> if (node.kind == "Slider" && zoom == null) zoom = node })
        zoom!!.onValueChange!!(2f)
        screen.tap("اعمال")
        screen.answerPermission(true)
        waitUntil { screen.result("Reza Karimi")?.contains("به‌روز شد") == true }
        val plain = runBlocking { app.telegramRepository.getProfilePhoto(5000002) }!!.bytes
        val written = photo("Reza Karimi")
        assertNotNull(written)
        assertFalse(plain.contentEquals(written))
    }

    @Test
    fun restorePutsTheOriginalBackAndDropsTheBackup() {
        val screen = scanned(true, "989121110011")
        val own = photo("Nasrin Kamali")
        screen.tap("جایگزینی عکس")
        screen.onCard("Nasrin", "مقایسه عکس‌ها")
        screen.tap("اعمال تصویر")
        screen.answerPermission(true)
        waitUntil { screen.result("Nasrin Kamali")?.contains("به‌روز شد") == true }
        assertFalse(own!!.contentEquals(photo("Nasrin Kamali")))
        screen.onCard("Nasrin", "بازگردانی عکس قبلی")
        waitUntil { screen.result("Nasrin Kamali")?.contains("بازگردانی شد") == true }
        assertArrayEquals(own, photo("Nasrin Kamali"))
        assertNull(app.manualContactLinkRepository.findBackup("nasrin"))
    }
}
