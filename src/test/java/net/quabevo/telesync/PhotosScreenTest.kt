/*
 * Drives the per-contact photo jobs on the main screen and then checks the contacts provider and
 * the backup database. It covers the compare sheet, applying photos with backups and history,
 * copying the messenger bio into a note, safe mode and a hand edit being skipped, an adjusted
 * photo, and restoring the original. Photos are compared as raw bytes read through the photo
 * repository, against the bytes the messenger returns. onCard searches the list down to one card
 * before tapping, so an action always hits the intended contact.
 */
package net.quabevo.telesync

import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.Data
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AccountInfo
import unnamed.UiNode

/** The photo jobs on the main screen: compare, apply, adjust and restore. */
@RunWith(RobolectricTestRunner::class)
class PhotosScreenTest : MainScreenTest() {
    /**
     * A getter, so each read reaches the current application's repository.
     */
    private val photos get() = app.contactPhotoRepository

    /**
     * first throws NoSuchElementException when no contact has this display name.
     */
    private fun contact(name: String): AccountInfo = app.phoneContactsRepository.readContacts().first { it.displayName == name }

    /**
     * Null when the raw contact has no photo, which the tests check with !! or by comparing bytes.
     */
    private fun photo(name: String) = photos.readRawContactPhoto(contact(name).rawContactId)

    /** Taps [action] on the card of [name] (the list is searched down to that contact first). */
    private fun Screen.onCard(name: String, action: String) {
        type("جستجو", name)
        // Waits both for the action and for a single remaining card that starts with name;
        // otherwise the tap could land on the same action on another card.
        waitUntil { root.find(action) != null && cardNames().singleOrNull()?.startsWith(name) == true }
        tap(action)
    }

    private fun Screen.cardNames(): List<String> {
        val names = ArrayList<String>()
        // The first text of each card is taken as its contact name.
        root.walk({ node, _ -> if (node.kind == "Card") names += node.texts().first() })
        return names
    }

    /**
     * Per-contact result lines read "Name: outcome", so the prefix picks one contact's line.
     */
    private fun Screen.result(name: String) = root.texts().firstOrNull { it.startsWith("$name: ") }

    @Test
    fun comparisonSheetShowsTheMessengerPhotoOrWhyNot() {
        val screen = scanned()
        screen.onCard("Reza", "مقایسه عکس‌ها")
        screen.await("مقایسه تصویر Reza Karimi")
        assertTrue(screen.has("Telegram Photo"))
        assertTrue(screen.has("مخاطب در گوشی عکس ندارد"))
        assertTrue(screen.button("اعمال تصویر").enabled)
        // Closes the compare sheet so that the next search and card are reachable.
        screen.root.dismissTop()
        screen.onCard("Lena", "مقایسه عکس‌ها")
        screen.await("این مخاطب در پیام\u200cرسان تصویر پروفایل ندارد.")
    }

    @Test
    fun applyWritesTheSelectedContactsPhotosWithBackupsAndHistory() {
        val screen = scanned(eitaa = true)
        // The contact's own bytes are kept so they can be compared with the backup after the
        // apply.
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
            // In replace mode each written photo must equal the messenger's bytes exactly.
            assertArrayEquals(runBlocking { eitaa.getProfilePhoto(id) }!!.bytes, photo(name))
        }
        val db = app.manualContactLinkRepository
        // The contact that had no photo is backed up with originalHadPhoto false. The other keeps
        // its own bytes, which loadVerifiedPhoto returns.
        assertFalse(db.findBackup("sima")!!.originalHadPhoto)
        assertArrayEquals(nasrinOwn, db.loadVerifiedPhoto(db.findBackup("nasrin")!!))
        assertEquals(2, photos.readHistory().count { it.status == "UPDATED" && it.operation == "SYNC" })
        screen.tap("متوجه شدم")
        waitUntil { !screen.has("همگام\u200cسازی انجام شد") }
        // Once the summary is dismissed, each contact's result line appears on the screen.
        screen.await("Nasrin Kamali: به‌روز شد — عکس پروفایل پیام\u200cرسان روی مخاطب نوشته شد.")
    }

    @Test
    fun notesSettingCopiesTheMessengerBio() {
        // A second account with a password, whose messenger bio is the expected note.
        val screen = scanned(phone = "+989121110002", password = "tele-pass-2")
        screen.tap("تنظیمات")
        screen.tap("کپی بیوگرافی پیام\u200cرسان در یادداشت مخاطب")
        screen.tap("مخاطبان")
        screen.tap("انتخاب همهٔ موارد قابل اعمال")
        screen.tap("اعمال عکس\u200cها")
        screen.answerPermission(true)
        screen.tap("ادامه")
        screen.await("همگام\u200cسازی انجام شد")
        val sara = contact("Sara Ahmadi")
        // Reads the Note data row of the contact's raw contact, or null when it has none.
        val note = app.contentResolver.query(
            Data.CONTENT_URI, arrayOf(Note.NOTE), "${Data.RAW_CONTACT_ID}=? AND ${Data.MIMETYPE}=?",
            arrayOf(sara.rawContactId.toString(), Note.CONTENT_ITEM_TYPE), null,
        )!!.use { if (it.moveToFirst()) it.getString(0) else null }
        assertEquals("Photographer in Tehran", note)
    }

    @Test
    fun safeModeKeepsOwnPhotoAndAHandEditIsLeftAlone() {
        val screen = scanned(eitaa = true)
        val own = photo("Nasrin Kamali")
        screen.onCard("Nasrin", "مقایسه عکس‌ها")
        screen.tap("اعمال تصویر")
        screen.answerPermission(true)
        waitUntil { screen.result("Nasrin Kamali") != null }
        // In safe mode a contact with its own photo is reported as skipped, and its bytes stay
        // untouched.
        assertTrue(screen.result("Nasrin Kamali")!!.contains("رد شد: عکس خود مخاطب"))
        assertArrayEquals(own, photo("Nasrin Kamali"))
        screen.onCard("Sima", "مقایسه عکس‌ها")
        screen.tap("اعمال تصویر")
        waitUntil { screen.result("Sima Jafari")?.contains("به‌روز شد") == true }
        // Bytes written directly after the apply act as a manual edit, which the next apply
        // reports and leaves in place.
        photos.writePhoto(contact("Sima Jafari").rawContactId, "edited by hand".toByteArray())
        screen.onCard("Sima", "مقایسه عکس‌ها")
        screen.tap("اعمال تصویر")
        waitUntil { screen.result("Sima Jafari")?.contains("رد شد: تغییر دستی") == true }
        assertArrayEquals("edited by hand".toByteArray(), photo("Sima Jafari"))
    }

    @Test
    fun adjustedPhotoDiffersFromThePlainOne() {
        val screen = scanned()
        screen.onCard("Reza", "مقایسه عکس‌ها")
        screen.tap("تنظیم عکس")
        screen.await("بزرگ‌نمایی")
        var zoom: UiNode? = null
        screen.root.walk({ node, _ -> if (node.kind == "Slider" && zoom == null) zoom = node })
        // Sets the first slider to 2 through its callback, as dragging would.
        zoom!!.onValueChange!!(2f)
        screen.tap("اعمال")
        screen.answerPermission(true)
        waitUntil { screen.result("Reza Karimi")?.contains("به‌روز شد") == true }
        // The unadjusted messenger bytes that the written photo must differ from.
        val plain = runBlocking { app.telegramRepository.getProfilePhoto(5000002) }!!.bytes
        val written = photo("Reza Karimi")
        assertNotNull(written)
        assertFalse(plain.contentEquals(written))
    }

    @Test
    fun restorePutsTheOriginalBackAndDropsTheBackup() {
        val screen = scanned(eitaa = true)
        val own = photo("Nasrin Kamali")
        // Replace mode is needed, because safe mode would skip a contact with its own photo.
        screen.tap("جایگزینی عکس")
        screen.onCard("Nasrin", "مقایسه عکس‌ها")
        screen.tap("اعمال تصویر")
        screen.answerPermission(true)
        waitUntil { screen.result("Nasrin Kamali")?.contains("به‌روز شد") == true }
        assertFalse(own!!.contentEquals(photo("Nasrin Kamali")))
        screen.onCard("Nasrin", "بازگردانی عکس قبلی")
        waitUntil { screen.result("Nasrin Kamali")?.contains("بازگردانی شد") == true }
        assertArrayEquals(own, photo("Nasrin Kamali"))
        // Restoring also deletes the backup row, so a later apply starts again from the current
        // photo.
        assertNull(app.manualContactLinkRepository.findBackup("nasrin"))
    }
}
