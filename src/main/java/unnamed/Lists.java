/*
 * A Java entry point to Kotlin's listOf for an array of items that already exists.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Renamed Kotlin listOf(vararg).
public final class Lists {
    private Lists() {
    }

    public static <T> List<T> of(T[] items) {
        return CollectionsKt.listOf(items);
    }
}
