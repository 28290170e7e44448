package unnamed;

public final class SuspendBodyCall extends SuspendLambda2 {
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown; otherwise the result passes through unchanged.
        kotlin.ResultKt.throwOnFailure(result);
        return result;
    }

    public SuspendBodyCall(k00 completion) {
        super(completion);
    }
}
