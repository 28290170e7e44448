/*
 * Launched through invoke, which runs a fresh copy from create with the same state, target and
 * variant. On first entry the chosen animator is read from the state, and a null animator ends the
 * block at once with Unit and no animation. The spec is chosen when the block starts:
 * MotionSpecs.INSTANT if snapImmediately is true, otherwise animationSpec. After a suspension the
 * resumed run sees started and only rethrows a failure.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block that animates one of the two animators of a [PairedAnimationState] to a target
 * value: variant 0 drives the primary animator, variant 1 the secondary one.
 */
class PresetCoroutine(
    val state: PairedAnimationState,
    val target: Float,
    completion: CoroutineContinuation?,
    val variant: Byte,
) : SuspendLambdaBase(2, completion), (Any?, Any?) -> Any? {
    /**
     * Marks that animateTo has been issued, so a resume does not start the animation again.
     */
    var started: Boolean = false

    override fun create(receiver: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val target = this.target
        val state = this.state
        return when (variant.toInt()) {
            0 -> PresetCoroutine(state, target, completion, 0)
            else -> PresetCoroutine(state, target, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as CoroutineContinuation
        return when (variant.toInt()) {
            0 -> (create(scope, completion) as PresetCoroutine).invokeSuspend(Unit)
            else -> (create(scope, completion) as PresetCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        val target = this.target
        val suspended = COROUTINE_SUSPENDED
        val state = this.state
        when (variant.toInt()) {
            0 -> {
                if (started) {
                    Failures.throwOnFailure(result)
                } else {
                    Failures.throwOnFailure(result)
                    // A missing primary animator makes this a no-op that returns Unit, and started
                    // stays false.
                    val animator = state.primaryAnimator ?: return unit
                    // Both flag and spec are read only here. Changing snapImmediately afterwards
                    // does not affect an animation that is already running.
                    val spec = if (state.snapImmediately) MotionSpecs.INSTANT else state.animationSpec
                    started = true
                    if (AnimatedValue.animateTo(animator, target, spec, null, this, 12) === suspended) {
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
                    // Same rule as the primary branch: a null secondary animator ends the block
                    // without animating.
                    val animator = state.secondaryAnimator ?: return unit
                    val spec = if (state.snapImmediately) MotionSpecs.INSTANT else state.animationSpec
                    started = true
                    if (AnimatedValue.animateTo(animator, target, spec, null, this, 12) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
}
