/*
 * Scans the phone's contacts and pairs each one with a messenger account, either through a stored
 * manual link or through shared normalized phone numbers. It publishes the resulting report, along
 * with selection, filter, preview, photo-write, archive and auto-sync state, as StateFlows for the
 * screen. refreshPages is the central step: it runs buildReport, stores the report as MatchLoaded,
 * drops selections that are no longer eligible, records which contacts the photo repository
 * already holds, and reloads the history. dialogFlow and eligibleIds are recomputed from the
 * report and the query, filter and mode states, so the UI setters only write plain state. Most
 * actions run as fire-and-forget coroutines through launchSync, while the archive jobs run on the
 * calling thread.
 */
package unnamed

import android.telephony.TelephonyManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.quabevo.telesync.TeleSyncApplication
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

class ContactMatchViewModel(
    private val appContext: SyncDispatcher,
    private val repository: PhoneContactsRepository,
    val photoRepository: EitaaSyncHelper,
    private val prefsStore: ObjectHolder,
    private val remoteSource: BackupManager,
    val localSource: AccountSession,
    private val matchProvider: EitaaSyncHelper,
    private val matchCatalog: BackupManager,
) : ViewModel() {

    /**
     * The current tab; setTab writes it and syncModeState exposes it.
     */
    private val permissionState = MutableStateFlow(SyncModeState.CONTACTS)
    val permissionFlow: StateFlow<SyncModeState> = permissionState.asStateFlow()
    /**
     * The scan status: MatchIdle, StatusEmpty while a scan runs, StatusRunning with a message, or
     * MatchLoaded with the report. It is typed Any so these differing types fit, and the report
     * getter and the derived flows read only the MatchLoaded case.
     */
    private val tosState = MutableStateFlow<Any>(MatchIdle)
    val tosFlow: StateFlow<Any> = tosState.asStateFlow()
    /**
     * The search query, which dialogFlow matches against display names without regard to case.
     */
    private val phoneState = MutableStateFlow("")
    val phoneFlow: StateFlow<String> = phoneState.asStateFlow()
    /**
     * The active filter options; an empty set means no filtering at all.
     */
    private val countryState = MutableStateFlow<Set<ContactFilterOption>>(emptySet())
    val countryFlow: StateFlow<Set<ContactFilterOption>> = countryState.asStateFlow()
    /**
     * The photo mode, starting at SAFE; in any mode other than REPLACE, contacts that already have
     * a photo are not eligible.
     */
    private val syncTypeState = MutableStateFlow(PhotoMode.SAFE)
    val syncTypeFlow: StateFlow<PhotoMode> = syncTypeState.asStateFlow()
    /**
     * Lookup keys of the selected contacts; setSyncMode and refreshPages trim this set to eligible
     * keys only.
     */
    private val contactsState = MutableStateFlow<Set<String>>(emptySet())
    val contactsFlow: StateFlow<Set<String>> = contactsState.asStateFlow()
    /**
     * Lookup keys for which photoRepository.hasContact returned true, filled by checkExisting.
     * dialogFlow ignores its value, so a change here only triggers a recompute.
     */
    private val accountsState = MutableStateFlow<Set<String>>(emptySet())
    val accountsFlow: StateFlow<Set<String>> = accountsState.asStateFlow()
    /**
     * Manual links keyed by lookup key; loadAccounts sets it to an empty map when loading fails.
     */
    private val pagesState = MutableStateFlow<Map<String, ContactLink>>(emptyMap())
    val pagesFlow: StateFlow<Map<String, ContactLink>> = pagesState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    /**
     * Auto-sync run status: LogIdle, AutoSyncRunning, AutoSyncDone or AutoSyncFailed.
     */
    private val logState = MutableStateFlow<Any>(LogIdle)
    val logFlow: StateFlow<Any> = logState.asStateFlow()
    /**
     * Photo-write job progress; syncSelected reads a SyncCompleted value from here once its job
     * returns.
     */
    private val progressState = MutableStateFlow<Any>(ProgressIdle)
    val progressFlow: StateFlow<Any> = progressState.asStateFlow()
    /**
     * Preview state, also exposed as autoSyncState and userFlow; dismissPreview resets it.
     */
    private val errorState = MutableStateFlow<Any>(ErrorNone)
    val errorFlow: StateFlow<Any> = errorState.asStateFlow()
    /**
     * Photo-write results keyed by lookup key, or by account id string when they come from a sync
     * summary; new entries overwrite older ones under the same key.
     */
    private val resultState = MutableStateFlow<Map<String, Any>>(emptyMap())
    val resultFlow: StateFlow<Map<String, Any>> = resultState.asStateFlow()
    private val _selection = LinkedHashSet<String>()
    /**
     * Status of the manual-link search.
     */
    private val columnsState = MutableStateFlow<Any>(ColumnsDefault)
    val columnsFlow: StateFlow<Any> = columnsState.asStateFlow()

    /**
     * Auto-sync settings from remoteSource, with the given defaults until the first emission;
     * collection stops 5 s after the last subscriber leaves, so a short UI restart keeps the
     * upstream running.
     */
    val pagesStateFlow: StateFlow<SyncSettings> = remoteSource.settings.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        SyncSettings(false, SyncInterval.DAILY, true, false, true),
    )

    /**
     * Archive export, inspect and restore status.
     */
    private val backupState = MutableStateFlow<Any>(BackupIdle)
    val backupFlow: StateFlow<Any> = backupState.asStateFlow()
    /**
     * History from the photo repository; set to an empty list when the read fails.
     */
    private val historyState = MutableStateFlow<List<Any>>(emptyList())
    val historyFlow: StateFlow<List<Any>> = historyState.asStateFlow()

    /**
     * The matches the list shows: the report's items that the query and the active filters let
     * through (a match passes when any active filter takes it). The list is empty until a
     * MatchLoaded report exists.
     */
    val dialogFlow: StateFlow<List<MatchResult>> = combine(
        tosState,
        phoneState,
        countryState,
        syncTypeState,
        accountsState,
    ) { match, query, filters, mode, _ ->
        val report = (match as? MatchLoaded)?.report ?: return@combine emptyList()
        // A blank query lets every item through. The filters combine with OR: for example, with
        // READY and ISSUES both active, an item passes if either one accepts it.
        report.items.filter { query.isBlank() || it.contact.displayName.contains(query, ignoreCase = true) }
            .filter { item -> filters.isEmpty() || filters.any { passes(item, it, mode) } }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        emptyList(),
    )

    /**
     * The two loads run as separate coroutines in viewModelScope, whose SupervisorJob keeps a
     * failure in one from cancelling the other.
     */
    init {
        viewModelScope.launch { refreshPages() }
        viewModelScope.launch { loadAccounts() }
    }

    // The screen's names for the flows above.
    @JvmField val syncStatus: StateFlow<Any> = tosFlow
    @JvmField val matches: StateFlow<List<MatchResult>> = dialogFlow
    @JvmField val searchQuery: StateFlow<String> = phoneFlow
    @JvmField val activeFilters: StateFlow<Set<ContactFilterOption>> = countryFlow
    @JvmField val selectionState: StateFlow<PhotoMode> = syncTypeFlow
    @JvmField val selectedIds: StateFlow<Set<String>> = contactsFlow
    /**
     * Unlike the selection, this set holds contact ids, not lookup keys. It starts eagerly, so it
     * stays current even without subscribers.
     */
    @JvmField val eligibleIds: StateFlow<Set<Any>> = combine(tosState, syncTypeState) { match, mode ->
        (match as? MatchLoaded)?.report?.items.orEmpty().filter { isEligible(it, mode) }.mapTo(LinkedHashSet()) { it.contact.id }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())
    @JvmField val matchPhotos: StateFlow<Map<String, Any>> = resultFlow
    @JvmField val previewState: StateFlow<Any> = columnsFlow
    @JvmField val archiveState: StateFlow<Any> = backupFlow
    @JvmField val autoSyncState: StateFlow<Any> = errorFlow
    @JvmField val linkedContacts: StateFlow<Map<String, ContactLink>> = pagesFlow
    @JvmField val filterState: StateFlow<Any> = progressFlow
    @JvmField val autoSyncSettings: StateFlow<SyncSettings> = pagesStateFlow
    @JvmField val syncSettingsState: StateFlow<Any> = logFlow
    /**
     * Starts eagerly and reads false until remoteSource emits its first value.
     */
    @JvmField val syncNotesEnabled: StateFlow<Boolean> =
        remoteSource.notesEnabled.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    @JvmField val syncModeState: StateFlow<SyncModeState> = permissionFlow
    @JvmField val manualLinkResults: StateFlow<List<Any>> = historyFlow

    // The names the photo jobs use.
    val userFlow get() = errorState
    val syncState get() = progressState
    val contactsPermission get() = syncTypeState
    val tagSyncEnabled get() = syncNotesEnabled
    val updatedAccountIds = MutableStateFlow<Set<Any>>(emptySet())

    /**
     * Null unless the status currently holds a MatchLoaded report.
     */
    private val report get() = (tosState.value as? MatchLoaded)?.report

    fun setTab(tab: TeleSyncTab) {
        permissionState.value = tab
    }

    fun setSearchQuery(query: String) {
        phoneState.value = query
    }

    fun toggleFilter(option: ContactFilterOption) {
        // Removes the option if present and adds it if absent.
        countryState.value = countryState.value.let { if (option in it) it - option else it + option }
    }

    fun clearFilters() {
        countryState.value = emptySet()
    }

    /** Scans and matches the contacts; a scan that leaves no report shows why. */
    fun scan() = launchSync {
        // StatusEmpty serves as a marker. refreshPages replaces it only when buildReport succeeds,
        // because it swallows failures, so the identity check below detects a scan that produced
        // no report and shows a message.
        tosState.value = StatusEmpty
        refreshPages()
        if (tosState.value === StatusEmpty) tosState.value = StatusRunning("خواندن مخاطبان گوشی ممکن نشد.")
    }

    /**
     * Clears the status and the selection; the query and filters are kept.
     */
    fun reset() {
        tosState.value = MatchIdle
        contactsState.value = emptySet()
    }

    fun setSyncMode(mode: PhotoSyncMode) {
        syncTypeState.value = mode
        // Keeps only the selections still eligible under the new mode. For example, a selected
        // contact that already has a photo is dropped when switching from REPLACE to SAFE. With no
        // report, the selection becomes empty.
        val eligible = report?.let { eligibleKeys(it, mode) }.orEmpty()
        contactsState.value = contactsState.value.filterTo(LinkedHashSet()) { it in eligible }
    }

    fun toggleSelection(match: ContactMatch) {
        // Ineligible matches cannot be selected, so the selection always stays a subset of the
        // eligible keys.
        if (!isEligible(match, syncTypeState.value)) return
        val key = match.contact.lookupKey
        contactsState.value = contactsState.value.let { if (key in it) it - key else it + key }
    }

    fun selectAllEligible() {
        // Replaces the selection with every eligible key, in report order.
        contactsState.value = report?.let { eligibleKeys(it, syncTypeState.value) }.orEmpty()
    }

    fun invertSelection() {
        val eligible = report?.let { eligibleKeys(it, syncTypeState.value) }.orEmpty()
        // Inverts only within the eligible keys: with eligible {a, b, c} and selected {a}, the
        // result is {b, c}.
        contactsState.value = eligible.filterTo(LinkedHashSet()) { it !in contactsState.value }
    }

    fun clearSelection() {
        contactsState.value = emptySet()
    }

    /** Loads the contact's phone photo and its messenger photo for the comparison sheet. */
    fun preview(match: ContactMatch) {
        // Only matches that have a messenger account can be previewed; the job receives this view
        // model so it can write the preview state.
        val messenger = match.messenger ?: return
        viewModelScope.launch { CodeRequestFlow(this@ContactMatchViewModel, messenger, match) }
    }

    /** The preview of the match whose messenger account is [userId]. */
    fun loadTelegramPhoto(userId: Long) {
        // Previews the first report item whose messenger id equals userId; if none matches,
        // nothing happens.
        report?.items?.firstOrNull { it.messenger?.id == userId }?.let { preview(it) }
    }

    fun dismissPreview() {
        errorState.value = DeleteIdle
    }

    /** Writes the messenger photos onto the selected contacts. */
    fun syncSelected() {
        // The selected items, in report order; if there are none, no job starts.
        val selected = report?.items.orEmpty().filterTo(ArrayList()) { it.contact.lookupKey in contactsState.value }
        if (selected.isEmpty()) return
        viewModelScope.launch {
            // Waits for the job inside this coroutine, then merges the completed summary's
            // results, keyed by account id string, into resultState.
            AccountSyncJob(selected, this@ContactMatchViewModel).invoke(this)
            (progressState.value as? SyncCompleted)?.let { done ->
                resultState.value = resultState.value + done.summary.results.associateBy { it.accountId.toString() }
            }
        }
    }

    fun applyAdjustedPhoto(match: ContactMatch, spec: PhotoAdjustmentSpec) = launchSync {
        // Rescans afterwards so the statuses and the existing-photo set reflect the new photo.
        val result = photoRepository.applyAdjusted(match, localSource, spec, syncTypeState.value)
        resultState.value = resultState.value + (match.contact.lookupKey to result)
        refreshPages()
    }

    fun restore(match: ContactMatch) = launchSync {
        val result = withContext(Dispatchers.IO) {
            // Runs the task on the IO dispatcher and records its result under the contact's lookup
            // key.
            ContactPhotoTask(photoRepository, match.contact, null, 2).invoke(this, null)
        }
        resultState.value = resultState.value + (match.contact.lookupKey to result!!)
        refreshPages()
    }

    fun clearSyncState() {
        progressState.value = SyncIdle
    }

    /** Searches the messenger for a manual link; a blank query searches nothing. */
    fun searchTelegramForManualLink(query: String) {
        // A blank query returns at once and leaves the search state unchanged.
        if (query.isBlank()) return
        // Set before the coroutine starts so the screen shows the search as busy immediately.
        columnsState.value = LinkSearching
        launchSync {
            columnsState.value = runCatching {
                val found = appContext.session.searchContacts(query.trim()).toMutableList()
                // For an "@name" query, the account that the username resolves to is also placed
                // first, unless the search already found the same id. Any exception becomes
                // LinkSearchFailed, carrying its message or class name.
                if (query.trim().startsWith("@")) {
                    appContext.resolveUsername(query.trim().removePrefix("@"))?.let { user ->
                        if (found.none { it.id == user.id }) found.add(0, user)
                    }
                }
                LinkResults(found)
            }.getOrElse { LinkSearchFailed(it.message ?: it.javaClass.simpleName) }
        }
    }

    fun clearManualLinkSearch() {
        columnsState.value = LinkSearchIdle
    }

    fun linkContactManually(contact: PhoneContact, messenger: TelegramContact) = launchSync {
        // loadAccounts updates the link map quickly; buildReport then reads the links again
        // itself, so the rescan sees the new link in either order.
        matchProvider.link(contact, messenger)
        loadAccounts()
        refreshPages()
    }

    fun unlinkContact(contact: PhoneContact) = launchSync {
        matchProvider.unlink(contact)
        loadAccounts()
        refreshPages()
    }

    /**
     * Runs on the calling thread; the busy state is replaced by ArchiveBackedUp or by an
     * ArchiveMessage.
     */
    fun exportArchive(output: OutputStream, password: String?) = archiveJob(ArchiveBackingUp) {
        ArchiveBackedUp(matchCatalog.exportArchive(output, password))
    }

    /**
     * Reads the whole stream into memory so that a retry with another password can inspect the
     * same bytes after the caller has closed the stream.
     */
    fun validateArchive(input: InputStream, password: String?) = inspect(input.readBytes(), password)

    /**
     * No busy state is set for an inspection. The InspectedArchive receives a callback that calls
     * inspect again on the same bytes with a new password.
     */
    private fun inspect(archive: ByteArray, password: String?): Unit = archiveJob(null) {
        ArchiveInspected(InspectedArchive(matchCatalog.inspectArchive(password, archive.inputStream())) { inspect(archive, it) })
    }

    fun importArchive(input: InputStream, password: String?, overwrite: Boolean) = archiveJob(ArchiveRestoring) {
        // A null import result is turned into an exception with a fixed message, which archiveJob
        // then catches and stores as an ArchiveMessage.
        ArchiveRestored(matchCatalog.importArchive(input, password, overwrite) ?: error("رمز عبور نادرست است یا فایل پشتیبان معتبر نیست."))
    }

    fun clearArchiveState() {
        backupState.value = BackupIdle
    }

    /** The stream is read or written before this returns, so the caller may close it. */
    private fun archiveJob(busy: ArchiveState?, block: () -> ArchiveState) {
        // The block runs synchronously on the caller's thread; any exception becomes an
        // ArchiveMessage, and only a successful restore triggers a reload of the links and the
        // report.
        busy?.let { backupState.value = it }
        backupState.value = runCatching(block).getOrElse { ArchiveMessage(it.message ?: it.javaClass.simpleName) }
        if (backupState.value is ArchiveRestored) launchSync { loadAccounts(); refreshPages() }
    }

    /**
     * Each preference write runs in its own coroutine; pagesStateFlow and syncNotesEnabled update
     * when remoteSource emits the new values.
     */
    fun setSyncNotesEnabled(enabled: Boolean) = launchSync { remoteSource.setBooleanPreference(NOTES_KEY, enabled) }

    fun setAutoSyncEnabled(enabled: Boolean) = launchSync { remoteSource.setBooleanPreference(BackupManager.ENABLED_KEY, enabled) }
    fun setAutoSyncInterval(interval: AutoSyncInterval) = launchSync { remoteSource.setInterval(interval) }
    fun setWifiOnly(enabled: Boolean) = launchSync { remoteSource.setBooleanPreference(BackupManager.WIFI_ONLY_KEY, enabled) }
    fun setChargingOnly(enabled: Boolean) = launchSync { remoteSource.setBooleanPreference(BackupManager.CHARGING_ONLY_KEY, enabled) }
    fun setNotifyChanges(enabled: Boolean) = launchSync { remoteSource.setBooleanPreference(BackupManager.NOTIFY_CHANGES_KEY, enabled) }

    /** Re-applies the messenger photos that changed since the app wrote them. */
    fun runSmartSyncNow() = launchSync {
        // The state moves from running to done or failed, and the report is rebuilt in both cases.
        logState.value = AutoSyncRunning
        logState.value = runCatching { AutoSyncDone(appContext.smartSync()) }
            .getOrElse { AutoSyncFailed(it.message ?: it.javaClass.simpleName) }
        refreshPages()
    }

    fun clearAutoSyncState() {
        logState.value = LogIdle
    }

    /**
     * A suspending entry point for callers that need to wait for the rescan to finish.
     */
    suspend fun refresh() = refreshPages()

    companion object {
        // Lookup keys of the eligible items, in report order; selectAllEligible and setSyncMode
        // use this set.
        @JvmStatic
        fun eligibleKeys(report: MatchReport, mode: PhotoMode): LinkedHashSet<String> =
            report.items
                .filter { isEligible(it, mode) }
                .mapTo(LinkedHashSet()) { it.contact.lookupKey }

        /** The filters, as the list counts them. */
        @JvmStatic
        fun passes(result: MatchResult, filter: ContactFilterOption, mode: PhotoMode): Boolean = when (filter) {
            // READY also excludes skipped contacts, while WITH_PHOTO keeps them. NOT_MATCHED
            // groups together three statuses that have no usable single match.
            ContactFilterOption.READY -> result.status == Phase.MATCHED_WITH_PHOTO && !result.contact.skipped
            ContactFilterOption.WITH_PHOTO -> result.status == Phase.MATCHED_WITH_PHOTO
            ContactFilterOption.NO_PHOTO -> result.status == Phase.MATCHED_NO_PHOTO
            ContactFilterOption.NOT_MATCHED -> result.status in setOf(Phase.NOT_FOUND, Phase.AMBIGUOUS, Phase.INVALID_NUMBER)
            ContactFilterOption.ELIGIBLE -> isEligible(result, mode)
            ContactFilterOption.ISSUES -> result.hasIssue
        }

        /** Only matches with a photo qualify; an existing contact photo is kept unless the mode replaces it. */
        @JvmStatic
        fun isEligible(result: MatchResult, mode: PhotoMode): Boolean =
            result.status == Phase.MATCHED_WITH_PHOTO && (mode == PhotoMode.REPLACE || !result.contact.hasPhoto)
    }

    /**
     * Builds the match report. It reads phone and messenger contacts, adds linked accounts missing
     * from the messenger list, normalizes every number, resolves each phone contact by link or by
     * number, then sorts and counts the results. Exceptions propagate to the caller; refreshPages
     * catches them.
     */
    suspend fun buildReport(): MatchReport {
        // Contacts are read on the IO dispatcher; the messenger fetch and link load run on the
        // caller's dispatcher.
        val phoneContacts: List<PhoneContact> = withContext(Dispatchers.IO) { repository.readContacts() }
        val messengerContacts = appContext.fetchContacts().toMutableList()
        val links: Map<String, ContactLink> = matchProvider.loadLinks()
        val knownIds = HashSet<Long>()
        for (contact in messengerContacts) {
            knownIds.add(contact.id)
        }
        // Linked accounts that are not in the contact list are resolved one by one
        val missing = links.values
            .filter { link -> !knownIds.contains(link.telegramUserId) && !link.telegramUsername.isNullOrBlank() }
            .distinctBy { it.telegramUserId }
        // Each missing account is looked up once (distinctBy on the id). A result is added only if
        // its id equals the linked id, so a username that now points to another account is
        // ignored; lookup failures are skipped.
        for (link in missing) {
            val found = runCatching { appContext.resolveUsername(link.telegramUsername ?: "") }.getOrNull()
            if (found != null && found.id == link.telegramUserId) {
                messengerContacts.add(found)
                knownIds.add(found.id)
            }
        }

        // The region is the first non-blank value among the network country, the SIM country and
        // the locale country, uppercased. For example, network "" and SIM "ir" give "IR". If all
        // are blank, it falls back to "ZZ", the unknown-region code.
        val telephony = (repository.application as TeleSyncApplication)
            .getSystemService(TelephonyManager::class.java)
        val region = sequenceOf(
            telephony?.networkCountryIso,
            telephony?.simCountryIso,
            Locale.getDefault().country,
        )
            .map { it?.uppercase(Locale.ROOT) }
            .filterNot { it.isNullOrBlank() }
            .firstOrNull() ?: "ZZ"

        val matcher = prefsStore.delegate

        // Index messenger contacts by their normalized numbers
        val contactsByNumber = LinkedHashMap<String, MutableSet<MessengerContact>>()
        for (contact in messengerContacts) {
            var numbers: Set<String> = emptySet()
            val phone = contact.phone.trim()
            if (phone.isNotEmpty()) {
                // Messenger numbers are treated as international: "+" is added when it is missing,
                // and non-digits are stripped only in that case. For example, "98 912 000" becomes
                // "+98912000", which is then normalized with region "ZZ".
                val international = if (phone.startsWith("+")) phone else "+" + phone.filter { it.isDigit() }
                numbers = matcher.normalize(international, "ZZ")
            }
            for (number in numbers) {
                contactsByNumber.getOrPut(number) { LinkedHashSet() }.add(contact)
            }
        }

        // Phone contact numbers are normalized with the device region so that local-format numbers
        // can still be parsed.
        val numbersByContact = phoneContacts.associateWith { contact ->
            contact.phoneNumbers.flatMap { matcher.normalize(it, region) }.toSet()
        }
        // A reverse index from number to phone contact ids, used to detect a number shared by
        // several phone contacts.
        val phoneIdsByNumber = LinkedHashMap<String, MutableSet<Long>>()
        for ((contact, numbers) in numbersByContact) {
            for (number in numbers) {
                phoneIdsByNumber.getOrPut(number) { LinkedHashSet() }.add(contact.id)
            }
        }

        val results = phoneContacts.map { contact ->
            val link = links[contact.lookupKey]
            // A manual link takes precedence over number matching. If the linked account is not
            // among the fetched contacts, a placeholder is built from the link's stored fields;
            // such a placeholder has no photo, so the result is MATCHED_NO_PHOTO.
            if (link != null) {
                val messenger = messengerContacts.firstOrNull { it.id == link.telegramUserId }
                    ?: MessengerContact(link.telegramUserId, link.telegramDisplayName, "", "", link.telegramUsername, null, null, "telegram")
                MatchResult(
                    contact,
                    messenger,
                    if (messenger.photoId != null && messenger.photoFile != null) Phase.MATCHED_WITH_PHOTO else Phase.MATCHED_NO_PHOTO,
                    contact.phoneNumbers.firstOrNull(),
                    "\u0627\u062a\u0635\u0627\u0644 \u062f\u0633\u062a\u06cc \u0628\u0647 \u062d\u0633\u0627\u0628 \u067e\u06cc\u0627\u0645\u200c\u0631\u0633\u0627\u0646",
                    true,
                )
            } else {
                val numbers = numbersByContact.getValue(contact)
                // A contact none of whose numbers normalize is marked INVALID_NUMBER.
                if (numbers.isEmpty()) {
                    MatchResult(contact, null, Phase.INVALID_NUMBER, note = "No usable phone number")
                } else {
                    val hits = numbers.flatMap { number ->
                        (contactsByNumber[number] ?: emptySet()).map { number to it }
                    }
                    // Hits are reduced to distinct messenger ids, so one account reached through
                    // two numbers counts once.
                    val candidates = hits.map { it.second }.distinctBy { it.id }
                    when {
                        candidates.isEmpty() -> MatchResult(contact, null, Phase.NOT_FOUND)
                        candidates.size == 1 -> {
                            val messenger = candidates.single()
                            val sharedNumbers = hits
                                .filter { it.second.id == messenger.id }
                                .map { it.first }
                                .toSet()
                            // Even with a single candidate, the match becomes AMBIGUOUS if any
                            // number it shares also belongs to another phone contact. For example,
                            // two phone contacts holding the same number both end up AMBIGUOUS.
                            val conflicting = sharedNumbers.firstOrNull {
                                (phoneIdsByNumber[it] ?: emptySet()).size > 1
                            }
                            if (conflicting != null) {
                                MatchResult(
                                    contact,
                                    messenger,
                                    Phase.AMBIGUOUS,
                                    note = "The matched phone number exists in multiple Android contacts",
                                )
                            } else {
                                // The reported number is the first raw entry whose normalized
                                // forms fall among the shared numbers, kept in its original
                                // format.
                                val matchedNumber = contact.phoneNumbers.firstOrNull { raw ->
                                    matcher.normalize(raw, region).any { it in sharedNumbers }
                                }
                                MatchResult(
                                    contact,
                                    messenger,
                                    if (messenger.photoId != null && messenger.photoFile != null) Phase.MATCHED_WITH_PHOTO else Phase.MATCHED_NO_PHOTO,
                                    matchedNumber,
                                )
                            }
                        }
                        else -> MatchResult(
                            contact,
                            null,
                            Phase.AMBIGUOUS,
                            note = "More than one messaging app contact matched this phone contact",
                        )
                    }
                }
            }
        }

        // Sorted by the rank that prefsStore assigns, then by display name.
        val sorted = results.sortedWith(
            compareBy<MatchResult> { prefsStore.sortRank(it) }.thenBy { it.contact.displayName }
        )
        // The matched count is the sum of the with-photo and no-photo counts.
        val summary = MatchSummary(
            sorted.size,
            sorted.count { it.status == Phase.MATCHED_WITH_PHOTO || it.status == Phase.MATCHED_NO_PHOTO },
            sorted.count { it.status == Phase.MATCHED_WITH_PHOTO },
            sorted.count { it.status == Phase.MATCHED_NO_PHOTO },
            sorted.count { it.status == Phase.NOT_FOUND },
            sorted.count { it.status == Phase.AMBIGUOUS },
            sorted.count { it.status == Phase.INVALID_NUMBER },
        )
        return MatchReport(sorted, summary, region)
    }

    suspend fun refreshPages() {
        // If buildReport fails, the status, selection and existing set are left unchanged; the
        // metadata refresh below still runs.
        runCatching { buildReport() }.onSuccess { report ->
            tosState.value = MatchLoaded(report)
            val eligible = report.items
                .filter { isEligible(it, syncTypeState.value) }
                .mapTo(HashSet()) { it.contact.lookupKey }
            // Drop selections that are no longer eligible
            val kept = contactsState.value.toMutableSet()
            // Drops selected keys that are no longer eligible under the current mode or are gone
            // from the report.
            kept.retainAll(eligible)
            contactsState.value = kept
            checkExisting(report)
        }
        refreshMetadata()
    }

    suspend fun checkExisting(report: MatchReport) {
        val existing = LinkedHashSet<String>()
        for (result in report.items) {
            val key = result.contact.lookupKey
            // Each check makes its own IO hop, one item after another; the set is published only
            // once all items have been checked.
            if (withContext(Dispatchers.IO) { photoRepository.hasContact(key) }) {
                existing.add(result.contact.lookupKey)
            }
        }
        accountsState.value = existing
    }

    suspend fun refreshMetadata() {
        historyState.value = runCatching {
            withContext(Dispatchers.IO) { photoRepository.readHistory() }
        }.getOrDefault(emptyList())
    }

    suspend fun loadAccounts() {
        // A failed link load publishes an empty map rather than keeping the old links.
        pagesState.value = runCatching { matchProvider.loadLinks() }.getOrDefault(emptyMap())
    }

    /**
     * Returns at once, so callers cannot wait for the action to finish.
     */
    fun launchSync(action: suspend () -> Unit) {
        viewModelScope.launch { action() }
    }
}
