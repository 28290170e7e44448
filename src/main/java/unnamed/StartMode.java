package unnamed;

import kotlinx.coroutines.CoroutineStart;

// Renamed kotlinx.coroutines CoroutineStart constants.
public final class StartMode {
    public static final CoroutineStart UNDISPATCHED = CoroutineStart.UNDISPATCHED;

    private StartMode() {
    }
}
