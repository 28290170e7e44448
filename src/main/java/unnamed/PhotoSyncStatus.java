/*
 * Seven status values: UPDATED, RESTORED, four SKIPPED_ values and FAILED.
 */
package unnamed;

public enum PhotoSyncStatus {
    UPDATED,
    RESTORED,
    SKIPPED_EXISTING_PHOTO,
    SKIPPED_NO_WRITABLE_CONTACT,
    SKIPPED_NO_TELEGRAM_PHOTO,
    SKIPPED_EXTERNAL_EDIT,
    FAILED
}
