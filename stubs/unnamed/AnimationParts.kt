// Stand-ins for Compose animation parts under renamed names (DispatchCoroutine, PresetCoroutine,
// LoadingIndicatorCoroutine, OffsetUpdateCoroutine, ShowWithTimeout): Animatable, whose animations jump
// to their target at once as the stand-in UI's do, its spec, the frame clock and the duration scale in
// a coroutine context, the states these blocks drive, and the tooltip state with its mutate priority.
package unnamed

import kotlin.coroutines.CoroutineContext

/** AnimationSpec<Float>. */
interface MotionSpec

object MotionSpecs {
    /** snap() */
    val INSTANT = object : MotionSpec {}
}

/** Animatable<Float>: animateTo stores the target at once, then runs the block once on this animatable. */
class AnimatedValue(private var current: Float) : ActionScope {
    override fun getValue(): Any? = current

    /**
     * Only stores the target, while Compose's snapTo also cancels any running animation.
     */
    suspend fun snapTo(target: Float) {
        current = target
    }

    companion object {
        /** animateTo$default (initialVelocity and block defaulted), with the caller's continuation. */
        fun animateTo(
            animatable: AnimatedValue, target: Float, spec: MotionSpec, initialVelocity: Any?, continuation: CoroutineContinuation, mask: Int,
        ): Any? {
            // Stores the target at once and ignores spec, initialVelocity and mask, while
            // Compose's animateTo moves towards the target frame by frame as the spec says.
            animatable.current = target
            // Gives Unit where Compose's animateTo gives an AnimationResult.
            return Unit
        }

        /** animateTo$default (initialVelocity defaulted). */
        suspend fun animateTo(animatable: AnimatedValue, target: Float, spec: MotionSpec, block: (Any?) -> Any?, mask: Int) {
            animatable.snapTo(target)
            block(animatable)
        }
    }
}

typealias FloatAnimator = AnimatedValue

/** A holder of the Animatable an animation drives. */
interface AnimationHolder {
    val animator: AnimatedValue
}

/** Two Animatables animated towards one target, with the spec (or a snap) they take. */
interface PairedAnimationState {
    val primaryAnimator: AnimatedValue?
    val secondaryAnimator: AnimatedValue?
    val snapImmediately: Boolean
    val animationSpec: MotionSpec
}

/** The loading indicator's state: whether it animates, its progress, and the listener each frame runs. */
abstract class LoadingIndicatorState(listener: () -> Unit) : UpdateHolder(listener) {
    abstract val isAnimating: MutableState
    abstract val progress: AnimatedValue
}

/** The MutableFloatState the indicator's progress is written to. */
typealias ProgressCallback = FloatState

/** The target a frame loop advances on each frame, and its per-frame step. */
interface FrameTarget

class FrameStep(target: FrameTarget, durationScale: Float)

/** MonotonicFrameClock, found in a coroutine context. */
interface FrameClock : CoroutineContext.Element {
    fun withFrame(step: FrameStep, continuation: CoroutineContinuation): Any?

    override val key: CoroutineContext.Key<*> get() = FrameClock

    companion object : CoroutineContext.Key<FrameClock>
}

object FrameClocks {
    fun of(context: CoroutineContext): FrameClock =
        checkNotNull(context[FrameClock]) { "A MonotonicFrameClock is not available in this CoroutineContext." }
}

/** MotionDurationScale, found in a coroutine context; durationScale reads it (1 when absent). */
interface MotionScale : CoroutineContext.Element {
    val scaleFactor: Float

    override val key: CoroutineContext.Key<*> get() = MotionScale

    companion object : CoroutineContext.Key<MotionScale>
}

fun ComposeUtils.Companion.motionScale(context: CoroutineContext): Float = context[MotionScale]?.scaleFactor ?: 1f

/** A view whose transformable state takes pan offsets (an Offset packed as x << 32 | y). */
interface OffsetTarget {
    val state: OffsetState
}

interface OffsetState {
    suspend fun panBy(offset: Long)
}

object OffsetActions {
    suspend fun applyOffset(state: OffsetState, offset: Long) = state.panBy(offset)
}

/** TooltipState. */
interface DismissibleState {
    fun dismiss()
}

