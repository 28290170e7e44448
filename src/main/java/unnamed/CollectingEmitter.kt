/*
 * Adapts one FlowCollector type to several emit behaviours, chosen by label, with source, target
 * and transform cast to different types in each mode. The four-argument constructor sets every
 * field directly, while the context constructor fixes label 4 and so always selects the final
 * branch. Mode 0 restarts a block for each value, mode 1 writes a derived boolean into a
 * ProduceStateScope, mode 2 drops leading values while a predicate holds, mode 3 emits a computed
 * result downstream, and any other label forwards the value through WithContextUndispatched.M.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class CollectingEmitter : FlowCollector<Any?> {
    val label: Byte
    val source: Any?
    val target: Any?
    val transform: Any?

    constructor(flow: FlowCollector<Any?>, context: CoroutineContext) {
        // Label 4 matches no numbered branch, so emit takes the else path, where source must be a
        // CoroutineContext.
        this.label = 4
        this.source = context
        this.target = xb1.B(context)
        this.transform = Transformer(flow, null, 7)
    }

    constructor(source: Any?, target: Any?, transform: Any?, label: Byte) {
        // The casts in emit throw ClassCastException if a label is paired with fields of the wrong
        // types.
        this.label = label
        this.source = source
        this.target = target
        this.transform = transform
    }

    override suspend fun emit(value: Any?) {
        when (label) {
            // Cancels the block started for the previous value and launches one for this value.
            0.toByte() -> {
                val previousJob = source as Ref.ObjectRef<Job?>
                val job = previousJob.element
                // Null on the first emission, so there is nothing to cancel yet; join waits for
                // the cancelled block to finish before the next one is started.
                if (job != null) {
                    job.cancel(ChildCancelledException())
                    job.join()
                }
                val scope = target as CoroutineScope
                val block = LaunchedBlock(transform as Function2<Any?, Any?, Any?>, value, scope, null, 1)
                // The returned Job is stored so the next emit can cancel it.
                previousJob.element = xs2.J(scope, null, CoroutineStart.UNDISPATCHED, block, 1)
            }

            // The predicate is read from the MutableState on every emission, so its latest value
            // applies; a false input stores false without calling it.
            1.toByte() -> {
                val enabled = value as Boolean
                val scope = target as TransformScope
                (source as ProduceStateScope).value =
                    if (enabled) {
                        val predicate = (transform as MutableState).value as Function2<Any?, Any?, Any?>
                        predicate(scope.primary(), scope.secondary.value) as Boolean
                    } else {
                        false
                    }
            }

            // Drops values until the predicate first returns false, then passes everything on.
            2.toByte() -> {
                val matched = source as Ref.BooleanRef
                // Once set, the flag stays set, and every later value is forwarded without calling
                // the predicate.
                if (matched.element) {
                    (target as FlowCollector<Any?>).emit(value)
                    return
                }
                val predicate = transform as suspend (Any?) -> Any?
                if (!(predicate(value) as Boolean)) {
                    // With the predicate x < 3 and inputs 1, 2, 5, 1, the values 1 and 2 are
                    // dropped, 5 sets the flag and is emitted, and the final 1 is emitted.
                    matched.element = true
                    (target as FlowCollector<Any?>).emit(value)
                }
            }

            // The emitted value is ignored; the lambda returns either an immediate result or the
            // suspension marker, in which case the result arrives through the continuation.
            3.toByte() -> {
                val downstream = source as FlowCollector<Any?>
                val runner = target as x22
                val config = transform as ByteFormatter
                val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    xs2.T(runner, true, config, continuation)
                }
                downstream.emit(result)
            }

            else -> {
                // Emit suspends only if M returned the suspension marker; any other return is
                // replaced by Unit.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val result = WithContextUndispatched.M(source as CoroutineContext, value, target, transform as Transformer, continuation)
                    if (result === COROUTINE_SUSPENDED) result else Unit
                }
            }
        }
    }
}
