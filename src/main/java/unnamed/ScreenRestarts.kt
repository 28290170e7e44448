// The restart blocks of the main screen's composables: each calls its composable again with the
// arguments it was called with, the composer it is given and changed | 1.
package unnamed

import java.lang.reflect.Modifier
import kotlin.jvm.functions.Function2 as Fn2

/**
 * Calls ComposeUtils.[name] with [args]: the composer goes in at [composerAt] (by default before the
 * last argument) and the argument at [changedAt] (by default the last one) is changed, given | 1.
 */
open class Restart(
    private val name: String, private val args: Array<out Any?>, private val changedAt: Int = args.size - 1,
    private val composerAt: Int = args.size - 1,
) : Fn2<Any?, Any?, Any?> {
    /**
     * args is copied on every call, so the stored array stays untouched and a restart can run any
     * number of times.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val values = args.toMutableList()
        // Sets bit 1 on the changed flags: 4 becomes 5, and 5 stays 5.
        values[changedAt] = (values[changedAt] as Int) or 1
        // The composer is inserted after the flag is set, shifting later arguments right. With the
        // defaults, args (a, b, 4) become (a, b, composer, 5).
        values.add(composerAt, composer)
        // Picks the first public static ComposeUtils method with this name. If none exists,
        // NoSuchElementException is thrown; a mismatched argument list fails in Method.invoke.
        ComposeUtils::class.java.methods.first { it.name == name && Modifier.isStatic(it.modifiers) }.invoke(null, *values.toTypedArray())
        return Unit
    }
}

/** LetterScrubber(list, listState, modifier, changed); the last argument only tells the two call sites apart. */
class ScrubberRestart(vararg args: Any?) : Restart("LetterScrubber", args.copyOf(4))
/**
 * copyOf(3) keeps the first three arguments, padding with null when fewer are given. The default
 * indexes are then counted from that copy.
 */
class SlotHostRestart(vararg args: Any?) : Restart("SlotHost", args.copyOf(3))
class ContactCardRestart(vararg args: Any?) : Restart("ContactCard", args)
class ContactListRestart(vararg args: Any?) : Restart("ContactList", args)
class HeaderRowRestart(vararg args: Any?) : Restart("HeaderRow", args)
class GroupListRestart(vararg args: Any?) : Restart("GroupList", args)
class MainScreenRestart(vararg args: Any?) : Restart("MainScreen", args)
class StatusRowRestart(vararg args: Any?) : Restart("StatusRow", args.copyOf(3))
class FilterTileRestart(vararg args: Any?) : Restart("FilterTile", args)
class SwitchRowRestart(vararg args: Any?) : Restart("SwitchRow", args)
class SettingsListRestart(vararg args: Any?) : Restart("SettingsList", args)

/** InfoBadge(count, changed, color, composer, icon, modifier, label). */
class InfoBadgeRestart(vararg args: Any?) : Restart("InfoBadge", args, 1, 3)
