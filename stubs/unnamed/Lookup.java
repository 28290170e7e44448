// Stand-in for kotlin.Lazy (renamed Lookup): only the member BackupManager calls.
package unnamed;

public interface Lookup {
    Object getValue();
}
