// Stand-in for the continuation base SuspendBodyCall extends (the renamed ContinuationImpl family): l00 under this name.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda2 extends l00 {
    public SuspendLambda2(Continuation<Object> completion) {
        super(completion);
    }
}
