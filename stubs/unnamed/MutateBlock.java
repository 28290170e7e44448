// Stand-in for the suspend lambda MutateBlock: { block(owner) }, invoked with its continuation.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class MutateBlock implements Function1<Object, Object> {
    private final BackupManager owner;
    private final Function2 block;

    /**
     * Drops completion, which a compiled Kotlin suspend lambda keeps.
     */
    public MutateBlock(BackupManager owner, Function2 block, Continuation completion) {
        this.owner = owner;
        this.block = block;
    }

    @Override
    public Object invoke(Object continuation) {
        return block.invoke(owner, continuation);
    }
}
