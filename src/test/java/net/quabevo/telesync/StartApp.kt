/*
 * Runs the app interactively inside Robolectric. The test method prepares the application, the
 * Eitaa server and the seeded contacts, starts MainActivity, and then treats lines of standard
 * input as commands against the Compose host's UiNode tree. After every command, show() idles the
 * main looper, prints the tree dump, prints only the log lines and toasts that are new since the
 * previous print, and ends with "--". main runs the class through JUnitCore so it can be launched
 * as a program, exiting with 0 on success and 1 on failure.
 */
package net.quabevo.telesync

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import eitaa.EitaaServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import unnamed.ComposeHostView
import java.io.File
import kotlin.system.exitProcess

/**
 * The start: the phone's part only. The Application from the manifest, the Eitaa server stand-in,
 * then MainActivity; it prints the screen, the stand-ins' log lines and the toasts shown, then answers
 * the lines of standard input (tap TEXT, type LABEL=TEXT or LABEL=NUMBER for a slider, allow, deny,
 * file PATH, back, quit).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        EitaaServer(app).install(app)
        installContacts()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var seen = 0
        var toastsSeen = 0
        fun host() = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeHostView
        fun show() {
            // Sixty rounds of idling with 25 ms sleeps allow about 1.5 seconds for work on other
            // threads to post back before printing.
            repeat(60) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
            print(host().dump())
            val logs = ShadowLog.getLogs()
            logs.drop(seen).filter { it.tag == "TDLib" || it.tag == "EitaaServer" }.forEach { println("[${it.tag}] ${it.msg}") }
            // seen holds how many log lines have been printed, so the next show prints only later
            // ones.
            seen = logs.size
            val toasts = shadowOf(app).shownToasts
            // The toast text is read by reflection from the shadow's private text field.
            toasts.drop(toastsSeen).forEach { println("[Toast] ${ReflectionHelpers.getField<String>(Shadow.extract(it), "text")}") }
            toastsSeen = toasts.size
            println("--")
        }
        show()
        val input = System.`in`.bufferedReader()
        while (true) {
            // End of input gives null, which ends the loop just as quit does.
            val line = input.readLine()?.trim() ?: break
            // The command is the first word and the argument is everything after the first space,
            // or empty when there is none; "type Phone=123" gives type and Phone=123.
            val (command, argument) = line.substringBefore(' ') to line.substringAfter(' ', "")
            // Each branch yields whether the command took effect, and false prints "? line".
            val done = when (command) {
                "quit" -> break
                "tap" -> host().root.tap(argument)
                "type" -> host().root.type(argument.substringBefore('='), argument.substringAfter('='))
                "allow", "deny" -> answerPermissionRequest(activity, command == "allow")
                "file" -> shadowOf(activity).nextStartedActivityForResult?.let {
                    shadowOf(activity).receiveResult(it.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(argument).absoluteFile)))
                } != null
                "back" -> host().root.dismissTop() || true.also { activity.onBackPressed() }
                else -> false
            }
            if (!done) println("? $line")
            show()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            // Prints each failure's stack trace before the exit code reports the outcome.
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
