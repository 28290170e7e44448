/*
 * Exposes UTF-8 as one shared Charset constant; the private constructor prevents instances.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// Renamed Kotlin Charsets.UTF_8.
public final class Encodings {
    public static final Charset textCharset = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
