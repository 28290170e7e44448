/*
 * Starts MainActivity fresh and checks the sign-in side. This covers the default messenger, ads
 * left uninitialized before sign-in, the disabled code button, the messenger choice surviving
 * recreation and rebuilding the sync engine, sign-in with a password for both messengers, and
 * logout. Sign-in codes are read from the log lines the messenger side writes.
 */
package net.quabevo.telesync

import com.adivery.sdk.Adivery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.AdController
import unnamed.SyncState

/** The app as MainActivity starts it: the sign-in screen of the kept messenger, sign-in, logout. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest : MainScreenTest() {

    @Test
    fun startsOnThePhoneStepOfTheKeptMessengerWithAdsBlockedAndItsButtonDisabledWhileBlank() {
        val screen = Screen()
        val telegram = app.telegramRepository
        // The session is compared only after it reports Idle.
        waitUntil { telegram.state.value == SyncState.Idle }
        assertSame(telegram, app.getAccountSession())
        // Before sign-in the ad layer logs a block and leaves the SDK with no app id and no
        // prepared placements.
        assertTrue(ShadowLog.getLogsForTag("TeleSync.Ads").any { it.msg.contains("blocked") })
        assertFalse(AdController.initialized)
        assertNull(Adivery.appId)
        assertTrue(Adivery.preparedPlacements.isEmpty())
        waitUntil { screen.field("شماره تلفن") != null }
        // find returns the text's node and its path. The last node on the path is the option's
        // row, which must be checked.
        assertEquals(true, screen.root.find("تلگرام")!!.second.last().checked)
        assertFalse(screen.button("دریافت کد").enabled)
        // Whitespace alone counts as blank, so the button stays disabled.
        screen.type("شماره تلفن", "   ")
        assertFalse(screen.button("دریافت کد").enabled)
    }

    @Test
    fun messengerChoiceIsKeptAcrossRecreationAndRebuildsTheDispatcher() {
        val screen = Screen()
        assertEquals("telegram", app.getMessagingProvider())
        val before = app.smartSyncEngine
        screen.tap("ایتا")
        waitUntil { app.getMessagingProvider() == "eitaa" }
        assertSame(app.eitaaRepository, app.getAccountSession())
        // Switching provider builds a new smartSyncEngine bound to the new session, so the old
        // reference must differ.
        assertNotSame(before, app.smartSyncEngine)
        assertSame(app.eitaaRepository, app.smartSyncEngine.session)
        // After recreation the screen still shows and checks the chosen messenger.
        screen.controller.recreate()
        screen.await(app.getString(R.string.provider_name_eitaa))
        assertEquals(true, screen.root.find("ایتا")!!.second.last().checked)
        // An unsupported provider name is not kept. The choice falls back to telegram, and the
        // engine follows it.
        app.setMessagingProvider("whatsapp")
        assertEquals("telegram", app.getMessagingProvider())
        assertSame(app.telegramRepository, app.smartSyncEngine.session)
    }

    @Test
    fun telegramSignInWithPasswordReachesTheMainScreen() {
        val screen = Screen()
        screen.signIn("+989121110002", "TDLib", "tele-pass-2")
        screen.tap("حساب")
        screen.await("Reza Karimi")
    }

    @Test
    fun eitaaSignInWithPasswordReachesTheMainScreen() {
        // The Eitaa server has to be running before the screen starts and sends the code request.
        startEitaa()
        val screen = Screen()
        screen.signIn("989121110012", "EitaaServer", "eitaa-pass-2")
        screen.tap("حساب")
        screen.await("Sima Jafari")
    }

    @Test
    fun logoutFromTheMainScreenReturnsToThePhoneStep() {
        val screen = Screen()
        screen.signIn("+989121110001", "TDLib")
        screen.tap("حساب")
        screen.tap("خروج از حساب")
        // The first tap opens a confirmation and the second confirms the logout.
        screen.tap("خروج")
        waitUntil { screen.field("شماره تلفن") != null }
    }
}
