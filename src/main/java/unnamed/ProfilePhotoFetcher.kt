/*
 * Resolves a user's photo into a file-location map, then pulls the file into a byte buffer through
 * repeated upload.getFile calls, returning a ProfilePhoto or null. invokeSuspend is a state
 * machine on label: 0 is the first entry, 1 resumes after a user refresh, and 2 resumes after a
 * getFile call. Before every getFile call the locals are copied into the fields, and on label 2
 * they are copied back, so the download continues at the same offset. Any missing field in the
 * user or photo data ends the block with null rather than throwing.
 */
package unnamed

import java.io.ByteArrayOutputStream
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block that downloads a user's profile photo through `upload.getFile`.
 *
 * The photo location is resolved from the client's user cache (refreshing it when the user is
 * neither cached nor a known peer). The file is then read in chunks of at most 128 KiB, and
 * photos larger than 5 MiB are refused.
 */
class ProfilePhotoFetcher(
    val client: MtprotoClient,
    val userId: Long,
    completion: CoroutineContinuation?,
) : SuspendLambdaBase(1, completion), (Any?) -> Any? {
    /**
     * These fields mirror the locals of invokeSuspend and are meaningful only once label is 2.
     */
    lateinit var location: Map<*, *>
    lateinit var buffer: ByteArrayOutputStream
    var photoId: Long = 0
    var volumeId: Long = 0
    var localId: Int = 0
    var offset: Int = 0
    /**
     * This is the limit sent with the pending request. The returned byte count is compared against
     * it to find the last chunk.
     */
    var chunkLimit: Int = 0
    /**
     * 0 means not started, 1 means waiting on refreshUsers, and 2 means waiting on getFile. Any
     * other value makes a resume throw.
     */
    var label: Byte = 0

    override fun create(completion: CoroutineContinuation): CoroutineContinuation =
        ProfilePhotoFetcher(client, userId, completion)

    override fun invoke(p1: Any?): Any? =
        (create(p1 as CoroutineContinuation) as ProfilePhotoFetcher).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val location: Map<*, *>
        val buffer: ByteArrayOutputStream
        val photoId: Long
        val volumeId: Long
        val localId: Int
        var offset: Int
        var chunkLimit = 0
        // Set when resuming with a getFile response that still has to be handled
        var resumed = false
        var response: Any? = null

        // A label 2 resume restores every local and treats result as the getFile response, so the
        // loop skips issuing a new request on its first pass.
        if (label.toInt() == 2) {
            chunkLimit = this.chunkLimit
            offset = this.offset
            localId = this.localId
            volumeId = this.volumeId
            photoId = this.photoId
            buffer = this.buffer
            location = this.location
            Failures.throwOnFailure(result)
            response = result
            resumed = true
        } else {
            when (label.toInt()) {
                0 -> {
                    Failures.throwOnFailure(result)
                    // The refresh runs only when the user is neither cached nor among the cached
                    // contacts. If the user is still absent afterwards, the lookup below returns
                    // null.
                    if (client.userCache[userId] == null && client.cachedContacts.none { it.id == userId }) {
                        label = 1
                        if (client.refreshUsers(this) === suspended) {
                            return suspended
                        }
                    }
                }
                1 -> Failures.throwOnFailure(result)
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            val user = client.userCache[userId] as Map<*, *>? ?: return null
            val photo = MapValues.childMap("photo", user) ?: return null
            photoId = MapValues.longValue(photo, "photo_id") ?: return null
            // photo_big is preferred, and photo_small is the fallback.
            val size = MapValues.childMap("photo_big", photo)
                ?: MapValues.childMap("photo_small", photo)
                ?: return null
            volumeId = MapValues.longValue(size, "volume_id") ?: return null
            // local_id is read as a Long and truncated to Int.
            localId = (MapValues.longValue(size, "local_id") ?: return null).toInt()

            val accessHash = MapValues.longValue(user, "access_hash")
            // With an access hash, a peer photo location is built with flags 1 and big true.
            // Without one, a plain file location is built from the size's secret and an empty file
            // reference.
            location = if (accessHash != null) {
                MapBuilder.of(
                    ValuePair("_", "inputPeerPhotoFileLocation"),
                    ValuePair("flags", 1),
                    ValuePair("big", true),
                    ValuePair(
                        "peer",
                        MapBuilder.of(
                            ValuePair("_", "inputPeerUser"),
                            ValuePair("user_id", userId),
                            ValuePair("access_hash", accessHash),
                        ),
                    ),
                    ValuePair("photo_id", photoId),
                    ValuePair("volume_id", volumeId),
                    ValuePair("local_id", localId),
                )
            } else {
                val secret = MapValues.longValue(size, "secret") ?: return null
                MapBuilder.of(
                    ValuePair("_", "inputFileLocation"),
                    ValuePair("volume_id", volumeId),
                    ValuePair("local_id", localId),
                    ValuePair("secret", secret),
                    ValuePair("file_reference", ByteArray(0)),
                )
            }
            buffer = ByteArrayOutputStream()
            offset = 0
        }

        while (true) {
            if (resumed) {
                resumed = false
            } else {
                if (offset > 5242880) {
                    break
                }
                // For example, at offset 0 the limit is 131072. At offset 5242880 it is 1, so one
                // extra byte is requested; if that byte arrives, the size check below throws, and
                // if nothing arrives, the loop stops.
                chunkLimit = Math.min(131072, 5242881 - offset)
                val params = MapBuilder.of(
                    ValuePair("flags", 0),
                    ValuePair("location", location),
                    ValuePair("offset", offset),
                    ValuePair("limit", chunkLimit),
                )
                // State is saved before the call because a suspension resumes through the label 2
                // path.
                this.location = location
                this.buffer = buffer
                this.photoId = photoId
                this.volumeId = volumeId
                this.localId = localId
                this.offset = offset
                this.chunkLimit = chunkLimit
                this.label = 2
                response = MtprotoClient.callWithDefaults(client, "upload.getFile", params, 4)
                if (response === suspended) {
                    return suspended
                }
            }

            MtprotoClient.checkResponse(response)
            // A response that is not a map, or that has no bytes entry, is treated the same as an
            // empty chunk and ends the download.
            val bytes = (response as? Map<*, *>)?.get("bytes") as? ByteArray
            if (bytes == null || bytes.isEmpty()) {
                break
            }
            // Throws IllegalStateException, so the block fails instead of returning a truncated
            // photo.
            if (bytes.size + offset > 5242880) {
                error("Eitaa profile photo exceeds the 5 MiB size limit")
            }
            buffer.write(bytes)
            // The offset advances by the bytes actually received. For example, a 300000-byte file
            // arrives as 131072, 131072 and 37856 bytes, and the last, shorter chunk ends the loop
            // at offset 300000.
            offset += bytes.size
            // A short chunk marks the end of the file
            if (bytes.size < chunkLimit) {
                break
            }
        }

        val bytes = buffer.toByteArray()
        // An empty buffer gives null. Otherwise photoId is passed both as a Long and truncated to
        // Int.
        return if (bytes.size != 0) ProfilePhoto(photoId, photoId.toInt(), bytes) else null
    }
}
