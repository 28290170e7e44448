// Stand-ins for Sentry Java SDK internals under renamed names (ScopeImpl, Sentry's Scope): the session,
// transaction and span types, the lock token, the user, level and propagation context, the request and
// response copies, breadcrumbs and their queues, the options, and the null-check and copy helpers.
package unnamed

import java.util.AbstractQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Session. */
class Session

/** ITransaction. */
interface Transaction

/** ISpan. */
interface SpanContext

/** The action run under the scope's read lock. */
fun interface LockedAction {
    fun execute()
}

/** ISentryLifecycleToken: closing it releases the lock it was taken from. */
fun interface LockHandle : AutoCloseable {
    override fun close()
}

/** protocol.User. */
class UserState() {
    /**
     * The copy constructor ignores its argument here and gives an empty user, whereas Sentry's
     * User copy constructor copies the other user's fields.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(other: UserState) : this()
}

/** The scope's level (and, as SentryId(), the trace id of a propagation context). */
class SeverityLevel {
    companion object {
        @JvmField val DEFAULT = SeverityLevel()
    }
}

/** PropagationContext. */
class PropagationContext

object PropagationDefaults {
    @JvmField val INSTANCE = PropagationContext()
}

/** SpanId. */
class DataHolderImpl

/** The scope's propagation data: trace id, span id and parent span id; the copy shares them. */
class SyncHelper(private val traceId: SeverityLevel, private val spanId: DataHolderImpl, private val parentSpanId: Any?) {
    constructor(other: SyncHelper) : this(other.traceId, other.spanId, other.parentSpanId)
}

/** protocol.Request. */
class RequestInfo {
    @JvmField var url: String? = null
    @JvmField var queryString: String? = null
    @JvmField var method: String? = null
    @JvmField var data: Any? = null
    @JvmField var cookies: String? = null
    @JvmField var fragment: String? = null
    @JvmField var headers: Map<String, String>? = null
    @JvmField var env: Map<String, String>? = null
}

/** protocol.Response. */
class Response {
    @JvmField var id: Any? = null
    @JvmField var status: Any? = null
    @JvmField var name: Any? = null
    @JvmField var version: Any? = null
    @JvmField var type: Any? = null
    @JvmField var url: Any? = null
    @JvmField var bodySize: Any? = null
    @JvmField var timestamp: Any? = null
    @JvmField var headers: Map<String, Any?>? = null
    @JvmField var cookies: Map<String, Any?>? = null
    @JvmField var data: Map<String, Any?>? = null
    @JvmField var extras: Map<String, Any?>? = null
}

/** Breadcrumb; a copy is a new breadcrumb. */
class Breadcrumb() {
    /**
     * The copy ignores its source here, whereas Sentry's Breadcrumb copy constructor copies the
     * message, category, data and other fields.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(other: Breadcrumb) : this()
}

/** SynchronizedQueue: the breadcrumb queue with every access under its lock. */
class BoundedQueue(private val queue: java.util.Queue<Breadcrumb>) : AbstractQueue<Breadcrumb>() {
    override val size: Int @Synchronized get() = queue.size

    @Synchronized override fun offer(element: Breadcrumb) = queue.offer(element)

    @Synchronized override fun poll(): Breadcrumb? = queue.poll()

    @Synchronized override fun peek(): Breadcrumb? = queue.peek()

    /**
     * Iterates over a snapshot copy here, whereas Sentry's SynchronizedQueue hands out the wrapped
     * queue's own iterator, which callers must synchronize on.
     */
    @Synchronized override fun iterator() = ArrayList(queue).iterator()
}

/** CircularFifoQueue: at most [capacity] breadcrumbs, the oldest dropped for a new one. */
class RingBuffer(private val capacity: Int) : java.util.ArrayDeque<Breadcrumb>(capacity) {
    override fun offer(element: Breadcrumb): Boolean {
        // A capacity of 0 or less is accepted here, and the queue then grows without bound;
        // Sentry's CircularFifoQueue rejects such a size in its constructor.
        if (size == capacity) pollFirst()
        return super.offer(element)
    }
}

/** DisabledQueue: keeps no breadcrumbs. */
class LinkedQueue : AbstractQueue<Breadcrumb>() {
    override val size get() = 0

    override fun offer(element: Breadcrumb) = false

    override fun poll(): Breadcrumb? = null

    override fun peek(): Breadcrumb? = null

    override fun iterator() = ArrayList<Breadcrumb>(0).iterator()
}

/** SentryOptions (maxBreadcrumbs; also a context value in CompositeStore.setOptions). */
class Options(@JvmField val maxBreadcrumbs: Int)

/** io.sentry.util.Objects.requireNonNull. */
object NullChecks {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw IllegalArgumentException(message)
}

/** CollectionUtils.newConcurrentHashMap: a concurrent copy without null keys or values; null for null. */
object MapUtils {
    @JvmStatic
    fun <K, V> copy(map: Map<K, V>?): ConcurrentHashMap<K, V>? = map?.let {
        ConcurrentHashMap<K, V>().apply { for ((key, value) in it) if (key != null && value != null) put(key, value) }
    }
}

object ImmutableLists {
    @JvmStatic
    fun <T> copyOf(list: List<T>) = CopyOnWriteArrayList(list)
}
