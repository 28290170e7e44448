package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.CodeRequestFlow(
    session: ContactMatchViewModel,
    request: ChatInfo,
    holder: AccountEntry,
) {
    // Loading is published before any fetch, so the UI leaves its previous state even if the first
    // call fails.
    session.userFlow.value = DeleteRunning
    val userFlow = session.userFlow
    val outcome = runCatching {
        val value = session.localSource.getProfilePhoto(request.id)
            ?: error("این مخاطب در پیام\u200Cرسان تصویر پروفایل ندارد.")
        val archiveResult = session.photoRepository.loadContents(holder.account)
        DeleteConfirm(holder, archiveResult, value)
    }
    // Any thrown error but a cancellation becomes DeleteFailed, falling back to the exception's
    // class name when it has no message.
    userFlow.value = outcome.fold(
        onSuccess = { it },
        onFailure = { if (it is CancellationException) throw it; DeleteFailed(it.message ?: it.javaClass.simpleName) },
    )
}
