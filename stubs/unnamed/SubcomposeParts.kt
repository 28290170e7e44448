// Stand-ins for Compose UI's SubcomposeLayout internals under renamed names (DensityDelegate, the
// approach-pass measure scope): the measure-scope interfaces, the layout direction, the subcomposition
// state with its slot maps, the delegated scope, a node's state, and the child list view.
package unnamed

/** MeasureScope with Density and FontScaling: layout and the unit conversions. */
interface MeasureScope {
    fun toPx(value: Float): Float

    fun toDp(value: Long): Float

    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, rulers: ((Any?) -> Any?)?, placement: (Any?) -> Any?): MeasureResult

    fun roundToPx(value: Float): Int

    fun getDensity(): Float

    fun roundToPxSize(value: Long): Long

    fun getLayoutDirection(): Constraints

    fun toSp(value: Long): Float

    fun layoutNoAlign(width: Int, height: Int, alignmentLines: Map<*, *>, placement: (Any?) -> Any?): MeasureResult

    fun getFontScale(): Float

    fun toDpFromPx(value: Float): Long

    fun isLookingAhead(): Boolean

    fun toPxFromSp(value: Float): Long

    fun toDpSizeFromPx(value: Long): Long

    fun toDpFromInt(value: Int): Float

    fun toSpFloat(value: Float): Float
}

/** SubcomposeMeasureScope. */
interface DensityContext : MeasureScope {
    fun subcompose(content: (Any?, Any?) -> Any?, slotId: Any?): List<*>
}

interface MeasureResult

/** LayoutDirection. */
enum class Constraints { Ltr }

/** The subcomposition's scope the approach scope delegates to: its density, font scale and direction. */
abstract class DensityScope(@JvmField val density: Float, @JvmField val fontScale: Float, @JvmField val layoutDirection: Constraints) {
    fun getDensity() = density

    abstract fun toDp(value: Long): Float

    abstract fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, rulers: ((Any?) -> Any?)?, placement: (Any?) -> Any?): MeasureResult

    abstract fun roundToPx(value: Float): Int

    abstract fun roundToPxSize(value: Long): Long

    abstract fun toSp(value: Long): Float

    abstract fun toDpFromPx(value: Float): Long

    abstract fun isLookingAhead(): Boolean

    abstract fun toPxFromSp(value: Float): Long

    abstract fun toDpSizeFromPx(value: Long): Long

    abstract fun toDpFromInt(value: Int): Float
}

/** LayoutNodeSubcompositionsState: the root, the slot maps and counters, and its composing operations. */
abstract class LayoutState(@JvmField val scope: DensityScope, @JvmField val root: LayoutItem) {
    @JvmField val slotIdToNode = KeyedMap()
    @JvmField var activeCount = 0
    @JvmField val approachSlotIdToHandle = KeyedMap()
    @JvmField val composedSlotIdToNode = KeyedMap()
    @JvmField val approachSlotIds = MutableVector(arrayOfNulls(16))
    @JvmField var currentApproachIndex = 0
    @JvmField var movedCount = 0
    @JvmField val nodeStates = KeyedMap()

    abstract fun composeSlot(slotId: Any?, content: (Any?, Any?) -> Any?, approach: Boolean)

    abstract fun createApproachHandle(slotId: Any?): Any?

    abstract fun move(from: Int, to: Int)

    abstract fun invalidateLayout()

    abstract fun recompose(node: LayoutItem, slotId: Any?, approach: Boolean, content: (Any?, Any?) -> Any?)

    abstract fun flushPending(state: MeasurePassDelegate, approach: Boolean)
}

/** The slot maps (HashMap). */
class KeyedMap : HashMap<Any?, Any?>()

/** MutableVector.asMutableList: a list view of a vector. */
class StoreHolder(@JvmField val store: MutableVector) : java.util.AbstractList<Any?>() {
    /**
     * This view is read-only: AbstractList's add, set and remove throw
     * UnsupportedOperationException, whereas Compose's asMutableList view writes through to the
     * vector.
     */
    override val size get() = store.size

    /**
     * The index is not checked against size here, so an index at or past size that still falls
     * inside the backing array returns that slot; Compose's list view throws
     * IndexOutOfBoundsException instead.
     */
    override fun get(index: Int) = store.items[index]
}

/** A composed node's state: whether it must recompose, and its pending content. */
class MeasurePassDelegate {
    @JvmField var needsRecompose = false
    @JvmField var pending: Placeholder? = null
}

/** A child measurable, with the flags of its lookahead pass. */
class NodeItem {
    @JvmField val delegate = ApproachFlags()
}

class ApproachFlags {
    @JvmField var approachRequested = false
}
