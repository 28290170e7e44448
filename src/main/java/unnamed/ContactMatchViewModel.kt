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
import java.util.Locale

class ContactMatchViewModel(
    private val appContext: SyncDispatcher,
    private val repository: AccountSession,
    private val settingsStore: BackupManager,
    private val prefsStore: PhoneNumberMatcher,
    private val remoteSource: EitaaSyncHelper,
    private val localSource: LocalSyncSource,
    private val matchProvider: BackupManager,
    private val matchCatalog: EitaaSyncHelper,
) : ViewModel() {

    private val permissionState = MutableStateFlow(SyncModeState.CONTACTS)
    val permissionFlow: StateFlow<SyncModeState> = permissionState.asStateFlow()
    private val tosState = MutableStateFlow<Any>(MatchIdle)
    val tosFlow: StateFlow<Any> = tosState.asStateFlow()
    private val phoneState = MutableStateFlow("")
    val phoneFlow: StateFlow<String> = phoneState.asStateFlow()
    private val countryState = MutableStateFlow<Set<String>>(emptySet())
    val countryFlow: StateFlow<Set<String>> = countryState.asStateFlow()
    private val syncTypeState = MutableStateFlow(PhotoMode.SAFE)
    val syncTypeFlow: StateFlow<PhotoMode> = syncTypeState.asStateFlow()
    private val contactsState = MutableStateFlow<Set<String>>(emptySet())
    val contactsFlow: StateFlow<Set<String>> = contactsState.asStateFlow()
    private val accountsState = MutableStateFlow<Set<String>>(emptySet())
    val accountsFlow: StateFlow<Set<String>> = accountsState.asStateFlow()
    private val pagesState = MutableStateFlow<Map<String, ContactLink>>(emptyMap())
    val pagesFlow: StateFlow<Map<String, ContactLink>> = pagesState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    private val logState = MutableStateFlow<Any>(LogIdle)
    val logFlow: StateFlow<Any> = logState.asStateFlow()
    private val progressState = MutableStateFlow<Any>(ProgressIdle)
    val progressFlow: StateFlow<Any> = progressState.asStateFlow()
    private val errorState = MutableStateFlow<Any>(ErrorNone)
    val errorFlow: StateFlow<Any> = errorState.asStateFlow()
    private val resultState = MutableStateFlow<Map<String, Any>>(emptyMap())
    val resultFlow: StateFlow<Map<String, Any>> = resultState.asStateFlow()
    private val _selection = LinkedHashSet<String>()
    private val columnsState = MutableStateFlow<Any>(ColumnsDefault)
    val columnsFlow: StateFlow<Any> = columnsState.asStateFlow()

    /**
     * This emits the default settings until the source emits. The upstream is kept alive for 5
     * seconds after the last subscriber leaves.
     */
    val pagesStateFlow: StateFlow<SyncSettings> = remoteSource.settings.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        SyncSettings(false, SyncInterval.DAILY, true, false, true),
    )

    private val backupState = MutableStateFlow<Any>(BackupIdle)
    val backupFlow: StateFlow<Any> = backupState.asStateFlow()
    private val historyState = MutableStateFlow<List<Any>>(emptyList())
    val historyFlow: StateFlow<List<Any>> = historyState.asStateFlow()

    /**
     * Only the match state and the query affect the output. The other three flows just trigger
     * recomputation. The list is empty until a MatchLoaded report exists.
     */
    val dialogFlow: StateFlow<List<MatchResult>> = combine(
        tosState,
        phoneState,
        countryState,
        syncTypeState,
        accountsState,
    ) { match, query, _, _, _ ->
        val report = (match as? MatchLoaded)?.report ?: return@combine emptyList()
        report.items.filter { query.isBlank() || it.contact.displayName.contains(query, ignoreCase = true) }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        emptyList(),
    )

    /**
     * Both loads run concurrently and neither waits for the other.
     */
    init {
        viewModelScope.launch { refreshPages() }
        viewModelScope.launch { loadAccounts() }
    }

    companion object {
        /**
         * The LinkedHashSet preserves the report order of eligible keys.
         */
        @JvmStatic
        fun eligibleKeys(report: MatchReport, mode: PhotoMode): LinkedHashSet<String> =
            report.items
                .filter { isEligible(it, mode) }
                .mapTo(LinkedHashSet()) { it.contact.lookupKey }

        /** Only matches with a photo qualify; an existing contact photo is kept unless the mode replaces it. */
        @JvmStatic
        fun isEligible(result: MatchResult, mode: PhotoMode): Boolean =
            result.status == Phase.MATCHED_WITH_PHOTO && (mode == PhotoMode.REPLACE || !result.contact.hasPhoto)
    }

    suspend fun buildReport(): MatchReport {
        val phoneContacts: List<PhoneContact> = withContext(Dispatchers.IO) { repository.readContacts() }
        val messengerContacts = appContext.fetchContacts().toMutableList()
        val links: Map<String, ContactLink> = matchProvider.loadLinks()
        val knownIds = HashSet<Long>()
        for (contact in messengerContacts) {
            knownIds.add(contact.id)
        }
        // Linked accounts that are not in the contact list are resolved one by one
        val missing = links.values
            .filter { link -> !knownIds.contains(link.userId) && !link.username.isNullOrBlank() }
            .distinctBy { it.userId }
        // Each link whose user is missing gets one lookup per user, because of distinctBy.
        // Failures are swallowed, and a result is kept only if its id equals the linked userId.
        for (link in missing) {
            val found = runCatching { appContext.resolveUsername(link.username ?: "") }.getOrNull()
            if (found != null && found.id == link.userId) {
                messengerContacts.add(found)
                knownIds.add(found.id)
            }
        }

        val telephony = (repository.application as TeleSyncApplication)
            .getSystemService(TelephonyManager::class.java)
        // The region comes from the network country first, then the SIM, then the locale, and is
        // uppercased. If all three are blank, "ZZ" is used, so local numbers without a country
        // code may normalize to nothing.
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
                // Messenger numbers without a leading "+" are treated as international by
                // prefixing "+" to their digits. They are normalized with "ZZ" rather than the
                // device region, so "98 912…" becomes "+98912…".
                val international = if (phone.startsWith("+")) phone else "+" + phone.filter { it.isDigit() }
                numbers = matcher.normalize(international, "ZZ")
            }
            for (number in numbers) {
                contactsByNumber.getOrPut(number) { LinkedHashSet() }.add(contact)
            }
        }

        // A contact whose numbers all fail to normalize maps to an empty set and becomes
        // INVALID_NUMBER.
        val numbersByContact = phoneContacts.associateWith { contact ->
            contact.phoneNumbers.flatMap { matcher.normalize(it, region) }.toSet()
        }
        val phoneIdsByNumber = LinkedHashMap<String, MutableSet<Long>>()
        for ((contact, numbers) in numbersByContact) {
            for (number in numbers) {
                phoneIdsByNumber.getOrPut(number) { LinkedHashSet() }.add(contact.id)
            }
        }

        val results = phoneContacts.map { contact ->
            val link = links[contact.lookupKey]
            // A stored link takes precedence over number matching. If the linked user was not
            // fetched or resolved, a placeholder with no photo is built, so the result is always
            // MATCHED_NO_PHOTO.
            if (link != null) {
                val messenger = messengerContacts.firstOrNull { it.id == link.userId }
                    ?: MessengerContact(link.userId, link.displayName, "", "", link.username, null, null, "telegram")
                MatchResult(
                    contact,
                    messenger,
                    if (messenger.photoId != null && messenger.photoPath != null) Phase.MATCHED_WITH_PHOTO else Phase.MATCHED_NO_PHOTO,
                    contact.phoneNumbers.firstOrNull(),
                    "\u0627\u062a\u0635\u0627\u0644 \u062f\u0633\u062a\u06cc \u0628\u0647 \u062d\u0633\u0627\u0628 \u067e\u06cc\u0627\u0645\u200c\u0631\u0633\u0627\u0646",
                    true,
                )
            } else {
                // numbersByContact was built from this same phoneContacts list, so getValue finds
                // every contact.
                val numbers = numbersByContact.getValue(contact)
                if (numbers.isEmpty()) {
                    MatchResult(contact, null, Phase.INVALID_NUMBER, note = "No usable phone number")
                } else {
                    val hits = numbers.flatMap { number ->
                        (contactsByNumber[number] ?: emptySet()).map { number to it }
                    }
                    // One messenger contact can match on several numbers, so candidates are
                    // counted by id. Two numbers that both hit user 7 give one candidate.
                    val candidates = hits.map { it.second }.distinctBy { it.id }
                    when {
                        candidates.isEmpty() -> MatchResult(contact, null, Phase.NOT_FOUND)
                        candidates.size == 1 -> {
                            val messenger = candidates.single()
                            val sharedNumbers = hits
                                .filter { it.second.id == messenger.id }
                                .map { it.first }
                                .toSet()
                            // A single messenger match is still reported as AMBIGUOUS if any
                            // number it shares is held by more than one Android contact.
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
                                // This reports the first raw number from the contact whose
                                // normalized form is one of the shared numbers, not the normalized
                                // form itself.
                                val matchedNumber = contact.phoneNumbers.firstOrNull { raw ->
                                    matcher.normalize(raw, region).any { it in sharedNumbers }
                                }
                                MatchResult(
                                    contact,
                                    messenger,
                                    if (messenger.photoId != null && messenger.photoPath != null) Phase.MATCHED_WITH_PHOTO else Phase.MATCHED_NO_PHOTO,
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

        // Results are ordered by sortRank first, then by display name within a rank.
        val sorted = results.sortedWith(
            compareBy<MatchResult> { prefsStore.sortRank(it) }.thenBy { it.contact.displayName }
        )
        // The matched count equals with-photo plus without-photo.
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
        // If buildReport throws, the previous report and selection stay as they were. Metadata is
        // refreshed either way.
        runCatching { buildReport() }.onSuccess { report ->
            tosState.value = MatchLoaded(report)
            val eligible = report.items
                .filter { isEligible(it, syncTypeState.value) }
                .mapTo(HashSet()) { it.contact.lookupKey }
            // Drop selections that are no longer eligible
            val kept = contactsState.value.toMutableSet()
            // This keeps only keys still eligible under the current photo mode. A selection {a, b}
            // with eligible {b, c} becomes {b}.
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
            // Each item switches to IO separately, so this costs one store query per contact.
            if (withContext(Dispatchers.IO) { settingsStore.hasContact(key) }) {
                existing.add(result.contact.lookupKey)
            }
        }
        accountsState.value = existing
    }

    suspend fun refreshMetadata() {
        // A failed history read yields an empty list.
        historyState.value = runCatching {
            withContext(Dispatchers.IO) { settingsStore.readHistory() }
        }.getOrDefault(emptyList())
    }

    suspend fun loadAccounts() {
        // A failed link load leaves an empty map.
        pagesState.value = runCatching { matchProvider.loadLinks() }.getOrDefault(emptyMap())
    }

    /**
     * The action is cancelled when the ViewModel is cleared, and its exceptions are not caught
     * here.
     */
    fun launchSync(action: suspend () -> Unit) {
        viewModelScope.launch { action() }
    }
}
