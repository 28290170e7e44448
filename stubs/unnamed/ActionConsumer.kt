// Kotlin's Function1 under its renamed name (ActionConsumer): read observers, placement lambdas.
package unnamed

fun interface ActionConsumer {
    fun accept(value: Any?): Any?
}
