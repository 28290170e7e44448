package unnamed;

import java.util.List;

/** telesync_manifest.json: the photo backup rows and manual links of an archive. */
public final class BackupManifest {
    public final int version;
    public final String appVersion;
    public final long exportedAt;
    public final boolean isEncrypted;
    /** PhotoBackup items. */
    public final List contacts;
    /** ManualContactLink items. */
    public final List manualLinks;

    public BackupManifest(int version, String appVersion, long exportedAt, boolean isEncrypted, List contacts, List manualLinks) {
        this.version = version;
        this.appVersion = appVersion;
        this.exportedAt = exportedAt;
        this.isEncrypted = isEncrypted;
        this.contacts = contacts;
        this.manualLinks = manualLinks;
    }
}
