package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// Renamed Kotlin Charsets (R8 name): a is UTF_8.
public final class eq {
    public static final Charset a = StandardCharsets.UTF_8;

    private eq() {
    }
}
