/*
 * Keeps a local SQLite store of contact photo backups, sync history and manual contact links, and
 * writes each backed-up photo's bytes to a file under the app's no-backup directory. saveBackup
 * records a contact's photo once per lookup key, and later calls return that first record.
 * findBackup reads the record back, and loadVerifiedPhoto returns the file bytes only when their
 * SHA-256 matches the stored hash. updateSyncState only fills the sync columns of an existing
 * backup row, so it has an effect only after saveBackup. The schema is created at version 4, or
 * upgraded from older versions one step at a time.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.collections.ArraysKt;

import net.quabevo.telesync.TeleSyncApplication;

public final class PhotoBackupDatabase extends SQLiteOpenHelper implements LinkStore {
    /**
     * Holds the photo files, named from a hash of the lookup key; it is created in the constructor
     * so that writes in saveBackup find it present.
     */
    public final File backupDirectory;

    /**
     * The order matters: findBackup reads each column by its index in this array, for example
     * index 11 for provider_id.
     */
    public static final String[] photoBackupColumns = new String[]{"lookup_key", "contact_id", "raw_contact_id", "original_had_photo", "backup_file_name", "backup_sha256", "created_at", "telegram_user_id", "telegram_photo_id", "last_synced_at", "last_applied_sha256", "provider_id"};


    public PhotoBackupDatabase(TeleSyncApplication app) {
        // Version 4 must agree with the last step in onUpgrade; raising it without adding a step
        // would leave older databases with a different schema than onCreate builds.
        super(app, "telesync_photo_backups.db", null, 4);
        File directory = new File(app.getNoBackupFilesDir(), "contact_photo_backups");
        directory.mkdirs();
        this.backupDirectory = directory;
    }

    /**
     * Synchronized so that two threads backing up the same contact do not both write the temp file
     * and the row; photoBytes may be null when the contact had no photo.
     */
    public final synchronized PhotoBackup saveBackup(String lookupKey, long contactId, long rawContactId, byte[] photoBytes) throws IOException {
        PhotoBackup existing = findBackup(lookupKey);
        // The first backup wins, so a contact's original photo is never overwritten by a later
        // call, even if that call passes different bytes.
        if (existing != null) {
            return existing;
        }
        // Both the hash and the file name stay null for a contact without a photo, and the row
        // then records original_had_photo as 0.
        String fileHash = photoBytes != null ? hashOf(photoBytes) : null;
        String fileName = null;
        if (photoBytes != null) {
            byte[] keyBytes = lookupKey.getBytes(StandardCharsets.UTF_8);
            keyBytes.getClass();
            // Hashing the lookup key gives each contact a fixed file name made only of the hash's
            // characters, so the name stays the same across calls for that contact whatever the
            // key contains.
            fileName = hashOf(keyBytes).concat(".bin");
            File file = new File(backupDirectory, fileName);
            File temp = new File(backupDirectory, fileName.concat(".tmp"));
            // The bytes go to a .tmp file first and are renamed afterwards, so the final name only
            // ever refers to a completely written file.
            FileOutputStream fos = new FileOutputStream(temp);

            try {
                fos.write(photoBytes);
                fos.flush();
                // Syncing the descriptor forces the bytes onto storage before the rename, so an
                // interrupted write cannot leave a truncated file under the final name.
                fos.getFD().sync();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // On a write failure the stream is closed with the original throwable kept as
                    // primary, and the error propagates before any row is inserted.
                    kotlin.io.CloseableKt.closeFinally(fos, e);
                }
            }
            fos.close();

            // A leftover file from an earlier, unrecorded attempt is removed first, because
            // renameTo may fail when the target exists.
            if (file.exists()) {
                file.delete();
            }
            if (!temp.renameTo(file)) {
                throw new IllegalStateException("Could not finalize contact photo backup");
            }
        }

        long createdAt = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("lookup_key", lookupKey);
        values.put("contact_id", contactId);
        values.put("raw_contact_id", rawContactId);
        values.put("original_had_photo", photoBytes != null ? 1 : 0);
        values.put("backup_file_name", fileName);
        values.put("backup_sha256", fileHash);
        values.put("created_at", createdAt);

        // CONFLICT_IGNORE makes the insert return -1 instead of failing when another writer has
        // already stored this lookup key.
        long inserted = getWritableDatabase().insertWithOnConflict("photo_backups", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if (inserted == -1L) {
            // After an ignored insert, the row that won is returned, keeping the first-backup-wins
            // rule.
            PhotoBackup existingAfter = findBackup(lookupKey);
            if (existingAfter != null) {
                return existingAfter;
            }
            throw new IllegalStateException("Could not save contact photo backup metadata");
        }

        // The four sync fields start as null and the provider is "telegram", matching the column
        // default, so the returned object matches what findBackup would read now.
        return new PhotoBackup(lookupKey, contactId, rawContactId, photoBytes != null, fileName, fileHash, createdAt,
                null, null, null, null, "telegram");
    }

    /**
     * Returns null when no row exists; limit "1" is enough because lookup_key is the primary key.
     */
    public final PhotoBackup findBackup(String lookupKey) {
        SQLiteDatabase db = getReadableDatabase();
        String[] selection = new String[]{lookupKey};
        Cursor cursor = db.query("photo_backups", photoBackupColumns, "lookup_key=?", selection, null, null, null, "1");
        PhotoBackup backup = null;
        try {
            if (cursor.moveToFirst()) {
                // lookup_key and provider_id are NOT NULL columns, so requireNonNull only guards
                // the schema's own rule.
                backup = new PhotoBackup(
                        Objects.requireNonNull(cursor.getString(0)),
                        cursor.getLong(1),
                        cursor.getLong(2),
                        cursor.getInt(3) != 0,
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getLong(6),
                        getNullableLong(cursor, 7),
                        getNullableLong(cursor, 8),
                        getNullableLong(cursor, 9),
                        cursor.getString(10),
                        Objects.requireNonNull(cursor.getString(11)));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // The cursor is closed on both the failure path and the normal path below.
                kotlin.io.CloseableKt.closeFinally(cursor, e);
            }
        }
        cursor.close();
        return backup;
    }

    /**
     * Returns null when the original had no photo, when the file is gone, when no hash was stored,
     * or when the file's hash differs, so callers only ever get bytes equal to what saveBackup
     * wrote.
     */
    public final byte[] loadVerifiedPhoto(PhotoBackup backup) {
        String fileName = backup.backupFileName;
        if (fileName == null) return null;

        File file = new File(backupDirectory, fileName);
        if (!file.exists()) return null;

        byte[] bytes = kotlin.io.FilesKt.readBytes(file);
        String expectedHash = backup.backupSha256;
        return expectedHash != null && hashOf(bytes).equals(expectedHash) ? bytes : null;
    }

    public final void deleteBackup(PhotoBackup backup) {
        // The row is deleted before the file, so if the file delete fails only an orphaned file is
        // left, which a later saveBackup for the same key overwrites.
        getWritableDatabase().delete("photo_backups", "lookup_key=?", new String[]{backup.lookupKey});
        String fileName = backup.backupFileName;
        if (fileName != null) {
            new File(backupDirectory, fileName).delete();
        }
    }

    /**
     * Computes SHA-256 of the bytes and joins each digest byte, formatted by ByteFormatter, with
     * no separator; a limit of -1 means no byte is cut off.
     */
    public static String hashOf(byte[] bytes) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            byte[] digest = sha256.digest(bytes);
            digest.getClass();
            return ArraysKt.joinToString(digest, "", "", "", -1, "...", new ByteFormatter((byte) 13));
        } catch (Throwable throwable) {
            // Any exception from getInstance or digest is rethrown unchanged without being
            // declared.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.getClass();
        // Builds the full version 4 schema at once, so a fresh install never runs onUpgrade.
        db.execSQL("CREATE TABLE photo_backups (\n    lookup_key TEXT PRIMARY KEY NOT NULL,\n    contact_id INTEGER NOT NULL,\n    raw_contact_id INTEGER NOT NULL,\n    original_had_photo INTEGER NOT NULL,\n    backup_file_name TEXT,\n    backup_sha256 TEXT,\n    created_at INTEGER NOT NULL,\n    telegram_user_id INTEGER,\n    telegram_photo_id INTEGER,\n    last_synced_at INTEGER,\n    last_applied_sha256 TEXT,\n    provider_id TEXT NOT NULL DEFAULT 'telegram'\n)");
        db.execSQL("CREATE TABLE sync_history (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    lookup_key TEXT NOT NULL,\n    contact_name TEXT NOT NULL,\n    operation TEXT NOT NULL,\n    status TEXT NOT NULL,\n    message TEXT,\n    created_at INTEGER NOT NULL\n)");
        db.execSQL("CREATE INDEX idx_sync_history_lookup_key ON sync_history(lookup_key)");
        db.execSQL("CREATE TABLE manual_contact_links (\n    lookup_key TEXT PRIMARY KEY NOT NULL,\n    telegram_user_id INTEGER NOT NULL,\n    telegram_username TEXT,\n    telegram_display_name TEXT NOT NULL,\n    linked_at INTEGER NOT NULL\n)");
    }

    /**
     * Cursor.getLong returns 0 for SQL NULL, so the null check keeps an unsynced row's missing
     * value distinct from a real 0.
     */
    public static Long getNullableLong(Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        return cursor.getLong(index);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.getClass();

        // The steps are cumulative: upgrading from version 1 runs all three, and upgrading from
        // version 3 only adds provider_id.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE photo_backups ADD COLUMN last_applied_sha256 TEXT");
        }

        if (oldVersion < 3) {
            db.execSQL("CREATE TABLE IF NOT EXISTS manual_contact_links (\n    lookup_key TEXT PRIMARY KEY NOT NULL,\n    telegram_user_id INTEGER NOT NULL,\n    telegram_username TEXT,\n    telegram_display_name TEXT NOT NULL,\n    linked_at INTEGER NOT NULL\n)");
        }

        if (oldVersion < 4) {
            // The DEFAULT fills existing rows with "telegram", which keeps the NOT NULL constraint
            // valid for them.
            db.execSQL("ALTER TABLE photo_backups ADD COLUMN provider_id TEXT NOT NULL DEFAULT 'telegram'");
        }
    }

    @Override
    public final Object getManualLinks(ContinuationImpl continuation) throws IOException {
        return queryManualLinks();
    }

    @Override
    public final Object createManualLink(String lookupKey, long telegramUserId, String telegramUsername, String telegramDisplayName, ContinuationImpl continuation) {
        ManualContactLink link = new ManualContactLink(lookupKey, telegramUserId, telegramUsername, telegramDisplayName, System.currentTimeMillis());
        // Replaces any existing link for the same lookup key, and the new link gets the current
        // time as its linked time.
        insertManualLink(link);
        return link;
    }

    @Override
    public final Object removeManualLink(String lookupKey, ContinuationImpl continuation) {
        lookupKey.getClass();
        int deleted = getWritableDatabase().delete("manual_contact_links", "lookup_key=?", new String[]{lookupKey});
        // Returns true only when a link existed for the key.
        return deleted > 0;
    }

    /**
     * Returns links keyed by lookup key, newest first; the LinkedHashMap keeps the linked_at DESC
     * order of the query.
     */
    public final LinkedHashMap queryManualLinks() throws IOException {
        LinkedHashMap result = new LinkedHashMap();
        Cursor cursor = getReadableDatabase().query("manual_contact_links",
                new String[]{"lookup_key", "telegram_user_id", "telegram_username", "telegram_display_name", "linked_at"},
                null, null, null, null, "linked_at DESC");

        try {
            while (cursor.moveToNext()) {
                String lookupKey = cursor.getString(0);
                lookupKey.getClass();
                long telegramUserId = cursor.getLong(1);
                String telegramUsername = cursor.getString(2);
                String telegramDisplayName = cursor.getString(3);
                telegramDisplayName.getClass();
                long linkedAt = cursor.getLong(4);

                result.put(lookupKey, new ManualContactLink(lookupKey, telegramUserId, telegramUsername, telegramDisplayName, linkedAt));
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                kotlin.io.CloseableKt.closeFinally(cursor, throwable);
            }
        }
        cursor.close();

        return result;
    }

    public final void insertManualLink(ManualContactLink link) {
        link.getClass();
        ContentValues values = new ContentValues();
        values.put("lookup_key", link.lookupKey);
        values.put("telegram_user_id", link.telegramUserId);
        values.put("telegram_username", link.telegramUsername);
        values.put("telegram_display_name", link.telegramDisplayName);
        values.put("linked_at", link.linkedAt);
        // CONFLICT_REPLACE makes relinking a contact overwrite its earlier link instead of failing
        // on the primary key.
        getWritableDatabase().insertWithOnConflict("manual_contact_links", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Records which photo was applied by storing its hash and source; it updates no row, and
     * stores nothing, for a lookup key with no backup row.
     */
    public final void updateSyncState(String lookupKey, long telegramUserId, long telegramPhotoId, byte[] photoBytes, String source) {
        photoBytes.getClass();
        source.getClass();
        ContentValues values = new ContentValues();
        values.put("telegram_user_id", telegramUserId);
        values.put("telegram_photo_id", telegramPhotoId);
        values.put("last_synced_at", System.currentTimeMillis());
        values.put("last_applied_sha256", hashOf(photoBytes));
        values.put("provider_id", source);
        getWritableDatabase().update("photo_backups", values, "lookup_key=?", new String[]{lookupKey});
    }

    public final void insertSyncHistory(String lookupKey, String contactName, String operation, String status, String message) {
        operation.getClass();
        status.getClass();
        ContentValues values = new ContentValues();
        values.put("lookup_key", lookupKey);
        values.put("contact_name", contactName);
        values.put("operation", operation);
        values.put("status", status);
        values.put("message", message);
        values.put("created_at", System.currentTimeMillis());
        getWritableDatabase().insert("sync_history", null, values);
        // Keeps only the 500 highest ids: for example, after the 501st insert the row with the
        // smallest id is deleted.
        getWritableDatabase().execSQL("DELETE FROM sync_history WHERE id NOT IN (SELECT id FROM sync_history ORDER BY id DESC LIMIT 500)");
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
