// Stand-in for Sentry's ClientReport (renamed rr): only the members BackupManager calls.
package unnamed;

import java.util.ArrayList;
import java.util.Date;

public class rr {
    /** discardedEvents */
    public final ArrayList b;

    public rr(Date timestamp, ArrayList discardedEvents) {
        this.b = discardedEvents;
    }
}
