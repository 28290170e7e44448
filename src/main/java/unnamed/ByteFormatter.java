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
        if (kind == 3) {
            return String.format("%02X", value & 0xff);
        }
        // Lower case through HexCodec: a byte's two digits are the last two of its 16.
        char[] digits = new char[16];
        HexCodec.writeHexLong(digits, value & 0xff);
        return new String(digits, 14, 2);
    }
}
