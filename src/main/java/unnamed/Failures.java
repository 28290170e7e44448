package unnamed;

import kotlin.ResultKt;

// Renamed kotlin.ResultKt.throwOnFailure: throws the exception of a failed coroutine result; and
// Compose's throwIllegalStateException.
public final class Failures {
    private Failures() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
