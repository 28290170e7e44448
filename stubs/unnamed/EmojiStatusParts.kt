// Stand-ins for androidx.emoji2's EmojiCompat and Compose's emoji font-load status parts under renamed
// names (ObjectHolder.acquireState): the load state, its lock, handler and waiting callbacks, the
// fixed and mutable states, and the dispatch of a settled load to the callbacks (LayoutPair is one).
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.locks.ReentrantReadWriteLock

/** EmojiCompat: load state 0 loading, 1 succeeded, 2 failed. No emoji font is loaded here. */
class InitRegistry private constructor() {
    @JvmField val lock = ReentrantReadWriteLock()
    @JvmField var loadState: Byte = 0
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val callbacks = ArrayList<InitCallback>()

    fun getLoadState(): Int {
        lock.readLock().lock()
        try {
            return loadState.toInt()
        } finally {
            lock.readLock().unlock()
        }
    }

    companion object {
        @JvmStatic
        val instance by lazy { InitRegistry() }
    }
}

/** A State that never changes. */
class FixedState(override val value: Any?) : State

object StateFactory {
    /** mutableStateOf. */
    @JvmStatic
    fun create(value: Any?): StateCell = Ui.mutableStateOf(value)
}

/** EmojiCompat.InitCallback: told when the emoji font has loaded. */
interface InitCallback {
    fun onInitialized()
}

/** EmojiCompat's ListenerDispatcher: tells each callback of a successful load. */
@Suppress("UNUSED_PARAMETER")
class CallbackDispatch(private val callbacks: List<InitCallback>, private val loadState: Byte, throwable: Throwable?) : Runnable {
    override fun run() {
        // A failed load (2) reaches no callback and the throwable is dropped, while EmojiCompat's
        // dispatcher passes it to each callback's onFailed.
        if (loadState.toInt() == 1) callbacks.forEach { it.onInitialized() }
    }
}
