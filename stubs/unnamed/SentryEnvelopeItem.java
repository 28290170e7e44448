// Stand-in for Sentry's SentryEnvelopeItem and its SentryEnvelopeItemHeader: only the members BackupManager calls.
package unnamed;

public class SentryEnvelopeItem {
    /** header */
    public final Header a;
    private final Object payload;

    SentryEnvelopeItem(Header header, Object payload) {
        this.a = header;
        this.payload = payload;
    }

    /** getClientReport(serializer) */
    public ClientReport b(Object serializer) {
        // Ignores the serializer and only checks the payload's class, whereas Sentry's
        // getClientReport checks the header type and deserializes the item's bytes.
        return payload instanceof ClientReport ? (ClientReport) payload : null;
    }

    /** getTransaction(serializer) */
    public SentryTransaction c(Object serializer) {
        return payload instanceof SentryTransaction ? (SentryTransaction) payload : null;
    }

    /** fromClientReport(serializer, report) */
    public static SentryEnvelopeItem a(Object serializer, ClientReport report) {
        return new SentryEnvelopeItem(new Header(SentryItemType.ClientReport), report);
    }

    /** SentryEnvelopeItemHeader */
    public static class Header {
        /** type */
        public final SentryItemType d;

        public Header(SentryItemType type) {
            this.d = type;
        }
    }
}
