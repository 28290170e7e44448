// Renamed Kotlin StringsKt helpers: isBlank (b0), removePrefix (g0, prefix first) and contains (S).
package unnamed;

import kotlin.text.StringsKt;

public final class lh2 {
    public static boolean b0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String g0(String prefix, String text) {
        return StringExtensions.removePrefix(prefix, text);
    }

    public static boolean S(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
