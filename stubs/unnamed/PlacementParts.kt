// Stand-ins for Compose UI's placement API under renamed names (TextLayoutAction's placement lambdas):
// Placeable.PlacementScope with place / placeRelative / placeWithLayer, the Placeable, and IntOffset
// addition.
package unnamed

/** Placeable.PlacementScope: the parent's direction and width, and the motion-frame tracking of a child. */
abstract class TextLayoutOps {
    abstract fun layoutDirection(): Constraints

    abstract fun parentWidth(): Int

    abstract fun track(layer: TextLayer)

    companion object {
        private val DEFAULT_LAYER: (Any?) -> Any? = { Unit }

        @JvmStatic
        fun place(scope: TextLayoutOps, layer: TextLayer, x: Int, y: Int) = placeAt(scope, layer, x, y, null)

        /** place, mirrored against the parent's width in a right-to-left layout. */
        @JvmStatic
        fun placeRelative(scope: TextLayoutOps, layer: TextLayer, x: Int, y: Int) =
            if (scope.layoutDirection() == Constraints.Ltr || scope.parentWidth() == 0) place(scope, layer, x, y)
            else place(scope, layer, scope.parentWidth() - layer.width - x, y)

        /** place, in a graphics layer of its own (the default layer block). */
        @JvmStatic
        fun placeWithLayer(scope: TextLayoutOps, layer: TextLayer, x: Int, y: Int) = placeAt(scope, layer, x, y, DEFAULT_LAYER)

        private fun placeAt(scope: TextLayoutOps, layer: TextLayer, x: Int, y: Int, layerBlock: Any?) {
            scope.track(layer)
            layer.placeAt(Offsets.plus((x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL), layer.offset), 0.0F, layerBlock)
        }
    }
}

/** Placeable: its width, its offset from the apparent to the real position, and placeAt. */
abstract class TextLayer(@JvmField val width: Int, @JvmField val offset: Long) {
    abstract fun placeAt(position: Long, zIndex: Float, layerBlock: Any?)
}

/** IntOffset (x in the high 32 bits, y in the low 32). */
object Offsets {
    @JvmStatic
    fun plus(first: Long, second: Long): Long {
        val x = (first shr 32).toInt() + (second shr 32).toInt()
        val y = first.toInt() + second.toInt()
        return (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
    }
}
