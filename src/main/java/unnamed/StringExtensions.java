/*
 * Gives Java a static entry to Kotlin's isBlank, which is true for empty or whitespace-only text.
 */
package unnamed;

import kotlin.text.StringsKt;

// Renamed Kotlin StringsKt.isBlank; kept only for TeleSyncApplication's adSetup block (lines 89-187).
public final class StringExtensions {
    private StringExtensions() {
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
