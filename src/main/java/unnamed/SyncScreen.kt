/*
 * Composes the sign-in screen from the current SyncState. A column holds the messenger name, a
 * subtitle, the provider tabs, an optional message, and then the part for the state. For input
 * steps, step builds labelled fields and one submit button that passes the trimmed texts to the
 * matching view-model call. States with no branch, such as LoadingState, add nothing below the
 * message.
 */
package unnamed

import net.quabevo.telesync.R

/**
 * The sign-in screen: the messenger's name, the choice of messenger, the session's message, and the
 * step the sign-in state asks for. A step's button stays disabled while its field is blank.
 */
fun render(
    state: SyncState, message: String?, viewModel: AccountSyncViewModel, providerName: String,
    currentProvider: String, onProviderChange: (Any?) -> Any?, modifier: Any?, composer: Composer, changed: Int,
) {
    val c = composer as UiComposer
    // This must stay paired with endRestartGroup at the end of the function, and the key is a
    // fixed constant for this function's group.
    c.startRestartGroup(-1424213911)
    Ui.layout(c, "Column", modifier, { _: Any?, _: Any? ->
        Ui.text(c, providerName)
        Composables.invoke(SyncScreenDefaults.DEFAULT, c)
        Ui.layout(c, "Row", null, { _: Any?, _: Any? ->
            for ((provider, name) in listOf("telegram" to R.string.provider_name_telegram, "eitaa" to R.string.provider_name_eitaa)) {
                // A tab is selected when currentProvider equals its key, and a click passes that
                // key, "telegram" or "eitaa", to onProviderChange.
                Ui.tab(c, currentProvider == provider, { onProviderChange.invoke(provider) }, { _: Any?, _: Any? -> Ui.text(c, ComposeSupport.stringResource(name, c)) })
            }
        })
        if (message != null) Ui.text(c, message)
        // Keying this group by the state's class name keeps each state's remembered fields in a
        // group of their own; endReplaceGroup below must close it.
        c.startReplaceGroup(state.javaClass.name.hashCode())
        when (state) {
            SyncState.Idle -> step(c, listOf("شماره تلفن"), "دریافت کد") { viewModel.setPhoneNumber(it[0]) }
            SyncState.CodeRequired -> step(c, listOf("کد تأیید"), "تأیید کد") { viewModel.checkAuthCode(it[0]) }
            SyncState.PasswordRequired -> step(c, listOf("رمز عبور"), "ورود") { viewModel.checkPassword(it[0]) }
            SyncState.EmailAddressRequired -> step(c, listOf("نشانی ایمیل"), "ارسال کد ایمیل") { viewModel.setEmailAddress(it[0]) }
            SyncState.EmailCodeRequired -> step(c, listOf("کد ایمیل"), "تأیید ایمیل") { viewModel.checkEmailCode(it[0]) }
            // Only the first field is required here: with first name "Ali" and an empty last name,
            // take(1) sees no blank, so the button is enabled.
            SyncState.RegistrationRequired ->
                step(c, listOf("نام", "نام خانوادگی"), "ثبت\u200cنام", optional = 1) { viewModel.registerUser(it[0], it[1]) }
            SyncState.Initializing -> {
                Ui.progress(c)
                Ui.text(c, "در حال آماده\u200cسازی…")
            }
            SyncState.LoggingOut -> Ui.text(c, "در حال خروج از حساب…")
            is SyncState.UnsupportedState -> Ui.text(c, state.message)
            is SyncState.AuthError -> Ui.text(c, state.message)
            UnconfiguredState -> Ui.text(c, "کلیدهای API تلگرام تنظیم نشده\u200cاند.")
            is StartFailedState -> Ui.text(c, state.message)
            else -> {}
        }
        c.endReplaceGroup()
    })
    c.endRestartGroup()
}

/** One sign-in step: its fields, then its button, enabled once the fields before [optional] are filled. */
private fun step(c: UiComposer, labels: List<String>, action: String, optional: Int = labels.size, submit: (List<String>) -> Unit) {
    // Each label gets one remembered state in list order, so a step always shows the same fields
    // in the same order.
    val values = labels.map { label ->
        val field = Ui.remember(c) { Ui.mutableStateOf("") }
        Ui.textField(c, field.value as String, { v: Any? -> field.value = v }, { _: Any?, _: Any? -> Ui.text(c, label) }, true, null)
        field
    }
    val texts = values.map { (it.value as String).trim() }
    // Whitespace-only input trims to empty and keeps the button disabled; submit receives every
    // trimmed value, optional blanks included.
    button(c, action, texts.take(optional).none { it.isEmpty() }) { submit(texts) }
}
