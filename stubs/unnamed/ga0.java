// Stand-in for the Continuation type renamed ga0.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ga0 extends Continuation<Object> {
}
