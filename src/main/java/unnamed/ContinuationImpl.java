/*
 * Drives a hand-written state-machine continuation. resumeWith passes the resumed value into
 * invokeSuspend. Unless that step suspends again, it forwards the step's return value to
 * completion, or a failure wrapping any error the step threw. getContext reports completion's
 * context.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of the hand-written state-machine continuations (Kotlin keeps its ContinuationImpl
 * internal): resuming runs invokeSuspend and passes a finished result on to the completion.
 */
public abstract class ContinuationImpl implements Continuation<Object> {
    public final Continuation<Object> completion;

    public ContinuationImpl(Continuation<Object> completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            // The COROUTINE_SUSPENDED marker means this step is not finished and will resume this
            // continuation later, so completion must not be resumed now.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable error) {
            // Any Throwable, errors included, becomes a failed Result, so completion receives it
            // instead of the caller of resumeWith.
            outcome = ResultKt.createFailure(error);
        }
        completion.resumeWith(outcome);
    }
}
