// Stand-in for a Compose MutatorMutex-style owner: mutate runs the block at once, as when no other mutator holds it.
package unnamed;

import kotlin.coroutines.Continuation;

public class MutatorMutex {
    /** mutate(priority, block, continuation) */
    public Object a(MutatePriority priority, MutateBlock block, Continuation continuation) {
        // The priority is ignored, with no cancelling and no locking.
        return block.invoke(continuation);
    }
}
