// Stand-ins for Kotlin coroutine and kotlinx.coroutines flow internals under renamed names
// (CollectingEmitter, EmitAllCoroutine, FlowCollectJob, SequentialCollectCoroutine, BranchCoroutine,
// DispatchCoroutine, SuspendBodyCall), and the unidentified suspend functions whose hand-written
// continuations are ComparisonContinuation, ContactLoadContinuation, ContinuationState, EmitContinuation
// and LabelledContinuation: only the members these files call.
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function2

/** A one-argument suspend function. */
typealias InputAction = SuspendBlock

/** coroutineScope with the caller's continuation. */
object CoroutineUtils {
    fun withScope(block: suspend CoroutineScope.() -> Unit, continuation: CoroutineContinuation): Any? =
        suspend { coroutineScope(block) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** ChildCancelledException: cancels the block started for the previous value. */
class ChildCancelledException : CancellationException("Child of the scoped flow was cancelled")

/** UndispatchedContextCollector's emitRef: hands each value on downstream. */
class Transformer(private val downstream: FlowCollector<Any?>, completion: CoroutineContinuation?, kind: Int) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = downstream.emit(value)
}

/** The block transformLatest launches for one value: the transform applied to it. */
class LaunchedBlock(
    private val transform: Function2<Any?, Any?, Any?>, private val value: Any?, scope: CoroutineScope,
    completion: CoroutineContinuation?, kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * transform gets only the value and the continuation, while transformLatest's transform also
     * takes the downstream collector as its receiver. The scope passed in is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        suspendCoroutineUninterceptedOrReturn<Any?> { transform.invoke(value, it) }
    }
}

/** withContextUndispatched: runs the block on the value at once, in the given context. */
object WithContextUndispatched {
    /**
     * countOrElement is ignored, so no thread-context elements are updated around the block.
     * kotlinx.coroutines' withContextUndispatched sets them for the new context and restores them
     * when the block returns or suspends.
     */
    @JvmStatic
    fun M(newContext: CoroutineContext, value: Any?, countOrElement: Any?, block: Transformer, continuation: Continuation<Unit>): Any? =
        suspend { block(value) }.startCoroutineUninterceptedOrReturn(object : Continuation<Unit> {
            override val context = newContext
            override fun resumeWith(result: Result<Unit>) = continuation.resumeWith(result)
        })
}

/** ProduceStateScope: the state a producer writes. */
interface ProduceStateScope : MutableState

/** Transition's current and target states under the names CollectingEmitter reads. */
fun TransformScope.primary() = currentState()
val TransformScope.secondary get() = targetState

/** Unidentified (R8 name): the runner FlowCollectJob (q) and CollectingEmitter's label 3 (T, through xs2) hand on to. */
interface x22 {
    fun q(flag: Boolean, step: FlowCollectStep, continuation: CoroutineContinuation): Any?

    fun T(flag: Boolean, config: ByteFormatter, continuation: CoroutineContinuation): Any?
}

/** Unidentified: the step FlowCollectJob hands its runner. */
class FlowCollectStep(value: Any?, job: (Any?) -> Any?, runner: x22, replay: Boolean, collect: Boolean)

/** The collector EmitAllCoroutine emits to, and the state it skips (FlowState is collectAsState's state). */
typealias ValueCollector = FlowCollector<FlowState>

object FlowStates {
    val empty = FlowState(emptyFlow<Any?>(), null)
}

/** The kinds of step SequentialCollectCoroutine walks (unidentified): none, started, ended. */
enum class CollectStep { None, Started, Ended }

interface StepCollector {
    fun onStarted(source: SourceFlow, index: Int)

    fun onEnded(source: SourceFlow, index: Int)
}

interface SourceFlow

/** Owners of suspend functions with hand-written continuations (identity unknown). */
interface ComparisonRepository {
    suspend fun loadComparison(): Any?
}

interface ComparisonState

interface ContactLoader {
    suspend fun load(source: Any?, index: Int): Any?
}

interface SuspendingOperation {
    suspend fun invoke(value: Any?): Any?
}

interface FlowCollector2 : FlowCollector<Any?>

/** Unidentified suspend function that never returns normally (LabelledContinuation re-enters b): it waits until cancelled. */
object st1 {
    @JvmStatic
    suspend fun b(first: Any?, second: Any?): Nothing = awaitCancellation()
}
