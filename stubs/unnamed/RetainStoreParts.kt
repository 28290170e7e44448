// Stand-ins for Compose runtime's retained-values store under renamed names (ObjectHolder kind 16): the
// store's flags and enter hook, and the runtime's error.
package unnamed

class ValuesStore {
    @JvmField var closed = false
    @JvmField var entered = false

    /** Called once when the store enters a composition; the stand-in keeps no retained values. */
    fun onEnter() {
    }
}

object CompositionErrors {
    /**
     * Throws a plain IllegalStateException with the bare message, whereas Compose's runtime error
     * throws its ComposeRuntimeError subclass.
     */
    @JvmStatic
    fun report(message: String): Nothing = throw IllegalStateException(message)
}
