/*
 * Runs either a one-shot animation or an endless per-frame loop in a coroutine, picked by which
 * constructor built it. The fields subject, value and target carry the inputs into the copies made
 * by create. The same fields also keep the loop's locals across suspensions, so invokeSuspend can
 * continue after each frame. invoke always runs a fresh copy from create, never this instance.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block with two variants: variant 0 animates a holder's animator to a target value,
 * variant 1 runs a frame step on every frame while its scope stays active.
 */
class DispatchCoroutine : SuspendLambdaBase, (Any?, Any?) -> Any? {
    /**
     * Set just before each suspending call. In variant 1 it makes the resumed run reload scale and
     * scope from the fields instead of reading the motion scale again.
     */
    var started: Boolean = false
    val variant: Byte
    /**
     * subject holds the AnimationHolder in variant 0 and the CoroutineScope receiver in variant 1.
     */
    var subject: Any? = null
    /**
     * In variant 0 this is the animation's target value; in variant 1 it holds the motion scale
     * saved for the next frame.
     */
    var value: Float = 0f
    /**
     * Holds a MotionSpec for variant 0 and a FrameTarget for variant 1; the casts in create and
     * invokeSuspend rely on this pairing.
     */
    val target: Any?

    constructor(
        holder: AnimationHolder,
        value: Float,
        spec: MotionSpec,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        variant = 0
        subject = holder
        this.value = value
        target = spec
    }

    /**
     * subject stays null here. create fills it with the receiver scope, so only copies made by
     * create can run the loop; otherwise the cast of subject fails.
     */
    constructor(frameTarget: FrameTarget, completion: CoroutineContinuation?) : super(2, completion) {
        variant = 1
        target = frameTarget
    }

    override fun create(receiver: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val target = this.target
        return when (variant.toInt()) {
            // The variant 0 copy reuses the holder, value and spec, and ignores the receiver.
            0 -> DispatchCoroutine(subject as AnimationHolder, value, target as MotionSpec, completion)
            else -> {
                val coroutine = DispatchCoroutine(target as FrameTarget, completion)
                coroutine.subject = receiver
                coroutine
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as CoroutineContinuation
        return when (variant.toInt()) {
            0 -> (create(scope, completion) as DispatchCoroutine).invokeSuspend(Unit)
            else -> (create(scope, completion) as DispatchCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        val target = this.target
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                if (started) {
                    Failures.throwOnFailure(result)
                } else {
                    Failures.throwOnFailure(result)
                    val animator = (subject as AnimationHolder).animator as AnimatedValue
                    started = true
                    if (AnimatedValue.animateTo(animator, value, target as MotionSpec, null, this, 12) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            else -> {
                val scale: Float
                val scope: CoroutineScope
                if (started) {
                    scale = this.value
                    scope = subject as CoroutineScope
                    Failures.throwOnFailure(result)
                } else {
                    Failures.throwOnFailure(result)
                    scope = subject as CoroutineScope
                    // Read once, from the scope's context, on first entry. Every frame reuses it,
                    // so a change in that context is not seen by a loop that is already running.
                    scale = ComposeUtils.motionScale(scope.coroutineContext)
                }
                // The loop stops once the scope is cancelled. Each pass waits for one frame and
                // runs a new FrameStep with the same target and scale; for example, three frames
                // and then a cancellation give three FrameSteps and a return of Unit.
                while (scope.isActive) {
                    val step = FrameStep(target as FrameTarget, scale)
                    // These values are saved before suspending so that the resumed branch above
                    // can restore them.
                    subject = scope
                    this.value = scale
                    started = true
                    // The frame clock comes from this continuation's context, not from
                    // scope.coroutineContext.
                    if (FrameClocks.of(context).withFrame(step, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
}
