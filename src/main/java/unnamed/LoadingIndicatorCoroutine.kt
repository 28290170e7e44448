/*
 * Animates the indicator's progress to 1 with the given motion spec, first snapping it to 0 when
 * enabled. isAnimating is set to false in finally, so cancellation or failure also clears it.
 */
package unnamed

class LoadingIndicatorCoroutine(
    private val enabled: Boolean,
    private val owner: LoadingIndicatorState,
    private val block: MotionSpec,
    private val action: ProgressCallback,
) {
    suspend fun invokeSuspend() {
        val state = owner.isAnimating
        val progress = owner.progress
        try {
            if (enabled) {
                progress.snapTo(0f)
            }
            FloatAnimator.animateTo(progress, 1f, block, FloatUpdateAction(action, owner, 0), 4)
        } finally {
            state.value = false
        }
    }
}
