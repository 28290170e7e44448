// Renamed R8 outlines: a layout node's key-hash update (q: Updater.set(hash, SetCompositeKeyHash)) and Sentry's DiscardReason.getReason() for the enum R8 unboxed to ordinal + 1 (c).
package unnamed;

/**
 * Maps a one-based reason code to its text; the order of the DISCARD_REASONS entries fixes which
 * code gives which text.
 */
public final class gn1 {
    private static final String[] DISCARD_REASONS = {
            "queue_overflow", "cache_overflow", "ratelimit_backoff", "network_error",
            "sample_rate", "before_send", "event_processor", "backpressure"
    };

    public static String c(int reason) {
        // Valid codes run from 1 to 8. For example, 1 gives queue_overflow and 8 gives
        // backpressure, while 0 or 9 throws ArrayIndexOutOfBoundsException.
        return DISCARD_REASONS[reason - 1];
    }

    public static void q(int hash, UiComposer composer, uv setter, UiComposer sameComposer) {
        // The call takes the arguments in a different order from q's parameters: setter first,
        // then composer, then hash.
        qo0.E(setter, composer, hash);
    }
}
