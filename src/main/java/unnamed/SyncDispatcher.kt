package unnamed

import net.quabevo.telesync.TeleSyncApplication

/** Runs the sync jobs against the active messenger session; rebuilt when the messenger changes. */
class SyncDispatcher(
    val application: TeleSyncApplication,
    val session: AccountSession,
    val phoneContacts: PhoneContactsRepository,
    val photos: EitaaSyncHelper,
)
