/*
 * Puts the builder's current result into a shared slot and passes a mutex-guarded sink to each
 * pending callback. It then clears the callbacks and packages whatever the slot holds.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun ResultCollector(
    builder: AutoSyncSettingsStore,
    helper: InitDataStore
): ResultValue {
    val mutex = Mutex()
    val done = Ref.BooleanRef()
    val sc = Ref.ObjectRef<Any?>()
    sc.element = builder.fetchResult(true).value
    val sink = ResultCollectorSink(mutex, done, sc, builder)

    helper.callbacks?.forEach { callback ->
        callback(sink)
    }
    helper.callbacks = null
    mutex.withLock { done.element = true }

    val retVal = sc.element
    // A null result gives hash 0, and the count is read from builder.store() when the function
    // returns.
    return ResultValue(retVal?.hashCode() ?: 0, builder.store().count(), retVal)
}
