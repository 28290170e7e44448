/*
 * Resumption record for a suspended refreshAfterSignIn call. It keeps the resumed result, sets the
 * sign bit of label, and calls refreshAfterSignIn again with itself and null arguments.
 */
package unnamed;

public final class RefreshContinuation extends ContinuationImpl {
    public final EitaaWebAuthClient client;
    public SyncState state;
    public Object result;
    public int label;

    public RefreshContinuation(EitaaWebAuthClient client, ContinuationImpl continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.refreshAfterSignIn(null, null, this);
    }
}
