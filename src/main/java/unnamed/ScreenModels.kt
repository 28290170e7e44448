/*
 * Declares the main screen's state and data types: the tabs, photo modes and filters, a contact's
 * match and the report built from matches. It also declares sealed families for the scan, the link
 * search, the backup archive, the photo preview, the sync job, the smart-sync run and a write
 * waiting for permission. Each family is a closed set, so a when over it can be exhaustive.
 * Singleton cases carry no data, while the other cases carry their payload. Typealiases give the
 * same classes other names; an alias makes no new type, so values move freely between the names.
 */
package unnamed

/** The main screen's tabs. */
enum class SyncModeState { CONTACTS, BACKUPS, SETTINGS, ACCOUNT }

typealias TeleSyncTab = SyncModeState
typealias DisplayMode = SyncModeState

/** Safe keeps a contact's own photo; replace writes over it. */
enum class SelectionState { SAFE, REPLACE }

/**
 * PhotoSyncMode, PhotoMode and SortMode all name this two-value enum and add no values of their
 * own.
 */
typealias PhotoSyncMode = SelectionState
typealias PhotoMode = SelectionState
typealias SortMode = SelectionState

/** The list filters, in the order of the counts the contact list computes for them. */
enum class ContactFilterOption {
    /** A messenger photo, and no photo of the contact's own. */
    READY,
    WITH_PHOTO,
    NO_PHOTO,
    NOT_MATCHED,
    /** Eligible for the current photo mode. */
    ELIGIBLE,
    /** Flagged with a note (ambiguous, invalid number, ...). */
    ISSUES,
}

typealias FilterType = ContactFilterOption

/** How a phone contact matched a messenger account. */
enum class Phase { MATCHED_WITH_PHOTO, MATCHED_NO_PHOTO, NOT_FOUND, AMBIGUOUS, INVALID_NUMBER }

typealias MatchStatus = Phase

/** One phone contact and its match. */
data class AccountEntry(
    @JvmField val contact: AccountInfo,
    @JvmField val messenger: ChatInfo?,
    @JvmField val status: Phase,
    @JvmField val matchedNumber: String? = null,
    @JvmField val note: String? = null,
    @JvmField val manual: Boolean = false,
) {
    /**
     * An entry has an issue exactly when it carries a note, whatever its status.
     */
    val hasIssue: Boolean get() = note != null
    /**
     * account and telegram return the same objects as contact and messenger.
     */
    val account: AccountInfo get() = contact
    val telegram: ChatInfo? get() = messenger
}

typealias MatchResult = AccountEntry
typealias ContactMatch = AccountEntry
typealias ContactEntry = AccountEntry
typealias AccountWithTelegramInfo = AccountEntry
typealias PhoneContact = AccountInfo
typealias MessengerContact = ChatInfo
typealias TelegramContact = ChatInfo
typealias ContactLink = ManualContactLink

/**
 * These are plain counts; nothing here checks that they add up to total.
 */
class MatchSummary(
    val total: Int,
    val matched: Int,
    val withPhoto: Int,
    val withoutPhoto: Int,
    val notFound: Int,
    val ambiguous: Int,
    val invalid: Int,
)

class MatchReport(val items: List<AccountEntry>, val summary: MatchSummary, val region: String)

/** The scan state of the contact list. */
sealed class SyncStatus

/** Not scanned yet. */
object StatusIdle : SyncStatus()

/** Scanning. */
object StatusEmpty : SyncStatus()

/** The scan failed: why. */
class StatusRunning(@JvmField val message: String) : SyncStatus()

/** Scanned: the report. */
class StatusDone(@JvmField val report: MatchReport) : SyncStatus() {
    /**
     * result is report under a second name.
     */
    val result: MatchReport get() = report
}

/**
 * LoadState names the sealed scan state, MatchIdle and MatchLoaded name its idle and done cases,
 * and SessionInfo is LoadingState.
 */
typealias LoadState = SyncStatus
typealias MatchIdle = StatusIdle
typealias MatchLoaded = StatusDone
typealias LoadedState = StatusDone
typealias SessionInfo = LoadingState

/** The manual-link search: idle, searching, the accounts found, or why it failed. */
sealed class PreviewState

object LinkSearchIdle : PreviewState()

object LinkSearching : PreviewState()

class LinkResults(val accounts: List<ChatInfo>) : PreviewState()

class LinkSearchFailed(val message: String) : PreviewState()

/**
 * ProgressInfo is the whole link-search family, while ColumnsDefault is only its idle case.
 */
typealias ProgressInfo = PreviewState
typealias ColumnsDefault = LinkSearchIdle

/** The phone contact being linked by hand. */
class PendingMerge(val match: AccountEntry)

/** The backup archive state of the main screen: export, inspect and import. */
sealed class ArchiveState

object ArchiveIdle : ArchiveState()

object ArchiveBackingUp : ArchiveState()

class ArchiveBackedUp(@JvmField val result: ExportResult) : ArchiveState()

/** An archive the user picked and inspected, waiting to be imported. */
class ArchiveInspected(val payload: InspectedArchive) : ArchiveState()

/** What the inspection found, and how to inspect the same archive again with a password. */
class InspectedArchive(val result: InspectResult, val reinspect: (String?) -> Unit)

object ArchiveRestoring : ArchiveState()

class ArchiveRestored(@JvmField val result: ImportResult) : ArchiveState()

class ArchiveMessage(@JvmField val message: String) : ArchiveState()

typealias ExportState = ArchiveState
typealias ExportReady = ArchiveInspected
typealias BackupIdle = ArchiveIdle

/** The photo preview: idle, loading, failed, or both photos loaded. */
sealed class AutoSyncState

/**
 * INSTANCE returns the object itself, so Java-style INSTANCE access and the Kotlin object name
 * reach the same value.
 */
object DeleteIdle : AutoSyncState() {
    val INSTANCE get() = this
}

object DeleteRunning : AutoSyncState() {
    val INSTANCE get() = this
}

class DeleteFailed(val message: String) : AutoSyncState()

/** The match, its restore status (its photo now, whether it has one and a backup) and the messenger photo. */
class DeleteConfirm(val contact: AccountEntry, val details: RestoreStatus, val option: LocalImage) : AutoSyncState()

typealias DeleteState = AutoSyncState
typealias ErrorNone = DeleteIdle

/** The photo sync job: idle, a contact in progress, done with its summary, or failed. */
interface FilterState

object SyncIdle : FilterState {
    val INSTANCE get() = this
}

class SyncCompleted(val summary: SyncSummary) : FilterState

class SyncError(val message: String) : FilterState

typealias SyncProgress = RunningProgress
/**
 * SyncConflict is SyncCompleted under another name and holds a summary.
 */
typealias SyncConflict = SyncCompleted
typealias ProgressIdle = SyncIdle

/** The outcome of one contact's photo write or restore. */
data class SyncResult(val accountId: Any, val accountName: String, val status: PhotoSyncStatus, val message: String)

class SyncSummary(val results: List<SyncResult>) {
    /**
     * Counts in one linear pass over results: statuses A, B, A give 2 for A, and an empty list
     * gives 0.
     */
    fun count(status: PhotoSyncStatus) = results.count { it.status == status }
}

/** A row of the sync history. */
class HistoryEntry(val contactName: String, val operation: String, val status: String, val message: String?, val createdAt: Long)

/** A contact's photo now, and whether it has one and a backup. */
class RestoreStatus(val currentPhoto: ByteArray?, val hasCurrentPhoto: Boolean, val hasBackup: Boolean)

/** What the comparison sheet offers: a note, and whether applying is allowed. */
class ComparisonResult(@JvmField val showNote: Boolean, @JvmField val confirmEnabled: Boolean)

/** The zoom and offset of an adjusted photo. */
data class PhotoAdjustmentSpec(val zoom: Float, val offsetX: Float, val offsetY: Float)

/**
 * hours is the interval length: SIX_HOURS is 6, and 168 is seven times 24.
 */
enum class SyncInterval(val hours: Long) { HOURLY(1), SIX_HOURS(6), DAILY(24), WEEKLY(168) }

typealias AutoSyncInterval = SyncInterval

/** The auto-sync settings. */
data class AutoSyncSettings(
    val enabled: Boolean,
    val interval: SyncInterval,
    val wifiOnly: Boolean,
    val chargingOnly: Boolean,
    val notifyChanges: Boolean,
)

/**
 * SyncSettings and ScanConfig are the same data class, with its value equality.
 */
typealias SyncSettings = AutoSyncSettings
typealias ScanConfig = AutoSyncSettings

/** A smart-sync run: idle, running, or its result. */
sealed class SyncSettingsState

/**
 * Nothing is running and there is no result to show. The settings list offers the start button in
 * this state.
 */
object AutoSyncIdle : SyncSettingsState()

object AutoSyncRunning : SyncSettingsState()

/**
 * A finished run keeps its SyncSummary, so the list can print its lines until dismissed.
 */
class AutoSyncDone(val summary: SyncSummary) : SyncSettingsState()

class AutoSyncFailed(val message: String) : SyncSettingsState()

typealias ScanStats = SyncSettingsState
typealias LogIdle = AutoSyncIdle

/** A contact write waiting for WRITE_CONTACTS. */
sealed class WriteAction

/**
 * WritePick, WriteRevert and WriteDone carry nothing. WriteApply carries one payload and
 * WriteMerge carries two, all held untyped.
 */
object WritePick : WriteAction() {
    val INSTANCE get() = this
}

class WriteApply(val payload: Any?) : WriteAction()

object WriteRevert : WriteAction() {
    val INSTANCE get() = this
}

object WriteDone : WriteAction() {
    val INSTANCE get() = this
}

class WriteMerge(val first: Any?, val second: Any?) : WriteAction()

/** A row of the contact list, and the break after every tenth. */
class ContactRow(val entry: AccountEntry)

/**
 * Carries only its index; the rows around it are not stored.
 */
class SectionBreak(val index: Int)
