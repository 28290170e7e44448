// Stand-ins for Compose UI's DepthSortedSet parts under renamed names (ObjectHolder kind 9): the sorted
// node set, its comparator and the precondition failure.
package unnamed

import java.util.TreeSet

class DepthSortedSetImpl(order: Comparator<UiNode>) : TreeSet<UiNode>(order)

object ErrorReporter {
    @JvmStatic
    fun report(message: String): Nothing = throw IllegalStateException(message)
}
