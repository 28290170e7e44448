// Stand-ins for the AndroidX DataStore internals that AuthSignUpCoroutine's library roles (kinds 0
// and 1: the corruption retry and transform-and-write blocks) use: only the members they call.
package unnamed

typealias SuspendBlock = suspend (Any?) -> Any?

/** The coroutine context the transform runs in. */
interface Transformer2

class Counter {
    var value: Int = 0
}

class Holder {
    var value: Any? = null
}

interface Mutator {
    fun perform(action: MutationAction): Any?
}

class MutationAction(val kind: Int, val argument: Any?)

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
    suspend fun runIn(context: Transformer2, transform: Transform): Any? = transform.block(transform.snapshot.data)
}
