/*
 * Routes a two-argument call to one view-model method chosen by the variant byte, casting the
 * receiver to ContactMatchViewModel and both arguments to that method's parameter types.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The screen's bound two-argument view-model method references; the byte picks the method. */
public final class TwoArgFunctionReference extends FunctionReferenceImpl implements Function2 {
    public final byte variant;

    public TwoArgFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        ContactMatchViewModel vm = (ContactMatchViewModel) this.receiver;
        switch (this.variant) {
            case 3: vm.applyAdjustedPhoto((AccountEntry) p0, (PhotoAdjustmentSpec) p1); break;
            case 4: vm.linkContactManually((AccountInfo) p0, (ChatInfo) p1); break;
            case 5: vm.exportArchive((OutputStream) p0, (String) p1); break;
            // Every variant other than 3, 4 and 5, including 0, runs validateArchive; a wrong
            // argument type throws ClassCastException at the cast.
            default: vm.validateArchive((InputStream) p0, (String) p1); break;
        }
        return Unit.INSTANCE;
    }
}
