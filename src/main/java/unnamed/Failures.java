/*
 * Forwards to ResultKt.throwOnFailure, which returns normally for a successful Result value and
 * throws the exception held by a failed one.
 */
package unnamed;

import kotlin.ResultKt;

// ResultKt.throwOnFailure for Kotlin callers: the real function is Kotlin-internal
// (@PublishedApi internal), so Kotlin source cannot call it; Java calls ResultKt directly.
public final class Failures {
    private Failures() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
