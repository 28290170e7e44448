package unnamed

import kotlinx.coroutines.flow.StateFlow

/** A signed-in (or signing-in) messenger account: Telegram or Eitaa. */
interface AccountSession {
    val providerName: String
    val state: StateFlow<SyncState>
    /** The last error or message of the sign-in steps, or null. */
    val error: StateFlow<String?>

    fun logEvent(message: String)
    suspend fun handleEvent()
    suspend fun refreshState()
    suspend fun setPhoneNumber(phoneNumber: String)
    suspend fun checkAuthCode(code: String)
    suspend fun setEmailAddress(email: String)
    suspend fun checkEmailCode(code: String)
    suspend fun checkPassword(password: String)
    suspend fun registerUser(firstName: String, lastName: String)
    suspend fun logOut()
    suspend fun getContacts(): List<ChatInfo>
    suspend fun searchContacts(query: String): List<ChatInfo>
    suspend fun getProfilePhoto(chatId: Long): LocalImage?
    suspend fun fetchUserBio(chatId: Long): String?
    suspend fun resolveUsername(username: String): ChatInfo?
}
