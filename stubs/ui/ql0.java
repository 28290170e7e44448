// Stand-in for Kotlin's Function3 under its renamed name ql0, whose member the Java code calls b: b is invoke.
package unnamed;

import kotlin.jvm.functions.Function3;

public interface ql0 extends Function3 {
    default Object b(Object a, Object b, Object c) {
        return invoke(a, b, c);
    }
}
