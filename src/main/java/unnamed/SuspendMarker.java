package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

// Renamed kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED.
public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendMarker() {
    }
}
