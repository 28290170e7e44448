// Stand-in for Compose runtime's CancellationHandle (renamed cp): only the member BackupManager overrides.
package unnamed;

public interface cp {
    void cancel();
}
