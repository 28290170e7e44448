// Stand-in for Sentry's ClientReport: only the members BackupManager calls.
package unnamed;

import java.util.ArrayList;
import java.util.Date;

public class ClientReport {
    /** discardedEvents */
    public final ArrayList b;

    /**
     * Drops the timestamp, which Sentry's ClientReport keeps.
     */
    public ClientReport(Date timestamp, ArrayList discardedEvents) {
        this.b = discardedEvents;
    }
}
