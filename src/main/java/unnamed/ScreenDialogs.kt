// The main screen's dialogs and sheets: the backup sheets and status, the photo comparison, the photo
// adjustment and the manual link dialogs, the top bar, and the dialogs' buttons and texts.
package unnamed

import android.content.Context
import android.graphics.BitmapFactory

/**
 * Null bytes give null, and BitmapFactory also returns null for bytes it cannot decode, so callers
 * always get a nullable bitmap.
 */
private fun decode(bytes: ByteArray?) = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

/** The lines of a sync summary: one per outcome that happened, with its count. */
fun summaryLines(summary: SyncSummary): List<String> = PhotoSyncStatus.entries.filter { summary.count(it) > 0 }.map {
    "${statusLabel(it)}: ${Formatting.format(summary.count(it).toString())}"
}

/**
 * The when is exhaustive, so a new PhotoSyncStatus will not compile until it has a label.
 * summaryLines pairs labels with counts: 3 updated and 0 failed yields only the UPDATED line.
 */
fun statusLabel(status: PhotoSyncStatus) = when (status) {
    PhotoSyncStatus.UPDATED -> "به‌روز شد"
    PhotoSyncStatus.RESTORED -> "بازگردانی شد"
    PhotoSyncStatus.SKIPPED_EXISTING_PHOTO -> "رد شد: عکس خود مخاطب"
    PhotoSyncStatus.SKIPPED_NO_WRITABLE_CONTACT -> "رد شد: مخاطب قابل نوشتن نیست"
    PhotoSyncStatus.SKIPPED_NO_TELEGRAM_PHOTO -> "رد شد: بدون عکس پیام‌رسان"
    PhotoSyncStatus.SKIPPED_EXTERNAL_EDIT -> "رد شد: تغییر دستی"
    PhotoSyncStatus.FAILED -> "ناموفق"
}

/** The backup sheets, the backup status and the photo comparison sheet. */
object AppDialogs {
    /** The new backup's options: encrypt with a password or not; onPick gets the password or null. */
    @JvmStatic
    fun pickerSheet(changed: Int, onDismiss: () -> Any?, onPick: (Any?) -> Any?, composer: Any?) {
        // Encrypt and password are remembered inside the sheet content, so turning encryption off
        // and on again keeps the typed password.
        Ui.sheet(composer, "Sheet", onDismiss, contentOf { c ->
            val encrypt = Ui.remember(c) { Ui.mutableStateOf(false) }
            val password = Ui.remember(c) { Ui.mutableStateOf("") }
            Ui.text(c, "فایل پشتیبان جدید")
            Ui.text(c, "عکس‌های اصلی مخاطبان و پیوندهای دستی در یک فایل ذخیره می‌شوند.")
            // The click flips the flag, and null counts as off, so the first tap turns encryption
            // on.
            choiceRow(c, "Checkbox", "رمزگذاری فایل پشتیبان", encrypt.value == true) { encrypt.value = encrypt.value != true }
            // The field shows only while encryption is on; hiding it leaves the typed text in
            // password.
            if (encrypt.value == true) {
                Ui.textField(c, password.value as String, { v: Any? -> password.value = v }, contentOf { Ui.text(it, "رمز عبور") }, true, null)
            }
            textButton(c, "انصراف", onClick = onDismiss)
            // The confirm button is drawn by DialogContentLambda from onPick and both states.
            DialogContentLambda(onPick, encrypt, password, 4).invoke(c, 0)
        })
    }

    /**
     * The inspected archive: its counts or why it can't be read (then inspect it again with the typed
     * password), then import (onShare(overwrite, password)).
     */
    @JvmStatic
    fun exportSheet(payload: Any?, onDismiss: () -> Any?, onShare: (Any?, Any?) -> Any?, composer: Any?, changed: Int) {
        // payload must be an InspectedArchive, or the cast throws.
        val archive = payload as InspectedArchive
        val result = archive.result
        Ui.sheet(composer, "Sheet", onDismiss, contentOf { c ->
            val password = Ui.remember(c) { Ui.mutableStateOf("") }
            val overwrite = Ui.remember(c) { Ui.mutableStateOf(false) }
            Ui.text(c, "وارد کردن فایل پشتیبان")
            DialogContentLambda(result, password, overwrite, 5).invoke(c, 0)
            textButton(c, "انصراف", onClick = onDismiss)
            // Blank or whitespace-only text counts as no password, so null is passed on rather
            // than an empty string.
            val typed = (password.value as String).ifBlank { null }
            // Inspecting again is offered only after a failed read, and only once a password is
            // typed.
            if (!result.success) textButton(c, "بررسی با این رمز", typed != null) { archive.reinspect(typed) }
            // Import is enabled for a readable archive, or for an unreadable one once a password
            // is typed. For example, with success false and "abc" typed, it is enabled and onShare
            // gets the overwrite flag and "abc".
            textButton(c, "وارد کردن", result.success || typed != null) { onShare.invoke(overwrite.value, typed) }
        })
    }

    /** The backup job's state in a dialog; it can be closed once the job is over. */
    @JvmStatic
    fun exportStatus(state: Any?, onDismiss: () -> Any?, composer: Any?, changed: Int) {
        // The known states map to 0 to 4; any other state, null included, draws nothing.
        val kind = when (state) {
            ArchiveRestoring -> 0
            is ArchiveRestored -> 1
            is ArchiveMessage -> 2
            ArchiveBackingUp -> 3
            is ArchiveBackedUp -> 4
            else -> return
        }
        // Kinds 0 and 3 are jobs still running. Their dialog gets no dismiss callback and no OK
        // button, so it cannot be closed until the state changes.
        val done = kind != 0 && kind != 3
        Ui.dialog(
            composer, onDismiss.takeIf { done }, null, BackupStatusContent(state as ArchiveState, kind.toByte()),
            if (done) contentOf { textButton(it, "باشه", onClick = onDismiss) } else null, null,
        )
    }

    /**
     * The comparison of a contact's photo with the messenger photo in a bottom sheet; onConfirm applies
     * the messenger photo, onCancel opens the adjustment.
     */
    @JvmStatic
    fun deleteDialog(
        contact: Any?, details: Any?, option: Any?, onDismiss: () -> Any?, onConfirm: () -> Any?, onCancel: () -> Any?,
        composer: Any?, changed: Int,
    ) {
        val c = Ui.composer(composer)
        val status = details as RestoreStatus
        val photo = status.currentPhoto
        val messengerPhoto = (option as LocalImage).bytes
        // Decoding is remembered per array instance: an array with the same contents but a new
        // identity decodes again, while recompositions with the same array reuse the bitmap.
        val phone = Ui.remember(c, c.changedInstance(photo)) { decode(photo) }
        val telegram = Ui.remember(c, c.changedInstance(messengerPhoto)) { decode(messengerPhoto) }
        // The split starts halfway at 0.5 and is remembered, so slider moves survive
        // recomposition.
        val slider = Ui.remember(c) { Ui.mutableStateOf(0.5f) }
        // The first ComparisonResult flag is true only for a contact with a current photo and no
        // backup; a current photo with a backup gives false.
        Ui.sheet(c, "Sheet", onDismiss, ComparisonSheetContent(
            contact as AccountEntry, phone, telegram, slider, ComparisonResult(status.hasCurrentPhoto && !status.hasBackup, true), onCancel, onConfirm, onDismiss,
        ))
    }
}

/** The photo adjustment dialog: zoom and horizontal offset, then apply (onConfirm gets the PhotoAdjustmentSpec). */
object PhotoDialogs {
    @JvmStatic
    fun show(photo: ByteArray, name: String, onDismiss: () -> Any?, onConfirm: (Any?) -> Any?, composer: Any?, changed: Int) {
        val c = Ui.composer(composer)
        val bitmap = Ui.remember(c, c.changedInstance(photo)) { decode(photo) }
        // Zoom starts at 1 and offset at 0, the neutral adjustment that the comparison's apply
        // also sends.
        val zoom = Ui.remember(c) { Ui.mutableStateOf(1f) }
        val offset = Ui.remember(c) { Ui.mutableStateOf(0f) }
        Ui.dialog(c, onDismiss, contentOf {
            Ui.text(it, "تنظیم عکس")
            Ui.text(it, name)
        }, contentOf {
            val image = { ic: Any?, _: Any? -> DialogContentLambda(bitmap, zoom, offset).invoke(ic, 0) }
            // The preview sits in a slot with horizontal dragging enabled, above the two sliders.
            ComposeUtils.SlotHost(DragState(true, Axis.Horizontal), LambdaSlot(-1318520462, false, image), it, 0)
            Ui.text(it, "بزرگ‌نمایی")
            // Slider values are clamped whatever the slider reports: zoom to 1–3 and offset to
            // −1–1, so 3.4 is stored as 3.
            Ui.slider(it, zoom.floatValue(), { v: Any? -> zoom.value = (v as Number).toFloat().coerceIn(1f, 3f) }, true, null)
            Ui.text(it, "جابه‌جایی افقی")
            Ui.slider(it, offset.floatValue(), { v: Any? -> offset.value = (v as Number).toFloat().coerceIn(-1f, 1f) }, true, null)
        }, contentOf {
            // The third value of the spec is always 0 from this dialog.
            textButton(it, "اعمال") { onConfirm.invoke(PhotoAdjustmentSpec(zoom.floatValue(), offset.floatValue(), 0f)) }
        }, contentOf { textButton(it, "انصراف", onClick = onDismiss) })
    }
}

/** The manual link dialog: search the messenger, then pick the account (onConfirm(phone contact, account)). */
object MergeDialogs {
    @JvmStatic
    fun show(
        merge: PendingMerge, search: PreviewState, onSelect: (Any?) -> Any?, onConfirm: (Any?, Any?) -> Any?, onCancel: () -> Any?,
        composer: Any?, changed: Int,
    ) {
        val c = Ui.composer(composer)
        // The query survives recomposition.
        val query = Ui.remember(c) { Ui.mutableStateOf("") }
        Ui.dialog(c, onCancel, contentOf {
            Ui.text(it, "پیوند دستی")
            Ui.text(it, merge.match.contact.displayName)
        }, contentOf {
            val text = query.value as String
            Ui.textField(it, text, { v: Any? -> query.value = v }, contentOf { l -> Ui.text(l, "جستجو در پیام‌رسان") }, true, null)
            // A search sends the trimmed query, so "  ali " becomes "ali", and the button stays
            // disabled while the query is blank.
            textButton(it, "جستجو", text.isNotBlank()) { onSelect.invoke(text.trim()) }
            // Only the searching, failed and results states draw anything; any other state shows
            // just the field and the button.
            when (search) {
                LinkSearching -> Ui.text(it, "در حال جستجو…")
                is LinkSearchFailed -> Ui.text(it, search.message)
                is LinkResults -> {
                    if (search.accounts.isEmpty()) Ui.text(it, "حسابی پیدا نشد.")
                    for (account in search.accounts) {
                        // Tapping an account confirms right away with the phone contact and that
                        // account; there is no separate confirm step.
                        Ui.button(it, { onConfirm.invoke(merge.match.contact, account) }, true, null, contentOf { b ->
                            Ui.text(b, account.name.ifBlank { account.phone })
                            account.username?.let { u -> Ui.text(b, "@$u") }
                        })
                    }
                }
                else -> {}
            }
        }, null, contentOf { textButton(it, "انصراف", onClick = onCancel) })
    }
}

/** The write rationale's confirm: close it, then sync the selection through onWriteConfirmed. */
class ConfirmContent(
    private val onWriteConfirmed: (Any?, Any?, Any?) -> Any?, private val onConfirmWrite: () -> Any?, private val context: Context,
    private val showWriteRationale: MutableValue, showWriteDenied: MutableValue,
    private val errorMessage: MutableValue, private val syncPromptShown: MutableValue, id: Int,
) : Content() {
    override fun compose(c: UiComposer) {
        // The rationale closes and the prompt is marked shown before the sync starts, so both are
        // set even if onWriteConfirmed throws.
        textButton(c, "ادامه") {
            showWriteRationale.value = false
            syncPromptShown.value = true
            onWriteConfirmed.invoke(context, onConfirmWrite, errorMessage)
        }
    }
}

/** A dialog button that closes its dialog's state: OK (4, 6: the error message) or cancel. */
class ButtonContent(private val state: MutableValue, private val id: Int) : Content() {
    override fun compose(c: UiComposer) {
        // Ids 4 and 6 get the OK label and all others cancel. Only 6 clears to null because it
        // holds an error message; every other id resets a boolean.
        textButton(c, if (id == 4 || id == 6) "باشه" else "انصراف") { state.value = if (id == 6) null else false }
    }
}

/** A dialog's text. */
class TextContent(private val text: String, id: Int) : Content() {
    override fun compose(c: UiComposer) {
        Ui.text(c, text)
    }
}

/** A dialog button calling its callback: cancel (5), close (6) or OK (7). */
class ConfirmButtonContent(private val onClick: () -> Any?, private val id: Int) : Content() {
    override fun compose(c: UiComposer) {
        // Every id other than 5 and 6, not only 7, gets the OK label.
        textButton(c, if (id == 5) "انصراف" else if (id == 6) "بستن" else "باشه", onClick = onClick)
    }
}

/** The failed preview's message. */
class MessageContent(private val state: DeleteFailed, id: Int) : Content() {
    override fun compose(c: UiComposer) {
        Ui.text(c, state.message)
    }
}

/** The sync dialogs' parts: 0 the progress title, 1 the progress, 2 the summary, 3 the error. */
class SyncContent(private val state: FilterState, private val id: Int) : Content() {
    /**
     * Each id casts state to its own type, so the id must match the current sync state. Every id
     * above 2 reads SyncError.
     */
    override fun compose(c: UiComposer) {
        when (id) {
            0 -> Ui.text(c, "در حال همگام‌سازی عکس‌ها")
            1 -> (state as RunningProgress).let {
                Ui.progress(c)
                // Shows current and total, both formatted from their decimal strings, followed by
                // the contact's name.
                Ui.text(c, "${Formatting.format(it.current.toString())} از ${Formatting.format(it.total.toString())}: ${it.contactName}")
            }
            2 -> summaryLines((state as SyncCompleted).summary).forEach { Ui.text(c, it) }
            else -> Ui.text(c, (state as SyncError).message)
        }
    }
}

/** 11: the tabs (displayMode, onDisplayModeChange); 12: the logout confirm (logout, showClearConfirm). */
class TopBarContent(private val first: Any?, private val second: Any?, private val id: Int) : Content() {
    override fun compose(c: UiComposer) {
        // Id 12 draws only the logout button, which closes the confirm before logging out; every
        // other id draws the tab row.
        if (id == 12) {
            textButton(c, "خروج") {
                (second as MutableValue).value = false
                (first as Function0<Any?>).invoke()
            }
            return
        }
        Ui.layout(c, "TabRow", null, contentOf {
            // Modes and labels are paired by position, and zip stops at the shorter list, so a
            // fifth mode would get no tab.
            for ((mode, label) in SyncModeState.entries.zip(listOf("مخاطبان", "پشتیبان‌ها", "تنظیمات", "حساب"))) {
                // A tab is selected when its mode equals first, and tapping it calls second with
                // that mode.
                Ui.tab(it, mode == first, { (second as Function1<Any?, Any?>).invoke(mode) }, contentOf { t -> Ui.text(t, label) })
            }
        })
    }
}

/**
 * Two roles: the restart of PulseList (11 arguments, the last one changed), and the auto-sync dialog's
 * confirm, which closes the dialog and turns auto-sync on behind WRITE_CONTACTS (10 arguments).
 */
class PanelCallback private constructor(private val restart: Restart?, private val turnOn: (() -> Unit)?) : Content() {
    constructor(
        config: Any?, stats: Any?, context: Any?, onItemAction: Any?, onItemToggle: Any?, onItemOpen: Any?,
        onItemShare: Any?, onItemRemove: Any?, onStart: Any?, onCancel: Any?, changed: Int,
    ) : this(Restart("PulseList", arrayOf(config, stats, context, onItemAction, onItemToggle, onItemOpen, onItemShare, onItemRemove, onStart, onCancel, changed)), null)

    constructor(
        onPhotoApplied: () -> Any?, onApplyPhoto: (Any?) -> Any?, onRevertPhoto: (Any?) -> Any?, onMergeContacts: (Any?, Any?) -> Any?,
        launcher: Launcher, showSettingsDialog: MutableValue, showWriteDenied: MutableValue, showWriteRationale: MutableValue,
        pendingWrite: MutableValue, context: Context,
    ) : this(null, {
        // The dialog closes before the write, so it is gone even while the write waits for
        // permission; after the grant, WriteRevert ends in onRevertPhoto(true).
        showSettingsDialog.value = false
        ComposeUtils.handleWriteAction(
            context, onApplyPhoto, onRevertPhoto, onPhotoApplied, onMergeContacts, launcher, showWriteDenied,
            showWriteRationale, pendingWrite, WriteRevert,
        )
    })

    override fun compose(c: UiComposer) {
        // Exactly one of restart and turnOn is set, because each constructor fills only one of
        // them.
        if (restart != null) restart.invoke(c, 0) else textButton(c, "روشن کن", onClick = turnOn)
    }
}
