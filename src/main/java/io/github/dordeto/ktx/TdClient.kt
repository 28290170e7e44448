package io.github.dordeto.ktx

import android.util.Log
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.drinkless.tdlib.Client
import org.drinkless.tdlib.TdApi

/**
 * A TDLib client for coroutines: it gives TDLib its parameters itself, publishes the authorization
 * state, and starts a fresh TDLib instance when one closes (after a logout), so that a new sign-in
 * works.
 */
class TdClient(
    val databaseDirectory: String,
    val apiId: Int,
    logVerbosityLevel: Int,
    val apiHash: String,
    val filesDirectory: String?,
) {
    /**
     * The form Java calls (it called the Kotlin default-arguments constructor): bit 16 of [defaults]
     * leaves [filesDirectory] out, that is null (the database directory is used).
     */
    constructor(
        databaseDirectory: String,
        apiId: Int,
        logVerbosityLevel: Int,
        apiHash: String,
        filesDirectory: String?,
        defaults: Int,
        @Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?,
    ) : this(databaseDirectory, apiId, logVerbosityLevel, apiHash, if (defaults and 16 != 0) null else filesDirectory)

    private val lock = Any()
    private var client: Client? = null
    private var generation = 0

    private val authorizationStateFlow = MutableStateFlow<TdApi.AuthorizationState?>(null)

    /** The current authorization state; null until TDLib reports one. */
    val authorizationState: StateFlow<TdApi.AuthorizationState?> = authorizationStateFlow.asStateFlow()

    /** Starts TDLib and its updates; a second call does nothing. */
    fun init() {
        synchronized(lock) {
            if (client == null) start()
        }
    }

    /** Sends a request and suspends until its answer; a TDLib error is thrown as [TdException]. */
    suspend fun send(function: TdApi.Function<*>): TdApi.Object {
        val target = synchronized(lock) { client } ?: throw IllegalStateException("TdClient.init() was not called")
        return suspendCancellableCoroutine { continuation ->
            target.send(
                function,
                { result ->
                    if (result is TdApi.Error) {
                        continuation.resumeWithException(TdException(result.code, result.message))
                    } else {
                        continuation.resume(result)
                    }
                },
                { error -> continuation.resumeWithException(error) },
            )
        }
    }

    /**
     * Creates a TDLib instance and gives it its parameters at once (a new instance always waits for
     * them), so that every later request is queued behind them. Called with [lock] held.
     */
    private fun start() {
        val current = ++generation
        val created = Client.create({ update -> onUpdate(current, update) }, null, null)
        client = created
        created.send(
            TdApi.SetTdlibParameters(databaseDirectory, filesDirectory.orEmpty(), apiId, apiHash),
        ) { result ->
            if (result is TdApi.Error) Log.e("TdClient", "setTdlibParameters failed: ${result.code} ${result.message}")
        }
    }

    private fun onUpdate(source: Int, update: TdApi.Object) {
        if (update !is TdApi.UpdateAuthorizationState) return
        synchronized(lock) {
            // Waits for start() to store the client; updates of a replaced instance are dropped.
            if (source != generation) return
            val state = update.authorizationState
            // A fresh instance after a logout already has its parameters on the way: the state
            // stays Closed until it waits for a phone number, rather than going back to waiting.
            if (state is TdApi.AuthorizationStateWaitTdlibParameters && authorizationStateFlow.value != null) return
            authorizationStateFlow.value = state
            // A closed instance (after a logout) takes no more requests: the next sign-in goes to
            // a fresh one.
            if (state is TdApi.AuthorizationStateClosed) start()
        }
    }
}
