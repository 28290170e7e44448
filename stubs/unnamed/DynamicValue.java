// Stand-in for Compose runtime's State (renamed DynamicValue): only the member BackupManager calls.
package unnamed;

public interface DynamicValue {
    Object getValue();
}
