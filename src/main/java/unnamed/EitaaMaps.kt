package unnamed

// Readers for the decoded Eitaa TL objects (string-keyed maps).

/** The String value at [key], or null. */
fun Map<String, Any?>.string(key: String): String? = this[key] as? String

/** The number at [key] of this map as a Long; null when this is not a map or the value is not a number. */
fun Any?.long(key: String): Long? = ((this as? Map<*, *>)?.get(key) as? Number)?.toLong()

/** A copy with the keys as strings. */
fun Map<*, *>.copy(): Map<String, Any?> = entries.associate { it.key.toString() to it.value }

/** The nested map at [key] (string-keyed), or null. */
fun Map<String, Any?>.map(key: String): Map<String, Any?>? = (this[key] as? Map<*, *>)?.copy()
