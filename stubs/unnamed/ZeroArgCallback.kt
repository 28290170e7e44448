// Kotlin's Function0 under its renamed name (ZeroArgCallback).
package unnamed

fun interface ZeroArgCallback {
    fun invoke(): Any?
}
