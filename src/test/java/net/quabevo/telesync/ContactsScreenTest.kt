/*
 * Checks the contact list after a scan: the status badge counts, the message after read permission
 * is denied, search and the no-photo filter narrowing the shown count, select-all following the
 * photo mode, and the phone number normaliser's keys. Counts are read from screen text through
 * number(), because the screen writes Persian digits.
 */
package net.quabevo.telesync

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ObjectHolder
import unnamed.UiNode

/** Scanning and matching the phone's contacts on the main screen, browsing and selecting. */
@RunWith(RobolectricTestRunner::class)
class ContactsScreenTest : MainScreenTest() {

    /** The summary's count beside [label] (a badge shows the count, then the label). */
    private fun Screen.badge(label: String): Int {
        // A badge is a Surface with exactly two child texts, the count first and then the label.
        // If no badge has this label, count stays null and !! throws.
        var count: Int? = null
        root.walk({ node, _ ->
            val texts = node.children.map { it.text }
            if (node.kind == "Surface" && texts.size == 2 && texts[1] == label) count = number(texts[0]!!)
        })
        return count!!
    }

    /**
     * Takes the line ending in " مخاطب" and parses the number before " از", which is the count
     * currently shown.
     */
    private fun Screen.shown() = number(root.find { it.endsWith(" مخاطب") }!!.substringBefore(" از"))

    private fun UiNode.find(match: (String) -> Boolean): String? {
        var found: String? = null
        // Keeps the last matching text in walk order, or null when none matches.
        walk({ node, _ -> if (node.text?.let(match) == true) found = node.text })
        return found
    }

    @Test
    fun allowedScanShowsTheCountsPerStatus() {
        val screen = scanned()
        assertEquals(1, screen.badge("با عکس"))
        assertEquals(1, screen.badge("بدون عکس"))
        // The counts add up to 12, the number shown in the unfiltered list below.
        assertEquals(7, screen.badge("پیدا نشد"))
        assertEquals(2, screen.badge("چندگانه"))
        assertEquals(1, screen.badge("شماره نامعتبر"))
    }

    @Test
    fun deniedReadPermissionResetsAndSaysSo() {
        val screen = Screen()
        screen.signIn("+989121110001", "TDLib")
        screen.tap("اجازهٔ خواندن مخاطبان")
        screen.answerPermission(false)
        screen.await("اجازهٔ خواندن مخاطبان")
        // After the denial the request button is shown again, together with the explanation.
        assertTrue(screen.has("برای تطبیق، برنامه باید مخاطبان گوشی را بخواند؛ اجازهٔ خواندن مخاطبان داده نشده است."))
    }

    @Test
    fun searchAndFiltersNarrowTheList() {
        val screen = scanned()
        assertEquals(12, screen.shown())
        screen.type("جستجو", "mina")
        waitUntil { screen.shown() == 2 }
        screen.type("جستجو", "")
        waitUntil { screen.shown() == 12 }
        // Tapping the no-photo badge filters the list, leaving the single contact that badge
        // counted.
        screen.tap("بدون عکس")
        waitUntil { screen.shown() == 1 }
        assertTrue(screen.has("Lena Fischer"))
    }

    @Test
    fun selectAllEligibleFollowsThePhotoMode() {
        val screen = scanned(eitaa = true)
        screen.tap("انتخاب همهٔ موارد قابل اعمال")
        // In the default mode, select-all takes only the contact without a photo.
        waitUntil { screen.button("اعمال عکس\u200cها").enabled }
        assertEquals(listOf("Sima Jafari"), checkedNames(screen))
        // Replace mode also makes the contact with its own photo eligible, and safe mode drops it
        // again.
        screen.tap("جایگزینی عکس")
        screen.tap("انتخاب همهٔ موارد قابل اعمال")
        waitUntil { checkedNames(screen).size == 2 }
        assertEquals(listOf("Nasrin Kamali", "Sima Jafari"), checkedNames(screen).sorted())
        screen.tap("حالت امن")
        waitUntil { checkedNames(screen) == listOf("Sima Jafari") }
    }

    private fun checkedNames(screen: Screen): List<String> {
        val names = ArrayList<String>()
        // A checked Checkbox's row is the last node on its path, and the row's text gives the
        // contact name.
        screen.root.walk({ node, path -> if (node.kind == "Checkbox" && node.checked == true) names += path.last().allText() })
        return names
    }

    @Test
    fun normaliserKeysOfTheNumberForms() {
        val normaliser = ObjectHolder(19.toByte())
        val key = setOf("digits:989121110002", "e164:+989121110002")
        // Each form keeps its digits key as typed, with spaces and dashes dropped and a leading 0
        // or 00 kept, and adds the same E.164 key, so all three forms meet on e164:+989121110002.
        // Input that is too short or blank gives no keys.
        assertEquals(key, normaliser.normalizePhone("+98 912 111 0002", "IR"))
        assertEquals(setOf("digits:09121110002", "e164:+989121110002"), normaliser.normalizePhone("0912-111-0002", "IR"))
        assertEquals(setOf("digits:00989121110002", "e164:+989121110002"), normaliser.normalizePhone("00989121110002", "IR"))
        assertEquals(setOf<String>(), normaliser.normalizePhone("12", "IR"))
        assertEquals(setOf<String>(), normaliser.normalizePhone("  ", "IR"))
    }
}
