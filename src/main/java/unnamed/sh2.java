// Renamed Kotlin StringsKt.startsWith(String, String, ignoreCase).
package unnamed;

import kotlin.text.StringsKt;

public final class sh2 {
    public static boolean Q(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
