// Renamed Kotlin helpers: Intrinsics.areEqual (g) and Closeable.closeFinally (m), the same as IoUtils'.
package unnamed;

import java.io.Closeable;

public final class kz0 {
    private kz0() {
    }

    public static boolean g(Object first, Object second) {
        return IoUtils.g(first, second);
    }

    public static void m(Closeable closeable, Throwable cause) {
        IoUtils.closeFinally(closeable, cause);
    }
}
