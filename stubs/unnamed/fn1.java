// Stand-in for Compose runtime's OperationErrorContext (renamed fn1): only the members BackupManager calls.
package unnamed;

import java.util.List;

public interface fn1 {
    /** buildStackTrace(currentOffset) */
    List getItems(Integer currentOffset);

    boolean isEmpty();
}
