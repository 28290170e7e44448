// Renamed Kotlin ByteStreamsKt.readBytes (O) and copyTo (v), and Sentry's DateUtils.getCurrentDateTime (C).
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import kotlin.io.ByteStreamsKt;

public final class q6 {
    public static byte[] O(InputStream input) {
        return ByteStreamsKt.readBytes(input);
    }

    public static long v(InputStream input, OutputStream output) {
        return ByteStreamsKt.copyTo(input, output, 8192);
    }

    public static Date C() {
        return new Date();
    }
}
