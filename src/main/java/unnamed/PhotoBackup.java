/*
 * An immutable row about one contact's photo backup: its contact and raw contact, whether it had a
 * photo, the stored file name and its SHA-256, the creation time, the messenger ids, the last sync
 * time, the hash last applied and a provider id. The boxed Long fields can hold null, unlike the
 * primitive ids and createdAt, so callers must check them before unboxing.
 */
package unnamed;

/** A row of photo_backups: the original photo kept for one contact, and what was last applied. */
public final class PhotoBackup {
    public final String lookupKey;
    public final long contactId;
    public final long rawContactId;
    public final boolean originalHadPhoto;
    public final String backupFileName;
    public final String backupSha256;
    public final long createdAt;
    public final Long telegramUserId;
    public final Long telegramPhotoId;
    public final Long lastSyncedAt;
    public final String lastAppliedSha256;
    public final String providerId;

    public PhotoBackup(String lookupKey, long contactId, long rawContactId, boolean originalHadPhoto, String backupFileName,
            String backupSha256, long createdAt, Long telegramUserId, Long telegramPhotoId, Long lastSyncedAt,
            String lastAppliedSha256, String providerId) {
        this.lookupKey = lookupKey;
        this.contactId = contactId;
        this.rawContactId = rawContactId;
        this.originalHadPhoto = originalHadPhoto;
        this.backupFileName = backupFileName;
        this.backupSha256 = backupSha256;
        this.createdAt = createdAt;
        this.telegramUserId = telegramUserId;
        this.telegramPhotoId = telegramPhotoId;
        this.lastSyncedAt = lastSyncedAt;
        this.lastAppliedSha256 = lastAppliedSha256;
        this.providerId = providerId;
    }
}
