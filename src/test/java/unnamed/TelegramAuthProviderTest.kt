/*
 * Tests the Telegram repository against TDLib as this test setup provides it. The codes TDLib
 * sends appear in log lines under the TDLib tag. State changes arrive asynchronously, so tests
 * wait on telegram.state with waitUntil instead of asserting right after a call. The last test
 * feeds authorization states to handleAuthState() directly and checks the SyncState each one maps
 * to.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import net.quabevo.telesync.TeleSyncApplication
import net.quabevo.telesync.waitUntil
import org.drinkless.tdlib.TdApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class TelegramAuthProviderTest {
    /**
     * This is a getter, so each use reads the repository of the current application.
     */
    private val telegram get() = (RuntimeEnvironment.getApplication() as TeleSyncApplication).telegramRepository

    /**
     * Takes the text after the last ": " in the newest TDLib log line.
     */
    private fun loggedCode() = ShadowLog.getLogsForTag("TDLib").last().msg.substringAfterLast(": ")

    private fun awaitState(expected: SyncState) = waitUntil { telegram.state.value == expected }

    private fun awaitAccount(): LoadingState {
        waitUntil { telegram.state.value is LoadingState }
        return telegram.state.value as LoadingState
    }

    private fun enterPhoneAndCode(phone: String) = runBlocking {
        awaitState(SyncState.Idle)
        // The number is padded with spaces, so every sign-in also goes through the client's
        // trimming.
        telegram.setPhoneNumber(" $phone ")
        awaitState(SyncState.CodeRequired)
        telegram.checkAuthCode(loggedCode())
    }

    @Test
    fun signInWithCodeLoadsTheAccount() = runBlocking {
        awaitState(SyncState.Idle)
        telegram.setPhoneNumber("+989121110001")
        awaitState(SyncState.CodeRequired)
        val code = loggedCode()
        // Picks a code that surely differs from the logged one: if the real code is 11111, 22222
        // is sent.
        telegram.checkAuthCode(if (code == "11111") "22222" else "11111")
        // Unlike the Eitaa client, a wrong code is reported through error and not thrown.
        assertEquals("PHONE_CODE_INVALID", telegram.error.value)
        assertEquals(SyncState.CodeRequired, telegram.state.value)
        telegram.checkAuthCode(code)
        val loaded = awaitAccount()
        // The right code clears the earlier error.
        assertNull(telegram.error.value)
        // The number was entered as "+989121110001" and comes back without the "+".
        assertEquals(AccountDetails(5000001, "Sara", "Ahmadi", "989121110001", "sara_ahmadi", true), loaded.account)
        assertEquals(4, loaded.contactCount)
    }

    @Test
    fun emailAddressAndEmailCodeSteps() = runBlocking {
        enterPhoneAndCode("+491701110003")
        // This number needs an email step after the phone code.
        awaitState(SyncState.EmailAddressRequired)
        // The email address is padded so that trimming is checked here as well.
        telegram.setEmailAddress(" lena@example.org ")
        awaitState(SyncState.EmailCodeRequired)
        telegram.checkEmailCode(loggedCode())
        val loaded = awaitAccount()
        assertEquals("Lena", loaded.account.firstName)
        assertEquals(false, loaded.account.hasProfilePhoto)
    }

    @Test
    fun registrationOfANewNumber() = runBlocking {
        enterPhoneAndCode("+989121119999")
        awaitState(SyncState.RegistrationRequired)
        // The first name is trimmed, and the account starts with no contacts.
        telegram.registerUser(" Nima ", "Kaveh")
        val loaded = awaitAccount()
        assertEquals("Nima", loaded.account.firstName)
        assertEquals("989121119999", loaded.account.phoneNumber)
        assertEquals(0, loaded.contactCount)
    }

    @Test
    fun refreshThenLogOutAndSignInAgain() = runBlocking {
        enterPhoneAndCode("+989121110001")
        val first = awaitAccount()
        telegram.refreshState()
        val refreshed = telegram.state.value as LoadingState
        // The refresh publishes a new state object that holds an equal account.
        assertTrue(refreshed !== first)
        assertEquals(first.account, refreshed.account)
        telegram.logOut()
        // enterPhoneAndCode() first waits for Idle, so it also checks that the logout has finished
        // before a second account signs in.
        enterPhoneAndCode("+989351110005")
        assertEquals("Mina", awaitAccount().account.firstName)
    }

    @Test
    fun contactsSearchPhotosBiosAndUsernames() = runBlocking {
        enterPhoneAndCode("+989121110001")
        awaitAccount()
        // Omid hides his number, so the contact list leaves him out.
        assertEquals(listOf("Reza", "Lena", "Mina"), telegram.getContacts().map { it.firstName })
        // A blank query returns all 3 contacts, unlike the Eitaa client, which returns none.
        assertEquals(3, telegram.searchContacts("  ").size)
        // The server finds a user who is not in the contact list.
        assertEquals(listOf(5000004L), telegram.searchContacts("omid").map { it.id })
        repeat(4) { telegram.searchContacts("reza") }
        // The server now refuses searches (flood wait): the contact list is filtered locally.
        assertEquals(emptyList<ChatInfo>(), telegram.searchContacts("omid"))
        // The local filter matches the last name regardless of case, and it accepts a username
        // with a leading "@".
        assertEquals(listOf("Reza"), telegram.searchContacts("KARIMI").map { it.firstName })
        assertEquals(listOf("Reza"), telegram.searchContacts("@reza").map { it.firstName })

        val photo = telegram.getProfilePhoto(5000002)!!
        assertEquals(0xFF.toByte(), photo.bytes[0])
        assertNull(telegram.getProfilePhoto(5000005))
        // single() fails unless exactly one photo file is cached after the download.
        val file = File(telegram.context.filesDir, "tdlib/profile_photos").listFiles()!!.single()
        // The cached file is grown to 21 MiB, so the next call reads that oversized file and
        // throws.
        RandomAccessFile(file, "rw").use { it.setLength(21L * 1024 * 1024) }
        val tooLarge = runCatching { telegram.getProfilePhoto(5000002) }.exceptionOrNull()
        assertEquals("Telegram profile photo is unexpectedly large", tooLarge?.message)

        assertEquals("Reisen und Kaffee", telegram.fetchUserBio(5000003))
        assertNull(telegram.fetchUserBio(5000002))
        // The username is trimmed and its leading "@" is dropped.
        assertEquals(5000004L, telegram.resolveUsername(" @omid_t ")?.id)
        assertNull(telegram.resolveUsername("telesync_news"))
        assertNull(telegram.resolveUsername("nobody_here"))
    }

    @Test
    fun authorizationStatesMapToSyncStates() = runBlocking {
        awaitState(SyncState.Idle)
        // Several TDLib states share one SyncState: LoggingOut and Closing both map to LoggingOut,
        // and Closed and WaitPhoneNumber both map to Idle.
        val mapped = mapOf(
            TdApi.AuthorizationStateWaitTdlibParameters() to SyncState.Initializing,
            TdApi.AuthorizationStateWaitCode() to SyncState.CodeRequired,
            TdApi.AuthorizationStateWaitPassword() to SyncState.PasswordRequired,
            TdApi.AuthorizationStateWaitEmailAddress() to SyncState.EmailAddressRequired,
            TdApi.AuthorizationStateWaitEmailCode() to SyncState.EmailCodeRequired,
            TdApi.AuthorizationStateWaitRegistration() to SyncState.RegistrationRequired,
            TdApi.AuthorizationStateLoggingOut() to SyncState.LoggingOut,
            TdApi.AuthorizationStateClosing() to SyncState.LoggingOut,
            TdApi.AuthorizationStateClosed() to SyncState.Idle,
            TdApi.AuthorizationStateWaitPhoneNumber() to SyncState.Idle,
        )
        // mapOf keeps insertion order, and each state is checked right after it is handled.
        for ((state, expected) in mapped) {
            telegram.handleAuthState(state)
            assertEquals(expected, telegram.state.value)
        }
        telegram.handleAuthState(TdApi.AuthorizationStateWaitOtherDeviceConfirmation())
        assertTrue((telegram.state.value as SyncState.UnsupportedState).message.contains("another device"))
        telegram.handleAuthState(TdApi.AuthorizationStateWaitPremiumPurchase())
        assertTrue((telegram.state.value as SyncState.UnsupportedState).message.contains("premium"))
        // An anonymous subclass gives a state the mapping does not know, which ends up in the
        // generic unsupported message.
        telegram.handleAuthState(object : TdApi.AuthorizationState() {})
        assertTrue((telegram.state.value as SyncState.UnsupportedState).message.startsWith("Unsupported Telegram authorization state"))
        // Ready while TDLib is not signed in: the account can't be loaded.
        telegram.handleAuthState(TdApi.AuthorizationStateReady())
        // The cast fails unless the Ready state led to AuthError.
        val error = telegram.state.value as SyncState.AuthError
        assertNotNull(error.message)
        assertTrue(error.message.startsWith("Signed in, but account data could not be loaded"))
    }
}
