// The bodies of the main screen's cards, badges, tiles and lists: the contact card, the letter strip,
// the auto-sync settings, the manual links and the account page.
package unnamed

import android.content.Context
import android.widget.Toast
import net.quabevo.telesync.R

/** A tappable text. */
private fun tappable(c: UiComposer, text: String, onClick: () -> Any?) = Ui.text(c, text, ModifierChain.with(null, Clickable(onClick)))

/** A status row's badge. */
class BadgeContent(private val active: Boolean) : Content() {
    // One of two fixed labels is drawn, chosen by whether the row is active.
    override fun compose(c: UiComposer) {
        Ui.text(c, if (active) "فعال" else "غیرفعال")
    }
}

/** A filter tile: its label, its count and a check when it is on. */
class TileContent(color: Long, private val label: String, private val count: Int, private val selected: Boolean) : Content() {
    override fun compose(c: UiComposer) {
        // The label comes first, then the formatted count, then a check mark only when the tile is
        // selected. An unselected tile draws two texts and a selected one draws three.
        Ui.text(c, label)
        Ui.text(c, Formatting.format(count.toString()))
        if (selected) Ui.text(c, "✓")
    }
}

/** An info badge: the count and its label. */
class BadgeBody(private val label: String, icon: Any?, color: Long, private val count: Int) : Content() {
    override fun compose(c: UiComposer) {
        // The count's decimal string goes through Formatting.format and is drawn before the label,
        // the reverse of TileContent's order.
        Ui.text(c, Formatting.format(count.toString()))
        Ui.text(c, label)
    }
}

/** 6: the letter strip's bubble with the active letter; 0: the shimmer card's gradient, which draws no node. */
class ByteContentLambda(private val value: Any?, private val id: Int) : Content() {
    override fun compose(c: UiComposer) {
        // Only id 6 draws anything. For id 6, value must be a MutableValue or the cast throws, and
        // a null held value draws nothing. Any other id, such as 0, composes no node.
        if (id == 6) (value as MutableValue).value?.let { Ui.text(c, it.toString()) }
    }
}

/**
 * A contact card: the name (tapped: onClick; with a checkbox when the contact can be selected), the
 * number, the match and the messenger account, then compare, restore or unlink, and link by hand.
 */
class CardContent(
    private val selected: Boolean, private val onClick: () -> Any?, selectionMode: Boolean,
    private val multiSelect: Boolean, private val item: AccountEntry, accent: Any?, onLongClick: () -> Any?,
    private val highlighted: Boolean, private val onPrimaryAction: () -> Any?, private val onSecondaryAction: () -> Any?,
    private val onMoreAction: () -> Any?,
) : Content() {
    override fun compose(c: UiComposer) {
        val contact = item.contact
        val click = { onClick.invoke() }
        // With multiSelect, the name is a checkbox row checked by selected. Otherwise the plain
        // name is tappable. Both forms call onClick.
        if (multiSelect) choiceRow(c, "Checkbox", contact.displayName, selected, click) else tappable(c, contact.displayName, click)
        (item.matchedNumber ?: contact.phoneNumbers.firstOrNull())?.let { Ui.text(c, it) }
        // This when has no else, so it must cover every Phase entry. A new entry will not compile
        // here until it gets a label.
        Ui.text(c, when (item.status) {
            Phase.MATCHED_WITH_PHOTO -> "عکس پیام‌رسان دارد"
            Phase.MATCHED_NO_PHOTO -> "در پیام‌رسان عکس ندارد"
            Phase.NOT_FOUND -> "در پیام‌رسان پیدا نشد"
            Phase.AMBIGUOUS -> "با چند حساب جور است"
            Phase.INVALID_NUMBER -> "شمارهٔ نامعتبر"
        })
        // A username adds a space and an @ prefix: name N with username u shows "N @u". Without a
        // username, the name is shown alone.
        item.messenger?.let { m -> Ui.text(c, m.name + (m.username?.let { " @$it" } ?: "")) }
        if (contact.hasPhoto) Ui.text(c, "مخاطب عکس خودش را دارد")
        item.note?.let { Ui.text(c, it) }
        // Compare appears only with a messenger account and manual link only without one, so a
        // card never offers both.
        if (item.messenger != null) textButton(c, "مقایسه عکس‌ها", onClick = onPrimaryAction)
        // Both labels call onSecondaryAction, and highlighted only picks the label. The handler
        // itself must tell removing a manual link apart from restoring a photo.
        textButton(c, if (highlighted) "حذف پیوند دستی" else "بازگردانی عکس قبلی", onClick = onSecondaryAction)
        if (item.messenger == null) textButton(c, "پیوند دستی", onClick = onMoreAction)
    }
}

/** The letter strip: a tapped letter becomes the active one. */
class ScrubberContent(
    private val letters: List<*>, private val feedback: Feedback, list: List<*>, scope: Any?,
    listState: Any?, private val activeLetter: MutableValue,
) : Content() {
    override fun compose(c: UiComposer) {
        // Each letter gets its own tappable text. A null entry shows as "null" through toString.
        for (letter in letters) tappable(c, letter.toString()) {
            // The tapped letter is stored before the haptic tap. ByteContentLambda with id 6 draws
            // a MutableValue's value as the bubble letter.
            activeLetter.value = letter
            feedback.performHapticFeedback(TAP_FEEDBACK)
        }
    }
}

/**
 * The auto-sync settings (on/off through onItemToggle, the interval through onItemAction, Wi-Fi only,
 * charging only, notify) and the smart sync run (onStart, and onCancel to close its result).
 */
class PulseListContent(
    private val stats: SyncSettingsState, private val config: AutoSyncSettings, private val onItemOpen: (Any?) -> Any?,
    private val onItemShare: (Any?) -> Any?, private val onItemRemove: (Any?) -> Any?, private val onStart: () -> Any?,
    private val onItemAction: (Any?) -> Any?, pulseScale: Any?, pulseAlpha: Any?,
    private val feedback: Feedback, private val onItemToggle: (Any?) -> Any?, private val onCancel: () -> Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // The list scope arrives untyped and must be a ListBuilder, or the cast throws.
        val scope = value as ListBuilder
        scope.item("auto", null, contentOf { c ->
            ComposeUtils.SwitchRow("همگام‌سازی خودکار", config.enabled, true, onItemToggle, c, 0)
            Ui.text(c, "بازهٔ همگام‌سازی")
            // zip stops at the shorter list, so the four labels pair with the entries in
            // declaration order: HOURLY, SIX_HOURS, DAILY, WEEKLY. A fifth SyncInterval entry
            // would get no radio row until a label is added.
            for ((interval, label) in SyncInterval.entries.zip(listOf("هر ساعت", "هر ۶ ساعت", "روزانه", "هفتگی"))) {
                // A radio is on when it equals the saved interval. Tapping it passes that
                // SyncInterval to onItemAction.
                choiceRow(c, "RadioButton", label, config.interval == interval) { onItemAction.invoke(interval) }
            }
            // The callbacks do not follow their names: Wi-Fi only calls onItemOpen, charging only
            // calls onItemShare and notify calls onItemRemove.
            ComposeUtils.SwitchRow("فقط با وای‌فای", config.wifiOnly, true, onItemOpen, c, 0)
            ComposeUtils.SwitchRow("فقط هنگام شارژ", config.chargingOnly, true, onItemShare, c, 0)
            ComposeUtils.SwitchRow("اعلان تغییر عکس‌ها", config.notifyChanges, true, onItemRemove, c, 0)
        })
        scope.item("smart", null, contentOf { c ->
            Ui.text(c, "همگام‌سازی هوشمند")
            Ui.text(c, "عکس‌هایی را که در پیام‌رسان عوض شده‌اند دوباره روی مخاطبان می‌نویسد.")
            // AutoSyncIdle has no branch of its own and falls to else, which gives haptic feedback
            // and then calls onStart.
            when (stats) {
                AutoSyncRunning -> {
                    Ui.progress(c)
                    Ui.text(c, "در حال همگام‌سازی هوشمند…")
                }
                is AutoSyncDone -> {
                    // When summaryLines gives no lines, a single fallback line says no photo had
                    // changed.
                    summaryLines(stats.summary).ifEmpty { listOf("عکسی عوض نشده بود.") }.forEach { Ui.text(c, it) }
                    // Done and failed both offer the same acknowledge button, wired to onCancel.
                    textButton(c, "باشه", onClick = onCancel)
                }
                is AutoSyncFailed -> {
                    Ui.text(c, stats.message)
                    textButton(c, "باشه", onClick = onCancel)
                }
                else -> textButton(c, "همگام‌سازی هوشمند اکنون") {
                    feedback.performHapticFeedback(TAP_FEEDBACK)
                    onStart.invoke()
                }
            }
        })
        return Unit
    }
}

/** The manual links: each removed through onSelect; backing them up (onAdd) and restoring them (onClear). */
class GroupListContent(
    private val groups: List<*>, private val onAdd: () -> Any?, private val onClear: () -> Any?, selectedIds: Set<*>,
    private val feedback: Feedback, private val onSelect: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val scope = value as ListBuilder
        // The links item is added even when links exist. It then draws nothing, and only an empty
        // list shows the placeholder text.
        scope.item("links", null, contentOf { c ->
            if (groups.isEmpty()) Ui.text(c, "هنوز مخاطبی دستی پیوند داده نشده است.")
        })
        for (group in groups) {
            // Every element must be a ManualContactLink or the cast throws. Its lookupKey becomes
            // the item's key.
            val link = group as ManualContactLink
            scope.item(link.lookupKey, null, contentOf { c ->
                Ui.button(c, {
                    feedback.performHapticFeedback(TAP_FEEDBACK)
                    onSelect.invoke(link)
                }, true, null, contentOf { b ->
                    Ui.text(b, link.telegramDisplayName + (link.telegramUsername?.let { " @$it" } ?: ""))
                    Ui.text(b, "حذف پیوند")
                })
            })
        }
        // The backup buttons come last. onAdd builds the backup file and onClear inspects and
        // imports one, whatever their names suggest.
        scope.item("backup", null, contentOf { c ->
            textButton(c, "ساخت فایل پشتیبان", onClick = onAdd)
            textButton(c, "بررسی و وارد کردن فایل پشتیبان", onClick = onClear)
        })
        return Unit
    }
}

/**
 * The account page: the account (title, subtitle; its username or number copied), refresh (onOpen),
 * log out (onReset), and the messenger choice (onSelect) with its help dialog (showConfirm).
 */
class SettingsContent(
    private val subtitle: String, private val onSelect: (Any?) -> Any?, private val session: LoadingState, private val title: String,
    private val onOpen: () -> Any?, private val onReset: () -> Any?, private val enabled: Boolean, onToggle: (Any?) -> Any?,
    private val context: Context, private val clipboard: ClipboardRef, private val showConfirm: MutableValue,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val scope = value as ListBuilder
        scope.item("account", null, contentOf { c ->
            Ui.text(c, title)
            Ui.text(c, subtitle)
            // The account is read from session at tap time, not at compose time. Its username is
            // copied with an @ prefix, for example username u copies "@u", or the phone number
            // when there is no username.
            textButton(c, "کپی شناسه") {
                val account = session.account
                clipboard.setText(account.username?.let { "@$it" } ?: account.phoneNumber)
                Toast.makeText(context, "کپی شد", Toast.LENGTH_SHORT).show()
            }
            textButton(c, "به‌روزرسانی حساب", onClick = onOpen)
            textButton(c, "خروج از حساب", onClick = onReset)
        })
        scope.item("messenger", null, contentOf { c ->
            Ui.text(c, "پیام‌رسان")
            // Both provider buttons are gated by enabled and pass their fixed provider key string
            // to onSelect.
            textButton(c, ComposeSupport.stringResource(R.string.provider_name_telegram, c), enabled) { onSelect.invoke("telegram") }
            textButton(c, ComposeSupport.stringResource(R.string.provider_name_eitaa, c), enabled) { onSelect.invoke("eitaa") }
            // This only sets showConfirm. The help dialog is drawn wherever that holder is read.
            textButton(c, "راهنما") { showConfirm.value = true }
        })
        return Unit
    }
}
