package unnamed;

// Renamed merged Kotlin lambda class; kind 26 is the (Byte) -> CharSequence transform "%02x" (two
// lower-case hex digits), the same as ByteFormatter's.
public class iv2 extends ByteFormatter {
    public iv2(byte kind) {
        super(kind);
    }
}
