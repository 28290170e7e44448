// Stand-in for Compose UI's DelegatingNode: only the member BackupManager calls.
package unnamed;

public class DelegatingNode extends ModifierNode {
    /** delegate (head of the delegate list) */
    public ModifierNode p;
}
