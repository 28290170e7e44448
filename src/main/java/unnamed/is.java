// Renamed Kotlin CollectionsKt.plus (D0), toList (K0) and joinTo with separator "\n" and a transform (y0; mask 60 = prefix, postfix, limit, truncated defaulted).
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class is {
    public static List D0(Collection first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }

    public static List K0(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Appendable y0(Iterable items, Appendable buffer, Function1 transform, int defaultsMask) {
        return CollectionsKt.joinTo(items, buffer, "\n", "", "", -1, "...", transform);
    }
}
