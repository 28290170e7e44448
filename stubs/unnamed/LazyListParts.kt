// Stand-ins for Compose foundation's LazyList state parts under renamed names (PositionSupplier, the
// list's accessibility scroll semantics; CharSelectAction, the contacts list's quick jump): the list
// state with its scroll position and layout info, the semantics owner, the orientation, and the
// scroll-to-item lambda.
package unnamed

import kotlinx.coroutines.CoroutineScope

/** LazyListState: its scroll position, whether it can scroll on, its layout info, and scrollToItem. */
abstract class LazyHolder(@JvmField val scrollPosition: ScrollSlots) {
    abstract fun canScrollForward(): Boolean

    abstract fun layoutInfo(): ListLayoutInfo

    abstract suspend fun scrollToItem(index: Int)
}

/** LazyListScrollPosition: first visible item's index and scroll offset. */
class ScrollSlots(@JvmField val index: GridSlot, @JvmField val offset: GridSlot)

/** MutableIntState. */
fun interface GridSlot {
    fun getIntValue(): Int
}

/** LazyListLayoutInfo: orientation, viewport size (width high, height low) and the content paddings. */
class ListLayoutInfo(
    @JvmField val orientation: Orientation,
    private val viewport: Long,
    @JvmField val startPadding: Int,
    @JvmField val endPadding: Int,
) {
    fun viewportSize() = viewport
}

/** Orientation. */
enum class Orientation { Vertical, Horizontal }

/** The semantics lambdas' owner: the list state they read. */
class LayoutOwner(@JvmField val listState: SemanticState)

/** LazyLayoutSemanticState for a list. */
class SemanticState(@JvmField val holder: LazyHolder)

/** The quick jump's suspend lambda (kind 2): scrolls the list to the item. */
@Suppress("UNUSED_PARAMETER")
class ScrollLambda(private val state: LazyHolder, private val index: Int, completion: Any?, kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.scrollToItem(index)
}
