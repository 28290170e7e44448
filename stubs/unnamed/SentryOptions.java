// Stand-in for Sentry's SentryOptions: only the members BackupManager calls.
package unnamed;

public class SentryOptions {
    /** logger */
    public ILogger j;
    /** debug */
    public boolean i;
    /** diagnosticLevel (Sentry's default is DEBUG) */
    public SentryLevel k = SentryLevel.DEBUG;
    Object serializer;

    /** getSerializer() */
    public Object b() {
        // Null until set in this stub, whereas Sentry's options start with a no-op serializer.
        return serializer;
    }
}
