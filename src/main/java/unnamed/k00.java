package unnamed;

import kotlin.coroutines.Continuation;

/** A continuation (the renamed kotlin.coroutines.Continuation). */
public interface k00 extends Continuation<Object> {
}
