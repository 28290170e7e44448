/*
 * Runs one of two suspend bodies chosen by kind. Kind 0 calls the action on the backup manager's
 * primary, and any other kind emits a single flow state to the collector.
 */
package unnamed

class EmitAllCoroutine private constructor(
    private val kind: Byte,
    private val owner: Any?,
    private val payload: Any?,
) {
    constructor(backup: BackupManager, action: InputAction) : this(
        kind = 0,
        owner = backup,
        payload = action,
    )

    constructor(collector: ValueCollector, values: Array<FlowState>) : this(
        kind = 1,
        owner = collector,
        payload = values,
    )

    suspend fun invokeSuspend(): Any? {
        if (kind.toInt() == 0) {
            val backup = owner as BackupManager
            val action = payload as InputAction
            action(backup.primary)
            return Unit
        }
        val collector = owner as ValueCollector
        val values = payload as Array<FlowState>
        // Emits the first state that differs from the empty one
        val first = values.firstOrNull { value -> value != FlowStates.empty } ?: FlowStates.empty
        // An empty array, or one that holds only empty states, emits empty.
        collector.emit(first)
        return Unit
    }
}
