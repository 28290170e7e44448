// Stand-ins for the unidentified library types ResourceHolder builds, under their renamed names: a node
// made from a context (LayoutNode, LayoutContext) and an R8-merged lambda class (SpacingValue, kinds 4-10).
package unnamed

interface LayoutContext

@Suppress("UNUSED_PARAMETER")
class LayoutNode(context: LayoutContext)

@Suppress("UNUSED_PARAMETER")
class SpacingValue(kind: Byte)
