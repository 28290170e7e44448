/*
 * Carries what reading an archive before import produced: on success a manifest and counts of
 * conflicting, new and photo-less entries, otherwise an error text. The constructor copies every
 * argument as given, so the caller decides which fields mean anything when success is false.
 */
package unnamed;

/** What an archive holds before it is imported, or why it can't be read. */
public final class InspectResult {
    public final boolean success;
    public final BackupManifest manifest;
    /** Entries whose contact already has a backup row. */
    public final int conflicts;
    /** Entries whose contact has no backup row yet. */
    public final int newItems;
    /** Entries that claim an original photo whose file the archive lacks. */
    public final int missingPhotos;
    public final String error;

    public InspectResult(boolean success, BackupManifest manifest, int conflicts, int newItems, int missingPhotos, String error) {
        this.success = success;
        this.manifest = manifest;
        this.conflicts = conflicts;
        this.newItems = newItems;
        this.missingPhotos = missingPhotos;
        this.error = error;
    }
}
