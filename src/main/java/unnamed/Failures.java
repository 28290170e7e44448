package unnamed;

import kotlin.ResultKt;

// Renamed kotlin.ResultKt.throwOnFailure: throws the exception of a failed coroutine result.
public final class Failures {
    private Failures() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
