package unnamed

/** A messenger account as the contact lists and the matcher see it. */
data class ChatInfo(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val username: String?,
    val photoId: Long?,
    val photoFile: Int?,
    val provider: String,
) {
    val displayName: String get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
    val name: String get() = displayName
}

typealias AccountUser = ChatInfo

/** A downloaded profile photo. */
class LocalImage(val photoId: Long, val fileId: Int, val bytes: ByteArray)

typealias ProfilePhoto = LocalImage
