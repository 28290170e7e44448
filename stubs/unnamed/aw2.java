// Stand-in for the unidentified type renamed aw2 (possibly Compose's VelocityTracker1D(isDataDifferential)): only the constructor BackupManager calls.
package unnamed;

public class aw2 {
    public aw2(boolean flag) {
    }
}
