// Stand-in for Sentry's SentryEnvelopeHeader: opaque here.
package unnamed;

public class SentryEnvelopeHeader {
}
