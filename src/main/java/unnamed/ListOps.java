/*
 * Gives Java callers static access to the Kotlin standard library's toSet and toList. The private
 * constructor keeps the class from being instantiated.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

// Renamed Kotlin Iterable.toSet and Iterable.toList.
public final class ListOps {
    private ListOps() {
    }

    /**
     * Duplicates are dropped by equals, and the returned set keeps the order in which items were
     * first met.
     */
    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
