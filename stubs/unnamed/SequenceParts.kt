// Stand-ins for Kotlin stdlib internals under renamed names (MappedIterator, the iterator of
// TransformingSequence): the read-only marker, the sequence, and the transforming sequence.
package unnamed

/** KMappedMarker. */
interface MappedMarker

/** Sequence. */
interface IterableSource {
    fun iterator(): Iterator<Any?>
}

/** TransformingSequence: the source sequence and the transform applied to each element. */
class MappedSource(@JvmField val collection: IterableSource, @JvmField val transform: (Any?) -> Any?)
