package unnamed

import kotlin.jvm.functions.Function1 as Fn1
import kotlin.jvm.functions.Function2 as Fn2
import kotlin.jvm.functions.Function3 as Fn3
import kotlin.jvm.functions.Function4 as Fn4

// The items of the contact list (ScreenContent): the scan summary, the search and filter bar, the
// photo mode, the list header and the contact rows.

/** The scan summary with the scan button (shown when the header is on). */
class HeaderLambda(
    private val showHeader: Boolean, navigator: Navigator, private val onAction: () -> Any?,
    private val uiState: SyncStatus, private val enabled: Boolean,
) : Fn3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (!showHeader) return Unit
        Ui.layout(composer, "Column", null, { _: Any?, _: Any? ->
            Ui.text(composer, "تطبیق مخاطبان گوشی با پیام\u200cرسان")
            button(composer, if (uiState is StatusDone) "اسکن دوباره" else "اسکن مخاطبان", enabled && uiState !== StatusEmpty, onAction)
        })
        return Unit
    }
}

/** The sticky bar: the search field and the filter tiles with their counts. */
class ToolbarLambda(
    private val title: String, private val titleContent: (Any?) -> Any?, private val keys: Set<*>, private val extras: Map<*, *>,
    navigator: Navigator, private val trailingContent: (Any?) -> Any?,
) : Fn3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        Ui.textField(composer, title, { v: Any? -> titleContent.invoke(v) }, { _: Any?, _: Any? -> Ui.text(composer, "جستجو") }, true, null)
        Ui.layout(composer, "Row", null, { _: Any?, _: Any? ->
            for (option in ContactFilterOption.entries) {
                ComposeUtils.FilterTile(
                    FILTER_LABELS[option.ordinal], (extras[option] as? Int) ?: 0, option in keys, ss.DEFAULT.primary,
                    ModifierRoot.INSTANCE, { trailingContent.invoke(option) }, composer as UiComposer, 0,
                )
            }
        })
        return Unit
    }

    companion object {
        val FILTER_LABELS = listOf("آماده", "با عکس", "بدون عکس", "پیدا نشد", "قابل اعمال", "نیازمند بررسی")
    }
}

/** An item that only shows a callback's button: 1 the scan (header hidden), 2 clearing the filters (nothing found). */
class ProxyLambda(private val content: () -> Any?, private val kind: Byte) : Fn3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (kind.toInt() == 2) Ui.text(composer, "مخاطبی با این جستجو و فیلترها پیدا نشد.")
        button(composer, if (kind.toInt() == 2) "پاک کردن فیلترها" else "اسکن مخاطبان", onClick = content)
        return Unit
    }
}

/** The failed scan's message. */
class RunningLambda(private val uiState: SyncStatus, kind: Byte) : Fn3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        Ui.text(composer, (uiState as StatusRunning).message)
        return Unit
    }
}

/** The scan's counts by status; the expanded state shows the region and the total. */
class DoneLambda(private val uiState: SyncStatus, private val settings: MutableStateHolder, kind: Byte) :
    Fn3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val report = (uiState as StatusDone).report
        val s = report.summary
        val c = composer as UiComposer
        Ui.layout(c, "Row", null, { _: Any?, _: Any? ->
            for ((label, count) in listOf(
                "با عکس" to s.withPhoto, "بدون عکس" to s.withoutPhoto, "پیدا نشد" to s.notFound,
                "چندگانه" to s.ambiguous, "شماره نامعتبر" to s.invalid,
            )) ComposeUtils.InfoBadge(count, 0, ss.DEFAULT.primary, c, IconAsset(), ModifierRoot.INSTANCE, label)
        })
        val expanded = settings.value == true
        button(c, if (expanded) "جزئیات کمتر" else "جزئیات بیشتر") { settings.value = !expanded }
        if (expanded) Ui.text(c, "کل مخاطبان: ${s.total} · تطبیق\u200cیافته: ${s.matched} · کشور: ${report.region}")
        return Unit
    }
}

/** The photo mode: safe keeps a contact's own photo, replace writes over it. */
class PagerLambda(private val pager: SelectionState, navigator: Navigator, private val bottomContent: (Any?) -> Any?, kind: Byte) :
    Fn3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        Ui.layout(composer, "Row", null, { _: Any?, _: Any? ->
            for ((mode, label) in listOf(SelectionState.SAFE to "حالت امن", SelectionState.REPLACE to "جایگزینی عکس")) {
                Ui.tab(composer, pager == mode, { bottomContent.invoke(mode) }, { _: Any?, _: Any? -> Ui.text(composer, label) })
            }
        })
        return Unit
    }
}

/** The list header: how many of the matches are shown. */
class ListLambda(
    private val items: List<*>, private val uiState: SyncStatus, title: String, private val keys: Set<*>,
    private val emptyContent: () -> Any?,
) : Fn3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val total = (uiState as StatusDone).report.items.size
        Ui.text(composer, "${Formatting.format(items.size.toString())} از ${Formatting.format(total.toString())} مخاطب")
        if (keys.isNotEmpty()) button(composer, "حذف فیلترها", onClick = emptyContent)
        return Unit
    }
}

/** A row of the list as its own item: a contact. */
class AccountItem(@JvmField val entry: AccountEntry)

/** The rows' keys: a contact's lookup key, or the break's number. */
class ItemKeyLambda(request: PrefetchRequest, private val entries: List<*>, kind: Byte) : Fn1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = when (val row = entries[index as Int]) {
        is ContactRow -> row.entry.contact.lookupKey
        is AccountItem -> row.entry.contact.lookupKey
        is SectionBreak -> "break-${row.index}"
        else -> index
    }
}

/** The rows' content types. */
class ContentTypeLambda(private val entries: List<*>, kind: Byte) : Fn1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = entries[index as Int]?.javaClass?.simpleName
}

/**
 * A row: a contact card (tap selects an eligible contact, else opens the comparison; its actions
 * compare, restore or unlink, and link by hand), or the break after every tenth contact.
 */
class ItemsLambda(
    private val entries: List<*>, pager: SelectionState, private val selection: Set<*>, private val expanded: Set<*>,
    enabled: Boolean, private val topContent: (Any?) -> Any?, private val sideContent: (Any?) -> Any?,
    contentWrapper: (Any?, Any?) -> Any?, private val fabContent: (Any?) -> Any?, private val overlayContent: (Any?) -> Any?,
    private val footerContent: (Any?) -> Any?,
) : Fn4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as UiComposer
        val entry = when (val row = entries[index as Int]) {
            is ContactRow -> row.entry
            is AccountItem -> row.entry
            is SectionBreak -> {
                Ui.text(c, "· · ·")
                return Unit
            }
            else -> return Unit
        }
        val eligible = entry.contact.id in expanded
        val selected = entry.contact.lookupKey in selection
        val compare = { sideContent.invoke(entry) }
        val navigator = c.consume(Ui.LocalFeedback) as Navigator
        ComposeUtils.ContactCard(
            entry, selected, selection.isNotEmpty(), entry.manual, eligible, ComposeUtils.animatePlacement(ModifierRoot.INSTANCE),
            if (eligible) ({ topContent.invoke(entry) }) else compare,
            { ConditionalAction(true, false, navigator, compare).invoke(null) }, { Unit }, compare,
            { if (entry.manual) overlayContent.invoke(entry.contact) else fabContent.invoke(entry) },
            { footerContent.invoke(entry) }, c, 0,
        )
        return Unit
    }
}

/** The list's static items. */
object SharedLambdas {
    @JvmField val HEADER_ITEM = ItemRenderer(1184231546, false, { _: Any?, c: Any?, _: Any? ->
        Ui.text(c, "مخاطبانی که عکس پیام\u200cرسان دارند و حالت عکس اجازه می\u200cدهد قابل انتخاب\u200cاند.")
    })
    @JvmField val SYNC_ITEM = ItemRenderer(-1270453101, false, { _: Any?, c: Any?, _: Any? ->
        Ui.text(c, "هنوز مخاطبی اسکن نشده است.")
    })
    @JvmField val EMPTY_ITEM = ItemRenderer(-1923071716, false, { _: Any?, c: Any?, _: Any? ->
        Ui.text(c, "در حال خواندن و تطبیق مخاطبان…")
    })
    @JvmField val EMPTY_CONTENT = ItemRenderer(1649404411, false, { _: Any?, _: Any?, c: Any?, _: Any? ->
        ComposeUtils.ShimmerCard(1, c as UiComposer)
    })

    /** currentValueOf(local) from a Modifier.Node (FocusableNode): the local's default, as nothing provides it. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getModifierLocal(node: ModifierNode, local: NodeLocal): Any? = local.defaultValue
}

/** Feature flags by id; this build sets none. */
object StringHelpers {
    @JvmStatic
    fun isEnabled(id: String) = false

    /** String.firstOrNull (CharSelectAction). */
    @JvmStatic
    fun firstCharOf(text: String) = text.firstOrNull()
}

/** Intrinsics.areEqual under the list's name. */
object NodeUtils {
    @JvmStatic
    fun matches(first: Any?, second: Any?) = first == second

    /** Modifier.Node.requireLayoutNode (FocusableNode): the layout node it is attached to. */
    @JvmStatic
    fun requireLayoutNode(node: ModifierNode): LayoutItem =
        node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
}

/** The contact list's items under the Kotlin code's name. */
typealias ContactListContent = ScreenContent
