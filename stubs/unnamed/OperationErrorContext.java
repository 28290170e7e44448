// Stand-in for Compose runtime's OperationErrorContext: only the members BackupManager calls.
package unnamed;

import java.util.List;

public interface OperationErrorContext {
    /** buildStackTrace(currentOffset) */
    List getItems(Integer currentOffset);

    boolean isEmpty();
}
