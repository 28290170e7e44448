// Renamed Kotlin CollectionsKt.collectionSizeOrDefault(iterable, 10).
package unnamed;

import kotlin.collections.CollectionsKt;

public final class js {
    public static int m0(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
