// Stand-in for Compose UI's Modifier.Node: the node a modifier element creates and updates
// (ActionHolder); whether it is attached, and the layout node it is attached to (FocusableNode);
// and the kind sets and child that BackupManager walks.
package unnamed

open class ModifierNode {
    @JvmField var attached = false
    @JvmField var layoutNode: LayoutItem? = null

    /** kindSet */
    @JvmField var c_3 = 0

    /** aggregateChildKindSet */
    @JvmField var d = 0

    /** child */
    @JvmField var f: ModifierNode? = null
}
