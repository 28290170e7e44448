/*
 * Holds the four counts an archive import reports. The constructor sets each one once as a public
 * final field and checks nothing, so a negative count passes through unchanged.
 */
package unnamed;

/** The counts of an archive import. */
public final class ImportResult {
    public final int importedRecords;
    public final int importedImages;
    public final int skippedConflicts;
    public final int manualLinks;

    public ImportResult(int importedRecords, int importedImages, int skippedConflicts, int manualLinks) {
        this.importedRecords = importedRecords;
        this.importedImages = importedImages;
        this.skippedConflicts = skippedConflicts;
        this.manualLinks = manualLinks;
    }
}
