package net.quabevo.telesync

import eitaa.EitaaServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app as MainActivity starts it: the sign-in screen of the kept messenger, sign-in, logout. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as TeleSyncApplication
    private var server: EitaaServer? = null

    @After
    fun stop() {
        server?.close()
    }

    @Test
    fun startsOnThePhoneStepOfTheKeptMessengerWithItsButtonDisabledWhileBlank() {
        val screen = Screen()
        waitUntil { screen.field("شماره تلفن") != null }
        assertEquals(true, screen.root.find("تلگرام")!!.second.last().checked)
        assertFalse(screen.button("دریافت کد").enabled)
        screen.type("شماره تلفن", "   ")
        assertFalse(screen.button("دریافت کد").enabled)
    }

    @Test
    fun messengerChoiceIsKeptAcrossRecreation() {
        val screen = Screen()
        screen.tap("ایتا")
        waitUntil { app.getMessagingProvider() == "eitaa" }
        screen.controller.recreate()
        screen.await(app.getString(R.string.provider_name_eitaa))
        assertEquals(true, screen.root.find("ایتا")!!.second.last().checked)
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
        server = EitaaServer(app).also { it.install(app) }
        app.setMessagingProvider("eitaa")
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
        screen.tap("خروج")
        waitUntil { screen.field("شماره تلفن") != null }
    }
}
