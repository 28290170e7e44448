// Stand-in for Sentry's SentryEnvelopeHeader (renamed v92): opaque here.
package unnamed;

public class v92 {
}
