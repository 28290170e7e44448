package unnamed;

import java.io.File;

import kotlin.coroutines.CoroutineContext;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

// Renamed Kotlin helpers: CoroutineScope(context), Intrinsics.throwUninitializedPropertyAccessException,
// Closeable.closeFinally and File.readBytes.
public final class IoUtils {
    private IoUtils() {
    }

    public static TaskScope newScope(CoroutineContext context) {
        return new TaskScope.Of(context);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            if (cause == null) {
                throw sneakyThrow(closeError);
            }
            cause.addSuppressed(closeError);
        }
    }

    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Used by BackupManager: Intrinsics.areEqual (g), Closeable.closeFinally (m), MutableVector?.pop() (B) and
    // Compose's requireCoordinator (G; the node stands in for its own coordinator).
    public static boolean g(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // Intrinsics.areEqual under the screen's name.
    public static boolean areEqual(Object first, Object second) {
        return g(first, second);
    }

    public static void m(java.io.Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    public static ModifierNode B(StateStore stack) {
        if (stack == null || stack.c == 0) {
            return null;
        }
        ModifierNode last = (ModifierNode) stack.a[--stack.c];
        stack.a[stack.c] = null;
        return last;
    }

    public static Object G(GlobalPositionAwareModifierNode node, int kind) {
        return node;
    }
}
