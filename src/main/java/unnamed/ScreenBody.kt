/*
 * A body lambda that takes padding, a composer and change flags, and draws one of four sections
 * chosen by displayMode. All state and actions come in through the constructor as plain values,
 * callbacks and MutableValue holders that the sections read or set. No section writes contacts
 * itself: each write-capable action is wrapped in a WriteAction and handed to handleWriteAction
 * with the write launcher and the permission dialog flags.
 */
package unnamed

import android.content.Context
import android.os.Build
import kotlin.jvm.functions.Function3 as Fn3

/**
 * The main screen's body under the top bar: one tab at a time. Contacts: the read permission, the
 * list and the selection bar. Backups: export, inspect and import, the manual links and the history.
 * Settings: auto-sync and the notes setting. Account: the signed-in account and the messenger.
 */
class ScreenBody(
    private val displayMode: DisplayMode, private val checkedIds: Set<*>, syncState: FilterState,
    private val onRefresh: () -> Any?, private val onClearSelection: () -> Any?, private val onOpenSettings: () -> Any?,
    private val sortMode: SortMode, private val context: Context, private val onApplyPhoto: (Any?) -> Any?,
    private val onRevertPhoto: (Any?) -> Any?, private val onPhotoApplied: () -> Any?, private val onMergeContacts: (Any?, Any?) -> Any?,
    private val writeLauncher: Launcher, private val session: SessionInfo, private val loadState: LoadState,
    private val contacts: List<*>, private val query: String, private val selectedIds: Set<*>, private val excludedIds: Set<*>,
    private val groupCounts: Map<*, *>, private val labels: Map<*, *>, private val onQueryChange: (Any?) -> Any?,
    private val onToggleSelection: (Any?) -> Any?, private val onSelectAll: () -> Any?, private val permissionLauncher: Launcher,
    onPermissionGranted: () -> Any?, private val onSortChange: (Any?) -> Any?, private val onFilterChange: (Any?) -> Any?,
    private val onGroupSelect: (Any?) -> Any?, private val onExcludeToggle: (Any?) -> Any?, private val onContactOpen: (Any?) -> Any?,
    private val scanConfig: ScanConfig, private val scanStats: ScanStats, private val onCall: (Any?) -> Any?,
    private val onMessage: (Any?) -> Any?, private val onEdit: (Any?) -> Any?, private val onPickResult: (Any?) -> Any?,
    private val pickLauncher: Launcher, private val onLoadMore: () -> Any?, private val history: List<*>,
    private val exportLauncher: Launcher, private val versionName: String?, private val buildLabel: String?,
    private val compact: Boolean, private val onCompactChange: (Any?) -> Any?, private val onRateApp: () -> Any?,
    private val onLanguageChange: (Any?) -> Any?, private val hasReadPermission: MutableValue, permissionDenied: MutableValue,
    previewContact: MutableValue, previewPhoto: MutableValue, private val pendingMerge: MutableValue,
    private val showWriteDenied: MutableValue, private val showWriteRationale: MutableValue, private val pendingWrite: MutableValue,
    private val showPicker: MutableValue, private val showClearConfirm: MutableValue, private val showSettingsDialog: MutableValue,
) : Fn3<Any?, Any?, Any?, Any?> {

    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as UiComposer
        // The group key is the mode's ordinal, so switching tabs replaces the whole group instead
        // of reusing the previous tab's slots. Every section returns here so that endReplaceGroup
        // closes it.
        c.startReplaceGroup(displayMode.ordinal)
        when (displayMode) {
            SyncModeState.CONTACTS -> contacts(c)
            SyncModeState.BACKUPS -> backups(c)
            SyncModeState.SETTINGS -> settings(c)
            SyncModeState.ACCOUNT -> account(c)
        }
        c.endReplaceGroup()
        return Unit
    }

    // Puts the write callbacks, the launcher and the dialog flags into one call, so each section
    // supplies only the action; runWrite shows what each action does once permission is granted.
    private fun write(action: WriteAction) = ComposeUtils.handleWriteAction(
        context, onApplyPhoto, onRevertPhoto, onPhotoApplied, onMergeContacts, writeLauncher, showWriteDenied,
        showWriteRationale, pendingWrite, action,
    )

    private fun contacts(c: UiComposer) {
        // The permission button and both of the list's scan callbacks request READ_CONTACTS. The
        // result comes back through the permission launcher, not through this lambda.
        val askToScan = { permissionLauncher.launch("android.permission.READ_CONTACTS") }
        // Any value but true, including null before the first check, shows the request instead of
        // the list and skips the rest of the tab.
        if (hasReadPermission.value != true) {
            Ui.text(c, "برای تطبیق، برنامه باید مخاطبان گوشی را بخواند؛ اجازهٔ خواندن مخاطبان داده نشده است.")
            button(c, "اجازهٔ خواندن مخاطبان") { askToScan.invoke() }
            return
        }
        // The list's actions are adapted here. Merge becomes WriteMerge and apply becomes
        // WriteApply, while linking only parks a PendingMerge for the manual link dialog.
        ComposeUtils.ContactList(
            session, loadState, contacts, query, selectedIds, sortMode, checkedIds, excludedIds, groupCounts, labels,
            true, true, true, onQueryChange, onToggleSelection, onSelectAll, askToScan, askToScan, onSortChange,
            onFilterChange, onGroupSelect, onExcludeToggle,
            { match, spec -> write(WriteMerge(match, spec)) },
            { match -> write(WriteApply(match)) }, onContactOpen,
            { match -> pendingMerge.value = PendingMerge(match as AccountEntry) }, c, 0,
        )
        // Each value of groupCounts must be a SyncResult, because the loop casts it.
        if (groupCounts.isNotEmpty()) {
            Ui.text(c, "آخرین تغییرات")
            for (result in groupCounts.values) {
                val r = result as SyncResult
                Ui.text(c, "${r.accountName}: ${statusLabel(r.status)} — ${r.message}")
            }
        }
        // The selection bar appears only after loading has finished. The third button and the
        // apply button are disabled while nothing is checked.
        if (loadState is StatusDone) {
            Ui.layout(c, "Row", null, { _: Any?, _: Any? ->
                button(c, "انتخاب همهٔ موارد قابل اعمال") { onRefresh.invoke() }
                button(c, "معکوس کردن انتخاب") { onClearSelection.invoke() }
                button(c, "لغو انتخاب", checkedIds.isNotEmpty()) { onOpenSettings.invoke() }
                // Applying goes through WritePick, which after the grant only raises the rationale
                // dialog. The label shows checkedIds.size, for example 3 with three contacts
                // checked.
                Ui.button(c, { write(WritePick) }, checkedIds.isNotEmpty(), null, { _: Any?, _: Any?, _: Any? ->
                    Ui.text(c, "اعمال عکس\u200cها")
                    IntLabelContent(checkedIds.size).invoke(c, 0)
                })
            })
        }
    }

    private fun backups(c: UiComposer) {
        ComposeUtils.HeaderRow(IconAsset(), "پیوندهای دستی", labels.size, c, 0)
        // Links come from the labels map, with its values as rows and its keys passed alongside.
        ComposeUtils.GroupList(
            labels.values.toList(), labels.keys,
            { link ->
                // Unlinking needs only the lookup key: the link's contact may be out of the searched and filtered list.
                val key = (link as ManualContactLink).lookupKey
                // If the contact is not in the loaded list, a placeholder is opened under the same
                // lookup key: id 0, raw id 0, the link's display name, no numbers and no photo.
                val entry = contacts.firstOrNull { (it as AccountEntry).contact.lookupKey == key } as AccountEntry?
                onContactOpen.invoke(entry?.contact ?: AccountInfo(0, key, 0, link.telegramDisplayName, emptyList(), false))
            },
            { showPicker.value = true },
            { exportLauncher.launch(arrayOf("application/zip", "application/octet-stream", "*/*")) }, c, 0,
        )
        ComposeUtils.HeaderRow(IconAsset(), "تاریخچهٔ همگام\u200cسازی", history.size, c, 0)
        if (history.isEmpty()) Ui.text(c, "هنوز رویدادی ثبت نشده است.")
        // Only the first 50 entries are listed, while the header above still shows the full count.
        for (entry in history.take(50)) {
            val e = entry as HistoryEntry
            // The dash and message are added only when the entry has a message.
            Ui.text(c, "${e.contactName}: ${e.operation} · ${e.status}" + (e.message?.let { " — $it" } ?: ""))
        }
    }

    private fun settings(c: UiComposer) {
        // Turning this on only opens the confirm dialog, and PanelCallback then enables it behind
        // the write permission. Turning it off calls onRevertPhoto(false) directly, with no
        // permission step.
        ComposeUtils.PulseList(
            scanConfig, scanStats, context, onCall,
            { on -> if (on == true) showSettingsDialog.value = true else onRevertPhoto.invoke(false) },
            onMessage, onEdit,
            { on ->
                if (on == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) pickLauncher.launch("android.permission.POST_NOTIFICATIONS")
                else onPickResult.invoke(on)
            },
            { write(WriteDone) }, onLoadMore, c, 0,
        )
        ComposeUtils.SwitchRow("کپی بیوگرافی پیام\u200cرسان در یادداشت مخاطب", compact, true, onCompactChange, c, 0)
    }

    private fun account(c: UiComposer) {
        val account = session.account
        // Blank name parts are dropped before joining, so a user with only a last name gets no
        // leading space. A username, when present, is added after a dot with an @.
        ComposeUtils.SettingsList(
            session, listOf(account.firstName, account.lastName).filter { it.isNotBlank() }.joinToString(" "),
            account.phoneNumber + (account.username?.let { " · @$it" } ?: ""), true, context,
            onLanguageChange, onRateApp,
            { showClearConfirm.value = true }, onLanguageChange, c, 0,
        )
        // A null version name shows as empty text, and the flag is true only when a build label
        // exists.
        ComposeUtils.StatusRow("پیام\u200cرسان: ${versionName ?: ""}", buildLabel != null, c, 0)
        // The count goes to Formatting.format as its decimal string.
        ComposeUtils.StatusRow("مخاطبان پیام\u200cرسان: ${Formatting.format(session.contactCount.toString())}", true, c, 0)
    }
}
