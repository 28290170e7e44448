// Stand-in for Compose UI text's EditCommand (renamed ub0): only the member BackupManager calls.
package unnamed;

public interface ub0 {
    /** applyTo(buffer) */
    void a(vb0 buffer);
}
