// Stand-in for Compose UI's LayoutNode.LayoutState: only the constant BackupManager uses.
package unnamed;

public enum LayoutNodeLayoutState {
    /**
     * Only Idle is defined; Compose's LayoutState has measuring and laying-out states too.
     */
    Idle
}
