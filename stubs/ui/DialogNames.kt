// Stand-in for the UI toolkit's names as the archive and comparison dialogs' Java code calls them
// (DialogContentLambda, BackupStatusContent): modifiers, alignments, arrangements and measure
// policies (the stand-in does not measure, so these keep nothing), the node setters the Updater
// applies, Text, Image, Surface, TextButton, OutlinedTextField, Checkbox, the progress indicator,
// the color and typography locals, and rememberComposableLambda.
// Each hands on to Ui. Defaults follow the calls' $default masks where they change what is shown.
// Also the coroutine members R8 put in the same holders (CollectingEmitter: xb1.B, xs2.J, xs2.T).
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Modifier.Companion: the empty modifier. */
class xd1 private constructor() : ModifierChain(emptyList()) {
    companion object {
        @JvmField val a = xd1()
    }
}

/** The fillMaxSize() modifier (FillElement). */
class zf0 : ModifierChain(emptyList())

/** Size modifiers: fillMaxSize (c) and fillMaxWidth(fraction) (b). */
object dd2 {
    @JvmField val c = zf0()

    @JvmStatic
    fun b(modifier: UiModifier, fraction: Float): UiModifier = modifier
}

/** materializeModifier (I), graphicsLayer (y) and TextButton (g). */
object f23 {
    @JvmStatic
    fun I(composer: Any?, modifier: UiModifier): UiModifier = modifier

    @JvmStatic
    fun y(modifier: UiModifier, block: (Any?) -> Any?): UiModifier = modifier

    /** TextButton: $default bit 2 leaves enabled at its default, true. */
    @JvmStatic
    fun g(
        onClick: () -> Any?, modifier: UiModifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, content: Any?, composer: Any?, changed: Int, default: Int,
    ) {
        Ui.button(composer, onClick, enabled || default and 4 != 0, modifier, content, "TextButton")
    }
}

/** A modifier that reports the layout to a callback; nothing is laid out here, so it is never called. */
object jz0 {
    @JvmStatic
    fun I(modifier: UiModifier, onLayout: (Any?) -> Any?): UiModifier = modifier
}

/** Modifier.padding(all) (M), and the badge of the comparison when only the messenger photo exists (k). */
object xs2 {
    @JvmStatic
    fun M(modifier: UiModifier, all: Float): UiModifier = modifier

    /** launch$default (bit 0 of the mask: the context defaulted). */
    @JvmStatic
    fun J(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start, block)

    /** Unidentified: the static form of the runner's T. */
    @JvmStatic
    fun T(runner: x22, flag: Boolean, config: ByteFormatter, continuation: CoroutineContinuation): Any? = runner.T(flag, config, continuation)

    @JvmField val k = ItemRenderer(-1271553034, false, DialogLabelContent(3))
}

/**
 * rememberComposableLambda (u), BoxWithConstraints (a), and the labels of the export dialog's
 * confirm button (f) and of the archive password field (m).
 */
object xb1 {
    /** threadContextElements: how many thread-context elements the context holds. */
    @JvmStatic
    fun B(context: CoroutineContext): Any = context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }

    @JvmStatic
    fun u(key: Int, block: Any?, composer: Any?): uu = ItemRenderer.remember(key, block, composer)

    @JvmStatic
    fun a(modifier: UiModifier, options: b4?, content: uu, composer: Any?, changed: Int) {
        Ui.layout(composer, "Box", modifier, content, BoxScope)
    }

    @JvmField val f = ItemRenderer(1604470251, false, DialogLabelContent(0))
    @JvmField val m = ItemRenderer(-902311530, false, DialogLabelContent(1))
}

/** The second parameter of BoxWithConstraints as R8 left it (identity unknown). */
class b4

/** The node factory type (ComposeUiNode.Constructor); the composer makes a "Layout" node of it. */
class wz0

/** ComposeUiNode's constructor holder. */
object n31 {
    @JvmField val X = wz0()
}

/** ComposeUiNode.Companion; the code only checks it is there. */
class vv private constructor() {
    companion object {
        @JvmField val G = vv()
    }
}

/** The type of the node setters SetModifier and SetResolvedCompositionLocals, applied to the current node. */
open class zu(private val apply: (Any?, Any?) -> Unit) {
    fun set(composer: Any?, value: Any?) = apply(composer, value)
}

/** The type of the node setters SetMeasurePolicy and SetCompositeKeyHash. */
class uv(apply: (Any?, Any?) -> Unit) : zu(apply)

/** Updater.set (E): the stand-in builds its nodes anew on each pass, so every value is applied. */
object qo0 {
    @JvmStatic
    fun E(setter: zu, composer: Any?, value: Any?) = setter.set(composer, value)

    /** The step after the key hash; there is nothing to do for it here. */
    @JvmStatic
    fun C(composer: Any?) {}
}

/** Alignment (BiasAlignment), also the type of the horizontal alignments here. */
class zk

/** Alignment.Vertical. */
class yk

/**
 * BoxScopeInstance (s, with align as h), merged with the alignments (b TopStart, f Center, i the
 * comparison badge's edge, l CenterVertically, m Start) and ComposeUiNode's node setters (w SetModifier,
 * x SetResolvedCompositionLocals, y SetMeasurePolicy, z SetCompositeKeyHash). Only the modifier
 * reaches the stand-in's node.
 */
class a4 private constructor() {
    fun h(modifier: UiModifier, alignment: zk): UiModifier = modifier

    companion object {
        @JvmField val s = a4()
        @JvmField val b = zk()
        @JvmField val f = zk()
        @JvmField val i = zk()
        @JvmField val l = yk()
        @JvmField val m = zk()
        @JvmField val w = zu { composer, modifier -> Ui.setModifier(composer, modifier) }
        @JvmField val x = zu { _, _ -> }
        @JvmField val y = uv { _, _ -> }
        @JvmField val z = uv { _, _ -> }
    }
}

/**
 * The alignment function R8 merged into this class (variant 2: spacedBy's start alignment); also
 * Kotlin's require failure (p).
 */
class c(kind: Byte) {
    companion object {
        @JvmStatic
        fun p(message: String): Nothing = throw IllegalArgumentException(message)
    }
}

/** Arrangement.spacedBy(space) (SpacedAligned). */
class kf(space: Float, alignment: c)

/** Arrangement.Start: spaced by nothing, from the start. */
object mf {
    @JvmField val a = kf(0.0F, c(2))
}

/** ColumnMeasurePolicy. */
class dt

/** RowMeasurePolicy. */
class m32

/** columnMeasurePolicy */
object bt {
    @JvmStatic
    fun a(arrangement: kf, alignment: zk, composer: Any?, changed: Int) = dt()
}

/** rowMeasurePolicy */
object l32 {
    @JvmStatic
    fun a(arrangement: kf, alignment: yk, composer: Any?, changed: Int) = m32()
}

/** maybeCachedBoxMeasurePolicy */
object am {
    private val policy = MeasurePolicy()

    @JvmStatic
    fun c(alignment: zk, propagateMinConstraints: Boolean): MeasurePolicy = policy
}

/** PersistentCompositionLocalMap: the type of the composer's locals map. */
interface cr1

/** Composer.Companion: Empty (a). */
object bw {
    @JvmField val a: EmptyMarker = Recomposer.EMPTY
}

/** RoundedCornerShape */
class e32

object f32 {
    @JvmStatic
    fun a(radius: Float) = e32()
}

/** Color.Black (b) and Color.copy(alpha) (b(alpha, color)), on 0xAARRGGBB colors. */
object os {
    /**
     * Colors here are plain 0xAARRGGBB values in the low 32 bits, whereas Compose's Color packs an
     * sRGB colour's ARGB into the upper 32 bits of its ULong value. Library colour values are
     * therefore not interchangeable with these.
     */
    @JvmField val b = 0xFF000000L

    @JvmStatic
    fun b(alpha: Float, color: Long): Long = ColorValue.withAlpha(alpha, color)
}

/** AndroidImageBitmap: Bitmap.asImageBitmap(). The stand-in draws nothing, so it keeps no pixels. */
class j8(bitmap: android.graphics.Bitmap)

/** Material3 Text. */
object ro2 {
    @JvmStatic
    fun b(
        text: String?, modifier: UiModifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?,
        composer: Any?, changed: Int, changed1: Int, default: Int,
    ) {
        Ui.text(composer, text, modifier)
    }
}

/** Material3 Surface. */
object aj2 {
    @JvmStatic
    fun a(
        modifier: UiModifier, shape: e32, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: Any?, content: Any?, composer: Any?, changed: Int, default: Int,
    ) {
        Ui.layout(composer, "Surface", modifier, content)
    }
}

/** Material3 CircularProgressIndicator (indeterminate). */
object mx1 {
    @JvmStatic
    fun a(
        modifier: UiModifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Any?, changed: Int, default: Int,
    ) {
        Ui.progress(composer, modifier)
    }
}

/** PasswordVisualTransformation */
class sp1

/** KeyboardOptions(keyboardType = Password), through its defaults constructor. */
class g21(keyboardType: Int, default: Int)

/**
 * Material3 OutlinedTextField (f): $default bit 3 leaves enabled at its default, true. And the
 * composable a restart lambda calls again (i; identity unknown): it composes its content.
 */
object kn0 {
    @JvmStatic
    fun f(
        value: String?, onValueChange: (Any?) -> Any?, modifier: UiModifier?, enabled: Boolean, textStyle: Any?, label: Any?,
        placeholder: Any?, icon: Any?, visualTransformation: sp1?, keyboardOptions: g21?, keyboardActions: Any?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, colors: Any?,
        composer: Any?, changed: Int, changed1: Int, default: Int,
    ) {
        // The visual transformation and keyboard options are not applied, and the node keeps the
        // value as passed. A password field's text therefore appears in full in the dump, where
        // PasswordVisualTransformation would show it masked.
        Ui.textField(composer, value, onValueChange, label, enabled || default and 8 != 0, modifier)
    }

    @JvmStatic
    fun i(block: (Any?, Any?) -> Any?, content: uu, state: to1, composer: Any?, changed: Int) = Composables.invoke(content, composer)
}

/**
 * Material3 Checkbox (f): $default bit 3 leaves enabled at its default, true. And the panel a
 * restart lambda calls again (i; identity unknown): its content under its modifier.
 */
object o03 {
    /** R8-merged: the coroutine event loop's disposed-task marker (DISPOSED_TASK). */
    @JvmField val f = NamedSymbol("REMOVED_TASK")

    @JvmStatic
    fun f(checked: Boolean, onCheckedChange: ((Any?) -> Any?)?, modifier: UiModifier?, enabled: Boolean, colors: Any?, composer: Any?, changed: Int, default: Int) {
        Ui.toggle(composer, "Checkbox", checked, onCheckedChange, enabled || default and 8 != 0, modifier)
    }

    @JvmStatic
    fun i(modifier: UiModifier, config: xn2, content: uu, composer: Any?, changed: Int) {
        Ui.layout(composer, "Layout", modifier, content)
    }
}

/** The composable a restart lambda calls again (identity unknown): it composes its content. */
object qw {
    @JvmStatic
    fun a(value: jo1, style: fb, content: uu, composer: Any?, changed: Int) = Composables.invoke(content, composer)
}

/** The parameter types of those unknown composables, as R8 left them. */
class jo1
class fb
class xn2
class to1

/** LocalColorScheme */
object us {
    @JvmField val a = Ui.LocalColors
}

/** The type of LocalTypography: a local that reads what [local] reads. */
class nb0(local: LocalKey) : LocalKey(local.name, { local.read(it) })

/** LocalTypography */
object lt2 {
    @JvmField val a = nb0(Ui.LocalTypography)
}

/** updateChangedFlags: moves each parameter's "changed" bit onto its "same" bit for a restart. */
object kb2 {
    private const val LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val HIGH_BITS = LOW_BITS shl 1
    private const val OTHER_BITS = (LOW_BITS or HIGH_BITS).inv()

    @JvmStatic
    fun G(flags: Int): Int {
        val low = flags and LOW_BITS
        val high = flags and HIGH_BITS
        return (flags and OTHER_BITS) or (low or (high shr 1)) or ((low shl 1) and high)
    }
}

/** A library composable's holder and its observed value (identity unknown). */
class x13(@JvmField val a: b6)
class b6

/** The library renderer case 14 hands the observed value to (identity unknown): it composes the content. */
class zv {
    fun a(value: b6, content: uu, composer: Any?, changed: Int) = Composables.invoke(content, composer)
}

/** The library's effect blocks for case 14 (identity unknown): they have nothing to do here. */
class w13(holder: x13, continuation: Any?, kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

/** Ref.FloatRef */
class h02 {
    @JvmField var a = 0.0F
}

/**
 * The scrolling logic of a vertical scrollable (reverseIfNeeded e, toOffset i, toFloat h,
 * dispatchScroll d with scope k). Nothing scrolls in the stand-in, so a dispatch consumes nothing.
 */
class z62 {
    @JvmField var k: Any? = null

    fun e(value: Float) = value

    fun i(value: Float): Long = value.toRawBits().toLong() and 0xFFFFFFFFL

    fun h(offset: Long): Float = Float.fromBits(offset.toInt())

    fun d(scope: Any?, offset: Long, source: Int): Long = 0L
}

/** The scroll scope of an animated scroll: its scrolling logic (a). */
class x62(@JvmField val a: z62)
