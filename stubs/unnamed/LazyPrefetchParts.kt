// Stand-ins for Compose foundation's LazyList prefetch parts under renamed names (ObjectHolder's
// schedulePrefetch): the list state's fields, the prefetch state and its owner, the schedulers, the
// prefetch request and its handle, and the trace counter.
package unnamed

import android.os.Handler
import android.os.Trace

class LazyListController(
    @JvmField val layoutInfoState: State,
    @JvmField val prefetchState: PrefetchState,
    @JvmField val urgentPrefetch: Boolean,
)

class LayoutSnapshot(@JvmField val childConstraints: Long)

class PrefetchState(@JvmField val owner: PrefetchOwner?, @JvmField val drawTarget: DrawTarget)

class PrefetchOwner(@JvmField val scheduler: Any?)

@Suppress("UNUSED_PARAMETER")
class PrefetchItem(index: Int, measured: LayoutSnapshot)

/** PrefetchScheduler. */
interface PrefetchRunner {
    fun schedule(task: PrefetchTask)
}

/** AndroidPrefetchScheduler: queued requests run in one posted pass. */
abstract class HandlerPrefetchRunner(@JvmField val handler: Handler) : PrefetchRunner, Runnable {
    @JvmField val queue = ArrayList<PrefetchTaskEntry>()
    @JvmField var posted = false
}

/** LazyLayoutPrefetchState.PrefetchHandle. */
interface PrefetchResult

@Suppress("UNUSED_PARAMETER")
class PrefetchTask(owner: PrefetchOwner, index: Int, target: DrawTarget, item: PrefetchItem) : PrefetchResult {
    @JvmField var constraints: ConstraintsValue? = null
}

@Suppress("UNUSED_PARAMETER")
class PrefetchTaskEntry(priority: Int, task: PrefetchTask)

@Suppress("UNUSED_PARAMETER")
class ConstraintsValue(value: Long)

object PrefetchHandles {
    @JvmField
    val NONE: PrefetchResult = object : PrefetchResult {}
}

object TraceEvents {
    @JvmStatic
    fun counter(name: String, value: Int) = Trace.setCounter(name, value.toLong())
}
