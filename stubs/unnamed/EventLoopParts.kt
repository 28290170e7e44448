// Stand-ins for kotlinx.coroutines event-loop parts under renamed names (DelayedTask): the heap node
// contract and the Symbol marker type.
package unnamed

/** DisposableHandle with ThreadSafeHeapNode: remove is dispose. */
interface HeapNode {
    fun remove()
}

/** kotlinx.coroutines.internal.Symbol. */
class yc0(private val symbol: String) {
    override fun toString() = "<$symbol>"
}
