// R8-merged lambda class (the byte constructor).
package unnamed;

/**
 * The class has no fields and the constructor discards its kind byte, so all instances are alike.
 */
public class DebugHelper {
    /** A merged lambda of the given kind (3: the evaluator of Sentry's client-report counters). */
    public DebugHelper(byte kind) {
    }
}
