// Stand-ins for renamed Kotlin stdlib helpers that ObjectHolder.normalizePhone calls (StringsKt.trim and
// startsWith, EmptySet, and R8's unboxed-enum ordinal).
package unnamed

object TextTrimming {
    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()
}

object TextMatching {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)
}

object EmptySets {
    @JvmField
    val EMPTY: Set<Any?> = emptySet()
}

object EnumOrdinals {
    /** The ordinal of an enum value that R8 unboxed to ordinal + 1. */
    @JvmStatic
    fun ordinalOf(value: Int) = value - 1
}
