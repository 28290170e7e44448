/*
 * One class that serves three roles, chosen by the constructor. Given only a Context, it parses
 * the TL schema from a raw resource and encodes and decodes TL messages. Given the application and
 * PhotoBackupDatabase, it reads and writes contact photos and notes through the contacts provider
 * and records outcomes in the database. Given a database alone, it manages manual contact links.
 * Members of a role whose fields are null throw through the !! accessors or checkNotNull. The
 * codec represents TL objects as maps keyed by field name, with "_" holding the predicate, and
 * computes flags fields from which optional fields are present.
 */
package unnamed

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import net.quabevo.telesync.R
import net.quabevo.telesync.TeleSyncApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream

/** R8-merged: the Eitaa TL schema and codec (kind 0), the contact photo repository (1), the manual-link repository (2). */
class EitaaSyncHelper private constructor(
    private val context: Context?,
    val application: TeleSyncApplication?,
    @JvmField val database: PhotoBackupDatabase?,
) {
    /**
     * Codec role: application and database stay null, so resolver and db throw
     * NullPointerException if repository methods are called.
     */
    constructor(context: Context) : this(context, null, null)
    /**
     * Repository role: the application also serves as the context, so the codec can load its
     * schema from this instance too.
     */
    constructor(application: TeleSyncApplication, database: PhotoBackupDatabase) : this(application, application, database)
    /**
     * Manual-link role: the provider string is not stored, and context stays null, so readSchema
     * fails its checkNotNull.
     */
    constructor(database: PhotoBackupDatabase, provider: String) : this(null, null, database)

    /**
     * A getter, so the application is dereferenced on every access rather than once.
     */
    private val resolver get() = application!!.contentResolver
    private val db get() = database!!

    // Kind 1, the contact photo repository: the phone's contact photos, their backups and the history.

    fun hasContact(lookupKey: String) = db.findBackup(lookupKey) != null

    /**
     * Newest rows come first because of the "id DESC" order. Columns are read by index in
     * projection order, so the HistoryEntry arguments must follow that array. An empty table gives
     * an empty list, and use closes the cursor.
     */
    fun readHistory(): List<HistoryEntry> = db.readableDatabase.query(
        "sync_history", arrayOf("contact_name", "operation", "status", "message", "created_at"), null, null, null, null, "id DESC",
    ).use { c -> buildList { while (c.moveToNext()) add(HistoryEntry(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getLong(4))) } }

    /** The backup rows of the contacts the app has written a messenger photo onto. */
    fun appliedBackups(): List<PhotoBackup> = db.readableDatabase.query(
        "photo_backups", arrayOf("lookup_key"), "telegram_user_id IS NOT NULL", null, null, null, null,
    ).use { c -> buildList { while (c.moveToNext()) db.findBackup(c.getString(0))?.let { add(it) } } }

    /** The contact's restore status: its photo now, whether it has one, and whether a backup can restore it. */
    fun loadContents(contact: AccountInfo) = ContactPhotoTask(this, contact, null, 1).invoke(null, null) as RestoreStatus

    /**
     * The true argument asks for the high-resolution photo where one exists. A null stream,
     * meaning no photo, gives null, and the whole stream is read into memory.
     */
    fun readContactPhoto(contactId: Long): ByteArray? =
        Contacts.openContactPhotoInputStream(resolver, ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId), true)?.use { it.readBytes() }

    /**
     * Builds the raw contact's display-photo URI, which is the RawContacts URI with the id
     * appended, followed by the DisplayPhoto directory.
     */
    private fun displayPhoto(rawContactId: Long): Uri =
        Uri.withAppendedPath(ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawContactId), RawContacts.DisplayPhoto.CONTENT_DIRECTORY)

    /**
     * runCatching turns any failure to open or read into null, the same result as a contact with
     * no photo.
     */
    fun readRawContactPhoto(rawContactId: Long): ByteArray? =
        runCatching { resolver.openAssetFileDescriptor(displayPhoto(rawContactId), "r")?.use { it.createInputStream().readBytes() } }.getOrNull()

    /**
     * Gives the PHOTO_URI string from the first row. A null cursor, no row or no photo all give
     * null.
     */
    fun findCurrentPhoto(contactId: Long): String? =
        resolver.query(ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId), arrayOf(Contacts.PHOTO_URI), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }

    /**
     * The check is that a row with this id can be found. The == true comparison turns a null
     * cursor into false.
     */
    fun isRawContactWritable(rawContactId: Long): Boolean =
        resolver.query(ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawContactId), arrayOf(RawContacts._ID), null, null, null)
            ?.use { it.moveToFirst() } == true

    fun writePhoto(rawContactId: Long, bytes: ByteArray) {
        // The !! throws if the provider returns no descriptor. Both the descriptor and its output
        // stream are closed by use after the bytes are written.
        resolver.openAssetFileDescriptor(displayPhoto(rawContactId), "rw")!!.use { fd -> fd.createOutputStream().use { it.write(bytes) } }
    }

    fun clearPhoto(rawContactId: Long) {
        // Deletes every Photo data row of the raw contact, matched on both the raw contact id and
        // the Photo MIME type.
        resolver.delete(Data.CONTENT_URI, "${Data.RAW_CONTACT_ID}=? AND ${Data.MIMETYPE}=?", arrayOf(rawContactId.toString(), Photo.CONTENT_ITEM_TYPE))
    }

    fun failureResult(contact: AccountInfo, status: PhotoSyncStatus, message: String, operation: String): SyncResult {
        // A failure to insert the history row is swallowed, so the skip result is still returned
        // to the caller.
        runCatching { db.insertSyncHistory(contact.lookupKey, contact.displayName, operation, status.name, message) }
        return SyncResult(contact.lookupKey, contact.displayName, status, message)
    }

    /**
     * Writes the messenger photo onto the contact. The contact's own photo is backed up first (the
     * first backup is kept); the safe mode leaves a contact's own photo, and a photo changed by hand
     * since the app wrote it is left too.
     */
    suspend fun callRemote(contact: AccountInfo, messenger: ChatInfo, photo: LocalImage, mode: SelectionState, operation: String): SyncResult {
        val raw = contact.rawContactId
        // This check comes first, so a contact without a writable raw contact leaves both its
        // backup and its sync state untouched.
        if (!isRawContactWritable(raw)) {
            return failureResult(contact, PhotoSyncStatus.SKIPPED_NO_WRITABLE_CONTACT, "مخاطب قابل نوشتن در گوشی پیدا نشد.", operation)
        }
        val backup = db.findBackup(contact.lookupKey)
        // The raw contact's own display photo is read first; the contact-level photo is used only
        // when that read gives null.
        val current = readRawContactPhoto(raw) ?: readContactPhoto(contact.id)
        // Only contacts that already have lastAppliedSha256 and still show a photo reach
        // ContactPhotoTask kind 0. Any result other than true skips the contact.
        if (backup?.lastAppliedSha256 != null && current != null &&
            ContactPhotoTask(this, contact, null, 0).invoke(null, null) != true
        ) {
            return failureResult(contact, PhotoSyncStatus.SKIPPED_EXTERNAL_EDIT, "عکس این مخاطب پس از همگام‌سازی دستی تغییر کرده است.", operation)
        }
        // Safe mode blocks only when no backup row exists yet. Once a backup has been stored,
        // later writes proceed even in safe mode.
        if (backup == null && current != null && mode == SelectionState.SAFE) {
            return failureResult(contact, PhotoSyncStatus.SKIPPED_EXISTING_PHOTO, "مخاطب عکس دارد و حالت امن آن را نگه می‌دارد.", operation)
        }
        // This runs before writePhoto, so the contact's current bytes are stored before they are
        // replaced. current may be null when the contact had no photo.
        db.saveBackup(contact.lookupKey, contact.id, raw, current)
        // If the write throws, the exception propagates before updateSyncState and the history
        // row, so neither records this write.
        writePhoto(raw, photo.bytes)
        // Records the messenger id, photo id, the written bytes and the provider under the
        // contact's lookup key.
        db.updateSyncState(contact.lookupKey, messenger.id, photo.photoId, photo.bytes, messenger.provider)
        val message = "عکس پروفایل پیام‌رسان روی مخاطب نوشته شد."
        db.insertSyncHistory(contact.lookupKey, contact.displayName, operation, PhotoSyncStatus.UPDATED.name, message)
        return SyncResult(contact.lookupKey, contact.displayName, PhotoSyncStatus.UPDATED, message)
    }

    /** Applies the messenger photo cut to [spec] (zoom about the centre, shifted by the offsets). */
    suspend fun applyAdjusted(match: AccountEntry, session: AccountSession, spec: PhotoAdjustmentSpec, mode: SelectionState): SyncResult {
        val messenger = match.messenger
        // A null match.messenger and a missing profile photo both end here, with the skip recorded
        // under operation "ADJUST".
        val photo = messenger?.let { session.getProfilePhoto(it.id) }
            ?: return failureResult(match.contact, PhotoSyncStatus.SKIPPED_NO_TELEGRAM_PHOTO, "این مخاطب در پیام\u200cرسان تصویر پروفایل ندارد.", "ADJUST")
        val source = BitmapFactory.decodeByteArray(photo.bytes, 0, photo.bytes.size)
        // Zoom below 1 counts as 1, so the square never exceeds the shorter side, and side is at
        // least 1. Example: an 800x600 source at zoom 2 gives side 300.
        val side = (minOf(source.width, source.height) / spec.zoom.coerceAtLeast(1f)).toInt().coerceAtLeast(1)
        // An offset of -1 puts the square at the left edge, 0 centres it and 1 puts it at the
        // right edge. Example: (800 - 300) / 2 × (1 + 0) = 250, and with offset 1 the result is
        // 500, so 500 + 300 reaches the 800-pixel edge.
        val x = ((source.width - side) / 2f * (1 + spec.offsetX.coerceIn(-1f, 1f))).toInt()
        val y = ((source.height - side) / 2f * (1 + spec.offsetY.coerceIn(-1f, 1f))).toInt()
        val out = ByteArrayOutputStream()
        // The cropped square is re-encoded as JPEG at quality 95. These bytes replace the original
        // in LocalImage, while photoId and fileId are kept.
        Bitmap.createBitmap(source, x, y, side, side).compress(Bitmap.CompressFormat.JPEG, 95, out)
        // The adjusted photo goes through the same writability, external-edit and safe-mode checks
        // as any other write.
        return callRemote(match.contact, messenger, LocalImage(photo.photoId, photo.fileId, out.toByteArray()), mode, "ADJUST")
    }

    /** Copies the messenger bio into the contact's note. */
    fun saveTag(contact: AccountInfo, messenger: ChatInfo, bio: String?) {
        // A null or blank bio returns early, so an existing note is never cleared.
        if (bio.isNullOrBlank()) return
        val values = ContentValues().apply { put(Note.NOTE, bio) }
        val where = "${Data.RAW_CONTACT_ID}=? AND ${Data.MIMETYPE}=?"
        val args = arrayOf(contact.rawContactId.toString(), Note.CONTENT_ITEM_TYPE)
        // Updates every existing Note row of the raw contact. Only when none exists is a new row
        // inserted, with the raw contact id and MIME type added to the same values.
        if (resolver.update(Data.CONTENT_URI, values, where, args) == 0) {
            values.put(Data.RAW_CONTACT_ID, contact.rawContactId)
            values.put(Data.MIMETYPE, Note.CONTENT_ITEM_TYPE)
            resolver.insert(Data.CONTENT_URI, values)
        }
    }

    // Kind 2, the manual-link repository.

    fun loadLinks(): Map<String, ContactLink> = @Suppress("UNCHECKED_CAST") (db.queryManualLinks() as Map<String, ContactLink>)

    fun link(contact: AccountInfo, messenger: ChatInfo) {
        // The link is stored under the contact's lookup key with the messenger's id, username and
        // display name.
        db.createManualLink(contact.lookupKey, messenger.id, messenger.username, messenger.displayName, null)
    }

    fun unlink(contact: AccountInfo) {
        db.removeManualLink(contact.lookupKey, null)
    }

    /** A field of a TL combinator; [flagField] and [flagBit] are set for `flags.N?type` fields. */
    class Param(val name: String, val type: String, val flagField: String?, val flagBit: Int)

    /** A TL method: its constructor id, its parameters in order and its result type. */
    class MethodDef(val name: String, val id: Int, val params: List<Param>, val type: String)

    /** A TL constructor: its predicate, id, fields in order and the type it builds. */
    class CtorDef(val name: String, val id: Int, val params: List<Param>, val type: String)

    /**
     * The schema is parsed once, on the first use of methods or a constructor lookup. Kotlin's
     * default lazy is synchronized, so concurrent first calls parse it only once.
     */
    private val schema by lazy { readSchema() }
    val methods: Map<String, MethodDef> get() = schema.first
    /**
     * Keyed by id for decoding. If two schema lines share an id, associateBy keeps the later one.
     * constructorsByName below is built the same way, keyed by predicate for encoding.
     */
    val constructors: Map<Int, CtorDef> by lazy { schema.second.associateBy { it.id } }
    private val constructorsByName by lazy { schema.second.associateBy { it.name } }

    /** The method's id and [params] in schema order; `flags:#` fields are computed from the optional params given. */
    fun encodeRequest(def: MethodDef, params: Map<String, Any?>): ByteArray =
        TlWriter().also { writeCombinator(it, def.name, def.id, def.params, params) }.toByteArray()

    /** The object [name] with [fields]; a blank [name] writes a bare object: each field by its runtime type, no id. */
    fun encodeObject(name: String, fields: Map<String, Any?>): ByteArray {
        val out = TlWriter()
        if (name.isBlank()) {
            // A bare object has no constructor id. Each value is written by its runtime type in
            // the map's own order, so callers need an ordered map such as the ones MapBuilder
            // builds.
            fields.forEach { (key, value) -> writeBare(out, key, value) }
        } else {
            val ctor = constructorsByName[name] ?: error("Unknown Eitaa TL constructor: $name")
            writeCombinator(out, ctor.name, ctor.id, ctor.params, fields)
        }
        return out.toByteArray()
    }

    /** A value of [type]: objects become maps with "_" = predicate, vectors lists, Bool a Boolean. */
    fun decode(reader: TlReader, type: String): Any? = when {
        // "#" is the type of a flags field, which is read as a plain int.
        type == "int" || type == "#" -> reader.readInt()
        type == "long" -> reader.readLong()
        type == "double" -> reader.readDouble()
        type == "string" -> reader.readString()
        type == "bytes" -> reader.readBytes()
        // A "true" field occupies no bytes on the wire: its presence is carried only by its flag
        // bit.
        type == "true" -> true
        // A lowercase vector is bare, meaning a count followed by the items with no id.
        // substring(7, length - 1) strips the "vector<" prefix and the closing ">", so
        // "vector<long>" gives "long".
        type.startsWith("vector<") -> readItems(reader, type.substring(7, type.length - 1))
        else -> decodeBoxed(reader, type)
    }

    /** An `error` or `rpc_error` object as its map. */
    fun decodeError(reader: TlReader): Any? {
        // The value is decoded as any boxed object, then rejected with IllegalArgumentException
        // unless its predicate is error or rpc_error. The message shows the predicate, or the
        // whole value when there is none.
        val value = decode(reader, "Object")
        val name = (value as? Map<*, *>)?.get("_")
        require(name == "error" || name == "rpc_error") { "Not an Eitaa TL error: ${name ?: value}" }
        return value
    }

    private fun decodeBoxed(reader: TlReader, type: String): Any? {
        // The position is taken before the id is read, so the error names the offset where the
        // unknown constructor starts.
        val at = reader.position
        val id = reader.readInt()
        val ctor = constructors[id] ?: error("Unknown Eitaa TL constructor 0x%08x at %d (reading %s)".format(id, at, type))
        return when (ctor.name) {
            "boolTrue" -> true
            "boolFalse" -> false
            "vector" -> readItems(reader, if (type.startsWith("Vector<")) type.substring(7, type.length - 1) else "Object")
            "gzip_packed" -> {
                // The payload is a TL bytes value. It is inflated and decoded as the type the
                // caller asked for, and check requires that every inflated byte is consumed.
                val unpacked = GZIPInputStream(ByteArrayInputStream(reader.readBytes())).use { it.readBytes() }
                val inner = TlReader(unpacked)
                decode(inner, type).also { check(inner.position == unpacked.size) { "Trailing bytes in gzip_packed" } }
            }
            else -> LinkedHashMap<String, Any?>().apply {
                // LinkedHashMap keeps "_" first, followed by the fields in schema order.
                put("_", ctor.name)
                for (param in ctor.params) {
                    // Flags fields come before their dependents in schema order, so the flags
                    // value is already in the map; a missing one counts as 0. Example: flags 5
                    // (binary 101) reads the fields on bits 0 and 2 and leaves out bit 1's field.
                    // A set "true" field becomes true, and an unset one is absent.
                    val flags = param.flagField?.let { get(it) as? Int ?: 0 }
                    if (flags == null || flags and (1 shl param.flagBit) != 0) put(param.name, decode(reader, param.type))
                }
            }
        }
    }

    private fun readItems(reader: TlReader, itemType: String): List<Any?> {
        val count = reader.readInt()
        // A negative count is rejected before repeat runs; a count of zero gives an empty list.
        require(count >= 0) { "Negative TL vector length $count" }
        return buildList { repeat(count) { add(decode(reader, itemType)) } }
    }

    private fun writeCombinator(out: TlWriter, name: String, id: Int, params: List<Param>, fields: Map<String, Any?>) {
        // Any key that is neither a parameter nor "_" is rejected, so a misspelled optional field
        // fails instead of being dropped silently.
        val unknown = fields.keys - params.map { it.name }.toSet() - "_"
        require(unknown.isEmpty()) { "$name has no parameter ${unknown.joinToString()}" }
        // A "true" field counts as present only when its value is exactly true. Any other field
        // counts as present when its value is non-null.
        fun present(param: Param) = if (param.type == "true") fields[param.name] == true else fields[param.name] != null
        // Each flags field is the OR of the bits of its present dependents. Example: a on flags.0
        // set to 7 and b on flags.3 set to true give 1 | 8 = 9.
        val flags = params.filter { it.type == "#" }.associate { field ->
            field.name to params.filter { it.flagField == field.name && present(it) }.fold(0) { bits, it -> bits or (1 shl it.flagBit) }
        }
        out.int(id)
        for (param in params) {
            when {
                // getValue cannot miss, because the flags map above has an entry for every "#"
                // parameter.
                param.type == "#" -> out.int(flags.getValue(param.name))
                param.flagField != null -> {
                    val bits = flags[param.flagField] ?: 0
                    // Unset optional fields write nothing, and "true" fields write nothing even
                    // when set, because their bit already carries the value.
                    if (bits and (1 shl param.flagBit) != 0 && param.type != "true") {
                        write(out, param.type, fields[param.name] ?: error("$name.${param.name} is missing"), "$name.${param.name}")
                    }
                }
                else -> write(out, param.type, fields[param.name] ?: error("$name.${param.name} is missing"), "$name.${param.name}")
            }
        }
    }

    private fun write(out: TlWriter, type: String, value: Any?, where: String) {
        // The message names the field path, such as "method.param" or "param[2]" inside vectors,
        // together with the runtime class it received.
        fun wrong(): Nothing = error("$where: a $type cannot be written from ${value?.javaClass?.simpleName}")
        when {
            type == "int" || type == "#" -> out.int((value as? Number ?: wrong()).toInt())
            type == "long" -> out.long((value as? Number ?: wrong()).toLong())
            // A double is written as its IEEE raw bits through the long writer, low word first.
            type == "double" -> out.long((value as? Number ?: wrong()).toDouble().toRawBits())
            // Strings and bytes share one wire form, and strings are encoded as UTF-8 first.
            type == "string" || type == "bytes" -> out.bytes(
                when (value) {
                    is ByteArray -> value
                    is String -> value.toByteArray(Charsets.UTF_8)
                    else -> wrong()
                },
            )
            // Bool is written as the schema id of boolTrue or boolFalse, so this needs the schema
            // to define both.
            type == "Bool" -> out.int(idOf(if (value as? Boolean ?: wrong()) "boolTrue" else "boolFalse"))
            type.startsWith("Vector<") || type.startsWith("vector<") -> {
                val items = when (value) {
                    is Iterable<*> -> value.toList()
                    is Array<*> -> value.toList()
                    else -> wrong()
                }
                // Only a capital "Vector<" writes the boxed vector id. A lowercase "vector<" is
                // written bare, as a count followed by the items.
                if (type[0] == 'V') out.int(idOf("vector"))
                out.int(items.size)
                // Each item is written with the inner type, and its index is added to the path
                // used in error messages.
                items.forEachIndexed { index, item -> write(out, type.substring(7, type.length - 1), item, "$where[$index]") }
            }
            else -> {
                // Any other type needs a map whose "_" names a known constructor. "Object" accepts
                // any constructor; any other type must equal the constructor's result type
                // exactly.
                val fields = (value as? Map<*, *> ?: wrong()).copy()
                val name = fields["_"] as? String ?: error("$where: object without \"_\"")
                val ctor = constructorsByName[name] ?: error("$where: unknown Eitaa TL constructor $name")
                require(type == "Object" || ctor.type == type) { "$where: $name is not of type $type" }
                writeCombinator(out, ctor.name, ctor.id, ctor.params, fields)
            }
        }
    }

    /**
     * Int and Long are chosen by runtime type, so the same number written as 5 or 5L gives 4 or 8
     * bytes. Booleans and maps are written boxed, and null or any other type is an error.
     */
    private fun writeBare(out: TlWriter, key: String, value: Any?) = when (value) {
        is String -> write(out, "string", value, key)
        is ByteArray -> write(out, "bytes", value, key)
        is Int -> out.int(value)
        is Long -> out.long(value)
        is Boolean -> write(out, "Bool", value, key)
        is Map<*, *> -> write(out, "Object", value, key)
        else -> error("$key: ${value?.javaClass?.simpleName} cannot be written in a bare TL object")
    }

    private fun idOf(name: String): Int = constructorsByName[name]?.id ?: error("Eitaa TL schema lacks $name")

    private fun readSchema(): Pair<Map<String, MethodDef>, List<CtorDef>> {
        // Only an instance built with a Context can parse the schema; the manual-link constructor
        // leaves context null.
        val resources = checkNotNull(context) { "This EitaaSyncHelper is not the TL codec" }.resources
        val text = resources.openRawResource(R.raw.eitaa_tl_schema).bufferedReader().use { it.readText() }
        val methods = LinkedHashMap<String, MethodDef>()
        val ctors = ArrayList<CtorDef>()
        var functions = false
        for (raw in text.lines()) {
            // Drops // comments, surrounding whitespace and a trailing ";", so blank and
            // comment-only lines become "" and are skipped.
            val line = raw.substringBefore("//").trim().removeSuffix(";").trim()
            // The section markers switch between constructors and methods. Lines before any marker
            // count as constructors, because functions starts false.
            when (line) {
                "" -> continue
                "---functions---" -> { functions = true; continue }
                "---types---" -> { functions = false; continue }
            }
            // Splits on " = " with spaces on both sides. The first token is name#hexid and the
            // rest are name:type parameters, so a line without " = " fails the check below.
            val tokens = line.substringBefore(" = ").trim().split(Regex("\\s+"))
            val type = line.substringAfter(" = ", "").trim()
            val name = tokens[0].substringBefore('#')
            // Parsing as Long and then truncating lets ids above 0x7fffffff become negative ints,
            // which matches what readInt returns for them. A missing or non-hex id gives null.
            val id = tokens[0].substringAfter('#', "").toLongOrNull(16)?.toInt()
            require(id != null && type.isNotEmpty()) { "Bad TL schema line: $raw" }
            // vector gets no parameters, because its items are read by readItems rather than
            // through fields.
            val params = if (name == "vector") emptyList() else tokens.drop(1).map { token ->
                val paramName = token.substringBefore(':')
                val paramType = token.substringAfter(':', "")
                require(paramName.isNotEmpty() && paramType.isNotEmpty()) { "Bad TL parameter $token in: $raw" }
                // Example: "flags.2?Vector<long>" gives flag field "flags", bit 2 and type
                // "Vector<long>". Any type that does not match this pattern is a required field.
                val flag = Regex("""(\w+)\.(\d+)\?(.+)""").matchEntire(paramType)
                if (flag == null) {
                    Param(paramName, paramType, null, 0)
                } else {
                    Param(paramName, flag.groupValues[3], flag.groupValues[1], flag.groupValues[2].toInt())
                }
            }
            // If two method lines share a name, the later one replaces the earlier; constructors
            // are all kept in the list.
            if (functions) methods[name] = MethodDef(name, id, params, type) else ctors += CtorDef(name, id, params, type)
        }
        return methods to ctors
    }

    /** Writes little-endian TL values through the TL writer holder (ObjectHolder kind 11). */
    private class TlWriter {
        private val out = ObjectHolder(11.toByte())

        fun int(value: Int) = out.writeInt(value)

        fun long(value: Long) {
            // The long is written as two ints, low 32 bits first and then the high bits, matching
            // the int byte order. Example: 0x0000000100000002 writes 2, then 1.
            int(value.toInt())
            int((value ushr 32).toInt())
        }

        fun bytes(value: ByteArray) {
            // Rejects arrays of 2^24 bytes or more before anything is written.
            require(value.size < 1 shl 24) { "TL bytes too long: ${value.size}" }
            out.writeBytes(value)
        }

        fun toByteArray(): ByteArray = (out.value as ByteArrayOutputStream).toByteArray()
    }
}
