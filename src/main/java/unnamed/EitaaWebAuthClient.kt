/*
 * Signs a phone number in to the Eitaa web API, keeps the resulting token encrypted in shared
 * preferences, and serves contacts and user lookups over a TL-encoded HTTP transport. Public
 * suspend entry points switch to the IO dispatcher through runInScope, and every request goes
 * through callApi, which packs the method with EitaaSyncHelper, posts it to stored endpoint URLs
 * and decodes the TL reply. Sign-in runs auth.sendCode, then auth.signIn, then completeSignIn,
 * which persists the session and calls refreshState. authState carries auth progress, sessionState
 * carries errors and log text, and userCache holds raw user maps from the latest contacts or
 * sign-in reply for lookups by id or username.
 */
package unnamed

import android.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import net.quabevo.telesync.TeleSyncApplication
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * The mutable fields below are touched both by callers and by IO-dispatcher work; only
 * cachedContacts is volatile and only userCache is a concurrent map.
 */
class EitaaWebAuthClient(
    application: TeleSyncApplication,
) : AccountSession {
    private val store = PhoneContactsRepository(application.applicationContext)
    private val syncHelper = EitaaSyncHelper(application.applicationContext)
    private val byteCodec = ByteCodec()
    /**
     * Restores a saved session at construction. It Base64-decodes the stored value, decrypts it
     * with AES-GCM using a 128-bit tag, and splits the plain text on newlines into token, phone
     * and device. A missing pref returns null early. A failed tag check, a missing key or fewer
     * than three lines also ends in null through runCatching, so the client starts Disconnected.
     */
    @JvmField var session: Session? = runCatching {
        val value = store.prefs.getString("session", null) ?: return@runCatching null
        val encrypted = Base64.decode(value, Base64.NO_WRAP)
        // completeSignIn writes cipher.iv in front of the cipher text, and it is read back here as
        // the first 12 bytes.
        val iv = encrypted.copyOfRange(0, 12)
        val cipherText = encrypted.copyOfRange(12, encrypted.size)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, PhoneContactsRepository.key(), GCMParameterSpec(128, iv))
        String(cipher.doFinal(cipherText), Charsets.UTF_8).split('\n').let { Session(it[0], it[1], it[2]) }
    }.getOrNull()
    /**
     * Wall-clock deadline in milliseconds for the last code sent; it stays 0 until updateExpiry
     * runs.
     */
    private var expiresAtMillis = 0L
    /** The phone number being signed in. */
    @JvmField var userId: String? = session?.phone
    /** The code last sent to auth.signIn, which a sign-up sends again. */
    @JvmField var pendingPhone: String? = null
    /**
     * phone_code_hash from the last auth.sendCode reply; completeSignIn clears it.
     */
    @JvmField var pendingHash: String? = null
    /**
     * Also cleared by completeSignIn.
     */
    private var pendingAuthData: String? = null
    /**
     * A restored session keeps its device id. Otherwise a new one is built from 16 random symbols
     * out of a 36-character alphabet plus "__web", 21 characters in all.
     */
    private val deviceId = session?.device ?: buildString {
        repeat(16) { append("abcdefghijklmnopqrstuvwxyz0123456789"[SecureRandom().nextInt(36)]) }
        append("__web")
    }
    /**
     * handleEvent replaces the whole list, and the volatile write makes the new list visible to
     * readers on other threads.
     */
    @Volatile
    var cachedContacts: List<AccountUser> = emptyList()
    /**
     * Starts as Authenticated only when a session was restored above.
     */
    val authState = StateHolder<AccountAuthStatus>(
        if (session == null) AccountAuthStatus.Disconnected else AccountAuthStatus.Authenticated,
    )
    /**
     * Published as error; logEvent writes it and logOut clears it.
     */
    val sessionState = MutableStateFlow<String?>(null)
    /**
     * With SupervisorJob, a failing child does not cancel the other children of this scope.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Taken only with tryLock, so a refresh that overlaps a running one is skipped, not queued.
     */
    private val refreshMutex = Mutex()
    /**
     * Keyed by user id; fetchFilteredMap replaces its contents, and completeSignIn and the lookups
     * read and add to it.
     */
    val userCache = ConcurrentHashMap<Long, Map<String, Any?>>()

    override val providerName: String = "eitaa"
    override val state: StateFlow<AccountAuthStatus> = authState.asStateFlow()
    override val error: StateFlow<String?> = sessionState.asStateFlow()

    override fun logEvent(value: String) {
        sessionState.value = value
    }

    /**
     * The request goes out without a token because no session exists yet. If checkApiError throws
     * on an error reply, userId has already been replaced, but the hash, expiry and state keep
     * their old values.
     */
    override suspend fun setPhoneNumber(
        phone: String,
    ) = runInScope {
        userId = phone.trim()
        val sent = callApi("auth.sendCode", mapOf("phone_number" to userId, "settings" to mapOf("_" to "codeSettings")), withoutToken = true)
        checkApiError(sent)
        pendingHash = (sent as Map<*, *>).copy().string("phone_code_hash")
        updateExpiry(sent)
        authState.value = AccountAuthStatus.CodeRequested
    }

    /**
     * Only moves the state back to CodeRequested; no request is sent.
     */
    suspend fun resendCode(
        phone: String,
    ) = runInScope {
        authState.value = AccountAuthStatus.CodeRequested
    }

    override suspend fun checkAuthCode(code: String) = runInScope {
        signInWithCode(code)
    }

    /**
     * The phone passed on is the one stored by setPhoneNumber, or an empty string if none was set.
     */
    suspend fun signInWithHash(hash: String, code: String) = runInScope {
        val r = callApi("auth.signIn", mapOf("hash" to hash, "code" to code))
        checkApiError(r)
        completeSignIn(r, userId ?: "")
    }

    /**
     * Both email methods throw IllegalStateException through error().
     */
    override suspend fun setEmailAddress(email: String) {
        error("Email login is not supported by the Eitaa Web API adapter")
    }

    override suspend fun checkEmailCode(code: String) {
        error("Email login is not supported by the Eitaa Web API adapter")
    }

    /**
     * Answers only from userCache, matching the username exactly, and returns the id as text; a
     * user not yet cached gives null.
     */
    suspend fun fetchSession(value: String): String? = runInScope {
        userCache.values.firstOrNull { it.string("username") == value }?.long("id")?.toString()
    }

    /**
     * Cache only; no network request.
     */
    suspend fun fetchUser(userId: Long): AccountUser? = runInScope {
        userCache[userId]?.toAccountUser()
    }

    /**
     * Always null.
     */
    suspend fun downloadAvatar(photoId: Long): ByteArray? = null

    override suspend fun getContacts(): List<AccountUser> = runInScope {
        fetchFilteredMap()
    }

    /**
     * Stores the fresh contact list for later synchronous reads.
     */
    override suspend fun handleEvent() = runInScope {
        cachedContacts = fetchFilteredMap()
    }

    /**
     * commit writes the removal synchronously before the state changes to SessionReset.
     */
    override suspend fun logOut() = runInScope {
        session = null
        store.prefs.edit().remove("session").commit()
        authState.value = AccountAuthStatus.SessionReset
        sessionState.value = null
    }

    /**
     * Always empty; callApi reads the token from session directly.
     */
    fun currentToken(): String = ""

    /**
     * If the refresh fails while no session exists, the state falls back to Disconnected.
     */
    override suspend fun refreshState() = runInScope {
        refreshAfterSignIn(AccountAuthStatus.Disconnected) {
            AuthSignUpCoroutine(this).invokeSuspend()
        }
    }

    /**
     * Persists the token, phone and device id as newline-joined text encrypted with AES-GCM, then
     * sets the in-memory session, clears the pending sign-in values and caches the returned user.
     */
    suspend fun completeSignIn(result: Any?, phone: String) {
        val map = result as? Map<*, *> ?: error("Eitaa authorization response is malformed")
        val token = map["token"] as? String ?: error("Eitaa authorization token is missing")
        val user = (map["user"] as? Map<*, *>)?.copy()
        val value = Session(token, phone, deviceId)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // Initialising without an IV lets the provider choose a fresh one for each encryption,
        // which is read back from cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, PhoneContactsRepository.key())
        val cipherText = cipher.doFinal("$token\n$phone\n$deviceId".toByteArray(Charsets.UTF_8))
        // Stored layout: IV followed by the GCM cipher text.
        val complete = cipher.iv + cipherText
        // The in-memory session is set only after the commit succeeds, so memory and storage stay
        // the same.
        if (!store.prefs.edit().putString("session", Base64.encodeToString(complete, Base64.NO_WRAP)).commit()) error("Check failed.")
        session = value
        pendingHash = null; pendingAuthData = null
        // A user map without an id is cached under key 0.
        if (user != null) userCache[user.long("id") ?: 0L] = user
        refreshState()
    }

    /**
     * Calls contacts.getContacts with hash 0. The cache is cleared only when the reply holds a
     * users list; users without an id are still returned but are not cached.
     */
    suspend fun fetchFilteredMap(): List<AccountUser> {
        val r = callApi("contacts.getContacts", mapOf("hash" to 0L))
        checkApiError(r)
        val list = (r as? Map<*, *>)?.get("users") as? List<*> ?: return emptyList()
        userCache.clear()
        val users = list.filterIsInstance<Map<*, *>>().map { it.copy() }
        users.forEach { user -> user.long("id")?.let { userCache[it] = user } }
        return users.map { it.toAccountUser() }
    }

    /**
     * Returns the decoded TL object. It throws if the method is unknown, if every tried URL fails,
     * or if the reply leaves unexpected trailing bytes.
     */
    fun callApi(
        method: String,
        params: Map<String, Any?>,
        withoutToken: Boolean = false,
        endpoint: String = "client",
    ): Any? {
        val definition = syncHelper.methods[method] ?: error("Unknown Eitaa TL method: $method")
        val packed = syncHelper.encodeRequest(definition, params)
        // Empty when withoutToken is set or no session exists.
        val token = if (withoutToken) "" else session?.token.orEmpty()
        val body = syncHelper.encodeObject(
            "",
            mapOf(
                "token" to token,
                "imei" to deviceId,
                "packed_data" to packed,
                "layer" to 135,
                "flags" to 32,
            ),
        )
        // Only these read-only methods are retried against the remaining endpoints.
        val retriable = method in setOf(
            "users.getUsers",
            "contacts.getContacts",
            "contacts.resolveUsername",
            "upload.getFile",
            "account.getPassword",
        )
        // URLs come from the preference key "endpoint_<endpoint>", and the list is shuffled, so
        // the order in which they are tried varies from call to call.
        val urls = (if (endpoint == "download") "" else "").ifBlank { store.prefs.getString("endpoint_$endpoint", "").orEmpty() }.split(*charArrayOf()).toMutableList()
        urls.shuffle()
        val errors = ArrayList<String>()
        // An HTTP failure or an exception adds a message to errors and moves on; the first
        // readable body is decoded and returned.
        for (url in urls) {
            var responseBytes: ByteArray? = null
            try {
                val request = Request.Builder()
                    .url(url)
                    .header("Origin", "")
                    .post(body.toRequestBody())
                    .build()
                byteCodec.client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        val errorBody = response.body?.bytes() ?: ByteArray(0)
                        errors.add("HTTP ${response.code} from ${request.url.host}: ${ByteCodec.describe(errorBody)}")
                    } else {
                        val responseBody = response.body ?: throw IllegalStateException("Empty Eitaa response")
                        responseBytes = responseBody.bytes()
                    }
                }
            } catch (e: Exception) {
                errors.add(e.message ?: e.javaClass.simpleName)
            }
            val bytes = responseBytes
            if (bytes != null) {
                val resultType = (syncHelper.methods[method] ?: error("Unknown Eitaa TL method: $method")).type
                val reader = TlReader(bytes)
                // A reply needs at least four bytes for its constructor id.
                require(reader.position + 4 <= bytes.size) { "Truncated Eitaa TL response" }
                // Peeks at the little-endian constructor id through a separate buffer, so the
                // reader's position does not move.
                val constructorName = syncHelper.constructors[
                    ByteBuffer.wrap(bytes, reader.position, 4).order(ByteOrder.LITTLE_ENDIAN).int,
                ]?.name
                val result = when (constructorName) {
                    "gzip_packed" -> {
                        // Skips the gzip_packed id; the packed bytes then follow as one TL byte
                        // string.
                        reader.readInt()
                        val packedResponse = reader.readBytes()
                        // Nothing may follow the packed bytes in the outer reply, and nothing may
                        // follow the decoded object in the unpacked data.
                        check(bytes.size - reader.position == 0) { "Unexpected trailing Eitaa gzip response bytes" }
                        val unpacked = GZIPInputStream(ByteArrayInputStream(packedResponse)).use { it.readBytes() }
                        val unpackedReader = TlReader(unpacked)
                        syncHelper.decode(unpackedReader, resultType).also {
                            check(unpacked.size - unpackedReader.position == 0) { "Unexpected trailing Eitaa response bytes" }
                        }
                    }
                    "rpc_error", "error" -> syncHelper.decodeError(reader)
                    else -> syncHelper.decode(reader, resultType)
                }
                // Sign-in responses may carry extra bytes after the authorization object.
                val signInResponse = constructorName == "auth.authorization" &&
                    method in setOf("auth.signIn", "auth.signUp", "auth.checkPassword")
                // Trailing bytes are allowed only for an auth.authorization reply to one of the
                // three sign-in methods.
                check(bytes.size - reader.position == 0 || signInResponse) { "Unexpected trailing Eitaa TL response bytes" }
                return result
            }
            // A method that is not retriable stops after the first URL, even if that URL failed.
            if (!retriable) break
        }
        // Reports at most three distinct failure messages.
        error("$method failed: ${errors.distinct().take(3).joinToString("; ")}")
    }

    /**
     * For example, a timeout of 120 sets the deadline to now plus 120000 ms; a missing or negative
     * timeout sets it to now.
     */
    private fun updateExpiry(value: Any?) {
        val seconds = value.long("timeout")?.coerceAtLeast(0L) ?: 0L
        expiresAtMillis = System.currentTimeMillis() + seconds * 1_000L
    }

    /**
     * Sets Authenticated before running block. On failure it sets Failure when a session exists,
     * or fallback when none does, then rethrows. The lock is released in every case.
     */
    suspend fun refreshAfterSignIn(fallback: AccountAuthStatus, block: suspend () -> Unit) {
        if (!refreshMutex.tryLock()) return
        authState.value = AccountAuthStatus.Authenticated
        try {
            block()
        } catch (throwable: Throwable) {
            authState.value = if (session != null) {
                AccountAuthStatus.Failure(throwable.message ?: "The Eitaa account is signed in, but its data could not be refreshed")
            } else {
                fallback
            }
            throw throwable
        } finally {
            refreshMutex.unlock()
        }
    }

    data class Session(val token: String, val phone: String, val device: String)
    /**
     * Uses withContext, not the scope field, so the work belongs to the caller's coroutine and is
     * cancelled with it.
     */
    private suspend fun <T> runInScope(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
    override suspend fun searchContacts(query: String): List<AccountUser> {
        val needle = query.removePrefix("@").trim()
        if (needle.isBlank()) return emptyList()
        return getContacts().filter {
            it.displayName.contains(needle, ignoreCase = true) ||
                it.phone.contains(needle, ignoreCase = true) ||
                it.username.orEmpty().contains(needle, ignoreCase = true)
        }
    }
    override suspend fun checkPassword(password: String) = runInScope { SignInFlowDelay(password) }
    /**
     * Returns Unit whatever invokeSuspend gives back.
     */
    override suspend fun registerUser(firstName: String, lastName: String) = runInScope {
        AuthSignUpCoroutine(3, lastName, this, firstName).invokeSuspend()
        Unit
    }
    /**
     * Hands the current continuation to ProfilePhotoFetcher; its result is returned directly, or,
     * when it suspends, the photo arrives later through that continuation.
     */
    override suspend fun getProfilePhoto(chatId: Long): LocalImage? = runInScope {
        @Suppress("UNCHECKED_CAST")
        suspendCoroutineUninterceptedOrReturn<LocalImage?> { ProfilePhotoFetcher(this, chatId, it as CoroutineContinuation).invokeSuspend(Unit) }
    }
    /** Eitaa has no bios. */
    override suspend fun fetchUserBio(chatId: Long): String? = null
    /** An unknown username, like a failed lookup, gives null. */
    override suspend fun resolveUsername(username: String): AccountUser? = runInScope {
        // Any failure, whether an error reply, a missing field or a cast, gives null.
        runCatching {
            val resolved = callApi("contacts.resolveUsername", mapOf("username" to username.trim().removePrefix("@")))
            checkApiError(resolved)
            val answer = (resolved as Map<*, *>).copy()
            // The answer is the entry in users whose id equals peer.user_id.
            val userId = answer.map("peer").long("user_id")
            (answer["users"] as? List<*>)?.filterIsInstance<Map<*, *>>()?.map { it.copy() }?.firstOrNull { it.long("id") == userId }?.toAccountUser()
        }.getOrNull()
    }

    /** Refreshes the contacts, resuming [continuation] (the profile photo download) when done. */
    fun refreshUsers(continuation: CoroutineContinuation): Any? = ::handleEvent.startCoroutineUninterceptedOrReturn(continuation)

    companion object {
        /** callApi as Java-style callers pass it: bit 4 of [defaults] defaults withoutToken, bit 8 the endpoint; a value passed is the one other than its default. */
        fun callApi(client: EitaaWebAuthClient, method: String, params: Map<String, Any?>, defaults: Int): Any? =
            client.callApi(method, params, (defaults and 4) == 0, if ((defaults and 8) == 0) "download" else "client")

        // Same as the companion callApi.
        fun callWithDefaults(client: EitaaWebAuthClient, method: String, params: Map<String, Any?>, defaults: Int): Any? =
            callApi(client, method, params, defaults)

        // Same as checkApiError.
        fun checkResponse(value: Any?) = checkApiError(value)

        // Values that are not maps pass through. The "_" key chooses the message, so
        // {"_":"rpc_error","error_code":400,"error_message":"X"} throws "Eitaa RPC error 400: X".
        fun checkApiError(value: Any?) {
            val map = value as? Map<*, *> ?: return
            when (map["_"]) {
                "error" -> error("${map["code"]}: ${map["text"] ?: "request failed"}")
                "rpc_error" -> error("Eitaa RPC error ${map["error_code"]}: ${map["error_message"] ?: "request failed"}")
            }
        }
        // A missing id becomes 0 and missing names or phone become empty. The photo id is also
        // passed cut to an Int, so a photo_id of 4294967301 (2^32 + 5) becomes 5.
        private fun Map<String, Any?>.toAccountUser(): AccountUser {
            val photo = map("photo")
            val photoId = photo?.long("photo_id")
            return AccountUser(
                long("id") ?: 0L,
                string("first_name").orEmpty(),
                string("last_name").orEmpty(),
                string("phone").orEmpty(),
                string("username"),
                photoId,
                photoId?.toInt(),
                "eitaa",
            )
        }
    }
}
