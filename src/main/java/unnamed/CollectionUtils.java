package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Renamed Kotlin collection helpers: firstOrNull.
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> T firstOf(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
