/*
 * A suspend block run in a coroutine scope. Its only step is the client's refreshState, whose
 * exceptions go to the launching scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The task that resumes a restored Eitaa session: it loads the account. */
class RepositoryTask(
    private val client: EitaaWebAuthClient,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        client.refreshState()
    }
}
