/*
 * Tests the Eitaa client against an in-process EitaaServer that startServer() installs into the
 * application before it switches the messaging provider to eitaa. Sign-in codes are taken from the
 * server's log lines, so setPhoneNumber has to run before loggedCode(). The calls answer directly,
 * so state is asserted right after each call without waiting. stopServer() closes whatever server
 * the test started.
 */
package unnamed

import android.content.Context
import eitaa.EitaaServer
import kotlinx.coroutines.runBlocking
import net.quabevo.telesync.TeleSyncApplication
import net.quabevo.telesync.waitUntil
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.Base64
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class EitaaWebAuthClientTest {
    private val app get() = RuntimeEnvironment.getApplication() as TeleSyncApplication
    private val eitaa get() = app.eitaaRepository
    private var server: EitaaServer? = null

    private fun startServer(seed: String? = null) {
        // When there is no seed JSON, the server's one-argument constructor is used.
        server = (if (seed == null) EitaaServer(app) else EitaaServer(app, seed)).also { it.install(app) }
        app.setMessagingProvider("eitaa")
    }

    @After
    fun stopServer() {
        server?.close()
    }

    /**
     * Takes the text after the last ": " in the newest EitaaServer log line. last() throws if
     * nothing was logged under that tag.
     */
    private fun loggedCode() = ShadowLog.getLogsForTag("EitaaServer").last().msg.substringAfterLast(": ")

    /**
     * The cast fails unless the client has reached the loaded state.
     */
    private fun account() = eitaa.state.value as LoadingState

    private fun enterPhoneAndCode(phone: String) = runBlocking {
        eitaa.setPhoneNumber(phone)
        assertEquals(SyncState.CodeRequired, eitaa.state.value)
        eitaa.checkAuthCode(loggedCode())
    }

    @Test
    fun signInWithCodeLoadsTheAccountAndContacts() = runBlocking {
        startServer()
        assertEquals(SyncState.Idle, eitaa.state.value)
        eitaa.setPhoneNumber(" +98 912 111 0011 ")
        // A wrong code throws with PHONE_CODE_INVALID and leaves the state at CodeRequired, so the
        // right code can still be entered.
        val wrong = runCatching { eitaa.checkAuthCode("00000") }.exceptionOrNull()
        assertTrue(wrong!!.message!!.contains("PHONE_CODE_INVALID"))
        assertEquals(SyncState.CodeRequired, eitaa.state.value)
        eitaa.checkAuthCode(loggedCode())
        // The surrounding spaces are trimmed from the phone number, but the inner spaces and the
        // "+" are kept.
        assertEquals(AccountDetails(7100001, "Ali", "Moradi", "+98 912 111 0011".trim(), "ali_moradi", false), account().account)
        assertEquals(3, account().contactCount)
        val contacts = eitaa.getContacts()
        assertEquals(listOf(7100002L, 7100003L, 7100004L), contacts.map { it.id })
        assertEquals("eitaa", contacts.first().provider)
        // The leading "@" is dropped and the match ignores case. A blank query gives an empty
        // list.
        assertEquals(listOf("Nasrin"), eitaa.searchContacts("@NAS").map { it.firstName })
        assertEquals(emptyList<ChatInfo>(), eitaa.searchContacts(" "))
        assertEquals(7100004L, eitaa.resolveUsername("@nasrin_k")?.id)
        // An unknown username gives null, not an exception.
        assertNull(eitaa.resolveUsername("nobody_here"))
        // A user the client has not cached yet: the download refreshes the contacts first.
        eitaa.userCache.clear()
        eitaa.cachedContacts = emptyList()
        val photo = eitaa.getProfilePhoto(7100004)!!
        assertEquals(0xFF.toByte(), photo.bytes[0])
        // A contact without a photo gives null.
        assertNull(eitaa.getProfilePhoto(7100003))
        assertNull(eitaa.fetchUserBio(7100004))
        // The refresh counts the contacts again after the test emptied the cached list.
        eitaa.refreshState()
        assertEquals(3, account().contactCount)
    }

    @Test
    fun signUpOfANewNumber() = runBlocking {
        startServer()
        // An unknown number leads to RegistrationRequired instead of a loaded account.
        enterPhoneAndCode("989121119977")
        assertEquals(SyncState.RegistrationRequired, eitaa.state.value)
        // The first name is trimmed before it is stored.
        eitaa.registerUser(" Parsa ", "Nik")
        assertEquals("Parsa", account().account.firstName)
        assertEquals(0, account().contactCount)
    }

    @Test
    fun sessionIsKeptEncryptedRestoredAtStartAndDroppedOnLogout() = runBlocking {
        startServer()
        enterPhoneAndCode("989121110011")
        val stored = app.getSharedPreferences("eitaa_session", Context.MODE_PRIVATE).getString("session", null)!!
        // Decoding as ISO_8859_1 maps each byte to one char, so the check sees the raw stored
        // bytes, and the phone number must not appear among them.
        assertFalse(String(Base64.getDecoder().decode(stored), Charsets.ISO_8859_1).contains("989121110011"))

        // A new start: a new client restores the session, and the task the app starts loads the account.
        app.eitaaRepository = EitaaWebAuthClient(app)
        assertNotNull(eitaa.session)
        app.setMessagingProvider("eitaa")
        // Setting the provider starts the account load in the background, so the test waits here
        // instead of asserting at once.
        waitUntil { eitaa.state.value is LoadingState }
        assertEquals("Ali", account().account.firstName)

        eitaa.logOut()
        assertEquals(SyncState.Idle, eitaa.state.value)
        // A client created after the logout finds no session, so the logout also cleared the
        // stored preferences.
        assertNull(EitaaWebAuthClient(app).session)
    }

    @Test
    fun profilePhotoComesInPartsUpToTheSizeCap() = runBlocking {
        // A fixed seed makes the 300,000 bytes the same on every run. The huge photo is 5 * 1024 *
        // 1024 + 1 = 5,242,881 bytes, one byte over 5 MiB.
        val medium = Random(1).nextBytes(300_000)
        val huge = ByteArray(5 * 1024 * 1024 + 1)
        // Adds three accounts to the default seed: one holds the other two as contacts, and each
        // of those two has a photo.
        val seed = JSONObject(EitaaServer::class.java.getResource("/eitaa/seed.json")!!.readText())
        val accounts = seed.getJSONArray("accounts")
        accounts.put(JSONObject().put("id", 7100008).put("phone", "989121110018").put("firstName", "Big")
            .put("contacts", JSONArray(listOf(7100009, 7100010))))
        accounts.put(JSONObject().put("id", 7100009).put("phone", "989121110019").put("firstName", "Medium")
            .put("photo", Base64.getEncoder().encodeToString(medium)))
        accounts.put(JSONObject().put("id", 7100010).put("phone", "989121110020").put("firstName", "Huge")
            .put("photo", Base64.getEncoder().encodeToString(huge)))
        startServer(seed.toString())
        enterPhoneAndCode("989121110018")
        // The photo has to come back byte for byte, however many parts the download used.
        assertArrayEquals(medium, eitaa.getProfilePhoto(7100009)!!.bytes)
        val tooLarge = runCatching { eitaa.getProfilePhoto(7100010) }.exceptionOrNull()
        assertEquals("Eitaa profile photo exceeds the 5 MiB size limit", tooLarge?.message)
    }
}
