/*
 * Suspends the caller on flow.q with collectFlag and a FlowCollectStep built from job, flow and
 * both flags, and returns what q yields; the scope parameter is unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FlowCollectJob(
    val job: (Any?) -> Any?,
    val flow: x22,
    val collectFlag: Boolean,
    val replayFlag: Boolean,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            flow.q(collectFlag, FlowCollectStep(null, job, flow, replayFlag, collectFlag), continuation)
        }
}
