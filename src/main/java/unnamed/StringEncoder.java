package unnamed;

// Renamed Kotlin ByteArray.joinToString (another R8 copy of ByteArrays.join).
public final class StringEncoder {
    private StringEncoder() {
    }

    public static String encode(byte[] bytes, String separator, SeedKey transform, int defaults) {
        return ByteArrays.join(bytes, separator, transform, defaults);
    }
}
