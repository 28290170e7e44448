/*
 * Resume point for FlowCollector2.emit. invokeSuspend stores the resumed value in result, sets the
 * sign bit of label and calls emit again with this continuation. ContinuationImpl.resumeWith then
 * handles what emit returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowCollector2 collector;

    public EmitContinuation(FlowCollector2 flowCollector2, Continuation<Object> continuation) {
        super(continuation);
        this.collector = flowCollector2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit that this continuation is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
