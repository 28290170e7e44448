// The task that hands TDLib authorization updates to the provider.
package unnamed

import io.github.dordeto.ktx.TdClient
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/** Java passes it to BuildersKt.launch as the coroutine block; [completion] and [kind] are R8's and unused. */
class TelegramTask(
    private val client: TdClient,
    private val provider: TelegramAuthProvider,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Collects authorization states until the coroutine is cancelled or the flow ends. Nulls are
     * skipped, and each state goes to the provider one at a time, so the next state waits until
     * handleAuthState returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        client.authorizationState.filterNotNull().collect { provider.handleAuthState(it) }
    }
}
