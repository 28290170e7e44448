/*
 * Checks the photo backup repository directly. A key's first saved photo is kept and later saves
 * do not replace it, its file name comes from the key's hash, and a changed file on disk fails
 * verification. Deleting a backup removes both the row and the file, and sync history keeps only
 * the newest 500 rows.
 */
package unnamed

import net.quabevo.telesync.TeleSyncApplication
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoBackupDatabaseTest {
    private val db get() = (RuntimeEnvironment.getApplication() as TeleSyncApplication).manualContactLinkRepository

    @Test
    fun firstBackupWinsAndAChangedFileIsRefused() {
        val original = byteArrayOf(1, 2, 3)
        val saved = db.saveBackup("key-1", 10, 20, original)
        // The file name depends only on the lookup key. The stored hash is 64 hex characters long.
        assertEquals(PhotoBackupDatabase.hashOf("key-1".toByteArray()) + ".bin", saved.backupFileName)
        assertEquals(64, saved.backupSha256.length)
        // The second save returns the first hash, and the first photo still loads.
        val again = db.saveBackup("key-1", 10, 20, byteArrayOf(9, 9))
        assertEquals(saved.backupSha256, again.backupSha256)
        assertArrayEquals(original, db.loadVerifiedPhoto(db.findBackup("key-1")!!))

        // The file on disk is changed behind the repository's back, so verification must return
        // null.
        File(db.backupDirectory, saved.backupFileName).writeBytes(byteArrayOf(7))
        assertNull(db.loadVerifiedPhoto(saved))

        val noPhoto = db.saveBackup("key-2", 11, 21, null)
        assertFalse(noPhoto.originalHadPhoto)
        assertNull(noPhoto.backupFileName)
        db.deleteBackup(saved)
        assertNull(db.findBackup("key-1"))
        assertFalse(File(db.backupDirectory, saved.backupFileName).exists())
    }

    @Test
    fun historyKeepsTheNewest500Rows() {
        // Ids 1 to 505 are inserted. The oldest 5 are dropped, which leaves ids 6 to 505.
        repeat(505) { db.insertSyncHistory("k$it", "name $it", "SYNC", "OK", null) }
        db.readableDatabase.rawQuery("SELECT COUNT(*), MIN(id), MAX(id) FROM sync_history", null).use {
            it.moveToFirst()
            assertEquals(500, it.getInt(0))
            assertEquals(6, it.getInt(1))
            assertEquals(505, it.getInt(2))
        }
    }
}
