// Stand-in for the merged lambda class r2; kind 20 = InputMethodManagerImpl's { view.context.getSystemService(INPUT_METHOD_SERVICE) }.
package unnamed;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

public class r2 implements Function0<Object> {
    private final BackupManager owner;
    private final byte kind;

    public r2(BackupManager owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 20) {
            throw new IllegalStateException("r2 kind " + kind);
        }
        return ((View) owner.primary).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
