// Stand-ins for small Compose value types under renamed names: the composition-local ValueHolder
// (DynamicValueSource, DynamicValueHolder's supertype), graphics' PathNode (RelativeBase, RelativeVerticalTo's
// superclass) and unit's DpSize constructor (SizeUtils.of, DefaultSizes).
package unnamed

/** ValueHolder: evaluate = readValue(locals). */
interface DynamicValueSource {
    fun evaluate(readScope: ReadScope): Any?
}

/** PathNode; the constructor's int is the defaults mask of (isCurve, isQuad): 3 leaves both false. */
abstract class RelativeBase(@Suppress("UNUSED_PARAMETER") defaults: Int)

/**
 * The result is a plain Long, while Compose's DpSize wraps the same packing, with width in the
 * high bits and height in the low bits, in a value class.
 */
object SizeUtils {
    /** DpSize(width, height): the two floats packed into a long. */
    @JvmStatic
    fun of(width: Float, height: Float) = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}
