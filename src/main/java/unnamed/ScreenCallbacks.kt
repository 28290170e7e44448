// The main screen's callbacks: the permission and document results, the sync effect, the dialogs'
// dismiss and confirm actions, the filter tile's click and the card's and scrubber's pointer handlers.
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.ui.input.pointer.PointerInputEventHandler

/** The merged lambda that plays the merge confirm (9), the sync summary's button (10) and the import (11). */
typealias TripleCallback = DialogContentLambda

/** A write action once WRITE_CONTACTS is granted: what handleWriteAction does with the permission. */
private fun runWrite(
    action: Any?, onApply: (Any?) -> Any?, onRevert: (Any?) -> Any?, onDone: () -> Any?, onMerge: (Any?, Any?) -> Any?,
    busy: MutableValue, showRationale: MutableValue,
) {
    // Each parked action maps to one callback. Any other value, including null when nothing was
    // parked, matches no branch and does nothing.
    when (action) {
        // WritePick does not write yet: it raises the rationale dialog, and only while busy is not
        // true. From PhotoActionCallback, busy is the denied-dialog flag, which a grant does not
        // change.
        WritePick -> if (busy.value != true) showRationale.value = true
        is WriteApply -> onApply.invoke(action.payload)
        // Revert always passes true here; ScreenBody's switch calls onRevertPhoto(false) itself,
        // outside the permission path.
        WriteRevert -> onRevert.invoke(true)
        WriteDone -> onDone.invoke()
        is WriteMerge -> onMerge.invoke(action.first, action.second)
    }
}

/** The WRITE_CONTACTS result: granted runs the parked action; denied shows the denied dialog. */
class PhotoActionCallback(
    private val onApplyPhoto: (Any?) -> Any?, private val onRevertPhoto: (Any?) -> Any?, private val onPhotoApplied: () -> Any?,
    private val onMergeContacts: (Any?, Any?) -> Any?, private val pendingWrite: MutableValue,
    private val permissionDenied: MutableValue, private val showWriteDenied: MutableValue,
    private val showWriteRationale: MutableValue, id: Int,
) : (Any?) -> Any? {
    /**
     * Any result but true counts as a denial. Both flags are set, and the parked action stays in
     * pendingWrite.
     */
    override fun invoke(value: Any?): Any? {
        if (value != true) {
            permissionDenied.value = true
            showWriteDenied.value = true
            return Unit
        }
        val action = pendingWrite.value
        // The action is cleared before it runs, so a second grant result cannot run it again.
        pendingWrite.value = null
        runWrite(action, onApplyPhoto, onRevertPhoto, onPhotoApplied, onMergeContacts, showWriteDenied, showWriteRationale)
        return Unit
    }
}

/**
 * 9: the READ_CONTACTS result (onGranted, onDenied, hasReadPermission): kept, then scan or reset.
 * 10: the new backup's password from its sheet (createLauncher, password holder, showPicker): kept,
 * then the file to create is asked for.
 */
class PermissionCallback(private val first: Any?, private val second: Any?, private val third: MutableValue, private val id: Int) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // For id 10 the password is stored even when null, so an earlier password cannot carry
        // into an unencrypted backup. The sheet then closes before the file picker opens.
        if (id == 10) {
            (second as MutableValue).value = value
            third.value = false
            (first as Launcher).launch("telesync-backup.zip")
        } else {
            // Any result but true, including null from a cancelled request, clears the flag and
            // runs the second callback.
            third.value = value == true
            ((if (value == true) first else second) as Function0<Any?>).invoke()
        }
        return Unit
    }
}

/** The notification permission result, handed on. */
class PickCallback(private val onPickResult: (Any?) -> Any?, id: Int) : (Any?) -> Any? {
    /**
     * A null or non-boolean result is passed on as false.
     */
    override fun invoke(value: Any?): Any? = onPickResult.invoke(value == true)
}

/** A picked document: the backup is written into a created one, or an opened one is inspected. */
class FileCallback private constructor(private val context: Context, private val use: (Context, Uri) -> Unit) : (Any?) -> Any? {
    /** Create document: exportArchive(stream, password). */
    constructor(context: Context, onImportFile: (Any?, Any?) -> Any?, pickedFile: MutableValue) : this(context, { ctx, uri ->
        ctx.contentResolver.openOutputStream(uri)?.use { onImportFile.invoke(it, pickedFile.value as String?) }
    })

    /** Open document: the uri is kept for the import, then validateArchive(stream, null). */
    constructor(context: Context, exportTarget: MutableValue, onExportFile: (Any?, Any?) -> Any?) : this(context, { ctx, uri ->
        exportTarget.value = uri
        // The uri is stored before reading, so the later import can open the same document. If the
        // resolver gives no stream, nothing is inspected, but the uri stays set.
        ctx.contentResolver.openInputStream(uri)?.use { onExportFile.invoke(it, null) }
    })

    /**
     * Results that are not a Uri, such as null from a cancelled picker, are ignored.
     */
    override fun invoke(value: Any?): Any? {
        if (value is Uri) use(context, value)
        return Unit
    }
}

/** The effect keyed on the sync state: back to idle, the next summary is to be handled again. */
class SyncEffect(
    private val syncState: FilterState, syncPromptShown: MutableValue, private val syncPromptHandled: MutableValue,
    continuation: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // The flag resets only on the return to idle, so a summary already handled is not handled
        // again until the sync has gone back to idle.
        if (syncState === SyncIdle) syncPromptHandled.value = false
        return Unit
    }
}

/** The sync summary closed: acknowledge, then the follow-up, and the prompt is handled (as its confirm does). */
typealias SyncDismiss = ButtonAction

/** Closes a dialog: its flag goes false, or its message (11) null. */
class DismissCallback(private val state: MutableValue, private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        // The message dialog (id 11) holds text, so closing it sets null; every other id holds a
        // boolean flag.
        state.value = if (id == 11) null else false
        return Unit
    }
}

/** The dismiss request of a dialog that can't be dismissed. */
class NoOpCallback(id: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}

/** The photo adjustment closed. */
class PreviewDismiss(private val previewContact: MutableValue, private val previewPhoto: MutableValue, id: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Both holders are cleared, so the next open cannot pair a new contact with an old photo.
        previewContact.value = null
        previewPhoto.value = null
        return Unit
    }
}

/** The photo adjustment applied (gets the PhotoAdjustmentSpec) behind WRITE_CONTACTS, then closed. */
class PreviewConfirm(
    private val previewContact: MutableValue, private val previewPhoto: MutableValue, private val context: Context,
    private val onApplyPhoto: (Any?) -> Any?, private val onRevertPhoto: (Any?) -> Any?, private val onPhotoApplied: () -> Any?,
    private val onMergeContacts: (Any?, Any?) -> Any?, private val writeLauncher: Launcher, private val showWriteDenied: MutableValue,
    private val showWriteRationale: MutableValue, private val pendingWrite: MutableValue,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // The contact is read before the holders are cleared, so the WriteMerge carries it. The
        // dialog closes whether the write runs now or waits for permission.
        ComposeUtils.handleWriteAction(
            context, onApplyPhoto, onRevertPhoto, onPhotoApplied, onMergeContacts, writeLauncher, showWriteDenied,
            showWriteRationale, pendingWrite, WriteMerge(previewContact.value, value),
        )
        previewContact.value = null
        previewPhoto.value = null
        return Unit
    }
}

/** The comparison's apply: the messenger photo as it is, behind WRITE_CONTACTS. */
class DeleteConfirmAction(
    private val state: DeleteConfirm, private val context: Context, private val onApplyPhoto: (Any?) -> Any?,
    private val onRevertPhoto: (Any?) -> Any?, private val onPhotoApplied: () -> Any?, private val onMergeContacts: (Any?, Any?) -> Any?,
    private val writeLauncher: Launcher, private val showWriteDenied: MutableValue, private val showWriteRationale: MutableValue,
    private val pendingWrite: MutableValue,
) : () -> Any? {
    override fun invoke(): Any? {
        // The neutral adjustment (zoom 1, offsets 0) applies the messenger photo unchanged.
        ComposeUtils.handleWriteAction(
            context, onApplyPhoto, onRevertPhoto, onPhotoApplied, onMergeContacts, writeLauncher, showWriteDenied,
            showWriteRationale, pendingWrite, WriteMerge(state.contact, PhotoAdjustmentSpec(1f, 0f, 0f)),
        )
        return Unit
    }
}

/** The comparison's adjust: the photo adjustment opens with the messenger photo, the comparison closes. */
class DeleteDismiss(
    private val state: DeleteConfirm, private val onDismissDelete: () -> Any?, private val previewContact: MutableValue,
    private val previewPhoto: MutableValue, id: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // The contact and the messenger photo's bytes pass from the comparison to the adjustment
        // dialog, whose confirm becomes a WriteMerge in PreviewConfirm. The dismiss callback's
        // result is returned.
        previewContact.value = state.contact
        previewPhoto.value = state.option.bytes
        return onDismissDelete.invoke()
    }
}

/** The manual link dialog cancelled. */
class CancelCallback(private val onMergeCancel: () -> Any?, private val pendingMerge: MutableValue, id: Int) : () -> Any? {
    override fun invoke(): Any? {
        // The pending merge is cleared before the caller's cancel runs, so that callback already
        // sees none.
        pendingMerge.value = null
        return onMergeCancel.invoke()
    }
}

/** A filter tile tapped. */
class TileClick(private val feedback: Feedback, private val onClick: () -> Any?, id: Int) : () -> Any? {
    override fun invoke(): Any? {
        // The haptic feedback comes before the handler, so it happens even if the handler throws.
        feedback.performHapticFeedback(TAP_FEEDBACK)
        return onClick.invoke()
    }
}

/** The selected card's scale as a graphics layer; the stand-in draws no layers, so there is nothing to scale. */
class ScaleModifierLambda(scale: Any?, id: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}

/**
 * The card's tap (select in selection mode, else onClick) and long press (onLongClick) with haptic
 * feedback. The stand-in has no pointer input, so nothing calls it: the card's name row takes the tap.
 */
class CardPointerHandler(
    selectionMode: Boolean, multiSelect: Boolean, feedback: Feedback,
    onClick: () -> Any?, item: AccountEntry, onLongClick: () -> Any?,
) : PointerInputEventHandler

/**
 * The letter strip's drag: the letter under the finger becomes active while dragging. The stand-in has
 * no pointer input, so nothing calls it: the strip's letters take taps.
 */
class ScrubberPointerHandler(
    letters: List<*>, feedback: Feedback, list: List<*>, scope: Any?,
    dragging: MutableValue, activeLetter: MutableValue, listState: Any?,
) : PointerInputEventHandler
