// Stand-ins for Kotlin and Compose animation internals under renamed names (DelegatingInvoker): the
// Lambda base of a merged function class, and the enter/exit Transition with its states.
package unnamed

/** kotlin.jvm.internal.Lambda. */
abstract class Thunk(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity)

/** Transition<EnterExitState>: its current state and its target state. */
abstract class TransformScope(@JvmField val targetState: State) {
    abstract fun currentState(): Any?
}

/** EnterExitState. */
enum class TransitionPhase { PostExit }
