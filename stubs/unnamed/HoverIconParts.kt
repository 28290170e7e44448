// Stand-ins for Compose UI's hover-icon node parts under renamed names (FocusableNode, the base of the
// pointer and stylus hover-icon nodes): the node interfaces, the pointer event and pass,
// the pointer icon and its service local, the ancestor/descendant traversals and their visitors, the
// density, and the touch-bounds expansion packing.
package unnamed

import kotlin.math.roundToInt

/** TraversableNode. */
interface FocusHandler

/** PointerInputModifierNode: pointer events, their cancellation and the touch-bounds expansion. */
interface PointerInputHandler {
    fun onPointerEvent(event: PointerEventData, pass: EventPass, bounds: Long)

    fun onCancel()

    fun getPadding(): Long
}

/** The node's detach/reset callback. */
interface LifecycleHandler {
    fun onReset()
}

/** PointerEvent: its changes and its type (4 enter, 5 exit). */
class PointerEventData(@JvmField val changes: List<PointerChange>, @JvmField val type: Int)

/** PointerEventPass. */
enum class EventPass { Main }

/** PointerIcon. */
interface FocusState

interface FocusStateValue : FocusState

/** DpTouchBoundsExpansion. */
interface FocusOwner

/** The visitors of the ancestor and descendant searches ((Any?) -> Any? lambdas over the nodes). */
@Suppress("UNUSED_PARAMETER")
class HolderVisitor(holder: Holder, kind: Byte)

/** Ref.BooleanRef. */
class FlagHolder {
    @JvmField var value = false
}

@Suppress("UNUSED_PARAMETER")
class FlagVisitor(flag: FlagHolder)

/**
 * traverseAncestors / traverseDescendants over the nodes of the same kind. The stand-in links no
 * hover-icon nodes into a tree, so a node has no ancestors or descendants to visit.
 */
object FocusTraversal {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun visitAncestors(node: FocusableNode, visitor: Any) {
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun visitChildren(node: FocusableNode, visitor: FlagVisitor) {
    }
}

/** A composition local as a node reads it: nothing provides one here, so it reads its default. */
class NodeLocal(@JvmField val defaultValue: Any?)

object ModifierLocalKeys {
    /** LocalPointerIconService (default null). */
    @JvmField val FOCUS_STATE = NodeLocal(null)
}

/** PointerIconService. */
interface FocusStateOwner

/** The PointerIconService implementation: the icon it shows. */
class FocusNodeImpl : FocusStateOwner {
    @JvmField var focusState: FocusState? = null
}

/** Density: dp to px. */
fun interface DensityScale {
    fun toPx(dp: Float): Float
}

/** TouchBoundsExpansion(start, top, end, bottom): each rounded to whole pixels in 16 bits, start highest. */
object InsetsPacker {
    @JvmStatic
    fun pack(start: Float, top: Float, end: Float, bottom: Float): Long {
        fun field(px: Float) = px.roundToInt().coerceIn(0, 0xFFFF).toLong()
        return (field(start) shl 48) or (field(top) shl 32) or (field(end) shl 16) or field(bottom)
    }
}

object InsetsConstants {
    /** TouchBoundsExpansion.None. */
    @JvmField val ZERO = 0L
}
