// Stand-in for the UI toolkit (the app's renamed copy of the Compose runtime): a plain composer that
// runs the composable code as written. Remembered values are kept by position inside keyed groups;
// a group whose key changes starts empty. shouldExecute answers true, so every pass runs the whole
// content, and each state write schedules one recomposition of every host on the main looper. The
// node calls build a fresh tree of UiNode on each pass.
package unnamed

import android.os.Handler
import android.os.Looper

/** Composer.Empty: what rememberedValue gives for a slot that holds nothing yet. */
class EmptyMarker

/** A remembered value that is told when it enters and leaves the composition. */
interface RememberObserver {
    /**
     * Here onRemembered has an empty default and there is no onAbandoned, whereas Compose's
     * RememberObserver declares onRemembered, onForgotten and onAbandoned, all without bodies.
     */
    fun onRemembered() {}
    fun onForgotten()
}

/** A remembered observer in its slot; values the composer only compares are stored bare. */
class Remembered(val value: RememberObserver)

/** A group of the slot table: its key, its remembered slots and its child groups, by position. */
class SlotGroup(val key: Any?) {
    val slots = ArrayList<Any?>()
    val children = ArrayList<SlotGroup>()

    fun forget() {
        slots.forEach { (it as? Remembered)?.value?.onForgotten() }
        children.forEach { it.forget() }
        slots.clear()
        children.clear()
    }
}

/** Schedules the recomposition of every attached host, once per batch of state writes. */
object Recomposer {
    @JvmField val EMPTY = EmptyMarker()
    val hosts = LinkedHashSet<ComposeHostView>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var scheduled = false

    @JvmStatic
    fun invalidate() {
        if (scheduled) return
        scheduled = true
        // Hosts recompose on the next main-looper message, while Compose's Recomposer waits for
        // the next frame before it recomposes.
        handler.post {
            scheduled = false
            hosts.toList().forEach { it.recompose() }
        }
    }
}

/** The composer's names in the screen's Java code (SyncScreenContent). */
interface Composer {
    fun O(changed: Int, dirty: Boolean): Boolean
    fun L(): Any?
    fun g0(value: Any?)
    fun W(key: Int)
    fun p(node: Boolean)
    fun j(local: Any?): Any?
    fun h(value: Any?): Boolean
    fun f(value: Any?): Boolean
    fun R()
}

/**
 * The composer, under the names the Kotlin code and the comparison sheet use, and under the dialogs'
 * Java names (S is inserting, T the compound key hash; l, Z, k and j0 below).
 */
class UiComposer(val host: ComposeHostView) : Composer, ComposerHandle {
    @JvmField var inserting = false
    @JvmField var compositeKeyHash = 0L
    @JvmField var compoundKeyHash = 0L
    @JvmField var S = false
    @JvmField var T = 0L

    private class Frame(val group: SlotGroup, val isNew: Boolean) {
        var slot = 0
        var child = 0
        var writeAt = -1
    }

    private val frames = ArrayList<Frame>()
    private val nodes = ArrayList<UiNode>()
    val context get() = host.context

    fun run(root: SlotGroup, rootNode: UiNode, content: () -> Unit) {
        frames.add(Frame(root, root.slots.isEmpty() && root.children.isEmpty()))
        nodes.add(rootNode)
        sync()
        content()
        while (frames.size > 1) endGroup()
        close(frames.removeAt(0))
    }

    private fun sync() {
        val isNew = frames.last().isNew
        inserting = isNew
        S = isNew
        compositeKeyHash = frames.fold(0L) { h, f -> h * 31 + (f.group.key?.hashCode() ?: 0) }
        compoundKeyHash = compositeKeyHash
        T = compositeKeyHash
    }

    fun startGroup(key: Any?) {
        val parent = frames.last()
        val kids = parent.group.children
        var isNew = false
        val group = if (parent.child < kids.size && kids[parent.child].key == key) {
            kids[parent.child]
        } else {
            val at = (parent.child until kids.size).firstOrNull { kids[it].key == key }
            if (at != null) {
                kids.removeAt(at).also { kids.add(parent.child, it) }
            } else {
                isNew = true
                SlotGroup(key).also { kids.add(parent.child, it) }
            }
        }
        parent.child++
        frames.add(Frame(group, isNew))
        sync()
    }

    private fun close(frame: Frame) {
        val kids = frame.group.children
        while (kids.size > frame.child) kids.removeAt(kids.size - 1).forget()
    }

    fun endGroup() {
        if (frames.size > 1) close(frames.removeAt(frames.size - 1))
        sync()
    }

    fun rememberedValue(): Any? {
        val f = frames.last()
        val s = f.group.slots
        return if (f.slot < s.size) {
            f.writeAt = f.slot
            s[f.slot++].let { if (it is Remembered) it.value else it }
        } else {
            f.writeAt = -1
            Recomposer.EMPTY
        }
    }

    private fun store(value: Any?, observe: Boolean) {
        val f = frames.last()
        val s = f.group.slots
        val stored = if (observe && value is RememberObserver) Remembered(value) else value
        if (f.writeAt >= 0) {
            val old = s[f.writeAt]
            if (old is Remembered && old.value !== value) old.value.onForgotten()
            s[f.writeAt] = stored
        } else {
            if (f.slot < s.size) s[f.slot] = stored else s.add(stored)
            f.slot++
        }
        f.writeAt = -1
        // onRemembered runs at once, in the middle of the pass, as does onForgotten of a replaced
        // value above; Compose queues both and dispatches them only after the composition's
        // changes are applied.
        if (stored is Remembered) stored.value.onRemembered()
    }

    fun updateRememberedValue(value: Any?) = store(value, true)

    fun changed(value: Any?): Boolean {
        val old = rememberedValue()
        if (old == value) return false
        store(value, false)
        return true
    }

    fun changedInstance(value: Any?): Boolean {
        val old = rememberedValue()
        if (old === value) return false
        store(value, false)
        return true
    }

    fun changedInt(value: Int) = changed(value)
    fun changedBoolean(value: Boolean) = changed(value)
    fun changedLong(value: Long) = changed(value)

    fun shouldExecute(changed: Int, dirty: Boolean) = true
    fun shouldCompose(changed: Int, dirty: Boolean) = true
    /**
     * Does nothing, while Compose's skipToGroupEnd moves the slot reader past the rest of the
     * current group, so a skipped body keeps its remembered values.
     */
    fun skipToGroupEnd() {}

    fun startRestartGroup(key: Int): UiComposer {
        startGroup(key)
        return this
    }

    fun endRestartGroup(): RestartScope? {
        endGroup()
        return RestartScope()
    }

    fun startReplaceGroup(key: Int) = startGroup(key)
    fun endReplaceGroup() = endGroup()
    fun startDefaults() = startGroup(-127)
    fun endDefaults() = endGroup()
    fun defaultsInvalid() = false

    /** end(true) closes a node, end(false) a group. */
    fun end(node: Boolean) {
        if (node) nodes.removeAt(nodes.size - 1)
        endGroup()
    }

    fun endGroup(node: Boolean) = end(node)

    fun startReusableNode() = startGroup(NODE_KEY)

    /** Both create and use put a fresh node under the current one: the tree is built anew each pass. */
    fun createNode(factory: Any?) {
        val node = UiNode(if (factory is String) factory else "Layout")
        nodes.last().children.add(node)
        nodes.add(node)
    }

    fun useNode() = createNode(null)

    /** The node the Updater setters apply to. */
    val currentNode: UiNode get() = nodes.last()

    fun currentLocals(): LocalsMap = LocalsMap

    override fun consume(local: Any?): Any? = (local as LocalKey).read(this)

    /** Emits one node of the given kind, configured by [setup], with [children] composed inside it. */
    fun emit(kind: String, setup: UiNode.() -> Unit, children: (() -> Unit)? = null): UiNode {
        startGroup(kind)
        createNode(kind)
        val node = currentNode
        node.setup()
        children?.invoke()
        end(true)
        return node
    }

    override fun O(changed: Int, dirty: Boolean) = shouldExecute(changed, dirty)
    override fun L() = rememberedValue()
    override fun g0(value: Any?) = updateRememberedValue(value)
    override fun W(key: Int) = startReplaceGroup(key)
    override fun p(node: Boolean) = end(node)
    override fun j(local: Any?) = consume(local)
    override fun h(value: Any?) = changed(value)
    override fun f(value: Any?) = changedInstance(value)
    override fun R() = skipToGroupEnd()
    fun l() = currentLocals()
    fun Z() = startReusableNode()
    fun k(factory: Any?) = createNode(factory)
    fun j0() = useNode()

    companion object {
        const val NODE_KEY = 125
    }
}

/** The restart scope endRestartGroup gives: the stand-in recomposes whole hosts, so the block is kept only. */
class RestartScope {
    @JvmField var block: Any? = null
}

/** The composition locals the code reads; each gives its current value from the composer's host. */
open class LocalKey(val name: String, private val read: (UiComposer) -> Any?) : OwnerLocalKey {
    fun read(composer: UiComposer) = read.invoke(composer)
}

/** The type of LocalViewModelStoreOwner in the screen's code. */
interface OwnerLocalKey

/** The locals map the node setters record; the stand-in has one. */
object LocalsMap : cr1

/** A piece of state: each write that changes the value schedules a recomposition. */
class StateCell(initial: Any?) : MutableValue, MutableStateHolder, FloatHolder {
    private var current = initial

    override var value: Any?
        get() = current
        set(v) {
            // A plain != test and a field write, with no snapshot and no mutation policy;
            // Compose's mutableStateOf writes through the current snapshot.
            if (v != current) {
                current = v
                Recomposer.invalidate()
            }
        }

    /**
     * Compose's MutableFloatState holds only a Float, but this cell holds any value, so floatValue
     * throws for a value that is not a Number.
     */
    override fun floatValue(): Float = (current as Number).toFloat()
}

/** State: a value that can be read. */
interface State {
    val value: Any?
}

/** MutableState. */
interface MutableState : State {
    override var value: Any?
}

/** MutableState under the Kotlin code's name. */
interface MutableValue : MutableStateHolder

/** MutableState under the screen's name. */
interface MutableStateHolder : MutableState

/** MutableFloatState under the comparison sheet's name. */
interface FloatHolder : MutableState {
    fun floatValue(): Float
}
