// Renamed Sentry's DateUtils.getCurrentDateTime (C), and the composable singleton of the sync-finished
// dialog's confirm button label (D).
package unnamed;

import java.util.Date;

public final class q6 {
    /**
     * Built once when the class loads, and the same instance is shared by every use of D.
     */
    public static final ItemRenderer D = new ItemRenderer(-1424780262, false, new DialogLabelContent((byte) 2));

    public static Date C() {
        // A new Date holds the time at which C is called.
        return new Date();
    }
}
