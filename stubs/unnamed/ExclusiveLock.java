// Stand-in for Room's ExclusiveLock: only the members BackupManager calls.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class ExclusiveLock {
    private static final ConcurrentHashMap<String, ReentrantLock> THREAD_LOCKS = new ConcurrentHashMap<>();

    /** threadLock, one per file name */
    public final ReentrantLock a;
    /** fileLock: a BackupManager in its FileLock role, or null */
    public final BackupManager b;

    public ExclusiveLock(String filename, boolean useFileLock) {
        this.a = THREAD_LOCKS.computeIfAbsent(filename, name -> new ReentrantLock());
        this.b = useFileLock ? new BackupManager(filename + ".lck", null) : null;
    }
}
