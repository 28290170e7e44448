// Stand-in for Sentry's SentryEnvelope (renamed fu1): only the members BackupManager calls.
package unnamed;

public class fu1 {
    /** items */
    public final Iterable b;
    /** header */
    public final v92 c_3;

    public fu1(v92 header, Iterable items) {
        this.c_3 = header;
        this.b = items;
    }
}
