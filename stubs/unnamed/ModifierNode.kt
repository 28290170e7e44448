// Stand-in for Compose UI's Modifier.Node under its renamed name (ModifierNode): the node a modifier
// element creates and updates (ActionHolder); whether it is attached, and the layout node it is
// attached to (FocusableNode).
package unnamed

open class ModifierNode {
    @JvmField var attached = false
    @JvmField var layoutNode: LayoutItem? = null
}
