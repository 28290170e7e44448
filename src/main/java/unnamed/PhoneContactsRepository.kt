package unnamed

import android.content.Context
import android.content.SharedPreferences
import net.quabevo.telesync.TeleSyncApplication
import java.io.File
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/** R8-merged: the Eitaa session store (kind 0) and the phone contacts repository (kinds 1 and 2). */
class PhoneContactsRepository private constructor(
    val kind: Byte,
    context: Context?,
    val application: TeleSyncApplication?,
) {
    /** The Eitaa session store; its AES key lives in the no-backup files directory. */
    constructor(context: Context) : this(0, context, null) {
        keyFile = File(context.noBackupFilesDir, "eitaa_session.key")
    }

    @JvmOverloads
    constructor(application: TeleSyncApplication, kind: Byte = 1) : this(kind, null, application)

    private val sessionPrefs = context?.getSharedPreferences("eitaa_session", Context.MODE_PRIVATE)
    val prefs: SharedPreferences get() = checkNotNull(sessionPrefs) { "This PhoneContactsRepository is not the Eitaa session store" }

    companion object {
        @Volatile
        private var keyFile: File? = null
        private var cached: Pair<File, SecretKey>? = null

        /** The AES-256 key of the stored Eitaa session: made at random once, then read back from its file. */
        @JvmStatic
        @Synchronized
        fun key(): SecretKey {
            val file = checkNotNull(keyFile) { "The Eitaa session store has not been created" }
            cached?.let { (cachedFile, key) -> if (cachedFile == file) return key }
            if (!file.isFile || file.length() != 32L) {
                val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
                val partial = File(file.path + ".tmp")
                file.parentFile?.mkdirs()
                partial.writeBytes(bytes)
                check(partial.renameTo(file)) { "Cannot store the Eitaa session key" }
            }
            return SecretKeySpec(file.readBytes(), "AES").also { cached = file to it }
        }
    }
}
