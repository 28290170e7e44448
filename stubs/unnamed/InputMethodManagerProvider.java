// Stand-in for the merged lambda class InputMethodManagerProvider; kind 20 = InputMethodManagerImpl's { view.context.getSystemService(INPUT_METHOD_SERVICE) }.
package unnamed;

import android.content.Context;
import android.view.View;


import kotlin.jvm.functions.Function0;

public class InputMethodManagerProvider implements Function0<Object> {
    private final BackupManager owner;
    private final byte kind;

    public InputMethodManagerProvider(BackupManager owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind but 20 throws IllegalStateException here, whereas the merged lambda class runs
        // the body of each of its kinds.
        if (kind != 20) {
            throw new IllegalStateException("InputMethodManagerProvider kind " + kind);
        }
        return ((View) owner.primary).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
