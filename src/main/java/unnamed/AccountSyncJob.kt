/*
 * Runs a photo sync over the selected accounts in order, publishing a RunningProgress to the view
 * model's sync state before each one and collecting one SyncResult per account. Accounts without
 * messenger info are skipped; otherwise the profile photo from the local source is pushed through
 * the photo repository, and the bio tag is saved as well when tag sync is enabled. After the loop,
 * the IDs of updated accounts are merged into the view model's set, the view model refreshes, and
 * the state becomes SyncCompleted with the summary.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class AccountSyncJob(
    private val selectedAccounts: ArrayList<AccountWithTelegramInfo>,
    private val viewModel: ContactMatchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val total = selectedAccounts.size
        val results = mutableListOf<SyncResult>()
        for ((index, account) in selectedAccounts.withIndex()) {
            // Progress is 1-based, so the first of three accounts is shown as 1 of 3.
            val current = index + 1
            // A blank name falls back to a placeholder only for the progress label; the results
            // keep the raw display name.
            val displayName = account.account.displayName.ifBlank { "مخاطب" }
            viewModel.syncState.value =
                RunningProgress(current, total, displayName)
            val telegram = account.telegram
            if (telegram == null) {
                results += SyncResult(
                    accountId = account.account.rawContactId,
                    accountName = account.account.displayName,
                    status = PhotoSyncStatus.SKIPPED_NO_TELEGRAM_PHOTO,
                    message = "اطلاعات حساب پیام‌رسان در دسترس نیست.",
                )
                continue
            }
            // Photo lookup, upload and tag save share one runCatching, so an exception in any of
            // them turns into a FAILED result for this account only, and the loop moves on to the
            // next account.
            val result = runCatching {
                val photo = viewModel.localSource.getProfilePhoto(telegram.id)
                if (photo == null) {
                    SyncResult(
                        accountId = account.account.rawContactId,
                        accountName = account.account.displayName,
                        status = PhotoSyncStatus.SKIPPED_NO_TELEGRAM_PHOTO,
                        message = "تصویر پروفایل این حساب پیام‌رسان دیگر در دسترس نیست.",
                    )
                } else {
                    val synced = viewModel.photoRepository.callRemote(
                        account.account,
                        telegram,
                        photo,
                        viewModel.contactsPermission.value,
                        "SYNC",
                    )
                    // The tag is saved only after callRemote returns, and an exception from the
                    // bio fetch or saveTag discards synced and records FAILED instead.
                    if (viewModel.tagSyncEnabled.value) {
                        val tag = viewModel.localSource.fetchUserBio(telegram.id)
                        viewModel.photoRepository.saveTag(account.account, telegram, tag)
                    }
                    synced
                }
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                // Cancellation was rethrown just above, so stopping the coroutine ends the whole
                // job rather than being recorded as FAILED; a null message falls back to the
                // exception's simple class name.
                SyncResult(
                    accountId = account.account.rawContactId,
                    accountName = account.account.displayName,
                    status = PhotoSyncStatus.FAILED,
                    message = error.message ?: error::class.java.simpleName,
                )
            }
            results += result
        }
        val summary = SyncSummary(results)
        val updatedIds = viewModel.updatedAccountIds
        val previousIds = updatedIds.value
        // Remember every account whose photo was updated in this run.
        updatedIds.value = previousIds +
            results.filter { it.status == PhotoSyncStatus.UPDATED }.map { it.accountId }
        viewModel.refresh()
        viewModel.syncState.value = SyncCompleted(summary)
    }
}
