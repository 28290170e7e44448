package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The sign-in screen's view model: the session's state and message, and its sign-in steps. A step
 * that throws (Eitaa reports failures that way) is logged on the session, whose message shows it.
 */
class AccountSyncViewModel(private val session: AccountSession) : ViewModel(), ScreenModel {
    @JvmField val authState: StateFlow<SyncState> = session.state
    @JvmField val authMessage: StateFlow<String?> = session.error

    fun setPhoneNumber(phoneNumber: String) = step { session.setPhoneNumber(phoneNumber) }
    fun checkAuthCode(code: String) = step { session.checkAuthCode(code) }
    fun checkPassword(password: String) = step { session.checkPassword(password) }
    fun setEmailAddress(email: String) = step { session.setEmailAddress(email) }
    fun checkEmailCode(code: String) = step { session.checkEmailCode(code) }
    fun registerUser(firstName: String, lastName: String) = step { session.registerUser(firstName, lastName) }
    fun refresh() = step { session.refreshState() }
    fun logout() = step { session.logOut() }

    private fun step(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                session.logEvent(e.message ?: e.javaClass.simpleName)
            }
        }
    }
}
