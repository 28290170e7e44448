package unnamed;

import kotlin.text.StringsKt;

// Renamed Kotlin string helpers: isBlank, trim and removePrefix (prefix first).
public final class StringExtensions {
    private StringExtensions() {
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String removePrefix(String prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }
}
