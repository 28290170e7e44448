// Renamed Kotlin StringsKt.startsWith(String, String, ignoreCase).
package unnamed;

public final class sh2 {
    public static boolean Q(String text, String prefix, boolean ignoreCase) {
        return StringParsing.startsWith(text, prefix, ignoreCase);
    }
}
