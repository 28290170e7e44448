package unnamed;

import kotlin.coroutines.Continuation;

/** The continuation base l00 under the name these decompiled state machines use. */
public abstract class Continuation2 extends l00 {
    public Continuation2(Continuation<Object> completion) {
        super(completion);
    }
}
