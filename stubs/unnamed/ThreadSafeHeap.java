// Stand-in for kotlinx.coroutines' ThreadSafeHeap; DelayedTaskQueue is the heap of
// delayed tasks.
package unnamed;

/**
 * Empty here; kotlinx.coroutines' heap stores and orders its entries.
 */
public class ThreadSafeHeap {
}
