// Stand-in for Sentry's SentryTransaction: only the members BackupManager calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SentryTransaction {
    /** spans */
    public final List s = new ArrayList();
}
