package unnamed;

import java.util.Set;

/** A pair (the renamed kotlin.Pair): the archive's manifest and the names of its photo files. */
public final class ArchiveContents {
    public final BackupManifest manifest;
    public final Set photoFiles;

    public ArchiveContents(BackupManifest manifest, Set photoFiles) {
        this.manifest = manifest;
        this.photoFiles = photoFiles;
    }
}
