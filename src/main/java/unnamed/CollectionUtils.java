package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Renamed Kotlin collection helpers: firstOrNull, toList, sorted, distinct, last and
// collectionSizeOrDefault.
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> T firstOf(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> items) {
        return CollectionsKt.sorted(items);
    }

    public static <T> List<T> distinct(Iterable<? extends T> items) {
        return CollectionsKt.distinct(items);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static int sizeOrDefault(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
