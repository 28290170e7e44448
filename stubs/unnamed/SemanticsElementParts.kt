// Stand-ins for Compose UI's semantics modifier parts ActionHolder (ClearAndSetSemanticsElement) uses, under
// renamed names: ModifierNodeElement (ElementBase), SemanticsModifier (NodeElement), SemanticsConfiguration
// (InspectorInfo) and CoreSemanticsModifierNode (ActionNode).
package unnamed

/** ModifierNodeElement: creates its node and updates a reused one. */
abstract class ElementBase {
    abstract fun create(): ModifierNode

    abstract fun update(node: ModifierNode)
}

/** SemanticsModifier: inspect = semanticsConfiguration. */
interface NodeElement {
    fun inspect(): InspectorInfo
}

/** SemanticsConfiguration: valid = isMergingSemanticsOfDescendants, enabled = isClearingSemantics. */
class InspectorInfo {
    @JvmField var valid = false
    @JvmField var enabled = false
}

/** CoreSemanticsModifierNode: its properties block is action. */
class ActionNode(
    @Suppress("UNUSED_PARAMETER") mergeDescendants: Boolean,
    @Suppress("UNUSED_PARAMETER") isClearingSemantics: Boolean,
    @JvmField var action: (Any?) -> Any?,
) : ModifierNode()
