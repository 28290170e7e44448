// Stand-in for Sentry's SentryEnvelope: only the members BackupManager calls.
package unnamed;

public class SentryEnvelope {
    /** items */
    public final Iterable b;
    /** header */
    public final SentryEnvelopeHeader c_3;

    public SentryEnvelope(SentryEnvelopeHeader header, Iterable items) {
        this.c_3 = header;
        this.b = items;
    }
}
