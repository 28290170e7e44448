package unnamed

/** The backup archive state of the main screen: export, inspect and import. */
sealed class ArchiveState

object ArchiveIdle : ArchiveState()

object ArchiveBackingUp : ArchiveState()

class ArchiveBackedUp(@JvmField val result: ExportResult) : ArchiveState()

object ArchiveRestoring : ArchiveState()

class ArchiveRestored(@JvmField val result: ImportResult) : ArchiveState()

class ArchiveMessage(@JvmField val message: String) : ArchiveState()

/** A phone contact under the dialogs' name. */
interface rr1

/** A messenger contact under the dialogs' name. */
interface ql2
