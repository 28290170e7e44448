// Renamed Kotlin precondition throwers: require (p, q), error (r, fail) and the when-branch failure
// (unreachable). They never return. R8 also merged lambdas into it (the byte constructor).
package unnamed;

public class DebugHelper {
    /** A merged lambda of the given kind (3: the evaluator of Sentry's client-report counters). */
    public DebugHelper(byte kind) {
    }

    /** Kotlin's NoWhenBranchMatchedException. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** The when-branch failure under the collector's name. */
    public static void noWhenBranchMatched() {
        unreachable();
    }

    /** The when-branch failure under the list's name. */
    public static void reportInvalid() {
        unreachable();
    }

    public static void p(String message) {
        throw new IllegalArgumentException(message);
    }

    /** require's failure under the text input session's name. */
    public static void failPrecondition(String message) {
        p(message);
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

    /** Kotlin's error(message) under the name MutableStateCreator calls. */
    public static void report(String message) {
        fail(message);
    }
}
