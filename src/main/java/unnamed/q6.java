// Renamed Kotlin ByteStreamsKt.readBytes (O) and copyTo (v), Sentry's DateUtils.getCurrentDateTime (C), and the
// composable singleton of the sync-finished dialog's confirm button label (D).
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import kotlin.io.ByteStreamsKt;

public final class q6 {
    public static final ItemRenderer D = new ItemRenderer(-1424780262, false, new DialogLabelContent((byte) 2));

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
