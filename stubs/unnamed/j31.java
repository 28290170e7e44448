// Stand-in for Compose UI's LayoutNode.LayoutState (renamed j31): only the constant BackupManager uses.
package unnamed;

public enum j31 {
    Idle
}
