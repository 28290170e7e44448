/*
 * Calls importArchive on the bound view model with the stream, the password text and the Boolean
 * flag. Each argument is cast, so a wrong type throws ClassCastException, and Unit is returned.
 */
package unnamed;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The screen's bound importArchive reference. */
public final class ThreeArgFunctionReference extends FunctionReferenceImpl implements Function3 {
    public ThreeArgFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        ((ContactMatchViewModel) this.receiver).importArchive((InputStream) p0, (String) p1, (Boolean) p2);
        return Unit.INSTANCE;
    }
}
