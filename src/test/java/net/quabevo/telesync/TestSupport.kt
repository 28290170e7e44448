/*
 * Shared harness for the screen tests. waitUntil polls a condition while idling the main looper,
 * and Screen drives a MainActivity through the UiNode tree of its Compose host.
 * answerPermissionRequest answers a permission request the way the system does, and MainScreenTest
 * seeds the phone's contacts before each test and closes any Eitaa server afterwards. Every lookup
 * goes through root, which idles the main looper first, so each query sees the latest posted UI.
 * Sign-in reads the verification code from the latest log line under a tag, taking the text after
 * the last ": ".
 */
package net.quabevo.telesync

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.view.ViewGroup
import contacts.ContactsProvider
import eitaa.EitaaServer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.ComposeHostView
import unnamed.UiNode

/** Runs the main looper and waits until [condition] holds (the stand-ins answer on other threads). */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        // check throws IllegalStateException once past the deadline, so a condition that never
        // holds fails the test after timeoutMillis instead of hanging.
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMillis ms" }
        // Idling runs queued main-thread work, and the short sleep gives other threads time to
        // post more.
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** The phone: an Iranian SIM, and the contacts stand-in registered and seeded. */
fun installContacts(): ContactsProvider {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("ir")
    // Registering under ContactsContract.AUTHORITY makes the app's ordinary contacts queries reach
    // this provider, which is then seeded.
    return Robolectric.setupContentProvider(ContactsProvider::class.java, ContactsContract.AUTHORITY).also { it.seed() }
}

/** MainActivity as a phone starts it, driven through its screen. */
class Screen {
    /**
     * setup() takes the activity through create, start and resume until it is visible.
     */
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    /**
     * A getter, so it follows the controller's current activity, including after recreate().
     */
    val activity: MainActivity get() = controller.get()

    val root: UiNode
        get() {
            ShadowLooper.idleMainLooper()
            val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
            // The content view's first child must be the ComposeHostView; the cast throws
            // otherwise.
            return (content.getChildAt(0) as ComposeHostView).root
        }

    fun has(text: String) = root.find(text) != null
    fun await(text: String) = waitUntil { has(text) }

    fun field(label: String): UiNode? {
        var found: UiNode? = null
        root.walk({ node, _ -> if (node.kind == "TextField" && node.label == label) found = node })
        return found
    }

    /**
     * The last node on the text's path whose kind ends in Button. find's !! throws when the text
     * is absent.
     */
    fun button(text: String) = root.find(text)!!.second.last { it.kind.endsWith("Button") }

    fun tap(text: String) {
        // Waiting first lets a tap follow an action whose UI arrives later. A text that is present
        // but that no node takes a tap on fails the check.
        await(text)
        check(root.tap(text)) { "nothing takes a tap on $text" }
    }

    fun type(label: String, value: String) {
        waitUntil { field(label) != null }
        // type returns false when no field takes the value, which fails the check.
        check(root.type(label, value))
    }

    /** Fills a sign-in step's field and taps its button once it is enabled. */
    fun step(label: String, value: String, action: String) {
        type(label, value)
        // The button enables only after the typed value is applied, so the tap waits for it.
        waitUntil { button(action).enabled }
        tap(action)
    }

    /** Answers the pending permission request, as the system's permission screen does. */
    fun answerPermission(granted: Boolean) {
        // The permission request is started asynchronously, so the helper waits until it is
        // pending.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        answerPermissionRequest(activity, granted)
    }

    /** Signs in on the screen with the code the stand-in logged under [tag]. */
    fun signIn(phone: String, tag: String, password: String? = null) {
        step("شماره تلفن", phone, "دریافت کد")
        waitUntil { field("کد تأیید") != null }
        // The code is the text after the last ": " of the newest log line under tag.
        step("کد تأیید", ShadowLog.getLogsForTag(tag).last().msg.substringAfterLast(": "), "تأیید کد")
        if (password != null) step("رمز عبور", password, "ورود")
        // The account tab appears only once sign-in has finished.
        await("حساب")
    }
}

/** Western digits of a screen number (the screen writes Persian digits). */
fun number(text: String) = text.map { if (it in '۰'..'۹') '0' + (it - '۰') else it }.joinToString("").toInt()

/** Hands the pending permission request's answer back through the activity's result, as the system does. */
fun answerPermissionRequest(activity: Activity, granted: Boolean): Boolean {
    // Returns false when nothing is pending or when the pending start carries no
    // REQUEST_PERMISSIONS_NAMES, meaning it is not a permission request.
    val started = shadowOf(activity).nextStartedActivityForResult ?: return false
    val names = started.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: return false
    // Permissions are granted on the application only when allowed. On deny they stay ungranted,
    // and every result is PERMISSION_DENIED.
    if (granted) shadowOf(activity.application).grantPermissions(*names)
    val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    // The same extras that a permission result carries, with one result for each requested name.
    val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result })
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
    return true
}

/** The screen's tests: the phone's contacts, the messenger stand-ins, a signed-in and scanned screen. */
abstract class MainScreenTest {
    protected val app get() = RuntimeEnvironment.getApplication() as TeleSyncApplication
    /**
     * Set by startEitaa and closed after each test, so no server outlives its test.
     */
    private var server: EitaaServer? = null

    @Before
    fun phone() {
        installContacts()
    }

    @After
    fun stopServer() {
        server?.close()
    }

    /** Signed in to Telegram as Sara, or to Eitaa as Ali, then the contacts read and matched. */
    protected fun scanned(eitaa: Boolean = false, phone: String? = null, password: String? = null): Screen {
        // The server and the provider choice have to be in place before Screen starts the
        // activity.
        if (eitaa) startEitaa()
        val screen = Screen()
        // The default number and log tag follow the chosen messenger; a phone or password given by
        // the caller overrides the default account.
        screen.signIn(phone ?: if (eitaa) "989121110011" else "+989121110001", if (eitaa) "EitaaServer" else "TDLib", password)
        screen.tap("اجازهٔ خواندن مخاطبان")
        screen.answerPermission(true)
        // The rescan button shows only once the scan has finished.
        screen.await("اسکن دوباره")
        return screen
    }

    protected fun startEitaa() {
        server = EitaaServer(app).also { it.install(app) }
        app.setMessagingProvider("eitaa")
    }
}

/** The texts of this node and the nodes under it, in order. */
fun UiNode.texts(): List<String> {
    val texts = ArrayList<String>()
    // Collects texts in walk order and skips nodes that have none.
    walk({ node, _ -> node.text?.let { texts += it } })
    return texts
}
