package unnamed;

// Lambda that formats a byte as two lower-case hex digits (kind 13: the SHA-256 text of photo backups).
public final class SeedKey extends ByteFormatter {
    public SeedKey(byte kind) {
        super(kind);
    }
}
