// Stand-in for the app sheets and dialog R8 merged into the toolkit holders UiFunctions (Components)
// and SharedUi: each hands on to the app's own AppDialogs.
package unnamed

fun Components.pickerSheet(kind: Int, onDismiss: () -> Any?, onPick: (Any?) -> Any?, composer: UiComposer) {
    AppDialogs.pickerSheet(kind, onDismiss, onPick, composer)
}

fun Components.exportSheet(payload: Any?, onDismiss: () -> Any?, onShare: (Any?, Any?) -> Any?, composer: UiComposer, changed: Int) {
    AppDialogs.exportSheet(payload, onDismiss, onShare, composer, changed)
}

fun Components.exportStatus(state: Any?, onDismiss: () -> Any?, composer: UiComposer, changed: Int) {
    AppDialogs.exportStatus(state, onDismiss, composer, changed)
}

fun SharedUi.deleteDialog(
    contact: Any?, details: Any?, option: Any?, onDismiss: () -> Any?, onConfirm: () -> Any?, onCancel: () -> Any?,
    composer: UiComposer, changed: Int,
) {
    AppDialogs.deleteDialog(contact, details, option, onDismiss, onConfirm, onCancel, composer, changed)
}
