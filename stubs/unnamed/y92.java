// Stand-in for Sentry's SentryEnvelopeItem (renamed y92) and its SentryEnvelopeItemHeader: only the members BackupManager calls.
package unnamed;

public class y92 {
    /** header */
    public final Header a;
    private final Object payload;

    y92(Header header, Object payload) {
        this.a = header;
        this.payload = payload;
    }

    /** getClientReport(serializer) */
    public rr b(Object serializer) {
        return payload instanceof rr ? (rr) payload : null;
    }

    /** getTransaction(serializer) */
    public wa2 c(Object serializer) {
        return payload instanceof wa2 ? (wa2) payload : null;
    }

    /** fromClientReport(serializer, report) */
    public static y92 a(Object serializer, rr report) {
        return new y92(new Header(ha2.ClientReport), report);
    }

    /** SentryEnvelopeItemHeader */
    public static class Header {
        /** type */
        public final ha2 d;

        public Header(ha2 type) {
            this.d = type;
        }
    }
}
