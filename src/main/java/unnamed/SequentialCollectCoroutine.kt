/*
 * Walks the steps in order and tells the collector about start and end steps against the source,
 * passing each step's position in the array.
 */
package unnamed

class SequentialCollectCoroutine(
    private val states: Array<CollectStep>,
    private val initialCollector: StepCollector,
    private val source: SourceFlow,
) {
    suspend fun invokeSuspend() {
        val collector = initialCollector
        var index = 0
        for (step in states) {
            // The first step kind needs no call
            when (step.ordinal) {
                0 -> {}
                1 -> collector.onStarted(source, index)
                2 -> collector.onEnded(source, index)
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            // index advances on every step, kind 0 included, so it always equals the position in
            // states.
            index++
        }
    }
}
