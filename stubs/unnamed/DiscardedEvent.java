// Stand-in for Sentry's DiscardedEvent: only the members BackupManager calls.
package unnamed;

public class DiscardedEvent {
    /** reason */
    public final String a;
    /** category */
    public final String b;
    /** quantity */
    public final Long c;

    public DiscardedEvent(String reason, String category, Long quantity) {
        this.a = reason;
        this.b = category;
        this.c = quantity;
    }
}
