/*
 * A continuation step that rethrows a failed result and otherwise passes the result value through
 * unchanged to its caller.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class SuspendBodyCall extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public SuspendBodyCall(Continuation<Object> completion) {
        super(completion);
    }
}
