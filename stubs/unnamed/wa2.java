// Stand-in for Sentry's SentryTransaction (renamed wa2): only the members BackupManager calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class wa2 {
    /** spans */
    public final List s = new ArrayList();
}
