// Stand-in for Compose runtime's CancellationHandle: only the member BackupManager overrides.
package unnamed;

public interface CancellationHandle {
    void cancel();
}
