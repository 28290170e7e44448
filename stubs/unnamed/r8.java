// Stand-in for the suspend block type renamed r8: a Function2<scope, Continuation, Object>.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface r8 extends Function2<Object, Object, Object> {
}
