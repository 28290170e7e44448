/*
 * Immutable result whose four public final fields are set once by the constructor. Because
 * totalBytes is an int, it holds at most Integer.MAX_VALUE bytes.
 */
package unnamed;

/** The size and counts of an exported archive. */
public final class ExportResult {
    public final int totalBytes;
    public final int recordCount;
    public final int imageCount;
    public final boolean encrypted;

    public ExportResult(int totalBytes, int recordCount, int imageCount, boolean encrypted) {
        this.totalBytes = totalBytes;
        this.recordCount = recordCount;
        this.imageCount = imageCount;
        this.encrypted = encrypted;
    }
}
