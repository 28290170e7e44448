// Stand-ins for kotlinx.coroutines event-loop parts under renamed names (DelayedTask): the heap node
// contract.
package unnamed

/** DisposableHandle with ThreadSafeHeapNode: remove is dispose. */
interface HeapNode {
    fun remove()
}

