// Stand-in for Sentry's LazyEvaluator: only the member BackupManager calls.
package unnamed;

public class LazyEvaluator {
    Object value;

    /** LazyEvaluator(evaluator); the evaluator's body is not rebuilt, so the value stays unset. */
    public LazyEvaluator(DebugHelper evaluator) {
    }

    /** getValue() */
    public Object a() {
        // This gives null unless set, while Sentry evaluates once and caches.
        return value;
    }
}
