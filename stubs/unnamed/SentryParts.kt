// Stand-ins for Sentry Java SDK internals under renamed names (ObjectHolder kinds 13 and 27,
// toStackFrames, resolveCache): the executor's thread factory and lock, the stack frame,
// the options, logger and level, the hub, and the fire-and-forget cache sender's parts.
package unnamed

import java.io.File
import java.util.concurrent.ThreadFactory
import java.util.concurrent.locks.ReentrantLock

/** SentryExecutorServiceThreadFactory: daemon threads, numbered. */
@Suppress("UNUSED_PARAMETER")
class ThreadFactoryImpl(kind: Byte) : ThreadFactory {
    private var count = 0

    override fun newThread(task: Runnable) = Thread(task, "SentryExecutorServiceThreadFactory-" + count++).apply { isDaemon = true }
}

/** AutoClosableReentrantLock: acquire locks it and returns the token that unlocks it. */
class AutoClosableReentrantLock : ReentrantLock() {
    fun acquire(): LockHandle {
        lock()
        return LockHandle { unlock() }
    }
}

/** SentryStackFrame. */
class StackFrameRecord {
    @JvmField var inApp: Boolean? = null
    @JvmField var className: String? = null
    @JvmField var methodName: String? = null
    @JvmField var fileName: String? = null
    @JvmField var lineNumber: Int? = null
    @JvmField var isNative: Boolean? = null
}

/** SentryOptions. */
class TrackerOptions(
    @JvmField val logger: TrackerLogger,
    @JvmField val inAppIncludes: List<String>,
    @JvmField val inAppExcludes: List<String>,
    private val serializer: Any?,
    @JvmField val cacheOptions: Long,
    @JvmField val cacheFlags: Int,
) {
    /** getSerializer. */
    fun cacheSettings() = serializer
}

/** ILogger. */
interface TrackerLogger {
    fun log(level: LogLevel, message: String, args: Array<Any?>)
}

/** SentryLevel. */
enum class LogLevel { INFO, ERROR }

/** IScopes. */
interface CacheContext {
    public fun clone(): Any
}

/** SendFireAndForgetDirPath: where the cache directory comes from. */
class CacheConfig(@JvmField val cacheDirSource: File?)

/** EnvelopeSender(scopes, serializer, logger, flushTimeoutMillis, maxQueueSize). */
@Suppress("UNUSED_PARAMETER")
class CacheLoader(scopes: CacheContext, serializer: Any?, logger: TrackerLogger, flushTimeoutMillis: Long, maxQueueSize: Int)

/** SendFireAndForget: sends the envelopes cached in a directory. */
@Suppress("UNUSED_PARAMETER")
class DiskCache(logger: TrackerLogger, dirPath: String, sender: CacheLoader, dir: File)

/** The app start state ObjectHolder.verify checks. */
class AppStartState
