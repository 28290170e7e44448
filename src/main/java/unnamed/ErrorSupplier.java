// The R8-merged lambda class (ErrorSupplier) whose kind 16 gives the StartIO adapter's banner error.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ErrorSupplier implements Function0<Object> {
    /**
     * The kind byte is not stored, so every instance's invoke returns the same fixed message,
     * whatever kind was passed.
     */
    public ErrorSupplier(byte kind) {
    }

    @Override
    public Object invoke() {
        return "StartIO does not support banner ads";
    }
}
