// Stand-ins for Compose UI's DrawContext and Canvas under renamed names (ObjectHolder's draw-transform
// role: rotate, scale, translate and inset around a pivot), and the size precondition failure.
package unnamed

/** DrawContext: the canvas and the packed size of the area drawn into. */
interface DrawTarget {
    fun getAttachedScope(): CanvasHook

    var sequenceNumber: Long
}

/** Canvas: scale(degrees) rotates, transform(sx, sy) scales. */
interface CanvasHook {
    fun translate(dx: Float, dy: Float)

    fun scale(degrees: Float)

    fun transform(sx: Float, sy: Float)
}

object ErrorLogger {
    @JvmStatic
    fun report(message: String): Nothing = throw IllegalArgumentException(message)
}
