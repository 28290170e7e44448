/*
 * Runs one of three gesture-handling bodies inside a coroutine, chosen by the variant byte fixed
 * at construction. invoke never runs this instance: it builds a fresh copy through create, with
 * the same pointer scope, state and variant, and starts that copy with invokeSuspend. Each copy
 * passes itself as the continuation of its single helper call. When that call suspends, the later
 * resume re-enters invokeSuspend with started already true, so it only checks the result and
 * returns Unit. The only data the copies share are the pointerScope and state references handed
 * from one to the next.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block with three variants that run gesture handling for a [GestureState] on a
 * [PointerScope]: variant 0 in its own scope, variant 1 as a gesture loop, variant 2 as a drag
 * gesture loop wired to the state's callbacks.
 */
class BranchCoroutine(
    val pointerScope: PointerScope,
    val state: GestureState,
    completion: CoroutineContinuation?,
    val variant: Byte,
) : SuspendLambdaBase(2, completion), (Any?, Any?) -> Any? {
    /**
     * Set before the one suspending call, so a resumed invocation only rethrows a failed result
     * and finishes, and the gesture helper is never launched twice by the same instance.
     */
    var started: Boolean = false

    /**
     * The receiver is ignored and the variant is copied. Any value other than 0 or 1 becomes 2,
     * which matches invokeSuspend treating every other value as the drag branch.
     */
    override fun create(receiver: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (variant.toInt()) {
            0 -> {
                val state = this.state
                return BranchCoroutine(pointerScope, state, completion, 0)
            }
            1 -> {
                val state = this.state
                return BranchCoroutine(pointerScope, state, completion, 1)
            }
            else -> {
                val state = this.state
                return BranchCoroutine(pointerScope, state, completion, 2)
            }
        }
    }

    /**
     * A new continuation bound to completion is made on every call, so each run starts with
     * started false. p1 must be a CoroutineScope or the cast throws, even though the scope itself
     * is not used afterwards.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as CoroutineContinuation
        return when (variant.toInt()) {
            0 -> (create(scope, completion) as BranchCoroutine).invokeSuspend(Unit)
            1 -> (create(scope, completion) as BranchCoroutine).invokeSuspend(Unit)
            else -> (create(scope, completion) as BranchCoroutine).invokeSuspend(Unit)
        }
    }

    /**
     * All three branches have the same shape: check the result, set started, make one call with
     * this as continuation, and return COROUTINE_SUSPENDED if the call suspended, otherwise Unit.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val state = this.state
        val pointerScope = this.pointerScope
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (variant.toInt()) {
            0 -> {
                if (started) {
                    Failures.throwOnFailure(result)
                } else {
                    Failures.throwOnFailure(result)
                    // This must happen before the call: if the call suspends, the resumed run must
                    // skip straight to the finished path instead of reissuing it.
                    started = true
                    // Variant 0 wraps the state in a ScopedGestureBlock that has its own variant 2
                    // and a null completion, and lets CoroutineUtils.withScope drive it.
                    val outcome = CoroutineUtils.withScope(ScopedGestureBlock(pointerScope, state, null, 2), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            1 -> {
                if (started) {
                    Failures.throwOnFailure(result)
                } else {
                    Failures.throwOnFailure(result)
                    started = true
                    // Variant 1 hands a GestureBlock for the state directly to the gesture loop on
                    // pointerScope.
                    val outcome = ComposeUtils.runGestureLoop(pointerScope, GestureBlock(state, null), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            else -> {
                if (started) {
                    Failures.throwOnFailure(result)
                } else {
                    Failures.throwOnFailure(result)
                    started = true
                    val stateCallback = StateCallback(state, 0)
                    // The start action reaches the drag block only through ActionAdapter, while
                    // the end action is passed unwrapped.
                    val startAction = StateAction(state, 0)
                    val endAction = StateAction(state, 1)
                    val stateLambda = StateLambda(state, 14)
                    val dragThreshold = DragDefaults.threshold
                    val adaptedCallback = LambdaAdapter(stateCallback, 4)
                    val adaptedAction = ActionAdapter(startAction, 19)
                    val constantLambda = ConstantLambda(19)
                    // The five callbacks go to DragGestureBlock in a fixed order with a null
                    // completion, and this order has to match that constructor's parameters.
                    val outcome = ComposeUtils.runGestureLoop(
                        pointerScope,
                        DragGestureBlock(constantLambda, adaptedCallback, stateLambda, endAction, adaptedAction, null),
                        this,
                    )
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
}
