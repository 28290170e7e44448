// Renamed R8 outlines: three-string concatenation (i) and Sentry's DiscardReason.getReason() for the enum R8 unboxed to ordinal + 1 (c).
package unnamed;

public final class gn1 {
    private static final String[] DISCARD_REASONS = {
            "queue_overflow", "cache_overflow", "ratelimit_backoff", "network_error",
            "sample_rate", "before_send", "event_processor", "backpressure"
    };

    public static String i(String first, String second, String third) {
        return first + second + third;
    }

    public static String c(int reason) {
        return DISCARD_REASONS[reason - 1];
    }
}
