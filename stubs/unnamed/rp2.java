// Stand-in for kotlinx.coroutines' ThreadSafeHeap (renamed rp2); DelayedTaskQueue is the heap of
// delayed tasks.
package unnamed;

public class rp2 {
}
