/*
 * Wraps a TDLib client to drive Telegram sign-in and to read account, contact, bio and
 * profile-photo data. Sign-in steps go through sendRequest, which reports failures on the error
 * flow, while authorization states passed to handleAuthState become SyncState values published on
 * state. Most methods read the shared client field, which must be set before use; while it is
 * null, sign-in calls only set an error, lookups return null or empty, and getContacts and
 * getProfilePhoto throw. When authorization is ready, loadAccount fetches the current user and
 * contact count to build the signed-in state.
 */
package unnamed

import io.github.dordeto.ktx.TdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.quabevo.telesync.TeleSyncApplication
import org.drinkless.tdlib.TdApi
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class TelegramAuthProvider(@JvmField val context: TeleSyncApplication) : AccountSession {

    override val providerName: String = "telegram"

    /**
     * Nothing in this class assigns it; every TDLib call depends on it being set first.
     */
    @JvmField var client: TdClient? = null

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the others launched in
     * this scope.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField val started = AtomicBoolean(false)
    /**
     * Starts as Initializing; handleAuthState, refreshState and logOut all overwrite it.
     */
    @JvmField val stateFlow = StateHolder<SyncState>(SyncState.Initializing)
    override val state: StateFlow<SyncState> = stateFlow.asStateFlow()
    /**
     * A null value means no pending error; sendRequest resets it before each request.
     */
    private val errorFlow = MutableStateFlow<String?>(null)
    override val error: StateFlow<String?> = errorFlow.asStateFlow()

    override fun logEvent(message: String) {

    }

    override suspend fun handleEvent() {

    }

    override suspend fun refreshState() {
        // Runs loadAccount whatever the current step, so calling it before sign-in publishes an
        // AuthError if GetMe fails.
        stateFlow.value = loadAccount()
    }

    override suspend fun setPhoneNumber(phoneNumber: String) {
        sendRequest(TdApi.SetAuthenticationPhoneNumber(phoneNumber.trim(), null))
    }

    override suspend fun checkAuthCode(code: String) {
        sendRequest(TdApi.CheckAuthenticationCode(code.trim()))
    }

    override suspend fun setEmailAddress(email: String) {
        sendRequest(TdApi.SetAuthenticationEmailAddress(email.trim()))
    }

    override suspend fun checkEmailCode(code: String) {
        sendRequest(TdApi.CheckAuthenticationEmailCode(TdApi.EmailAddressAuthenticationCode(code.trim())))
    }

    override suspend fun checkPassword(password: String) {
        // Unlike codes and names, the password is sent untrimmed, so surrounding spaces reach
        // TDLib as typed.
        sendRequest(TdApi.CheckAuthenticationPassword(password))
    }

    override suspend fun registerUser(firstName: String, lastName: String) {
        // The third argument is TDLib's flag that disables the notification about the new user.
        sendRequest(
            TdApi.RegisterUser(
                firstName.trim(),
                lastName.trim(),
                true,
            ),
        )
    }

    override suspend fun logOut() {
        val telegram = client ?: return
        // The cast makes any reply other than Ok count as failure; on success the state is left
        // for later authorization updates to change.
        runCatching { telegram.send(TdApi.LogOut()) as TdApi.Ok }.exceptionOrNull()?.let {
            stateFlow.value = SyncState.AuthError("Logout failed: ${it.message}")
        }
    }

    override suspend fun getContacts(): List<ChatInfo> {
        val telegram = this.client
        if (telegram == null) {
            error("TDLib client is not initialized")
        }
        val contacts = telegram.send(TdApi.GetContacts()) as TdApi.Users
        // Users whose GetUser call fails are dropped, then those with a blank phone; with 3 ids
        // where one lookup fails and one phone is blank, 1 entry remains.
        return contacts.userIds.mapNotNull { id ->
            runCatching { telegram.send(TdApi.GetUser(id)) as TdApi.User }
                .getOrNull()
                ?.toChatInfo()
        }.filter { it.phone.isNotBlank() }
    }

    override suspend fun searchContacts(query: String): List<ChatInfo> {
        val telegram = this.client ?: return emptyList()
        val trimmed = query.trim()
        // An empty or whitespace-only query returns the full contact list instead of searching.
        if (trimmed.isBlank()) return getContacts()
        return runCatching {
            // Results are capped at 30 and, unlike getContacts, are not filtered by phone.
            val result = telegram.send(TdApi.SearchContacts(trimmed, 30)) as TdApi.Users
            result.userIds.mapNotNull { id ->
                runCatching { telegram.send(TdApi.GetUser(id)) as TdApi.User }
                    .getOrNull()
                    ?.toChatInfo()
            }
        }.getOrElse {
            // Server search failed: filter the full contact list locally instead.
            getContacts().filter {
                // Name and username match case-insensitively, phone as a plain substring, and a
                // leading @ is stripped only for the username test, so "@Al" matches username
                // "alice".
                it.name.contains(trimmed, ignoreCase = true) ||
                    it.phone.contains(trimmed) ||
                    it.username?.contains(trimmed.removePrefix("@"), ignoreCase = true) == true
            }
        }
    }

    override suspend fun getProfilePhoto(chatId: Long): LocalImage? {
        val telegram = client
        if (telegram == null) {
            error("TDLib client is not initialized")
        }
        val user = telegram.send(TdApi.GetUser(chatId)) as TdApi.User
        val photo = user.profilePhoto ?: return null
        // Only the big photo variant is used; a missing one yields null rather than an error.
        val file = photo.big ?: return null
        // Priority 16 falls within TDLib's 1 to 32 range, limit 0 requests the whole file, and
        // synchronous true makes the reply arrive after the download ends.
        val downloaded = telegram.send(
            TdApi.DownloadFile(file.id, 16, 0, 0, true),
        ) as TdApi.File
        val path = downloaded.local?.path.orEmpty()
        if (path.isBlank() || downloaded.local?.isDownloadingCompleted != true) {
            error("Telegram profile photo download did not complete")
        }
        val image = File(path)
        if (!image.isFile) {
            error("Downloaded Telegram photo is missing")
        }
        // The cap is 20 × 1024 × 1024 = 20,971,520 bytes, checked before readBytes loads the file
        // into memory.
        if (image.length() > 20 * 1024 * 1024L) {
            error("Telegram profile photo is unexpectedly large")
        }
        return LocalImage(
            photoId = photo.id,
            fileId = file.id,
            bytes = image.readBytes(),
        )
    }

    override suspend fun fetchUserBio(chatId: Long): String? {
        val telegram = client ?: return null
        return runCatching {
            val userFullInfo = telegram.send(TdApi.GetUserFullInfo(chatId)) as TdApi.UserFullInfo
            // A blank bio becomes null, as does any failed request or cast.
            userFullInfo.bio?.text?.takeIf { it.isNotBlank() }
        }.getOrNull()
    }

    override suspend fun resolveUsername(username: String): ChatInfo? {
        val telegram = client ?: return null
        val handle = username.trim().removePrefix("@")
        if (handle.isBlank()) return null
        return runCatching {
            val chat = telegram.send(TdApi.SearchPublicChat(handle)) as TdApi.Chat
            // Because runCatching is inline, this return exits resolveUsername with null for any
            // chat that is not a private one.
            val private = chat.type as? TdApi.ChatTypePrivate ?: return null
            val user = telegram.send(TdApi.GetUser(private.userId)) as TdApi.User
            user.toChatInfo()
        }.getOrNull()
    }

    /**
     * Only the Ready state causes network calls, through loadAccount; Closed maps to Idle just
     * like waiting for a phone number.
     */
    suspend fun handleAuthState(state: TdApi.AuthorizationState) {
        stateFlow.value = when (state) {
            is TdApi.AuthorizationStateWaitTdlibParameters -> SyncState.Initializing
            is TdApi.AuthorizationStateWaitPhoneNumber -> SyncState.Idle
            is TdApi.AuthorizationStateWaitCode -> SyncState.CodeRequired
            is TdApi.AuthorizationStateWaitPassword -> SyncState.PasswordRequired
            is TdApi.AuthorizationStateWaitEmailAddress -> SyncState.EmailAddressRequired
            is TdApi.AuthorizationStateWaitEmailCode -> SyncState.EmailCodeRequired
            is TdApi.AuthorizationStateWaitRegistration -> SyncState.RegistrationRequired
            is TdApi.AuthorizationStateReady -> loadAccount()
            is TdApi.AuthorizationStateLoggingOut, is TdApi.AuthorizationStateClosing -> SyncState.LoggingOut
            is TdApi.AuthorizationStateClosed -> SyncState.Idle
            is TdApi.AuthorizationStateWaitOtherDeviceConfirmation -> {
                SyncState.UnsupportedState(
                    "Telegram requested confirmation on another device. Open Telegram and approve the login, then return here.",
                )
            }

            is TdApi.AuthorizationStateWaitPremiumPurchase -> {
                SyncState.UnsupportedState(
                    "Telegram requires a premium-purchase authorization step that TeleSync does not automate.",
                )
            }

            else -> {
                // Any state not listed above is reported by its class's simple name.
                SyncState.UnsupportedState("Unsupported Telegram authorization state: ${state::class.java.simpleName}")
            }
        }
    }

    private suspend fun loadAccount(): SyncState {
        val telegram = this.client ?: return SyncState.AuthError("TDLib client is not initialized")
        return runCatching {
            val user = telegram.send(TdApi.GetMe()) as TdApi.User
            // Counts every contact id, including users that getContacts would later filter out for
            // a blank phone.
            val contacts = (telegram.send(TdApi.GetContacts()) as TdApi.Users).userIds.size
            LoadingState(
                account = AccountDetails(
                    userId = user.id,
                    firstName = user.firstName,
                    lastName = user.lastName,
                    phoneNumber = user.phoneNumber,
                    username = user.usernames?.activeUsernames?.firstOrNull(),
                    hasProfilePhoto = user.profilePhoto != null,
                ),
                contactCount = contacts,
            )
        }.getOrElse {
            // Any failure in GetMe, GetContacts or a cast lands here with its message.
            SyncState.AuthError("Signed in, but account data could not be loaded: ${it.message}")
        }
    }

    /**
     * Sets errorFlow to a message on failure and to null otherwise; the TDLib reply itself is
     * discarded.
     */
    suspend fun sendRequest(function: org.drinkless.tdlib.TdApi.Function<*>) {
        val telegram = this.client ?: run {
            errorFlow.value = "TDLib client is not initialized"
            return
        }
        // Clearing first means a stale message from an earlier step is gone once a new request
        // starts.
        errorFlow.value = null
        runCatching { telegram.send(function) as TdApi.Object }
            .onFailure { errorFlow.value = it.message ?: "Telegram authentication failed" }
    }

    /**
     * The provider label equals providerName, and photoFile holds the big photo's file id, the
     * same one getProfilePhoto downloads.
     */
    private fun TdApi.User.toChatInfo(): ChatInfo {
        val photo = profilePhoto
        return ChatInfo(
            id = id,
            firstName = firstName,
            lastName = lastName,
            phone = phoneNumber,
            username = usernames?.activeUsernames?.firstOrNull(),
            photoId = photo?.id,
            photoFile = photo?.big?.id,
            provider = "telegram",
        )
    }
}
