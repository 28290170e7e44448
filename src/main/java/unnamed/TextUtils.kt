package unnamed

/** Renamed Kotlin CharSequence.trim. */
object TextUtils {
    fun trim(text: CharSequence): CharSequence = text.trim()
}
