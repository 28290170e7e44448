/*
 * Checks that backup rows, their photo files and manual links survive a trip through an archive.
 * seed() writes three backup rows and one manual link through the application's repository, and
 * export() writes the archive into memory. wipe() then empties both tables and the photo folder,
 * so an import starts from an empty app. unzip() and zip() let a test rewrite single archive
 * entries before it imports them, and inspect() reports on an archive without writing anything.
 */
package unnamed

import net.quabevo.telesync.TeleSyncApplication
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class BackupArchiveTest {
    /**
     * These are getters, so every use reads the current Robolectric application and its
     * repositories instead of keeping one instance.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TeleSyncApplication
    private val db get() = app.manualContactLinkRepository
    private val archive get() = app.backupArchiveManager

    private val photoA = byteArrayOf(1, 2, 3, 4)
    /**
     * Holds 300 bytes counting up from 0. toByte() wraps, so index 256 gives 0 again and the
     * pattern repeats.
     */
    private val photoB = ByteArray(300) { it.toByte() }

    /** Two backups with a photo (A also synced), one without, and one manual link. */
    private fun seed() {
        db.saveBackup("key-a", 1, 11, photoA)
        db.saveBackup("key-b", 2, 12, photoB)
        // This row has no photo, so it counts as a record but not as an image: the export holds 3
        // records and 2 images.
        db.saveBackup("key-c", 3, 13, null)
        // Gives key-a sync columns, so the round trip also has to keep those values.
        db.updateSyncState("key-a", 500, 600, byteArrayOf(9), "eitaa")
        db.createManualLink("key-l", 77, "lina", "Lina", null)
    }

    private fun export(): Pair<ExportResult, ByteArray> {
        val out = ByteArrayOutputStream()
        // The left side of `to` runs first, so the export has finished writing before the stream's
        // bytes are copied.
        return archive.exportArchive(out, null) to out.toByteArray()
    }

    /**
     * By default conflicts are skipped, not overwritten.
     */
    private fun import(bytes: ByteArray, overwrite: Boolean = false) =
        archive.importArchive(ByteArrayInputStream(bytes), null, overwrite)

    private fun inspect(bytes: ByteArray) =
        archive.inspectArchive(null, ByteArrayInputStream(bytes))

    /** The application as freshly installed: no backup rows, no links, no photo files. */
    private fun wipe() {
        db.writableDatabase.delete("photo_backups", null, null)
        db.writableDatabase.delete("manual_contact_links", null, null)
        // The !! fails if the photo folder does not exist. Only the files directly inside the
        // folder are deleted.
        db.backupDirectory.listFiles()!!.forEach { it.delete() }
    }

    /**
     * Puts every column in one list, so a single assertEquals compares whole rows. The !! fails if
     * no row has that key.
     */
    private fun row(key: String) = db.findBackup(key)!!.let {
        listOf(it.lookupKey, it.contactId, it.rawContactId, it.originalHadPhoto, it.backupFileName, it.backupSha256,
            it.createdAt, it.telegramUserId, it.telegramPhotoId, it.lastSyncedAt, it.lastAppliedSha256, it.providerId)
    }

    private fun unzip(bytes: ByteArray): Map<String, ByteArray> {
        val entries = LinkedHashMap<String, ByteArray>()
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entries[it.name] = zip.readBytes() }
        }
        return entries
    }

    private fun zip(entries: Map<String, ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            entries.forEach { (name, data) -> zip.putNextEntry(ZipEntry(name)); zip.write(data); zip.closeEntry() }
        }
        return out.toByteArray()
    }

    /**
     * Fails both when the row is missing and when the row has no photo file.
     */
    private fun fileNameOf(key: String) = db.findBackup(key)!!.backupFileName!!

    // (a) plain export, then import into a fresh application

    @Test
    fun plainExportImportsBackIntoAFreshApplication() {
        seed()
        val before = listOf("key-a", "key-b", "key-c").map { row(it) }
        val (result, bytes) = export()
        // The reported size has to equal the number of bytes that were actually written.
        assertEquals(bytes.size, result.totalBytes)
        assertEquals(3, result.recordCount)
        assertEquals(2, result.imageCount)
        assertFalse(result.encrypted)
        // There is one photo entry for each row that has a photo, plus the manifest. key-c adds
        // nothing.
        assertEquals(setOf("telesync_manifest.json", "photos/" + fileNameOf("key-a"), "photos/" + fileNameOf("key-b")),
            unzip(bytes).keys)

        wipe()
        val imported = import(bytes)
        assertEquals(3, imported.importedRecords)
        assertEquals(2, imported.importedImages)
        assertEquals(0, imported.skippedConflicts)
        assertEquals(1, imported.manualLinks)
        // Whole rows are compared, including createdAt and the sync columns, so the import must
        // restore the exported values instead of making new ones.
        assertEquals(before, listOf("key-a", "key-b", "key-c").map { row(it) })
        assertArrayEquals(photoA, db.loadVerifiedPhoto(db.findBackup("key-a")!!))
        assertArrayEquals(photoB, db.loadVerifiedPhoto(db.findBackup("key-b")!!))
        val link = db.queryManualLinks()["key-l"] as ManualContactLink
        assertEquals(listOf(77L, "lina", "Lina"), listOf(link.telegramUserId, link.telegramUsername, link.telegramDisplayName))
    }

    @Test
    fun damagedPlainArchiveIsReportedNotThrown() {
        seed()
        val bytes = export().second
        // The archive is cut in half, and three bytes are not a zip at all. In both cases inspect
        // must return a failure with a message instead of throwing.
        for (damaged in listOf(bytes.copyOf(bytes.size / 2), byteArrayOf(1, 2, 3))) {
            val inspected = inspect(damaged)
            assertFalse(inspected.success)
            assertFalse(inspected.error.isNullOrBlank())
        }
    }

    // (b) photos that must not be written

    @Test
    fun tamperedPhotoIsRefusedButItsRowIsImported() {
        seed()
        val name = fileNameOf("key-b")
        val entries = unzip(export().second).toMutableMap()
        // key-b's photo no longer matches what was exported.
        entries["photos/$name"] = byteArrayOf(6, 6, 6)
        wipe()

        val imported = import(zip(entries))
        assertEquals(3, imported.importedRecords)
        assertEquals(1, imported.importedImages)
        assertNotNull(db.findBackup("key-b"))
        // The row comes in, but the mismatching photo is not written under its name, while key-a's
        // photo still loads.
        assertFalse(File(db.backupDirectory, name).exists())
        assertArrayEquals(photoA, db.loadVerifiedPhoto(db.findBackup("key-a")!!))
    }

    @Test
    fun photoNameLeavingTheFolderWritesNothingOutside() {
        db.saveBackup("key-a", 1, 11, photoA)
        val name = fileNameOf("key-a")
        val entries = unzip(export().second)
        // The photo's file name in the manifest becomes a path that climbs out of the photo
        // folder, and the entry is renamed to match.
        val manifest = String(entries.getValue("telesync_manifest.json")).replace(name, "../evil.bin")
        wipe()

        val imported = import(zip(mapOf("telesync_manifest.json" to manifest.toByteArray(),
            "photos/../evil.bin" to entries.getValue("photos/$name"))))
        assertEquals(1, imported.importedRecords)
        assertEquals(0, imported.importedImages)
        // Nothing lands next to the photo folder and nothing lands inside it, although the row
        // itself was imported.
        assertFalse(File(db.backupDirectory.parentFile, "evil.bin").exists())
        assertTrue(db.backupDirectory.listFiles()!!.isEmpty())
    }

    // (c) conflicts, skip and overwrite

    @Test
    fun inspectCountsConflictsAndImportSkipsOrOverwrites() {
        seed()
        // key-b's row still names a photo file, but the file is gone, so the export carries only
        // key-a's image.
        File(db.backupDirectory, fileNameOf("key-b")).delete()
        val (result, bytes) = export()
        assertEquals(1, result.imageCount)
        // key-a is now absent, which makes it the 1 new item. key-c gets different sync values, so
        // key-b and key-c are the 2 conflicts. key-b's photo is the 1 missing photo.
        db.writableDatabase.delete("photo_backups", "lookup_key=?", arrayOf("key-a"))
        db.updateSyncState("key-c", 1, 2, byteArrayOf(5), "telegram")
        val changed = row("key-c")

        val inspected = inspect(bytes)
        assertTrue(inspected.success)
        assertEquals(2, inspected.conflicts)
        assertEquals(1, inspected.newItems)
        assertEquals(1, inspected.missingPhotos)

        // Only key-a is written. key-b and key-c are skipped, and key-c keeps its changed values.
        val skipped = import(bytes, overwrite = false)
        assertEquals(1, skipped.importedRecords)
        assertEquals(2, skipped.skippedConflicts)
        assertEquals(changed, row("key-c"))

        // All 3 rows are written. key-c returns to its exported state, whose lastAppliedSha256 was
        // null because key-c had never been synced.
        val replaced = import(bytes, overwrite = true)
        assertEquals(3, replaced.importedRecords)
        assertEquals(0, replaced.skippedConflicts)
        assertNull(db.findBackup("key-c")!!.lastAppliedSha256)
    }
}
