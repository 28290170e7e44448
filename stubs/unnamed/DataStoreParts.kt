// Stand-ins for the AndroidX DataStore internals that AuthSignUpCoroutine's library roles (kinds 0
// and 1: the corruption retry and transform-and-write blocks) and ResultCollector (the init block of a
// store's first read, which AutoSyncSettingsStore runs) use: only the members they call.
package unnamed

import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

typealias SuspendBlock = suspend (Any?) -> Any?

class Counter {
    var value: Int = 0
}

class Holder {
    @JvmField var value: Any? = null
}

interface Mutator {
    fun perform(action: MutationAction): Any?

    /** IWithPropagationContext.accept (ScopeImpl.mutateDataHolder). */
    fun accept(holder: SyncHelper)
}

class MutationAction(kind: Int, argument: Any?)

class RetryException : Exception()

class Snapshot(val data: Any?, val dataHash: Int)

class Transform(val block: SuspendBlock, val snapshot: Snapshot, completion: Any?, kind: Int)

interface VersionSource {
    fun current(): Any?
}

interface StoreRepository {
    val lazyMutator: Lazy<Any?>
    fun versionSource(): VersionSource
    fun writeData(data: Any?, flag: Boolean): Any?
    fun readState(flag: Boolean): Any?
}

object ValueSource {
    /**
     * The context argument is ignored and the block runs in the caller's context, while DataStore
     * runs the transform with withContext in the given context.
     */
    suspend fun runIn(context: CoroutineContext, transform: Transform): Any? = transform.block(transform.snapshot.data)
}

/** Data as the first read returns it: the value, with its hash and the store's version. */
class ResultValue(hashCode: Int, version: Int, val value: Any?)

/** The InitializerApi the init tasks (migrations) write through. */
class ResultCollectorSink(lock: Mutex, initializationComplete: Ref.BooleanRef, current: Ref.ObjectRef<Any?>, store: AutoSyncSettingsStore)

/** InitDataStore: the init tasks still to run before the store's first read; the settings store has none. */
class InitDataStore(var callbacks: List<suspend (ResultCollectorSink) -> Unit>?) {
    /**
     * firstRead blocks the calling thread with runBlocking, while a DataStore's first read
     * suspends.
     */
    companion object {
        /** The settings store's first read, through ResultCollector (nothing in it suspends). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun firstRead(store: AutoSyncSettingsStore) = runBlocking { ResultCollector(store, InitDataStore(null)).value as Map<String, Any?> }
    }
}
