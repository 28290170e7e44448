// Stand-ins for Compose runtime's Snapshot and its current / non-observable / nested entry points under
// renamed names (ObjectHolder's schedulePrefetch and runAndWatch): a per-thread current session with an
// optional read observer.
package unnamed

/** Snapshot: the session current on this thread, whose observer sees the state reads. */
class TraceSession(private val observer: ((Any?) -> Any?)?) {
    fun getObserver() = observer

    /** Makes this session current; returns the one it replaced. */
    fun enter(): TraceSession? = current.get().also { current.set(this) }

    /**
     * The nested session keeps only the given observer, whereas Compose's nested snapshot also
     * forwards reads to its parent's read observer.
     */
    fun openNested(observer: ((Any?) -> Any?)?) = TraceSession(observer)

    fun dispose() {
        if (current.get() === this) current.remove()
    }

    companion object {
        internal val current = ThreadLocal<TraceSession?>()
        internal val root = TraceSession(null)

        @JvmStatic
        fun restore(previous: TraceSession?) = current.set(previous)
    }
}

object SessionScopes {
    @JvmStatic
    fun currentOrNull(): TraceSession? = TraceSession.current.get()

    /** Makes a session without observer current, so reads are not observed; returns the previous one. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun enterNonObserved(session: TraceSession?): TraceSession? = TraceSession(null).enter()

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun restoreNonObserved(session: TraceSession?, previous: TraceSession?, observer: ((Any?) -> Any?)?) =
        TraceSession.restore(previous)
}

object SessionRoot {
    @JvmStatic
    fun current(): TraceSession = TraceSession.current.get() ?: TraceSession.root
}
