// Stand-in for the suspend lambda renamed t4: { block(owner) }, invoked with its continuation.
package unnamed;

import kotlin.jvm.functions.Function1;

public class t4 implements Function1<Object, Object> {
    private final BackupManager owner;
    private final r8 block;

    public t4(BackupManager owner, r8 block, ga0 completion) {
        this.owner = owner;
        this.block = block;
    }

    @Override
    public Object invoke(Object continuation) {
        return block.invoke(owner, continuation);
    }
}
