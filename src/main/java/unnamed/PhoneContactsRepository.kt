/*
 * One class with two setups. Built from a Context, it is a session store with private preferences
 * and an AES key kept in a file. Built from the application, it reads the phone's contacts. The
 * session constructor records the key file in the companion, and key() needs that file, so key()
 * fails until a session store exists. readContacts first gathers numbers and the first raw contact
 * of each contact into maps, then looks up each row of the contacts table in them.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.RawContacts
import net.quabevo.telesync.TeleSyncApplication
import java.io.File
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/** R8-merged: the Eitaa session store (kind 0) and the phone contacts repository (kinds 1 and 2). */
class PhoneContactsRepository private constructor(
    context: Context?,
    val application: TeleSyncApplication?,
) {
    /** The Eitaa session store; its AES key lives in the no-backup files directory. */
    constructor(context: Context) : this(context, null) {
        // The path goes into the shared companion, so the session store built last decides which
        // file key() uses for every caller.
        keyFile = File(context.noBackupFilesDir, "eitaa_session.key")
    }

    @JvmOverloads
    constructor(application: TeleSyncApplication, kind: Byte = 1) : this(null, application)

    private val sessionPrefs = context?.getSharedPreferences("eitaa_session", Context.MODE_PRIVATE)
    /**
     * Only the session-store constructor supplies a context, so reading prefs on an instance built
     * from the application throws IllegalStateException.
     */
    val prefs: SharedPreferences get() = checkNotNull(sessionPrefs) { "This PhoneContactsRepository is not the Eitaa session store" }

    /** Kinds 1 and 2: the phone's contacts, each with its first raw contact, numbers and photo flag. */
    fun readContacts(): List<AccountInfo> {
        val resolver = application!!.contentResolver
        val numbers = HashMap<Long, MutableList<String>>()
        // Numbers are grouped by contact id. Rows with a null number are skipped, and a contact
        // with several numbers keeps them in cursor order.
        resolver.query(Phone.CONTENT_URI, arrayOf(Phone.CONTACT_ID, Phone.NUMBER), null, null, null)?.use { c ->
            while (c.moveToNext()) c.getString(1)?.let { numbers.getOrPut(c.getLong(0)) { ArrayList() }.add(it) }
        }
        val raws = HashMap<Long, Long>()
        // Rows are sorted by raw contact id and stored with putIfAbsent, so each contact keeps its
        // lowest raw id. For example, raws 7 and 4 of contact 2 arrive as 4 then 7, and 4 is kept.
        resolver.query(RawContacts.CONTENT_URI, arrayOf(RawContacts.CONTACT_ID, RawContacts._ID), null, null, RawContacts._ID)?.use { c ->
            while (c.moveToNext()) raws.putIfAbsent(c.getLong(0), c.getLong(1))
        }
        val projection = arrayOf(Contacts._ID, Contacts.LOOKUP_KEY, Contacts.DISPLAY_NAME, Contacts.PHOTO_URI)
        // A provider that returns no cursor gives an empty list, never null.
        return resolver.query(Contacts.CONTENT_URI, projection, null, null, Contacts.DISPLAY_NAME)?.use { c ->
            buildList {
                while (c.moveToNext()) {
                    val id = c.getLong(0)
                    // With no raw contact the raw id is -1, a null name becomes empty, missing
                    // numbers become an empty list, and the photo flag is true whenever a photo
                    // URI exists.
                    add(AccountInfo(id, c.getString(1), raws[id] ?: -1L, c.getString(2) ?: "", numbers[id].orEmpty(), c.getString(3) != null))
                }
            }
        }.orEmpty()
    }

    companion object {
        /**
         * keyFile is written by constructors outside the lock, so it is volatile; cached is
         * touched only inside the synchronized key().
         */
        @Volatile
        private var keyFile: File? = null
        private var cached: Pair<File, SecretKey>? = null

        /** The AES-256 key of the stored Eitaa session: made at random once, then read back from its file. */
        @JvmStatic
        @Synchronized
        fun key(): SecretKey {
            // Throws until a session store has been constructed.
            val file = checkNotNull(keyFile) { "The Eitaa session store has not been created" }
            // The cached key is reused only while the configured file is the same one; a different
            // keyFile makes it read the file again.
            cached?.let { (cachedFile, key) -> if (cachedFile == file) return key }
            // A missing file, or one that is not exactly 32 bytes, is replaced by 32 fresh random
            // bytes, which is an AES-256 key.
            if (!file.isFile || file.length() != 32L) {
                val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
                // The bytes go to a .tmp file beside the target and are then renamed into place. A
                // failed rename throws instead of returning a key that was never stored.
                val partial = File(file.path + ".tmp")
                file.parentFile?.mkdirs()
                partial.writeBytes(bytes)
                check(partial.renameTo(file)) { "Cannot store the Eitaa session key" }
            }
            // The key is always read back from disk, even right after it was written, and the file
            // and key are then cached together.
            return SecretKeySpec(file.readBytes(), "AES").also { cached = file to it }
        }
    }
}
