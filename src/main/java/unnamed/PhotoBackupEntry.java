package unnamed;

/**
 * A photo_backups row as the backup manifest carries it. Fields in order: lookupKey, contactId,
 * rawContactId, originalHadPhoto, backupFileName, backupSha256, createdAt, telegramUserId,
 * telegramPhotoId, lastSyncedAt, lastAppliedSha256, providerId.
 */
public final class PhotoBackupEntry {
    public final String a;
    public final long b;
    public final long c;
    public final boolean d;
    public final String e;
    public final String f;
    public final long g;
    public final Long h;
    public final Long i;
    public final Long j;
    public final String k;
    public final String l;

    public PhotoBackupEntry(String a, long b, long c, boolean d, String e, String f, long g, Long h, Long i, Long j, String k, String l) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
