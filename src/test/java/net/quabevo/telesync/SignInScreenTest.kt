package net.quabevo.telesync

import android.view.ViewGroup
import eitaa.EitaaServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import unnamed.ComposeHostView
import unnamed.UiNode

/** The app as MainActivity starts it: the sign-in screen of the kept messenger, sign-in, logout. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as TeleSyncApplication
    private var server: EitaaServer? = null
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun stop() {
        server?.close()
    }

    private fun start(): UiNode {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return screen()
    }

    private fun screen(): UiNode {
        val host = controller.get().window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeHostView
        ShadowLooper.idleMainLooper()
        return host.root
    }

    /** Waits until the screen shows [text] and gives the screen. */
    private fun awaitText(text: String): UiNode {
        waitUntil { screen().find(text) != null }
        return screen()
    }

    private fun field(label: String): UiNode? {
        var found: UiNode? = null
        screen().walk({ node, _ -> if (node.kind == "TextField" && node.label == label) found = node })
        return found
    }

    private fun button(text: String) = screen().find(text)!!.second.last { it.kind == "Button" }

    private fun step(label: String, value: String, action: String) {
        waitUntil { field(label) != null }
        assertTrue(screen().type(label, value))
        waitUntil { button(action).enabled }
        assertTrue(screen().tap(action))
    }

    private fun loggedCode(tag: String) = ShadowLog.getLogsForTag(tag).last().msg.substringAfterLast(": ")

    @Test
    fun startsOnThePhoneStepOfTheKeptMessenger() {
        start()
        waitUntil { field("شماره تلفن") != null }
        assertEquals(true, screen().find("تلگرام")!!.second.last().checked)
        assertNotNull(screen().find(app.getString(R.string.provider_name_telegram)))
        assertFalse(button("دریافت کد").enabled)
    }

    @Test
    fun messengerChoiceIsKeptAcrossRecreation() {
        start()
        awaitText("ایتا")
        assertTrue(screen().tap("ایتا"))
        awaitText(app.getString(R.string.provider_name_eitaa))
        assertEquals("eitaa", app.getMessagingProvider())
        controller.recreate()
        awaitText(app.getString(R.string.provider_name_eitaa))
        assertEquals(true, screen().find("ایتا")!!.second.last().checked)
    }

    @Test
    fun telegramSignInWithPasswordReachesTheMainScreen() {
        start()
        step("شماره تلفن", "+989121110002", "دریافت کد")
        waitUntil { field("کد تأیید") != null }
        step("کد تأیید", loggedCode("TDLib"), "تأیید کد")
        step("رمز عبور", "tele-pass-2", "ورود")
        awaitText("حساب")
        assertTrue(screen().tap("حساب"))
        awaitText("Reza Karimi")
    }

    @Test
    fun eitaaSignInWithPasswordReachesTheMainScreen() {
        server = EitaaServer(app).also { it.install(app) }
        app.setMessagingProvider("eitaa")
        start()
        step("شماره تلفن", "989121110012", "دریافت کد")
        waitUntil { field("کد تأیید") != null }
        step("کد تأیید", loggedCode("EitaaServer"), "تأیید کد")
        step("رمز عبور", "eitaa-pass-2", "ورود")
        awaitText("حساب")
        assertTrue(screen().tap("حساب"))
        awaitText("Sima Jafari")
    }

    @Test
    fun logoutFromTheMainScreenReturnsToThePhoneStep() {
        start()
        step("شماره تلفن", "+989121110001", "دریافت کد")
        waitUntil { field("کد تأیید") != null }
        step("کد تأیید", loggedCode("TDLib"), "تأیید کد")
        awaitText("حساب")
        screen().tap("حساب")
        awaitText("خروج از حساب")
        screen().tap("خروج از حساب")
        awaitText("خروج")
        screen().tap("خروج")
        waitUntil { field("شماره تلفن") != null }
    }
}
