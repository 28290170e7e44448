// Stand-ins for Compose foundation's text-selection gesture parts under renamed names (BranchCoroutine:
// detectDownAndDragGesturesWithObserver and the pre-drag and drag loops it runs): the pointer scope, the
// drag observer, the gesture blocks and the callbacks wired to the observer, and awaitEachGesture.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** PointerInputScope. */
interface PointerScope

/** TextDragObserver. */
interface GestureState

/** The coroutineScope body: the pre-drag loop (BranchCoroutine variant 1) and the drag loop (2) side by side. */
class ScopedGestureBlock(
    private val pointerScope: PointerScope, private val state: GestureState, completion: CoroutineContinuation?, kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (variant in 1..2) {
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                val loop = BranchCoroutine(pointerScope, state, null, variant.toByte())
                suspendCoroutineUninterceptedOrReturn { loop.invoke(CoroutineScope(coroutineContext), it) }
            }
        }
    }
}

/** The gesture bodies awaitEachGesture repeats (the pre-drag one, and detectDragGestures' one). */
class GestureBlock(state: GestureState, completion: CoroutineContinuation?)

class DragGestureBlock(
    shouldAwaitTouchSlop: ConstantLambda, onDragStart: LambdaAdapter, onDrag: StateLambda, onDragCancel: StateAction,
    onDragEnd: ActionAdapter, completion: CoroutineContinuation?,
)

/** The callbacks wired to the observer: onStart, onStop (0) / onCancel (1), onDrag, and their adapters. */
class StateCallback(state: GestureState, kind: Int)

class StateAction(state: GestureState, kind: Int)

class StateLambda(state: GestureState, kind: Int)

class LambdaAdapter(onDragStart: StateCallback, kind: Int)

class ActionAdapter(onDragEnd: StateAction, kind: Int)

/** shouldAwaitTouchSlop = { true }. */
class ConstantLambda(kind: Int)

/** A drag default BranchCoroutine reads and leaves unused (identity unknown). */
object DragDefaults {
    val threshold: Any? = null
}

/**
 * awaitEachGesture: the stand-in UI delivers no pointer events, so no gesture ever starts and the loop
 * waits until its job is cancelled.
 */
fun ComposeUtils.Companion.runGestureLoop(scope: PointerScope, block: Any, continuation: CoroutineContinuation): Any? =
    suspend { awaitCancellation() }.startCoroutineUninterceptedOrReturn(continuation)
