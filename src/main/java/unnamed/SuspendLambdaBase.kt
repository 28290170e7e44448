/*
 * Drives hand-written suspend bodies: resumeWith runs invokeSuspend with the resumed value and
 * forwards either a finished value or a thrown error to the completion. A suspension marker
 * forwards nothing, and the body waits to be resumed again.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** A continuation of any result. */
typealias CoroutineContinuation = Continuation<Any?>

/**
 * Base of the hand-written suspend lambdas (Kotlin keeps its SuspendLambda internal): resuming runs
 * [invokeSuspend] and hands a finished result on to the completion.
 */
abstract class SuspendLambdaBase(arity: Int, val completion: CoroutineContinuation?) : CoroutineContinuation {
    // Without a completion the context is EmptyCoroutineContext, so such a lambda carries no
    // dispatcher or job.
    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    // Both create forms throw unless a subclass overrides them.
    open fun create(completion: CoroutineContinuation): CoroutineContinuation =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    open fun create(receiver: Any?, completion: CoroutineContinuation): CoroutineContinuation =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            // A failed result throws out of getOrThrow into the catch, so invokeSuspend never sees
            // a failure and the error goes straight to the completion.
            invokeSuspend(result.getOrThrow())
        } catch (error: Throwable) {
            completion?.resumeWith(Result.failure(error))
            return
        }
        // With a null completion the result is dropped.
        if (outcome !== COROUTINE_SUSPENDED) completion?.resumeWith(Result.success(outcome))
    }
}

/** Kotlin's SuspendLambda under the name the Java suspend bodies extend: [create] binds a fresh copy to a receiver. */
abstract class SuspendLambda(arity: Int, completion: CoroutineContinuation?) : SuspendLambdaBase(arity, completion) {
    /**
     * Subclasses must provide the receiver-taking create, since the base version throws.
     */
    abstract override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation
}
