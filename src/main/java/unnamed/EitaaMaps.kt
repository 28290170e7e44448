/*
 * Helpers for reading and building the string-keyed maps that stand for decoded messenger TL
 * objects. The readers cast leniently and give null for a missing key or a wrong type, except
 * bytesAt, which throws. map and copy rebuild keys as strings, while childMap returns the nested
 * map unchanged. MapBuilder keeps parameters in the order given. AutoSyncSettingsReader and
 * MapValues expose the same readers under other names. sha256 and toPaddedBytes produce the
 * fixed-size byte forms used in SRP arithmetic.
 */
package unnamed

import java.math.BigInteger
import java.security.MessageDigest

// Readers for the decoded Eitaa TL objects (string-keyed maps).

/** The String value at [key], or null. */
fun Map<String, Any?>.string(key: String): String? = this[key] as? String

/** The number at [key] of this map as a Long; null when this is not a map or the value is not a number. */
fun Any?.long(key: String): Long? = ((this as? Map<*, *>)?.get(key) as? Number)?.toLong()

/** A copy with the keys as strings. */
fun Map<*, *>.copy(): Map<String, Any?> = entries.associate { it.key.toString() to it.value }

/** The nested map at [key] (string-keyed), or null. */
fun Map<String, Any?>.map(key: String): Map<String, Any?>? = (this[key] as? Map<*, *>)?.copy()

/** The String at [key] of a decoded object, or null. */
fun Any?.stringField(key: String): String? = (this as? Map<*, *>)?.get(key) as? String

/** Throws the server's error when this decoded answer is an error object. */
fun Any?.checkApiError() = EitaaWebAuthClient.checkApiError(this)

/**
 * Delegates to copy, which turns each key into a string with toString. If two keys give the same
 * string, the later entry wins, because associate keeps the last value.
 */
fun Map<*, *>.toStringMap(): Map<String, Any?> = copy()

/** The bytes at [key]; a missing value is an error. */
fun Map<String, Any?>.bytesAt(key: String): ByteArray = this[key] as? ByteArray ?: error("Eitaa password parameter $key is missing")

/**
 * MessageDigest.getInstance returns a new digest on each call, so no digest state is shared
 * between calls.
 */
fun ByteArray.sha256(): ByteArray = MessageDigest.getInstance("SHA-256").digest(this)

/** The value as 256 big-endian bytes without a sign byte (the size of the 2048-bit SRP group). */
fun BigInteger.toPaddedBytes(): ByteArray {
    val raw = toByteArray()
    // toByteArray is two's-complement and may add a leading zero sign byte. A 2048-bit value with
    // its top bit set gives 257 bytes, and copyOfRange keeps the last 256. A 255-byte value gets
    // one zero byte in front. Either way the result is exactly 256 bytes.
    return if (raw.size >= 256) raw.copyOfRange(raw.size - 256, raw.size) else ByteArray(256 - raw.size) + raw
}

/** The same readers under the names AuthSignUpCoroutine calls. */
object AutoSyncSettingsReader {
    fun asStringMap(map: Map<*, *>): Map<String, Any?> = map.copy()
    fun getLong(map: Map<String, Any?>, key: String): Long? = map.long(key)
    fun getString(map: Map<String, Any?>, key: String): String? = map.string(key)
}

/** The same readers under the names ProfilePhotoFetcher calls. */
object MapValues {
    /**
     * Unlike map, this returns the nested map as it is, without copying it to string keys; note
     * that the key comes first here.
     */
    fun childMap(key: String, map: Map<*, *>): Map<*, *>? = map[key] as? Map<*, *>
    fun longValue(map: Map<*, *>, key: String): Long? = map.long(key)
}

/** A named TL parameter. */
typealias ApiParam = Pair<String, Any?>

/**
 * Each call builds a new anonymous ValuePair whose getters return the two arguments unchanged,
 * nulls included.
 */
fun ValuePair(first: Any?, second: Any?): ValuePair = object : ValuePair {
    override fun getFirst(): Any? = first
    override fun getSecond(): Any? = second
}

/** Builds TL parameter maps, keeping the order given. */
object MapBuilder {
    /**
     * linkedMapOf keeps the argument order; a repeated name keeps its first position but takes the
     * later value.
     */
    fun fromPairs(pairs: Array<out ApiParam>): Map<String, Any?> = linkedMapOf(*pairs)
    /**
     * Each key is first.toString(), so a null first becomes the key "null". A repeated key keeps
     * the later value.
     */
    fun of(vararg pairs: ValuePair): Map<String, Any?> = pairs.associateTo(LinkedHashMap()) { it.first.toString() to it.second }
}

object ParamLists {
    /**
     * Returns a read-only list holding exactly one element.
     */
    fun <T> of(item: T): List<T> = listOf(item)
}

/** The Eitaa client, as the profile photo download names it. */
typealias MtprotoClient = EitaaWebAuthClient
