// The main screen's shared pieces: composable content as a class, its small button and choice rows,
// the theme and number formatting, and the static texts of the dialogs (the Byte*Lambda bodies and
// the labels of DialogLabelContent).
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.HapticFeedbackConstants
import kotlin.jvm.functions.Function2 as Fn2
import kotlin.jvm.functions.Function3 as Fn3

/** Composable content: called as (composer, changed), or as (scope, composer, changed) in a slot with a scope. */
abstract class Content : Fn2<Any?, Any?, Any?>, Fn3<Any?, Any?, Any?, Any?> {
    /**
     * Both invoke forms end here, so a subclass writes only this method and works in either slot
     * shape.
     */
    abstract fun compose(c: UiComposer)

    /**
     * The composer must be a UiComposer or the cast throws ClassCastException. changed is not
     * read, and Unit is returned so the caller always gets a non-null result.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(composer as UiComposer)
        return Unit
    }

    /**
     * The scope argument is dropped, so content in a scoped slot draws exactly as it would without
     * one.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = invoke(composer, changed)
}

/** Content from a block. */
fun contentOf(block: (UiComposer) -> Unit): Content = object : Content() {
    // Each call builds a new object, so two contentOf results wrapping the same block are still
    // different instances.
    override fun compose(c: UiComposer) = block(c)
}

/** A text button: the label is its text node; onClick is a () -> Any?. */
fun textButton(c: UiComposer, label: String, enabled: Boolean = true, onClick: Any?): UiNode =
    Ui.button(c, onClick, enabled, null, contentOf { Ui.text(it, label) }, "TextButton")

/** A filled button, the same way. */
fun button(c: Any?, label: String, enabled: Boolean = true, onClick: Any?): UiNode =
    Ui.button(c, onClick, enabled, null, contentOf { Ui.text(it, label) })

/** A row that is tapped as a whole: a radio button or checkbox and its label. */
fun choiceRow(c: UiComposer, kind: String, label: String, checked: Boolean, onClick: () -> Any?): UiNode =
    Ui.layout(c, "Row", ModifierChain.with(null, Clickable(onClick)), contentOf {
        // The toggle's own callback ignores the new checked value and calls onClick, so tapping
        // the control and tapping the row take the same path, and the caller decides the next
        // checked value either way.
        Ui.toggle(it, kind, checked, { _: Any? -> onClick() }, true, null)
        Ui.text(it, label)
    })

/** The haptic feedback type of a light tap (HapticFeedbackType.TextHandleMove). */
const val TAP_FEEDBACK = HapticFeedbackConstants.TEXT_HANDLE_MOVE

/** The app's colors and typography (colors(composer) is the color scheme of the colors local). */
typealias Theme = AppTheme

/** Numbers in Persian digits. */
object Formatting {
    val defaultTypography: Typography = jt2.DEFAULT

    /**
     * Only ASCII digits change, each offset from the Persian zero, so "12:05" becomes "۱۲:۰۵";
     * letters, punctuation and digits from other scripts pass through unchanged.
     */
    @JvmStatic
    fun format(text: String): String = text.map { if (it in '0'..'9') '۰' + (it - '0') else it }.joinToString("")
}

/** The dialogs' static titles, texts and the sync-progress button. */
class ByteCaseLambda(private val id: Int) : Content() {
    /**
     * Ids outside the listed cases, such as 15 or 21 to 23, reach the else branch and compose
     * nothing.
     */
    override fun compose(c: UiComposer) {
        val text = when (id) {
            9 -> "همگام‌سازی خودکار"
            10 -> "همگام‌سازی خودکار عکس‌هایی را که در پیام‌رسان عوض شده‌اند در پس‌زمینه دوباره روی مخاطبان می‌نویسد و برای این کار به اجازهٔ نوشتن در مخاطبان نیاز دارد."
            11 -> "در حال بارگذاری عکس‌ها"
            12 -> "عکس مخاطب و عکس پیام‌رسان در حال بارگذاری است…"
            13 -> "عکس بارگذاری نشد"
            // Id 14 draws a disabled button with no click handler instead of text, and it returns
            // early so Ui.text is not also called.
            14 -> {
                textButton(c, "لطفاً صبر کنید", false, null)
                return
            }
            16 -> "همگام‌سازی انجام شد"
            17 -> "اجازهٔ نوشتن در مخاطبان"
            18 -> "همگام‌سازی ناموفق بود"
            19 -> "خروج از حساب"
            20 -> "از حساب پیام‌رسان خارج می‌شوید. برای همگام‌سازی دوباره باید وارد شوید."
            24 -> "عکس‌های پیام‌رسان روی مخاطبان انتخاب‌شده نوشته می‌شوند. عکس فعلی هر مخاطب پیش از آن پشتیبان‌گیری می‌شود تا بتوانید آن را بازگردانید."
            else -> return
        }
        Ui.text(c, text)
    }
}

/** The write-denied dialog (its settings button, title and text), the error title and the messenger help. */
class ByteIndexedLambda(private val id: Int) : Content() {
    /**
     * Any id other than 2, 9, 13, 16, 18 and 20 composes nothing.
     */
    override fun compose(c: UiComposer) {
        val text = when (id) {
            2 -> {
                // The context is read during composition and captured by the click block, because
                // the block runs later, outside composition.
                val context = c.consume(Ui.LocalContext) as Context
                textButton(c, "تنظیمات برنامه") {
                    // Opens this package's app-details settings page; FLAG_ACTIVITY_NEW_TASK lets
                    // startActivity work even when the local context is not an Activity.
                    context.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                return
            }
            9 -> "دسترسی به مخاطبان رد شد"
            13 -> "بدون اجازهٔ نوشتن در مخاطبان، عکس‌ها روی مخاطبان نوشته نمی‌شوند. این اجازه را می‌توانید در تنظیمات برنامه، بخش مجوزها، بدهید."
            16 -> "تغییر پیام‌رسان"
            18 -> "هر پیام‌رسان حساب و مخاطبان جداگانه‌ای دارد. پس از تغییر پیام‌رسان باید دوباره وارد شوید و مخاطبان را دوباره اسکن کنید."
            20 -> "خطا"
            else -> return
        }
        Ui.text(c, text)
    }
}

/** Static bodies nothing on this screen shows (also under the names ByteSwitchLambda and ByteTaggedLambda). */
class ByteKeyedLambda(id: Int) : Content() {
    /**
     * Composes nothing, so any slot given one of these stays empty whatever id it was built with.
     */
    override fun compose(c: UiComposer) {}
}

typealias ByteSwitchLambda = ByteKeyedLambda
typealias ByteTaggedLambda = ByteKeyedLambda

/**
 * The texts of the dialogs' buttons and fields, and of the comparison's badge (composable singletons'
 * bodies merged into one class); kind selects the text: 0 the export dialog's confirm button, 1 the
 * archive password field's label, 2 the sync-finished dialog's confirm button, 3 the badge over the
 * messenger photo when the phone has none.
 */
class DialogLabelContent(private val kind: Byte) : Content() {
    override fun compose(c: UiComposer) {
        // Only 0, 1 and 2 have their own text. Every other value, negatives included, falls to the
        // badge text, so an unexpected kind shows the badge rather than failing.
        Ui.text(c, when (kind.toInt()) {
            0 -> "ایجاد نسخه پشتیبان"
            1 -> "رمز عبور"
            2 -> "متوجه شدم"
            else -> "مخاطب در گوشی عکس ندارد"
        })
    }
}
