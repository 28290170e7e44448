// Stand-in for the UI toolkit's layout nodes and modifiers: plain nodes that hold what the code
// passes (texts, descriptions, field labels and values, enabled and checked state, callbacks),
// and modifier chains that keep only the click handlers.
package unnamed

/** One node of the composed tree. */
class UiNode(val kind: String) {
    val isAttached = false
    val children = ArrayList<UiNode>()
    var modifier: Any? = null
    var text: String? = null
    var label: String? = null
    var value: String? = null
    var description: String? = null
    var checked: Boolean? = null
    var enabled = true
    var onClick: (() -> Any?)? = null
    var onValueChange: ((Any?) -> Any?)? = null
    var onDismiss: (() -> Any?)? = null

    /** The click handler of this node or of its modifier chain, when enabled. */
    val click: (() -> Any?)?
        get() = if (!enabled) null else onClick ?: ModifierChain.elements(modifier).filterIsInstance<Clickable>()
            .firstOrNull()?.onClick

    /** The texts of this node and its children, joined: the label of a button or a field. */
    fun allText(): String = buildString {
        text?.let { append(it) }
        children.forEach { val t = it.allText(); if (t.isNotEmpty()) { if (isNotEmpty()) append(' '); append(t) } }
    }

    fun describe(): String = buildString {
        append(kind)
        text?.let { append(" \"").append(it).append('"') }
        description?.let { append(" [").append(it).append(']') }
        label?.let { append(" label=\"").append(it).append('"') }
        value?.let { append(" value=\"").append(it).append('"') }
        checked?.let { append(if (it) " (checked)" else " (unchecked)") }
        if (!enabled) append(" (disabled)")
        if (enabled && click != null && kind != "Text") append(" (tap)")
    }

    /** The tree as indented text, a node a line; plain layout nodes are left out, their children kept. */
    fun dump(out: StringBuilder = StringBuilder(), depth: Int = 0): StringBuilder {
        val plain = kind == "Layout" && text == null && description == null && click == null
        if (!plain) out.append("  ".repeat(depth)).append(describe()).append('\n')
        children.forEach { it.dump(out, if (plain) depth else depth + 1) }
        return out
    }

    fun walk(visit: (UiNode, List<UiNode>) -> Unit, path: List<UiNode> = emptyList()) {
        visit(this, path)
        val next = path + this
        children.forEach { it.walk(visit, next) }
    }

    /** The last node whose text or description is [text], and the nodes above it. */
    fun find(text: String): Pair<UiNode, List<UiNode>>? {
        var found: Pair<UiNode, List<UiNode>>? = null
        walk({ node, path -> if (node.text == text || node.description == text) found = node to path })
        return found
    }

    /**
     * Taps the last node with [text] that takes a tap: the node, or its nearest tappable ancestor, or
     * else the toggle beside it (a switch or checkbox next to its label); false when none does.
     */
    fun tap(text: String): Boolean {
        val toggles = { n: UiNode -> n.enabled && n.checked != null && n.onValueChange != null }
        val matches = ArrayList<Pair<UiNode, List<UiNode>>>()
        walk({ node, path -> if (node.text == text || node.description == text) matches += node to path })
        val target = matches.asReversed().firstNotNullOfOrNull { (node, path) ->
            (path + node).lastOrNull { it.click != null || toggles(it) } ?: path.lastOrNull()?.children?.firstOrNull(toggles)
        } ?: return false
        val click = target.click
        if (click != null) click() else target.onValueChange!!(!target.checked!!)
        return true
    }

    /** Dismisses the last dialog or sheet shown; false when there is none. */
    fun dismissTop(): Boolean {
        var top: UiNode? = null
        walk({ node, _ -> if (node.onDismiss != null) top = node })
        top?.onDismiss?.invoke() ?: return false
        return true
    }

    /**
     * Types into the text field labelled [label], or else drags the slider right after the text [label]
     * (among the same parent's children) to the number [value]; false when there is neither.
     */
    fun type(label: String, value: String): Boolean {
        var field: UiNode? = null
        var slider: UiNode? = null
        walk({ node, _ ->
            if (node.kind == "TextField" && node.label == label) field = node
            node.children.zipWithNext { a, b -> if (a.kind == "Text" && a.text == label && b.kind == "Slider") slider = b }
        })
        field?.let { it.onValueChange?.invoke(value); return true }
        val number = value.toFloatOrNull() ?: return false
        (slider ?: return false).onValueChange?.invoke(number)
        return true
    }
}

/** A modifier element that makes its node tappable. */
class Clickable(val onClick: () -> Any?)

/** The modifier chain; most modifiers only shape the layout, so they add nothing here. */
open class ModifierChain(val elements: List<Any>) : UiModifier {
    /**
     * A modifier that is not a ModifierChain is dropped here. Compose's Modifier.then keeps every
     * modifier except Modifier itself, combining the two in a CombinedModifier.
     */
    override fun then(other: Any?): UiModifier = when {
        other !is ModifierChain || other.elements.isEmpty() -> this
        elements.isEmpty() -> other
        else -> ModifierChain(elements + other.elements)
    }

    companion object {
        @JvmField val EMPTY: UiModifier = ModifierChain(emptyList())

        @JvmStatic
        fun elements(modifier: Any?): List<Any> = (modifier as? ModifierChain)?.elements ?: emptyList()

        @JvmStatic
        fun with(modifier: Any?, element: Any): UiModifier = ModifierChain(elements(modifier) + element)
    }
}

/** The modifier type. */
interface UiModifier {
    fun then(other: Any?): UiModifier
}
