// Stand-in for Compose UI text's EditCommand: only the member BackupManager calls.
package unnamed;

public interface EditCommand {
    /** applyTo(buffer) */
    void a(EditingBuffer buffer);
}
