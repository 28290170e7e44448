// Renamed merged Kotlin lambda class; kind 26 is the (Byte) -> CharSequence transform "%02x" (two lower-case hex digits).
package unnamed;

import kotlin.jvm.functions.Function1;

public class iv2 implements Function1<Byte, CharSequence> {
    private final byte kind;

    public iv2(byte kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Byte value) {
        if (kind != 26) {
            throw new IllegalStateException("iv2 kind " + kind);
        }
        return String.format("%02x", value & 0xff);
    }
}
