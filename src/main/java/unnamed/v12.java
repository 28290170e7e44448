// Renamed kotlin.Result.exceptionOrNull.
package unnamed;

public final class v12 {
    public static Throwable a(Object result) {
        return result instanceof u12 ? ((u12) result).exception : null;
    }
}
