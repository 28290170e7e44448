// Stand-in for the UI toolkit's building blocks that the renamed names hand on to: state, effects,
// flows as state, locals, resources, view models, and the nodes of text, buttons, fields, toggles,
// sliders, images, icons, dialogs, sheets, tabs and lazy lists. Layout is not measured: a node
// keeps only what the code passes to it. Animations jump to their target.
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/** An effect or a remembered scope: runs on the main dispatcher while its group stays in the composition. */
class EffectJob(private val block: (suspend CoroutineScope.() -> Unit)?) : RememberObserver {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onRemembered() {
        block?.let { scope.launch { it() } }
    }

    override fun onForgotten() {
        scope.cancel()
    }
}

/** collectAsState: a state that follows the flow while its group stays in the composition. */
class FlowState(private val flow: Flow<*>, initial: Any?) : RememberObserver, MutableValue {
    private val cell = StateCell(if (flow is StateFlow<*>) flow.value else initial)
    private var job: Job? = null
    override var value: Any?
        get() = cell.value
        set(v) {
            cell.value = v
        }

    override fun onRemembered() {
        job = CoroutineScope(Dispatchers.Main).launch { flow.collect { cell.value = it } }
    }

    override fun onForgotten() {
        job?.cancel()
    }
}

/** The shared building blocks. */
object Ui {
    @JvmStatic
    fun composer(c: Any?): UiComposer = c as UiComposer

    /** remember { init() }, or remember(keys) when [changed] says a key changed. */
    @JvmStatic
    fun <T> remember(c: Any?, changed: Boolean = false, init: () -> T): T {
        val composer = composer(c)
        var v = composer.rememberedValue()
        if (changed || v === Recomposer.EMPTY) {
            v = init()
            composer.updateRememberedValue(v)
        }
        @Suppress("UNCHECKED_CAST")
        return v as T
    }

    @JvmStatic
    fun mutableStateOf(value: Any?): StateCell = StateCell(value)

    @JvmStatic
    fun launchedEffect(c: Any?, key: Any?, block: Any?) {
        val composer = composer(c)
        val changed = composer.changed(key)
        @Suppress("UNCHECKED_CAST")
        remember(c, changed) { EffectJob(block as suspend CoroutineScope.() -> Unit) }
    }

    @JvmStatic
    fun collectAsState(c: Any?, flow: Flow<*>): FlowState {
        val changed = composer(c).changedInstance(flow)
        // No initial value is passed, so a flow that is not a StateFlow reads as null until it
        // first emits. Compose's collectAsState(initial) starts from the caller's initial value.
        return remember(c, changed) { FlowState(flow, null) }
    }

    @JvmStatic
    fun context(c: Any?): Context = composer(c).context

    @JvmStatic
    fun string(c: Any?, id: Int, vararg args: Any?): String =
        if (args.isEmpty()) context(c).getString(id) else context(c).getString(id, *args)

    /** viewModel(): through ViewModelProvider, with the owner's store. */
    @JvmStatic
    fun viewModel(kclass: KClass<*>, owner: ViewModelStoreOwner, key: String?, factory: Any?, extras: Any?): ViewModel {
        @Suppress("UNCHECKED_CAST")
        val k = kclass as KClass<ViewModel>
        // With no factory, the empty Factory is used, and its default create throws
        // UnsupportedOperationException for a view model not yet in the store. viewModel() in
        // lifecycle-viewmodel-compose instead falls back to the owner's default factory when the
        // owner has one.
        val provider = ViewModelProvider.create(
            owner.viewModelStore,
            factory as? ViewModelProvider.Factory ?: object : ViewModelProvider.Factory {},
            extras as? CreationExtras ?: CreationExtras.Empty,
        )
        return if (key != null) provider[key, k] else provider[k]
    }

    @JvmStatic
    fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty

    @JvmField val LocalContext = LocalKey("context") { it.context }
    @JvmField val LocalViewModelStoreOwner = LocalKey("owner") {
        (ViewModelOwnerLookup.find(it.host) ?: it.context) as? ViewModelStoreOwner
    }
    @JvmField val LocalColors = LocalKey("colors") { ss.DEFAULT }
    @JvmField val LocalTypography = LocalKey("typography") { jt2.DEFAULT }
    @JvmField val LocalFeedback = LocalKey("feedback") { Feedback() }
    @JvmField val LocalClipboard = LocalKey("clipboard") { ClipboardRef(it.context) }

    /** The Updater's modifier setter: the node keeps its modifier (clicks, descriptions). */
    @JvmStatic
    fun setModifier(c: Any?, modifier: Any?) {
        composer(c).currentNode.modifier = modifier
    }

    @JvmStatic
    fun text(c: Any?, text: String?, modifier: Any? = null): UiNode =
        composer(c).emit("Text", { this.text = text; this.modifier = modifier })

    @JvmStatic
    fun layout(c: Any?, kind: String, modifier: Any?, content: Any?, scope: Any? = null): UiNode =
        composer(c).emit(kind, { this.modifier = modifier }) { Composables.invoke(content, c, scope) }

    @JvmStatic
    fun button(c: Any?, onClick: Any?, enabled: Boolean, modifier: Any?, content: Any?, kind: String = "Button"): UiNode =
        composer(c).emit(kind, {
            this.onClick = toAction0(onClick)
            this.enabled = enabled
            this.modifier = modifier
        }) { Composables.invoke(content, c, RowScope) }

    @JvmStatic
    fun textField(c: Any?, value: String?, onValueChange: Any?, label: Any?, enabled: Boolean, modifier: Any?): UiNode {
        val composer = composer(c)
        val labelText = Composables.textOf(label, composer)
        return composer.emit("TextField", {
            this.value = value
            this.label = labelText
            this.enabled = enabled
            this.modifier = modifier
            this.onValueChange = toAction1(onValueChange)
        })
    }

    @JvmStatic
    fun toggle(c: Any?, kind: String, checked: Boolean, onCheckedChange: Any?, enabled: Boolean, modifier: Any?): UiNode =
        composer(c).emit(kind, {
            this.checked = checked
            this.enabled = enabled && onCheckedChange != null
            this.modifier = modifier
            this.onValueChange = toAction1(onCheckedChange)
        })

    @JvmStatic
    fun slider(c: Any?, value: Float, onValueChange: Any?, enabled: Boolean, modifier: Any?): UiNode =
        composer(c).emit("Slider", {
            this.value = value.toString()
            this.enabled = enabled
            this.modifier = modifier
            this.onValueChange = toAction1(onValueChange)
        })

    @JvmStatic
    fun image(c: Any?, kind: String, description: String?, modifier: Any?): UiNode =
        composer(c).emit(kind, { this.description = description; this.modifier = modifier })

    @JvmStatic
    fun progress(c: Any?, modifier: Any? = null): UiNode = composer(c).emit("Progress", { this.modifier = modifier })

    /** AlertDialog: the title, the text, then the buttons; back or a tap outside calls onDismiss. */
    @JvmStatic
    fun dialog(c: Any?, onDismiss: Any?, title: Any?, text: Any?, confirm: Any?, dismiss: Any?, modifier: Any? = null): UiNode =
        composer(c).emit("Dialog", {
            this.onDismiss = toAction0(onDismiss)
            this.modifier = modifier
        }) {
            Composables.invoke(title, c)
            Composables.invoke(text, c)
            Composables.invoke(dismiss, c)
            Composables.invoke(confirm, c)
        }

    /** A dialog or bottom sheet around free content. */
    @JvmStatic
    fun sheet(c: Any?, kind: String, onDismiss: Any?, content: Any?, scope: Any? = ColumnScope): UiNode =
        composer(c).emit(kind, { this.onDismiss = toAction0(onDismiss) }) { Composables.invoke(content, c, scope) }

    @JvmStatic
    fun tab(c: Any?, selected: Boolean, onClick: Any?, text: Any?): UiNode =
        composer(c).emit("Tab", {
            this.checked = selected
            this.onClick = toAction0(onClick)
        }) { Composables.invoke(text, c) }

    /** LazyColumn: the scope collects the items, then every item is composed in a group of its key. */
    @JvmStatic
    fun lazyList(c: Any?, kind: String, modifier: Any?, content: Any?): UiNode {
        val scope = ListBuilder()
        @Suppress("UNCHECKED_CAST")
        (content as Function1<Any?, Any?>).invoke(scope)
        val composer = composer(c)
        return composer.emit(kind, { this.modifier = modifier }) {
            scope.items.forEachIndexed { i, item ->
                composer.startGroup(item.key ?: i)
                Composables.invoke(item.content, c, LazyItemScope)
                composer.endGroup()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun toAction0(f: Any?): (() -> Any?)? = when (f) {
        null -> null
        is Function0<*> -> { { (f as Function0<Any?>).invoke() } }
        else -> error("not a callback: ${f.javaClass}")
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun toAction1(f: Any?): ((Any?) -> Any?)? = when (f) {
        null -> null
        is Function1<*, *> -> { { v -> (f as Function1<Any?, Any?>).invoke(v) } }
        else -> error("not a callback: ${f.javaClass}")
    }
}

/** LazyListScope (LazyListScopeImpl): item and items collect the rows. */
open class ListBuilder {
    class Item(val key: Any?, val content: Any?)

    val items = ArrayList<Item>()
    @JvmField val lookup = ItemLookup()
    @JvmField var cache: ItemCache? = null

    fun item(key: Any?, contentType: Any?, content: Any?) {
        items.add(Item(key, content))
        lookup.count = items.size
    }

    /** items(count, key, contentType, itemContent): the item content gets (scope, index, composer, changed). */
    fun items(count: Int, key: ((Any?) -> Any?)?, contentType: Any?, itemContent: Any?) {
        for (i in 0 until count) {
            @Suppress("UNCHECKED_CAST")
            val content = { scope: Any?, composer: Any?, _: Any? ->
                (itemContent as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(scope, i, composer, 0)
            }
            item(key?.invoke(i), contentType, content)
        }
    }

    /** The sticky header's content, appended as it is. */
    fun appendContent(content: Any?) = item(null, null, content)

    companion object {
        @JvmStatic
        fun appendItem(builder: ListBuilder, content: Any?) = builder.item(null, null, content)
    }
}

/** The list's interval count. */
class ItemLookup {
    @JvmField var count = 0
}

/** The sticky headers' index cache; the stand-in keeps no headers apart. */
class ItemCache {
    fun ensureCapacity(size: Int) {}
}

/** A sticky header's content: the header renderer in the item's scope. */
class HostedContent(private val renderer: Any?, index: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        Composables.invoke(renderer, composer, scope)
        return Unit
    }
}

/**
 * The lazy list's prefetch request holder; the stand-in composes every item. R8-merged: also
 * FocusableNode's ancestor-search visitor over a Ref (the Holder constructor).
 */
class PrefetchRequest(kind: Byte) {
    @Suppress("UNUSED_PARAMETER")
    constructor(holder: Holder) : this(0)
}

/** The default item content type. */
object ContentTypes {
    @JvmField val DEFAULT: Any? = null
}

object LazyItemScope
object RowScope
object ColumnScope
object BoxScope

/** HapticFeedback (also the list's Navigator): the stand-in has no vibrator. */
open class Feedback : Navigator, NavigatorCommands {
    open fun performHapticFeedback(type: Int) {}
    override fun dispatch(type: Int) = performHapticFeedback(type)
}

/** HapticFeedback under the list's names. */
interface Navigator

interface NavigatorCommands {
    fun dispatch(type: Int)
}

/** ClipboardManager over the Android clipboard. */
open class ClipboardRef(private val context: Context) {
    fun setText(text: CharSequence) {
        val cm = context.getSystemService(android.content.ClipboardManager::class.java)
        cm?.setPrimaryClip(android.content.ClipData.newPlainText("", text))
    }
}

/** The color scheme, with the fields under every name the code reads (Java's ss.w is the error colour). */
open class ss {
    @JvmField var primary = 0xFF2563EBL
    @JvmField var error = 0xFFDC2626L
    @JvmField var w = error
    @JvmField var surfaceVariant = 0xFFE5E7EBL
    @JvmField var onSurfaceVariant = 0xFF4B5563L
    @JvmField var outline = 0xFF9CA3AFL
    @JvmField var positiveContainer = 0xFFDCFCE7L
    @JvmField var neutralContainer = 0xFFF3F4F6L
    @JvmField var cardColor = 0xFFF9FAFBL
    @JvmField var selectedContainer = 0xFFDBEAFEL
    @JvmField var cardSurface = 0xFFFFFFFFL
    @JvmField var accent = 0xFF06B6D4L

    companion object {
        @JvmField val DEFAULT = ss()
    }
}

typealias ColorScheme = ss

/** A text style; the stand-in draws nothing, so it holds nothing. */
class TextStyling

/** The typography, with the styles under every name the code reads (Java's jt2.i, k and l). */
open class jt2 {
    @JvmField val titleStyle = TextStyling()
    @JvmField val bodyStyle = TextStyling()
    @JvmField val labelStyle = TextStyling()
    @JvmField val i = TextStyling()
    @JvmField val k = TextStyling()
    @JvmField val l = TextStyling()

    companion object {
        @JvmField val DEFAULT = jt2()
    }
}

typealias Typography = jt2

/**
 * R8-merged: Popup(alignment, offset, onDismissRequest, properties, content), its content in a popup
 * node; and the DepthSortedSet's DepthComparator (ObjectHolder kind 9).
 */
object ThreadPoolHolder {
    /** DepthComparator. The toolkit's nodes carry no depth, so only its identity tie-break is left. */
    @JvmField
    val ORDER: Comparator<UiNode> = compareBy { System.identityHashCode(it) }

    @JvmStatic
    fun render(anchor: Anchor?, state: StateRef?, callbacks: Callbacks?, modifier: ModifierChain?, scope: ItemRenderer?, composer: Any?, changed: Int, mask: Int) {
        val c = composer as UiComposer
        c.startRestartGroup(-1451553340)
        Ui.sheet(c, "Popup", (callbacks as? kotlin.jvm.functions.Function0<*>), scope, BoxScope)
        c.endRestartGroup()?.block = ContentLambda(anchor, state, callbacks, modifier, scope, changed, mask)
    }
}

/** The popup's alignment, offset and dismiss callback types. */
interface Anchor
interface StateRef
interface Callbacks : () -> Any?

/** The composer under the popup's restart lambda's name; consume reads a local (TextStyleKeys). */
interface ComposerHandle {
    fun consume(local: Any?): Any?
}
