// Stand-in for the library internals ComposeUtils carries under renamed names: Compose runtime and
// UI internals (slot table, modifier-node tree, focus beyond-bounds search, semantics, matrix and
// paragraph drawing), kotlinx.coroutines and Kotlin stdlib internals (dispatcher, flow catch,
// coroutine-context fold, throw helpers), the ISO date helpers and androidx.collection's hashed
// arrays. Plain types with the members called; the coroutine and stdlib names hand on to the real ones.
package unnamed

import kotlin.jvm.functions.Function2
import android.util.Log
import android.view.inputmethod.EditorInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref.ObjectRef

// ---- Compose runtime ----

/** The slot table's sorted anchor positions. */
class SlotTable(val anchors: IntArray)

class SlotEntry

/** CompositionLocalMap. */
interface LocalMap {
    operator fun get(key: LocalKey): Any?
}

object LocalReader {
    @JvmStatic
    fun read(map: LocalMap, key: LocalKey): Any? = map[key]
}

/** IntState, read as a method. */
interface IntState {
    fun intValue(): Int
}

// ---- Modifier nodes and layout nodes ----

/** Modifier.Node: its place in the chain, its kinds and the layout node it is attached to. */
open class NodeBase {
    val node: NodeBase get() = this
    /**
     * attached is always false, and parent and child are always null, whereas a Compose
     * Modifier.Node reports true once attached and links to its neighbours in the chain.
     */
    val attached = false
    val parent: NodeBase? = null
    val child: NodeBase? = null
    val kindSet = 0
    val aggregateChildKindSet = 0
    /**
     * Always null, so Helpers.layoutNodeOf throws for every NodeBase; Compose's requireLayoutNode
     * gives the owning layout node of an attached node.
     */
    val layoutNode: LayoutNodeImpl? = null
}

class DelegatingNodeImpl(val delegate: NodeBase?) : NodeBase()

/** CompositionLocalConsumerModifierNode. */
interface LocalConsumer

/** MutableVector of nodes, used as a stack. */
class NodeVector(initial: Array<NodeBase?>) {
    private val items = ArrayList<NodeBase>(initial.size)

    fun add(node: NodeBase) {
        items.add(node)
    }

    fun pop(): NodeBase? = if (items.isEmpty()) null else items.removeAt(items.size - 1)
}

class ModifierNodeChain(val head: NodeBase, val tail: NodeBase?)

/** LayoutNode: its modifier nodes, its parent and its locals; nothing is measured. */
class LayoutNodeImpl(val nodes: ModifierNodeChain, private val parentNode: LayoutNodeImpl?, val locals: Any) {
    fun parent() = parentNode

    /**
     * Does nothing, while Compose's LayoutNode schedules a new measure pass here.
     */
    fun requestRemeasure() {}

    companion object {
        @JvmField val FACTORY: NodeFactory = NodeFactories.NODE
    }
}

/** requireLayoutNode, MutableVector.pop and BorderStroke(width, color). */
object Helpers {
    @JvmStatic
    fun layoutNodeOf(node: Any): LayoutNodeImpl = (node as NodeBase).layoutNode ?: error("node is not attached")

    @JvmStatic
    fun popVector(vector: NodeVector?): NodeBase? = vector?.pop()

    @JvmStatic
    fun border(width: Float, color: Long) = BorderStroke(width, ColorValue(color))
}

// ---- Focus beyond-bounds search of a lazy list ----

/** FocusTargetNode, with the beyond-bounds node of its lazy list, if any. */
class FocusTarget(private val beyondBounds: BeyondBoundsNode?) : NodeBase() {
    fun beyondBoundsModifier() = beyondBounds
}

/** LazyLayoutBeyondBoundsModifierNode: directions 2 (after), 4 (right) and 6 (below) go forward. */
class BeyondBoundsNode(val stateHolder: LazyStateHolder, val enabled: Boolean) : NodeBase() {
    val intervals = IntervalList()

    /**
     * Fixed per direction: reverse layout and right-to-left layout direction are not taken into
     * account, whereas Compose's lazy beyond-bounds node flips the sense for a reversed list and
     * swaps left and right for right-to-left layout.
     */
    fun isForward(direction: Int) = direction == 2 || direction == 4 || direction == 6

    fun hasMoreContent(interval: Interval, direction: Int) =
        if (isForward(direction)) interval.end < stateHolder.state.layoutInfo().totalItemsCount - 1 else interval.start > 0
}

class LazyStateHolder(val state: LazyState)

class LazyState(private val info: LayoutInfo, val scrollPosition: ScrollPosition) {
    fun layoutInfo() = info
}

class ScrollPosition(val indexState: Any?)

/** LazyListLayoutInfo: the viewport size packs width and height. */
class LayoutInfo(
    val totalItemsCount: Int, val visibleItems: List<*>, val orientation: Axis, private val viewport: Long,
    val itemSpacing: Int,
) {
    fun viewportSize() = viewport
}

interface VisibleItemInfo {
    val index: Int
    val mainAxisSize: Int
}

class IntervalList {
    val items = ArrayList<Interval>()
}

data class Interval(val start: Int, val end: Int)

object BeyondBoundsModifier {
    @JvmField val NONE = Any()
}

class BeyondBoundsScope(node: BeyondBoundsNode, interval: ObjectRef<Any?>, direction: Int)

// ---- Semantics ----

class SemanticsConfig(private val values: Map<Any, Any?>) {
    operator fun get(key: Any): Any? = values[key]

    fun contains(key: Any) = values.containsKey(key)
}

class SemanticsEntry(val config: SemanticsConfig)

object SemanticsKeys {
    @JvmField val role: Any = "Role"
}

object SemanticsActions {
    @JvmField val primaryAction: Any = "OnClick"
    @JvmField val secondaryAction: Any = "OnLongClick"
}

// ---- Drawing ----

interface CanvasRef {
    fun translate(dx: Float, dy: Float)
}

interface DrawColor
interface DrawStyle
interface DrawShadow
interface DrawEffect

/** A laid-out paragraph: it paints itself and has a height. */
interface ParagraphRef {
    val advance: Float

    fun draw(canvas: CanvasRef, color: DrawColor, alpha: Float, style: DrawStyle, shadow: DrawShadow, effect: DrawEffect)
}

class ChildEntry(val child: ParagraphRef)

class GroupNode(val children: List<*>)

/** Matrix reset and translate on a row-major 4x4 array. */
object MatrixOps {
    @JvmStatic
    fun reset(values: FloatArray) {
        for (i in 0 until 16) values[i] = if (i % 5 == 0) 1.0F else 0.0F
    }

    @JvmStatic
    fun translate(values: FloatArray, x: Float, y: Float) {
        for (column in 0 until 4) {
            values[12 + column] += values[column] * x + values[4 + column] * y
        }
    }
}

/** EditorInfoCompat.Api30Impl. */
object EditorInfoCompat30 {
    @JvmStatic
    fun setInitialSurroundingText(info: EditorInfo, text: CharSequence?) = info.setInitialSurroundingText(text!!)
}

// ---- Coroutines ----

/** kotlinx.coroutines.internal.Symbol. */
class NamedSymbol(private val name: String, kind: Int = 0) {
    override fun toString() = "<$name>"
}

typealias DispatcherBase = ExecutorCoroutineDispatcher

/** An executor that runs its tasks on a dispatcher. */
class ExecutorBackedDispatcher(@JvmField val dispatcher: DispatcherBase) : Executor {
    override fun execute(command: Runnable) = dispatcher.dispatch(EmptyCoroutineContext, command)
}

/** Executor.asCoroutineDispatcher. */
class ExecutorDispatcherImpl(override val executor: Executor) : ExecutorCoroutineDispatcher() {
    /**
     * Passes the block straight to the executor, so a rejection's exception reaches the caller;
     * kotlinx.coroutines' executor dispatcher instead cancels the job and runs the block on
     * Dispatchers.IO.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)

    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }
}

typealias FlowSource = Flow<Any?>
typealias FlowSink = FlowCollector<Any?>

/** catchImpl's collector: a failure of the downstream collector is kept in [ref] and rethrown. */
class CatchingCollector(private val downstream: FlowSink, private val ref: ObjectRef<Any?>) : FlowSink {
    override suspend fun emit(value: Any?) {
        try {
            downstream.emit(value)
        } catch (e: Throwable) {
            ref.element = e
            throw e
        }
    }
}

typealias JobLike = Job

@OptIn(InternalCoroutinesApi::class)
fun JobLike.cancellationCause(): Throwable? = getCancellationException()

typealias ContextChain = CoroutineContext
typealias ContextElement = CoroutineContext.Element
typealias ContextKey = CoroutineContext.Key<*>

/** fold with the operation first. */
@Suppress("UNCHECKED_CAST")
fun ContextChain.foldWith(operation: Any, initial: Any?): Any? =
    fold(initial) { acc, element -> (operation as Function2<Any?, Any?, Any?>).invoke(acc, element) }

class EmptyContextChain private constructor() {
    companion object {
        @JvmField val INSTANCE: ContextChain = EmptyCoroutineContext
    }
}

/**
 * An R8-merged lambda with two roles, told apart by constructor: SelectorLambda(2) is the fold step of
 * CoroutineContext.plus (adds each element to the accumulated context); SelectorLambda(changed,
 * restart) is ShimmerCard's restart block, which calls [restart] with changed | 1.
 */
class SelectorLambda : (Any?, Any?) -> Any? {
    private val id: Int
    private val restart: ((UiComposer, Int) -> Unit)?

    constructor(id: Int) {
        this.id = id
        restart = null
    }

    constructor(changed: Int, restart: (UiComposer, Int) -> Unit) {
        id = changed
        this.restart = restart
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val r = restart ?: return (first as ContextChain) + (second as ContextElement)
        r(first as UiComposer, id or 1)
        return Unit
    }
}

// ---- Kotlin stdlib ----

object CharHelpers {
    @JvmStatic
    fun firstCharOrNull(text: CharSequence): Char? = text.firstOrNull()
}

/** kotlin.collections.EmptyList under both of its names. */
class EmptyLists private constructor() {
    companion object {
        @JvmField val INSTANCE: List<Any?> = emptyList()
        @JvmField val EMPTY: List<Any?> = INSTANCE
    }
}

/** The spacedBy alignment function, and the log and throw helpers of one R8 holder (also named Checks). */
class Support(kind: Int) {
    companion object {
        @JvmStatic
        fun logWarning(message: String) {
            Log.w("Support", message)
        }

        @JvmStatic
        fun illegalState(message: String): Nothing = throw IllegalStateException(message)

        @JvmStatic
        fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
    }
}

typealias Checks = Support

// ---- ISO dates and hashed arrays ----

/** ISO8601Utils: the UTC zone and zero-padding. */
object IsoFormat {
    @JvmField val UTC: TimeZone = TimeZone.getTimeZone("UTC")

    @JvmStatic
    fun padInt(buffer: StringBuilder, value: Int, length: Int) {
        val digits = value.toString()
        for (i in digits.length until length) buffer.append('0')
        buffer.append(digits)
    }
}

/** androidx.collection ArraySet's arrays: sorted hashes and the keys beside them. */
class HashedArrayMap(val size: Int, val hashes: IntArray, val keys: Array<Any?>)

class Placeholder
