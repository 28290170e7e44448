/*
 * Carries a TDLib error code and message, and reads two cases from them: flood-wait errors, which
 * encode a wait time in the message, and code 401.
 */
package io.github.dordeto.ktx;

import kotlin.text.StringsKt;

public final class TdException extends Exception {

    private final int code;

    private final String message;

    public TdException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }

    public final boolean isFloodWait() {
        // The match is case-sensitive: "flood_wait_5" is not treated as a flood wait.
        return StringsKt.startsWith(getMessage(), "FLOOD_WAIT_", false);
    }

    public final long getFloodWaitSeconds() {
        if (!isFloodWait()) {
            return 0L;
        }
        // The prefix is removed and whitespace trimmed, then the rest is parsed. "FLOOD_WAIT_30"
        // gives 30; "FLOOD_WAIT_abc" fails to parse and gives 0.
        Long seconds = StringsKt.toLongOrNull(StringsKt.trim(StringsKt.removePrefix(getMessage(), "FLOOD_WAIT_")).toString());
        if (seconds == null) {
            return 0L;
        }
        return seconds.longValue();
    }

    public final boolean isUnauthorized() {
        return this.code == 401;
    }
}
