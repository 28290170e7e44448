// Stand-ins for Compose UI's pointer-input parts under renamed names (ObjectHolder kind 20, remap: the
// PointerInputChangeEventProducer): the id-keyed sparse map and its search, the raw event and its
// samples, the stored previous state, the position mapper, and the produced changes.
package unnamed

/** LongSparseArray: keys kept sorted; a removed entry keeps its slot with the REMOVED marker. */
class LongKeyMap @JvmOverloads constructor(capacity: Int = 10) {
    @JvmField var keys = LongArray(capacity)
    @JvmField var values = arrayOfNulls<Any?>(capacity)
    @JvmField var size = 0

    fun put(key: Long, value: Any?) {
        var i = SortedKeys.indexOf(keys, size, key)
        if (i >= 0) {
            values[i] = value
            return
        }
        i = i.inv()
        if (i < size && values[i] === ComposableLambdas.REMOVED) {
            keys[i] = key
            values[i] = value
            return
        }
        // Removed slots are never compacted here, while androidx's LongSparseArray collects them
        // before growing.
        if (size == keys.size) {
            keys = keys.copyOf(size * 2 + 1)
            values = values.copyOf(size * 2 + 1)
        }
        keys.copyInto(keys, i + 1, i, size)
        values.copyInto(values, i + 1, i, size)
        keys[i] = key
        values[i] = value
        size++
    }

    fun remove(key: Long) {
        val i = SortedKeys.indexOf(keys, size, key)
        // This only marks the slot, while androidx also flags it for later compaction.
        if (i >= 0) values[i] = ComposableLambdas.REMOVED
    }
}

object SortedKeys {
    /** The index of [key] among the first [size] keys, or the inverted insertion point. */
    @JvmStatic
    fun indexOf(keys: LongArray, size: Int, key: Long): Int = java.util.Arrays.binarySearch(keys, 0, size, key)
}

class PointerEvent(@JvmField val samples: List<PointerSample>)

class PointerSample(
    @JvmField val id: Long,
    @JvmField val uptime: Long,
    @JvmField val position: Long,
    @JvmField val screenPosition: Long,
    @JvmField val down: Boolean,
    @JvmField val pressure: Float,
    @JvmField val type: Int,
    @JvmField val enterExit: Boolean,
    @JvmField val history: List<Any?>,
    @JvmField val scrollDelta: Long,
    @JvmField val originalPosition: Long,
    @JvmField val classification: Int,
)

class PreviousPointer(@JvmField val uptime: Long, @JvmField val screenPosition: Long, @JvmField val down: Boolean)

fun interface PositionMapper {
    fun screenToLocal(position: Long): Long
}

@Suppress("UNUSED_PARAMETER")
class PointerChange(
    id: Long, uptime: Long, position: Long, down: Boolean, pressure: Float,
    previousUptime: Long, previousPosition: Long, previousDown: Boolean, @JvmField val type: Int, enterExit: Boolean,
    history: List<Any?>, scrollDelta: Long, originalPosition: Long, classification: Int,
)

@Suppress("UNUSED_PARAMETER")
class ChangeSet(changes: LongKeyMap, event: PointerEvent)
