/*
 * Runs show with a 1500 ms limit, then dismisses state on any exit unless priority is
 * PreventUserInput.
 */
package unnamed

import kotlinx.coroutines.withTimeout

suspend fun showWithTimeout(
    state: DismissibleState,
    show: suspend () -> Unit,
    priority: MutatePriority,
) {
    try {
        withTimeout(1500L) { show() }
    } finally {
        if (priority != MutatePriority.PreventUserInput) {
            state.dismiss()
        }
    }
}
