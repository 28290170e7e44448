// Stand-in for Sentry's DiscardedEvent (renamed n70): only the members BackupManager calls.
package unnamed;

public class n70 {
    /** reason */
    public final String a;
    /** category */
    public final String b;
    /** quantity */
    public final Long c;

    public n70(String reason, String category, Long quantity) {
        this.a = reason;
        this.b = category;
        this.c = quantity;
    }
}
