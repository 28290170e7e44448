// Renamed Kotlin precondition throwers: require (p, q) and error (r, fail). They never return.
package unnamed;

public class DebugHelper {
    public static void p(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void q(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void r(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
