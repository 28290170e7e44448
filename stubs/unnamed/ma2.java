// Stand-in for Sentry's SentryOptions (renamed ma2): only the members BackupManager calls.
package unnamed;

public class ma2 {
    /** logger */
    public SerializationContext j;
    /** debug */
    public boolean i;
    /** diagnosticLevel (Sentry's default is DEBUG) */
    public ia2 k = ia2.DEBUG;
    Object serializer;

    /** getSerializer() */
    public Object b() {
        return serializer;
    }
}
