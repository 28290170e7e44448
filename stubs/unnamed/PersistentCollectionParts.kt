// Stand-ins for kotlinx.collections.immutable internals under renamed names, as Compose runtime embeds
// them (PersistentVectorIterator, MapValuesView): the list-iterator base, the trie iterator of a
// persistent vector, and the persistent hash map with its trie nodes and value iterator (the values
// view's base is AbstractValues.java).
package unnamed

/** AbstractListIterator: a read-only list iterator over [size] elements at [index]. */
abstract class PersistentVectorIteratorBase(@JvmField var index: Int, @JvmField var size: Int) : ListIterator<Any?> {
    override fun hasNext() = index < size

    override fun hasPrevious() = index > 0

    override fun nextIndex() = index

    override fun previousIndex() = index - 1
}

/** TrieIterator: the elements of a vector's trie of [height] levels of 32-slot buffers, from [index]. */
class TrieIterator(private val root: Array<Any?>, @JvmField var index: Int, @JvmField val size: Int, private val height: Int) {
    fun hasNext() = index < size

    /**
     * There is no hasNext check here, while kotlinx's TrieIterator throws NoSuchElementException
     * past the end.
     */
    fun next() = elementAt(index++)

    /**
     * There is no hasPrevious check either, unlike kotlinx's TrieIterator.
     */
    fun previous() = elementAt(--index)

    @Suppress("UNCHECKED_CAST")
    private fun elementAt(i: Int): Any? {
        var buffer = root
        var shift = (height - 1) * 5
        while (shift > 0) {
            buffer = buffer[(i shr shift) and 31] as Array<Any?>
            shift -= 5
        }
        return buffer[i and 31]
    }
}

object IteratorChecks {
    @JvmStatic
    fun noSuchElement(): Nothing = throw NoSuchElementException()
}

/** PersistentHashMap: its root node and its size. */
class BackingMap(@JvmField val table: Table, @JvmField val size: Int) {
    fun containsValue(value: Any?) = MapValueIterator(table, Array(8) { SegmentCursor(2) }).asSequence().contains(value)
}

/**
 * TrieNode: its buffer holds the entries (key, value; one per dataMap bit) and then its child nodes. At
 * the deepest level (a collision node) the whole buffer is entries.
 */
class Table(@JvmField val dataMap: Int, @JvmField val buffer: Array<Any?>)

/** TrieNodeBaseIterator: a position among one node's entries (entry slots first, then its children). */
abstract class Segment {
    internal var buffer: Array<Any?> = emptyArray()
    internal var entrySlots = 0
    internal var slot = 0

    internal fun reset(node: Table, deepest: Boolean) {
        buffer = node.buffer
        entrySlots = if (deepest) node.buffer.size else 2 * Integer.bitCount(node.dataMap)
        slot = 0
    }
}

/** TrieNodeValuesIterator (kind 2). */
@Suppress("UNUSED_PARAMETER")
class SegmentCursor(kind: Byte) : Segment()

/** PersistentHashMapValuesIterator: the values, depth first, one cursor per trie level. */
class MapValueIterator(root: Table, private val path: Array<Segment>) : Iterator<Any?> {
    private var level = 0

    init {
        path[0].reset(root, path.size == 1)
        advance()
    }

    override fun hasNext() = path[level].slot < path[level].entrySlots

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val cursor = path[level]
        val value = cursor.buffer[cursor.slot + 1]
        cursor.slot += 2
        advance()
        return value
    }

    /** Moves to the next entry: down into child nodes, back up when a node is done. */
    private fun advance() {
        while (true) {
            val cursor = path[level]
            if (cursor.slot < cursor.entrySlots) return
            if (cursor.slot < cursor.buffer.size) {
                val child = cursor.buffer[cursor.slot++] as Table
                level++
                path[level].reset(child, level == path.size - 1)
            } else if (level > 0) {
                level--
            } else {
                return
            }
        }
    }
}
