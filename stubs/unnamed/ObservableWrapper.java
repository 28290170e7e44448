// Stand-in for Sentry's LazyEvaluator (renamed ObservableWrapper): only the member BackupManager calls.
package unnamed;

public class ObservableWrapper {
    Object value;

    /** LazyEvaluator(evaluator); the evaluator's body is not rebuilt, so the value stays unset. */
    public ObservableWrapper(DebugHelper evaluator) {
    }

    /** getValue() */
    public Object a() {
        return value;
    }
}
