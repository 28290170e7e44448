// Stand-in for a Compose MutatorMutex-style owner (renamed v4): mutate runs the block at once, as when no other mutator holds it.
package unnamed;

public class v4 {
    /** mutate(priority, block, continuation) */
    public Object a(rg1 priority, t4 block, ga0 continuation) {
        return block.invoke(continuation);
    }
}
