// Stand-ins for Compose ui-unit's TextUnit helpers under renamed names (TextUnit, TextIndent): the unit
// type and the packing of a value with its type.
package unnamed

/** TextUnitType: the type bits (0 unspecified, 1 shl 32 sp, 2 shl 32 em). */
class TextUnitType(@JvmField val value: Long) {
    companion object {
        @JvmStatic
        fun typeEquals(first: Long, second: Long) = first == second
    }
}

object UnitFactory {
    /** pack(unitType, value): the type in bits 32..39, the float's bits in the low 32. */
    @JvmStatic
    fun create(value: Float, unitType: Long) = unitType or (value.toBits().toLong() and 0xFFFFFFFFL)

    /** Int.sp. */
    @JvmStatic
    fun pack(value: Int) = create(value.toFloat(), 1L shl 32)
}
