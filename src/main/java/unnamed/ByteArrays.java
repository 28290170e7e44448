package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

// Renamed Kotlin ByteArray.joinToString(separator, transform = ...) with its other arguments defaulted.
public final class ByteArrays {
    private ByteArrays() {
    }

    public static String join(byte[] bytes, CharSequence separator, Function1<? super Byte, ? extends CharSequence> transform, int defaults) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", transform);
    }
}
