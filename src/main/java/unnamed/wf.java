// Renamed Kotlin ArraysKt.copyOfRange (P, range first) and ByteArray.joinToString with a transform (X; mask 30 = prefix, postfix, limit, truncated defaulted).
package unnamed;

import kotlin.collections.ArraysKt;

public final class wf {
    public static byte[] P(int fromIndex, int toIndex, byte[] source) {
        return ArraysKt.copyOfRange(source, fromIndex, toIndex);
    }

    public static String X(byte[] bytes, String separator, iv2 transform, int defaultsMask) {
        return ByteArrays.join(bytes, separator, transform, defaultsMask);
    }
}
