package unnamed

import kotlinx.coroutines.CoroutineScope
import net.quabevo.telesync.TeleSyncApplication
import kotlin.coroutines.Continuation

/** The application's background task, started last by onCreate. */
class BackgroundTask(
    private val application: TeleSyncApplication,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
