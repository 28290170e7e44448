/*
 * Runs one of several suspend bodies chosen by a kind byte, and reads the three untyped fields
 * differently in each branch: a store read-modify-write, a guarded data-store update, loading the
 * signed-in user into the auth state, and an auth.signUp call. Each secondary constructor fixes
 * the kind and puts its arguments in the slots that branch casts back. A value in the wrong slot
 * fails with a ClassCastException only when invokeSuspend runs.
 */
package unnamed

import android.os.Build
import unnamed.EitaaWebAuthClient.Session
import kotlin.coroutines.CoroutineContext

class AuthSignUpCoroutine(
    private val kind: Byte,
    private val source: Any?,
    private val client: Any?,
    private val repository: Any?,
) {
    /**
     * Kind 1 puts the block in source and the context in client, which matches the casts in branch
     * 1.
     */
    constructor(store: StoreRepository, context: CoroutineContext, block: SuspendBlock) : this(1, block, context, store)

    /**
     * Kind 2 needs only the auth client. Kind 0 and kinds 3 and above can only be built through
     * the primary constructor.
     */
    constructor(authClient: EitaaWebAuthClient) : this(2, authClient, null, null)

    suspend fun invokeSuspend(): Any? {
        when (kind.toInt()) {
            0 -> {
                val counter = source as Counter
                val holder = client as Holder
                val store = repository as StoreRepository
                try {
                    // The mutator result is stored in holder before the version read, so the retry
                    // path can write it back.
                    holder.value = (store.lazyMutator.value as Mutator).perform(MutationAction(3, null))
                    val version = store.versionSource()
                    val current = version.current()
                    counter.value = (current as Number).toInt()
                } catch (error: RetryException) {
                    val held = holder.value
                    // On RetryException the held value is written back, and the counter takes the
                    // number that writeData returns.
                    counter.value = (store.writeData(held, true) as Number).toInt()
                }
                return Unit
            }
            1 -> {
                val store = repository as StoreRepository
                val snapshot = store.readState(true) as Snapshot
                val context = client as CoroutineContext
                val block = source as SuspendBlock
                val transform = Transform(block, snapshot, null, 17)
                val result = ValueSource.runIn(context, transform)
                val previous = snapshot.data
                // The snapshot's stored hash must still match the current hashCode of its data,
                // and null data counts as hash 0. If the transform changed the old object in
                // place, the hashes differ and the branch throws.
                if ((previous?.hashCode() ?: 0) == snapshot.dataHash) {
                    // A result that is equal to the old data skips writeData but is still
                    // returned.
                    if (snapshot.data != result) {
                        store.writeData(result, true)
                    }
                    return result
                }
                error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
            }
            2 -> {
                val authClient = source as EitaaWebAuthClient
                // Without a session the state becomes Empty, and the branch returns before any API
                // call.
                val session: Session = authClient.session ?: run {
                    val state = authClient.authState
                    val empty = Empty
                    state.updateState(null, empty)
                    return Unit
                }
                var user: Map<String, Any?>? = null
                // Any failure of users.getUsers reads as no user.
                val checked = runCatching {
                    val self = java.util.Collections.singletonMap("_", "inputUserSelf")
                    val params = java.util.Collections.singletonMap("id", ParamLists.of(self))
                    EitaaWebAuthClient.callApi(authClient, "users.getUsers", params, 12)
                }.getOrNull()
                // A response that is not a list, an empty list, or a first element that is not a
                // map all leave user null.
                val list = checked as? List<*>
                val first = list?.firstOrNull()
                val map = first as? Map<String, Any?>
                user = if (map != null) AutoSyncSettingsReader.asStringMap(map) else null
                // Contacts are refreshed whether or not the user lookup succeeded, and their count
                // goes into UsersLoaded.
                authClient.cachedContacts = authClient.fetchFilteredMap()
                // With no user, the id is 0 and both names become empty strings, username stays
                // null and hasPhoto is false.
                val userId: Long = user?.let { AutoSyncSettingsReader.getLong(it, "id") } ?: 0L
                val state = authClient.authState
                val firstName = user?.let { AutoSyncSettingsReader.getString(it, "first_name") }
                val firstNameOrEmpty = firstName ?: ""
                val lastName = user?.let { AutoSyncSettingsReader.getString(it, "last_name") }
                val lastNameOrEmpty = lastName ?: ""
                val phone = session.phone
                val username = user?.let { AutoSyncSettingsReader.getString(it, "username") }
                val hasPhoto = user?.get("photo") is Map<*, *>
                val info = UserInfo(userId, firstNameOrEmpty, lastNameOrEmpty, phone, username, hasPhoto)
                val size = authClient.cachedContacts.size
                val loaded = UsersLoaded(info, size)
                state.updateState(null, loaded)
                return Unit
            }
            else -> {
                val authClient = client as EitaaWebAuthClient
                // This branch handles kind 3 and above. A missing phone or code hash throws
                // IllegalStateException before any request is made.
                val phone: String = authClient.userId ?: error("Phone number is missing")
                val hash: String = authClient.pendingHash ?: error("Request a new Eitaa verification code")
                val appInfo = MapBuilder.fromPairs(arrayOf(
                    ApiParam("_", "eitaaAppInfo"),
                    ApiParam("build_version", 2496),
                    ApiParam("device_model", "TeleSync Android"),
                    ApiParam("system_version", Build.VERSION.RELEASE),
                    ApiParam("app_version", "TeleSync experimental"),
                    ApiParam("lang_code", "fa"),
                    ApiParam("sign", "")
                ))
                // The pendingPhone value, or an empty string, is sent as phone_code.
                val code = authClient.pendingPhone
                val codeOrEmpty = code ?: ""
                // repository holds the first name and source holds the last name, and both are
                // trimmed.
                val params = MapBuilder.fromPairs(arrayOf(
                    ApiParam("phone_number", phone),
                    ApiParam("phone_code_hash", hash),
                    ApiParam("phone_code", codeOrEmpty),
                    ApiParam("first_name", (repository as String).trim()),
                    ApiParam("last_name", (source as String).trim()),
                    ApiParam("app_info", appInfo)
                ))
                val response = EitaaWebAuthClient.callApi(authClient, "auth.signUp", params as Map<String, Any?>, 8)
                // completeSignIn runs only after checkApiError has returned for this response.
                EitaaWebAuthClient.checkApiError(response)
                authClient.completeSignIn(response, phone)
                return Unit
            }
        }
    }
}
