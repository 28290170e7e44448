/*
 * Models where sign-in stands. Steps without data are single objects, and failures are classes
 * carrying a message. LoadingState, UnconfiguredState and StartFailedState sit outside the sealed
 * body for setup and signed-in results. The companion maps other names onto the same objects, so
 * code using either naming matches the same when branches.
 */
package unnamed

/**
 * The sign-in state of a messenger session, shown by the sign-in screen. Both providers use it;
 * the Eitaa client names some states differently (see the companion and [AccountAuthStatus]).
 */
sealed class SyncState {
    object Initializing : SyncState()
    object Idle : SyncState()
    object CodeRequired : SyncState()
    object PasswordRequired : SyncState()
    object EmailAddressRequired : SyncState()
    object EmailCodeRequired : SyncState()
    object RegistrationRequired : SyncState()
    object LoggingOut : SyncState()
    class UnsupportedState(val message: String) : SyncState()
    class AuthError(val message: String) : SyncState()

    /** The Eitaa client's names for the same states. */
    companion object {
        /**
         * Disconnected and SessionReset both return Idle, so after either one the sign-in screen
         * shows the phone-number step again.
         */
        val Disconnected: SyncState get() = Idle
        val CodeRequested: SyncState get() = CodeRequired
        val SessionReset: SyncState get() = Idle
        /** Signed in, account data not loaded yet. */
        val Authenticated: SyncState get() = Initializing
        /**
         * Builds a new AuthError on each call, so two failures with equal text are still distinct
         * objects.
         */
        fun Failure(message: String): SyncState = AuthError(message)
    }
}

/** Signed in: the account and its contact count. */
class LoadingState(val account: AccountDetails, val contactCount: Int) : SyncState()

/** The Telegram API credentials are not set, so TDLib is not started. */
object UnconfiguredState : SyncState()

/** TDLib could not be started. */
class StartFailedState(val message: String) : SyncState()

typealias AccountAuthStatus = SyncState
typealias UsersLoaded = LoadingState

/**
 * As a data class it compares and copies by all six fields; username may be null.
 */
data class AccountDetails(
    val userId: Long,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val username: String?,
    val hasProfilePhoto: Boolean,
)

typealias UserInfo = AccountDetails

/** The Eitaa sign-in steps' names for the same states. */
typealias Empty = SyncState.Idle
typealias PasswordRequired = SyncState.PasswordRequired
typealias SignUpRequired = SyncState.RegistrationRequired
