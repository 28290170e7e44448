// Stand-in for the unidentified collection type renamed gg1: only the constructor BackupManager calls.
package unnamed;

public class gg1 {
}
