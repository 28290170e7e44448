package unnamed;

import kotlin.jvm.functions.Function1;

// Lambda that formats a byte as two hex digits: upper case for kind 3 (certificate fingerprints),
// lower case otherwise (the SHA-256 text of photo backups).
public class ByteFormatter implements Function1<Byte, CharSequence> {
    private final byte kind;

    public ByteFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Byte value) {
        return String.format(kind == 3 ? "%02X" : "%02x", value & 0xff);
    }
}
