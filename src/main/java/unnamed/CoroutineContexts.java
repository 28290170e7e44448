package unnamed;

import kotlin.coroutines.CoroutineContext;

// Renamed CoroutineContext.plus.
public final class CoroutineContexts {
    private CoroutineContexts() {
    }

    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
