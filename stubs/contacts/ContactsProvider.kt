// Stand-in for the phone's contacts provider (ContactsContract's authority): contacts, raw contacts
// and data rows (phone numbers, notes) in SQLite, and each raw contact's display photo as a file,
// with only the URIs, columns and photo streams the app reads and writes. The start and the tests
// register it and seed it from seed.json beside this file.
package contacts

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.util.Base64
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException

class ContactsProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    private lateinit var photos: File

    override fun onCreate(): Boolean {
        // The database is in memory and the photo folder is wiped, so each instance starts empty,
        // unlike Android's lasting contacts store.
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, lookup TEXT NOT NULL, display_name TEXT)")
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, contact_id INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL, data1 TEXT)")
        photos = File(context!!.cacheDir, "contacts-photos").apply { deleteRecursively(); mkdirs() }
        return true
    }

    /** Adds the seed's people: a contact each, with one raw contact, its numbers and its own photo. */
    fun seed() {
        val people = JSONObject(javaClass.getResource("/contacts/seed.json")!!.readText()).getJSONArray("contacts")
        for (i in 0 until people.length()) {
            val person = people.getJSONObject(i)
            val contact = db.insert("contacts", null, ContentValues().apply {
                put("lookup", person.getString("lookup"))
                put("display_name", person.getString("name"))
            })
            val raw = db.insert("raw_contacts", null, ContentValues().apply { put("contact_id", contact) })
            val numbers = person.getJSONArray("numbers")
            for (n in 0 until numbers.length()) {
                db.insert("data", null, ContentValues().apply {
                    put("raw_contact_id", raw)
                    put("mimetype", Phone.CONTENT_ITEM_TYPE)
                    put("data1", numbers.getString(n))
                })
            }
            if (person.has("photo")) photo(raw).writeBytes(Base64.decode(person.getString("photo"), Base64.DEFAULT))
        }
    }

    private fun photo(rawContactId: Long) = File(photos, rawContactId.toString())

    private fun firstRaw(contactId: Long): Long? =
        db.rawQuery("SELECT _id FROM raw_contacts WHERE contact_id = ? ORDER BY _id", arrayOf(contactId.toString()))
            .use { if (it.moveToFirst()) it.getLong(0) else null }

    private fun contactPhoto(contactId: Long) = firstRaw(contactId)?.let(::photo)?.takeIf { it.isFile }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? =
        when (matcher.match(uri)) {
            CONTACTS, CONTACT -> {
                val columns = projection ?: arrayOf("_id", "lookup", "display_name", "photo_uri")
                val cursor = MatrixCursor(columns)
                val where = if (matcher.match(uri) == CONTACT) "_id = ${ContentUris.parseId(uri)}" else null
                // Selection, args and sort are ignored, and rows always come by display_name,
                // where ContactsContract applies them.
                db.query("contacts", arrayOf("_id", "lookup", "display_name"), where, null, null, null, "display_name").use { c ->
                    while (c.moveToNext()) {
                        val id = c.getLong(0)
                        val photoUri = contactPhoto(id)?.let { "content://com.android.contacts/contacts/$id/display_photo" }
                        val values = mapOf("_id" to id, "lookup" to c.getString(1), "display_name" to c.getString(2), "photo_uri" to photoUri)
                        cursor.addRow(columns.map { values[it] })
                    }
                }
                cursor
            }
            CONTACT_PHOTO -> MatrixCursor(arrayOf(Photo.PHOTO)).apply {
                // Gives the display photo file's bytes, where Android gives the small thumbnail
                // kept in the data row.
                contactPhoto(uri.pathSegments[1].toLong())?.let { addRow(arrayOf<Any>(it.readBytes())) }
            }
            RAW_CONTACTS -> db.query("raw_contacts", projection, selection, args, null, null, sort)
            RAW_CONTACT -> db.query("raw_contacts", projection, "_id = ?", arrayOf(uri.lastPathSegment), null, null, sort)
            // Only contact_id and data1 come back, whatever projection, selection or sort is
            // passed, where Android's phone rows honour these and have many more columns.
            PHONES -> db.rawQuery(
                "SELECT r.contact_id AS contact_id, d.data1 AS data1 FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id " +
                    "WHERE d.mimetype = ?", arrayOf(Phone.CONTENT_ITEM_TYPE),
            )
            DATA -> db.query("data", projection, selection, args, null, null, sort)
            else -> null
        }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Every insert goes to the data table whatever the URI, where Android routes inserts by
        // URI.
        val id = db.insert("data", null, values)
        return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        db.update("data", values, selection, args)

    /** Deleting a raw contact's photo rows clears its display photo. */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        if (args != null && Photo.CONTENT_ITEM_TYPE in args) {
            val cleared = photo(args[0].toLong()).delete()
            return db.delete("data", selection, args) + if (cleared) 1 else 0
        }
        return db.delete("data", selection, args)
    }

    /** The display photo of a raw contact (read and written) or of a contact (read). */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = when (matcher.match(uri)) {
            RAW_PHOTO -> photo(uri.pathSegments[1].toLong())
            CONTACT_DISPLAY_PHOTO -> contactPhoto(uri.pathSegments[1].toLong())
            else -> null
        } ?: throw FileNotFoundException(uri.toString())
        // Written bytes are kept as given, with no resizing and no thumbnail data row as Android
        // makes.
        if ('w' in mode) return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode("rwt"))
        if (!file.isFile) throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? = null

    companion object {
        private const val CONTACTS = 1
        private const val CONTACT = 2
        private const val CONTACT_PHOTO = 3
        private const val CONTACT_DISPLAY_PHOTO = 4
        private const val RAW_CONTACTS = 5
        private const val RAW_CONTACT = 6
        private const val RAW_PHOTO = 7
        private const val PHONES = 8
        private const val DATA = 9

        private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            val authority = ContactsContract.AUTHORITY
            addURI(authority, "contacts", CONTACTS)
            addURI(authority, "contacts/#", CONTACT)
            addURI(authority, "contacts/#/photo", CONTACT_PHOTO)
            addURI(authority, "contacts/#/display_photo", CONTACT_DISPLAY_PHOTO)
            addURI(authority, "raw_contacts", RAW_CONTACTS)
            addURI(authority, "raw_contacts/#", RAW_CONTACT)
            addURI(authority, "raw_contacts/#/display_photo", RAW_PHOTO)
            addURI(authority, "data/phones", PHONES)
            addURI(authority, "data", DATA)
        }
    }
}
