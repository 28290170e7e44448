// Stand-in for Sentry's LazyEvaluator (renamed ObservableWrapper): only the member BackupManager calls.
package unnamed;

public class ObservableWrapper {
    Object value;

    /** getValue() */
    public Object a() {
        return value;
    }
}
