/*
 * Wraps one messenger session together with the phone contacts and the photo helper. fetchContacts
 * and resolveUsername go straight to the session, and smartSync walks the stored backups and
 * rewrites changed messenger photos through photos.callRemote. It gathers every result into one
 * SyncSummary.
 */
package unnamed

import net.quabevo.telesync.TeleSyncApplication

/** Runs the sync jobs against the active messenger session; rebuilt when the messenger changes. */
class SyncDispatcher(
    application: TeleSyncApplication,
    val session: AccountSession,
    val phoneContacts: PhoneContactsRepository,
    val photos: EitaaSyncHelper,
) {
    suspend fun fetchContacts(): List<ChatInfo> = session.getContacts()

    suspend fun resolveUsername(username: String): ChatInfo? = session.resolveUsername(username)

    /**
     * Smart sync: for each contact the app has given a messenger photo, the messenger's photo is
     * applied again when it changed; the rest are left as they are.
     */
    suspend fun smartSync(): SyncSummary {
        // Keyed by lookupKey; if two contacts share a key, associateBy keeps the last one.
        val contacts = phoneContacts.readContacts().associateBy { it.lookupKey }
        val results = ArrayList<SyncResult>()
        for (backup in photos.appliedBackups()) {
            // A backup is skipped when its contact is gone, it has no messenger user id, the
            // session returns no photo, or the photo id still equals the stored one; with stored
            // id 7, a current id of 7 is skipped and a current id of 9 is applied.
            val contact = contacts[backup.lookupKey] ?: continue
            val userId = backup.telegramUserId ?: continue
            val photo = session.getProfilePhoto(userId) ?: continue
            if (photo.photoId == backup.telegramPhotoId) continue
            val messenger = ChatInfo(userId, contact.displayName, "", "", null, photo.photoId, photo.fileId, session.providerName)
            // Contacts are handled one after another, and an exception from any call ends
            // smartSync without a summary.
            results += photos.callRemote(contact, messenger, photo, SelectionState.REPLACE, "SMART_SYNC")
        }
        return SyncSummary(results)
    }
}
