/*
 * Provides, in one companion object, small helpers and the composable functions of a contacts
 * screen. The helpers cover timestamp parsing and ISO-8601 formatting, lookup in a hash-sorted
 * map, 4x4 float matrix products, stream copying, surrounding text for input methods,
 * JVM-to-Kotlin type names, focus search past a lazy list's visible items, and flow failure
 * handling. Every composable follows the same steps: open a restart group, fold per-parameter
 * change checks into dirty words, run or skip the body, read remembered slots in a fixed order,
 * and give the restart scope a block holding the arguments as received. MainScreen owns permission
 * and dialog state, registers the result launchers and routes contact writes through
 * handleWriteAction, while the other composables build individual pieces such as the list, letter
 * scrubber, cards, rows and tiles.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.ConcurrentModificationException
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref.ObjectRef

abstract class ComposeUtils {
    abstract fun filterEntries(name: String, entries: List<*>): List<*>

    companion object {
        // Lowercase digits indexed by nibble value 0 to 15, so HEX_DIGITS[10] is 'a';
        // hexDigitValue below maps these back and also accepts uppercase.
        @JvmField
        val HEX_DIGITS = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        )

        @JvmField
        val RESUME_TOKEN = NamedSymbol("RESUME_TOKEN", 1)

        // Composable lambda singletons, keyed by their compose group key.
        @JvmField val lambda1 = LambdaSlot(1679252757, false, ByteSwitchLambda(18))
        // Each slot pairs a fixed group key with a lambda object built once when the class loads.
        // MainScreen and SettingsList pass these slots straight into alertDialog, for example
        // lambda3 and lambda4, lambda5 to lambda7, lambda20 and lambda21, lambda82 and lambda83.
        // As a result those dialog parts are not allocated again on each recomposition.
        @JvmField val lambda2 = LambdaSlot(-610435676, false, ByteSwitchLambda(19))
        @JvmField val lambda3 = LambdaSlot(1474649385, false, ByteCaseLambda(17))
        @JvmField val lambda4 = LambdaSlot(-528747478, false, ByteCaseLambda(24))
        @JvmField val lambda5 = LambdaSlot(-1985349682, false, ByteIndexedLambda(2))
        @JvmField val lambda6 = LambdaSlot(2128437970, false, ByteIndexedLambda(9))
        @JvmField val lambda7 = LambdaSlot(1009401235, false, ByteIndexedLambda(13))
        @JvmField val lambda8 = LambdaSlot(-1737579151, false, ByteKeyedLambda(24))
        @JvmField val lambda9 = LambdaSlot(-539031158, false, ByteIndexedLambda(20))
        @JvmField val lambda10 = LambdaSlot(1381179943, false, ByteIndexedLambda(21))
        @JvmField val lambda11 = LambdaSlot(-1524963350, false, ByteCaseLambda(15))
        @JvmField val lambda12 = LambdaSlot(1709867792, false, ByteCaseLambda(23))
        @JvmField val lambda13 = LambdaSlot(634905619, false, ByteCaseLambda(29))
        @JvmField val lambda14 = LambdaSlot(1804517615, false, ByteIndexedLambda(7))
        @JvmField val lambda15 = LambdaSlot(729555442, false, ByteIndexedLambda(10))
        @JvmField val lambda16 = LambdaSlot(1899167438, false, ByteIndexedLambda(14))
        @JvmField val lambda17 = LambdaSlot(824205265, false, ByteIndexedLambda(17))
        @JvmField val lambda18 = LambdaSlot(-622201507, false, ByteKeyedLambda(26))
        @JvmField val lambda19 = LambdaSlot(1666639713, false, ByteKeyedLambda(27))
        @JvmField val lambda20 = LambdaSlot(322453617, false, ByteCaseLambda(9))
        @JvmField val lambda21 = LambdaSlot(-796583118, false, ByteCaseLambda(10))
        @JvmField val lambda22 = LambdaSlot(-1942986758, false, ByteSwitchLambda(20))
        @JvmField val lambda23 = LambdaSlot(-830614132, false, ByteCaseLambda(11))
        @JvmField val lambda24 = LambdaSlot(275605453, false, ByteCaseLambda(12))
        @JvmField val lambda25 = LambdaSlot(657310075, false, ByteSwitchLambda(21))
        @JvmField val lambda26 = LambdaSlot(1769682701, false, ByteCaseLambda(13))
        @JvmField val lambda27 = LambdaSlot(1528457767, false, ByteCaseLambda(14))
        @JvmField val lambda28 = LambdaSlot(2055959448, false, ByteSwitchLambda(22))
        @JvmField val lambda29 = LambdaSlot(-36301652, false, ByteCaseLambda(16))
        @JvmField val lambda30 = LambdaSlot(361288985, false, ByteSwitchLambda(23))
        @JvmField val lambda31 = LambdaSlot(-1730972115, false, ByteCaseLambda(18))
        @JvmField val lambda32 = LambdaSlot(-1062188680, false, ByteSwitchLambda(24))
        @JvmField val lambda33 = LambdaSlot(1226652540, false, ByteSwitchLambda(25))
        @JvmField val lambda34 = LambdaSlot(-117533556, false, ByteCaseLambda(19))
        @JvmField val lambda35 = LambdaSlot(-1236570291, false, ByteCaseLambda(20))
        @JvmField val lambda36 = LambdaSlot(2046718723, false, ByteCaseLambda(21))
        @JvmField val lambda37 = LambdaSlot(1485606283, false, ByteCaseLambda(22))
        @JvmField val lambda38 = LambdaSlot(-1397251594, false, ByteSwitchLambda(26))
        @JvmField val lambda39 = LambdaSlot(2047277589, false, ByteSwitchLambda(27))
        @JvmField val lambda40 = LambdaSlot(-1012813253, false, ByteSwitchLambda(28))
        @JvmField val lambda41 = LambdaSlot(-964409692, false, ByteSwitchLambda(29))
        @JvmField val lambda42 = LambdaSlot(-1735730131, false, ByteTaggedLambda(1))
        @JvmField val lambda43 = LambdaSlot(-1635136202, false, ByteCaseLambda(25))
        @JvmField val lambda44 = LambdaSlot(-1918959810, false, ByteCaseLambda(26))
        @JvmField val lambda45 = LambdaSlot(-1957442640, false, ByteCaseLambda(27))
        @JvmField val lambda46 = LambdaSlot(-1272008011, false, ByteCaseLambda(28))
        @JvmField val lambda47 = LambdaSlot(400698023, false, ByteIndexedLambda(0))
        @JvmField val lambda48 = LambdaSlot(-2122865706, false, ByteKeyedLambda(0))
        @JvmField val lambda49 = LambdaSlot(2062778889, false, ByteIndexedLambda(1))
        @JvmField val lambda50 = LambdaSlot(-1200302240, false, ByteKeyedLambda(1))
        @JvmField val lambda51 = LambdaSlot(-522577714, false, ByteIndexedLambda(3))
        @JvmField val lambda52 = LambdaSlot(497988563, false, ByteIndexedLambda(4))
        @JvmField val lambda53 = LambdaSlot(-1904882825, false, ByteIndexedLambda(5))
        @JvmField val lambda54 = LambdaSlot(1975036886, false, ByteIndexedLambda(6))
        @JvmField val lambda55 = LambdaSlot(2088527267, false, ByteKeyedLambda(2))
        @JvmField val lambda56 = LambdaSlot(1594331288, false, ByteKeyedLambda(3))
        @JvmField val lambda57 = LambdaSlot(-1419648886, false, ByteKeyedLambda(4))
        @JvmField val lambda58 = LambdaSlot(-185584599, false, ByteKeyedLambda(5))
        @JvmField val lambda59 = LambdaSlot(1318043737, false, ByteKeyedLambda(6))
        @JvmField val lambda60 = LambdaSlot(-434299122, false, ByteIndexedLambda(8))
        @JvmField val lambda61 = LambdaSlot(-1410106324, false, ByteKeyedLambda(7))
        @JvmField val lambda62 = LambdaSlot(825696442, false, ByteKeyedLambda(8))
        @JvmField val lambda63 = LambdaSlot(1230898611, false, ByteKeyedLambda(9))
        @JvmField val lambda64 = LambdaSlot(-211010533, false, ByteKeyedLambda(10))
        @JvmField val lambda65 = LambdaSlot(-2088481622, false, ByteKeyedLambda(11))
        @JvmField val lambda66 = LambdaSlot(2099326563, false, ByteIndexedLambda(11))
        @JvmField val lambda67 = LambdaSlot(203062807, false, ByteKeyedLambda(12))
        @JvmField val lambda68 = LambdaSlot(30247125, false, ByteKeyedLambda(13))
        @JvmField val lambda69 = LambdaSlot(-106519453, false, ByteIndexedLambda(12))
        @JvmField val lambda70 = LambdaSlot(1841943508, false, ByteKeyedLambda(14))
        @JvmField val lambda71 = LambdaSlot(-1018551825, false, ByteKeyedLambda(15))
        @JvmField val lambda72 = LambdaSlot(663450302, false, ByteKeyedLambda(16))
        @JvmField val lambda73 = LambdaSlot(1648537204, false, ByteKeyedLambda(17))
        @JvmField val lambda74 = LambdaSlot(971625525, false, ByteIndexedLambda(15))
        @JvmField val lambda75 = LambdaSlot(180945499, false, ByteKeyedLambda(18))
        @JvmField val lambda76 = LambdaSlot(-1158285795, false, ByteKeyedLambda(19))
        @JvmField val lambda77 = LambdaSlot(-2093805250, false, ByteKeyedLambda(20))
        @JvmField val lambda78 = LambdaSlot(1514405401, false, ByteKeyedLambda(21))
        @JvmField val lambda79 = LambdaSlot(1114897994, false, ByteKeyedLambda(22))
        @JvmField val lambda80 = LambdaSlot(1421482483, false, ByteKeyedLambda(23))
        @JvmField val lambda81 = LambdaSlot(400647091, false, ByteKeyedLambda(25))
        @JvmField val lambda82 = LambdaSlot(1884116218, false, ByteIndexedLambda(16))
        @JvmField val lambda83 = LambdaSlot(-1832084933, false, ByteIndexedLambda(18))
        @JvmField val lambda84 = LambdaSlot(-1053579318, false, ByteIndexedLambda(19))

        // Theme roles and alpha fractions exposed as fields. colorPrimaryAlt, colorOnSurfaceAlt
        // and colorOnSurfaceVariantAlt hold the same enum constants as colorPrimary,
        // colorOnSurface and colorOnSurfaceVariant, so they compare identical.
        @JvmField val colorPrimary = ColorRole.Primary
        @JvmField val typeLabelLarge = TextStyleRole.LabelLarge
        @JvmField val colorSurfaceContainerHigh = ColorRole.SurfaceContainerHigh
        @JvmField val shapeCornerExtraLarge = ShapeRole.CornerExtraLarge
        @JvmField val colorOnSurface = ColorRole.OnSurface
        @JvmField val typeHeadlineSmall = TextStyleRole.HeadlineSmall
        @JvmField val colorOnSurfaceVariant = ColorRole.OnSurfaceVariant
        @JvmField val typeBodyMedium = TextStyleRole.BodyMedium
        @JvmField val colorSecondary = ColorRole.Secondary
        @JvmField val colorPrimaryAlt = ColorRole.Primary
        @JvmField val colorOnSurfaceAlt = ColorRole.OnSurface
        @JvmField val alphaLow = 0.1F
        @JvmField val colorOnSurfaceVariantAlt = ColorRole.OnSurfaceVariant
        @JvmField val alphaMedium = 0.38F
        @JvmField val alphaFull = 1.0F
        @JvmField val colorOnPrimary = ColorRole.OnPrimary
        // Zero-length arrays shared so callers can return an empty result without allocating;
        // having no elements, nothing can be written into them through these references.
        @JvmField val emptySlotEntries = arrayOfNulls<SlotEntry>(0)
        @JvmField val codeTriple = intArrayOf(13, 15, 14)
        @JvmField val emptyStackTrace = arrayOfNulls<StackTraceElement>(0)
        @JvmField val sharedPlaceholder = Placeholder()
        @JvmField val emptyLongs = LongArray(0)

        // If the executor already is an ExecutorBackedDispatcher, its existing dispatcher is
        // returned rather than wrapped again, so converting back and forth does not stack
        // wrappers. Any other executor, and a backed one whose dispatcher is null, gets a new
        // ExecutorDispatcherImpl.
        @JvmStatic
        fun asDispatcher(executor: Executor): DispatcherBase {
            val backed = executor as? ExecutorBackedDispatcher
            return backed?.dispatcher ?: ExecutorDispatcherImpl(executor)
        }

        // A lone element answers only for its own key, compared with ==, and yields null for any
        // other key; minusKey and plusContext below treat a single element the same way.
        @JvmStatic
        fun getElement(element: ContextElement, key: ContextKey): ContextElement? =
            if (element.key == key) element else null

        // Returns the current instant. A Date carries no zone, so the UTC calendar only decides
        // how its fields would read and does not shift the returned value.
        @JvmStatic
        fun now(): Date {
            val timeInstant = Calendar.getInstance(IsoFormat.UTC)
            return timeInstant.time
        }

        // Parses seconds since the epoch, with an optional fraction, into a Date. The decimal is
        // cut to three fractional digits with RoundingMode.DOWN, which rounds toward zero, then
        // shifted three places into whole milliseconds: "12.98765" becomes 12987 ms and "-1.2345"
        // becomes -1234 ms. Text that BigDecimal cannot parse is logged through Support.logWarning
        // and yields null instead of an exception.
        @JvmStatic
        fun parseTimestamp(s: String): Date? {
            val timeInstant = try {
                // BigDecimal.toLong keeps only the low 64 bits when the value does not fit in a
                // long, so out-of-range seconds produce no error here; only NumberFormatException
                // is caught.
                val unixTime = BigDecimal(s).setScale(3, RoundingMode.DOWN).movePointRight(3).toLong()
                val calendar = Calendar.getInstance(IsoFormat.UTC)
                calendar.timeInMillis = unixTime
                calendar.time
            } catch (e: NumberFormatException) {
                Support.logWarning("timestamp is not millis format $s")
                return null
            }
            return timeInstant
        }

        // Reads the float stored as raw IEEE bits in the upper 32 bits of a packed long and
        // ignores the lower half. ShimmerCard packs offsets in the same layout, and compareEntries
        // uses this value as its sort key.
        @JvmStatic
        fun unpackFirstFloat(packed: Long): Float =
            java.lang.Float.intBitsToFloat((packed shr 32).toInt())

        // Renders the date as yyyy-MM-ddTHH:mm:ss.SSS followed by Z or a ±hh:mm offset. Fields are
        // read from a GregorianCalendar in IsoFormat.UTC built with Locale.US, so the calendar
        // does not follow the device locale.
        @JvmStatic
        fun formatIso(date: Date): String {
            val zone = IsoFormat.UTC
            val calendar = GregorianCalendar(zone, Locale.US)
            calendar.time = date
            // 23 characters cover the fixed date-time part (4+1+2+1+2+1+2+1+2+1+2+1+3). One more
            // is reserved for Z, or six for a ±hh:mm suffix. This is only the builder's starting
            // capacity, taken from the raw offset, so a daylight-saving offset still fits because
            // the builder grows.
            val capacity = 23 + if (zone.rawOffset == 0) 1 else 6
            val formatted = StringBuilder(capacity)
            IsoFormat.padInt(formatted, calendar[Calendar.YEAR], 4)
            formatted.append('-')
            // Calendar.MONTH counts from 0, so the first month is written as 01.
            IsoFormat.padInt(formatted, calendar[Calendar.MONTH] + 1, 2)
            formatted.append('-')
            IsoFormat.padInt(formatted, calendar[Calendar.DAY_OF_MONTH], 2)
            formatted.append('T')
            IsoFormat.padInt(formatted, calendar[Calendar.HOUR_OF_DAY], 2)
            formatted.append(':')
            IsoFormat.padInt(formatted, calendar[Calendar.MINUTE], 2)
            formatted.append(':')
            IsoFormat.padInt(formatted, calendar[Calendar.SECOND], 2)
            formatted.append('.')
            IsoFormat.padInt(formatted, calendar[Calendar.MILLISECOND], 3)

            // The suffix uses the zone's offset at this instant, which includes daylight saving,
            // rather than rawOffset. Integer division truncates toward zero. For an offset of
            // -19800000 ms: -19800000 / 60000 = -330 minutes, -330 / 60 = -5 and -330 % 60 = -30.
            // After abs that gives hours 5 and minutes 30, and the sign comes from the offset, so
            // the suffix is -05:30.
            val offset = zone.getOffset(calendar.timeInMillis)
            if (offset != 0) {
                val hours = Math.abs(offset / 60000 / 60)
                val minutes = Math.abs(offset / 60000 % 60)
                formatted.append(if (offset >= 0) '+' else '-')
                IsoFormat.padInt(formatted, hours, 2)
                formatted.append(':')
                IsoFormat.padInt(formatted, minutes, 2)
            } else {
                formatted.append('Z')
            }
            return formatted.toString()
        }

        // Finds key in a map whose hashes array is kept sorted and returns its index. On a miss it
        // returns a negative value whose bitwise inverse is where an entry with this hash belongs.
        // Keys are compared with ==, so equals decides a match and a null key matches a stored
        // null.
        @JvmStatic
        fun indexOfKey(map: HashedArrayMap, key: Any?, hash: Int): Int {
            val size = map.size
            // An empty map returns -1, which is the inverse of insertion point 0.
            if (size == 0) return -1

            // The binary search covers the first size hashes. An IndexOutOfBoundsException there
            // means the arrays became shorter than the size read a moment earlier, and it is
            // reported as ConcurrentModificationException rather than as an index error.
            val index = try {
                Builders.binarySearch(map.hashes, size, hash)
            } catch (e: IndexOutOfBoundsException) {
                throw ConcurrentModificationException()
            }

            // A negative index means no entry has this hash, and that encoded insertion point is
            // returned unchanged. Several keys can share one hash, so a key mismatch at the found
            // index still needs the scan of neighbouring equal hashes below.
            if (index < 0 || key == map.keys[index]) return index

            // Scan the run of equal hashes on both sides of the found index.
            var end = index + 1
            while (end < size && map.hashes[end] == hash) {
                if (key == map.keys[end]) return end
                end++
            }
            var i = index - 1
            while (i >= 0 && map.hashes[i] == hash) {
                if (key == map.keys[i]) return i
                i--
            }
            // When no key matches within the run of equal hashes, ~end points just past that run,
            // so a new entry goes after the existing collisions. Example: with hashes [3, 5, 5, 5,
            // 9] and a search for 5 that lands on index 2, index 3 is checked and end stops at 4,
            // then index 1 is checked, and the result is ~4 = -5.
            return end.inv()
        }

        // True when the semantics config holds either of the two SemanticsActions entries and the
        // role differs from Registry.excludedValue. The role test comes first, so an excluded role
        // hides the actions even when both are present.
        @JvmStatic
        fun hasClickActions(entry: SemanticsEntry): Boolean {
            val config = entry.config
            val role = config.get(SemanticsKeys.role)
            return role != Registry.excludedValue &&
                (config.contains(SemanticsActions.primaryAction) || config.contains(SemanticsActions.secondaryAction))
        }

        // Bit 1 and bit 0 of a packed value act as flags. compareEntries uses bit 0 as the first
        // sort key and bit 1 as a tie-breaker.
        @JvmStatic
        fun isSecondBitSet(packed: Long): Boolean =
            (packed and 2L) != 0L

        @JvmStatic
        fun isFirstBitSet(packed: Long): Boolean =
            (packed and 1L) != 0L

        // Removing a lone element's own key leaves the empty chain singleton; any other key leaves
        // the element as it is, matching getElement above.
        @JvmStatic
        fun minusKey(element: ContextElement, key: ContextKey): ContextChain =
            if (element.key == key) EmptyContextChain.INSTANCE else element

        // Adding to the empty chain yields just the element. Otherwise the existing chain is
        // folded with SelectorLambda(2), with element as the starting accumulator. The result is
        // cast to ContextChain, and that cast throws if the fold returns anything else.
        @JvmStatic
        fun plusContext(element: ContextElement, context: ContextChain): ContextChain =
            if (context === EmptyContextChain.INSTANCE) element
            else context.foldWith(SelectorLambda(2), element) as ContextChain

        // Replaces fs with fs2 × fs for 4x4 row-major matrices: entry [row][col] is the dot
        // product of that row of fs2 with that column of fs. fs2 is only read.
        @JvmStatic
        fun timesAssign(fs: FloatArray, fs2: FloatArray) {
            // All sixteen products go into locals before any write, because fs is both an input
            // and the output. Storing fs[0] early would change a column value that the remaining
            // dot products still read.
            val v0000: Float = dotRowColumn(fs2, 0, fs, 0)
            val v0001: Float = dotRowColumn(fs2, 0, fs, 1)
            val v0002: Float = dotRowColumn(fs2, 0, fs, 2)
            val v0003: Float = dotRowColumn(fs2, 0, fs, 3)
            val v0100: Float = dotRowColumn(fs2, 1, fs, 0)
            val v0101: Float = dotRowColumn(fs2, 1, fs, 1)
            val v0102: Float = dotRowColumn(fs2, 1, fs, 2)
            val v0103: Float = dotRowColumn(fs2, 1, fs, 3)
            val v0200: Float = dotRowColumn(fs2, 2, fs, 0)
            val v0201: Float = dotRowColumn(fs2, 2, fs, 1)
            val v0202: Float = dotRowColumn(fs2, 2, fs, 2)
            val v0203: Float = dotRowColumn(fs2, 2, fs, 3)
            val v0300: Float = dotRowColumn(fs2, 3, fs, 0)
            val v0301: Float = dotRowColumn(fs2, 3, fs, 1)
            val v0302: Float = dotRowColumn(fs2, 3, fs, 2)
            val v0303: Float = dotRowColumn(fs2, 3, fs, 3)
            fs[0] = v0000
            fs[1] = v0001
            fs[2] = v0002
            fs[3] = v0003
            fs[4] = v0100
            fs[5] = v0101
            fs[6] = v0102
            fs[7] = v0103
            fs[8] = v0200
            fs[9] = v0201
            fs[10] = v0202
            fs[11] = v0203
            fs[12] = v0300
            fs[13] = v0301
            fs[14] = v0302
            fs[15] = v0303
        }

        // Premultiplies fs by a translation. fs2 is scratch space: it is reset, translated by (x,
        // y), and then timesAssign stores fs2 × fs into fs. Whatever fs2 held before is
        // overwritten.
        @JvmStatic
        fun translateMatrix(fs: FloatArray, x: Float, y: Float, fs2: FloatArray) {
            MatrixOps.reset(fs2)
            MatrixOps.translate(fs2, x, y)
            timesAssign(fs, fs2)
        }

        // Reads the stream to its end into a new array. available() is only an estimate, so it
        // only sizes the first buffer, with 8192 as the floor, and copyTo keeps reading until end
        // of stream. The stream is not closed here, and an IOException reaches the caller.
        @JvmStatic
        @Throws(IOException::class)
        fun readBytes(stream: InputStream): ByteArray =
            ByteArrayOutputStream(Math.max(8192, stream.available())).apply {
                copyTo(stream, this)
            }.toByteArray()

        // Lets block act on items outside the visible part of a lazy layout when focus moves in
        // direction. First it looks for the nearest enclosing FocusTarget; if that ancestor has
        // the same beyond-bounds modifier as target, it returns null without calling block.
        // Otherwise it uses target's own modifier: the pinned interval grows by one item per step
        // and the layout is remeasured. block is called after each step until it returns non-null,
        // content runs out, or the step limit is reached.
        @JvmStatic
        fun searchBeyondBounds(target: FocusTarget, direction: Int, block: (Any?) -> Any?): Any? {
            // The ancestor walk needs an attached node chain, so an unattached node is reported
            // through Checks.illegalState.
            if (!target.node.attached) {
                Checks.illegalState("visitAncestors called on an unattached node")
            }
            // state walks modifier nodes upward inside one layout node. ancestor moves to the
            // parent layout node once that chain is used up, and state restarts at the parent's
            // tail.
            var state: NodeBase? = target.node.parent
            var ancestor: LayoutNodeImpl? = Helpers.layoutNodeOf(target)
            var found: NodeBase? = null
            ancestor_loop@ while (ancestor != null) {
                // Kind bit 1024 is the bit tested on every candidate below. A layout node whose
                // head aggregate set lacks it is skipped without walking its chain.
                if (ancestor.nodes.head.aggregateChildKindSet and 1024 != 0) {
                    while (state != null) {
                        if (state.kindSet and 1024 != 0) {
                            var activeNode: NodeBase? = state
                            var aggregateNode: NodeVector? = null
                            while (activeNode != null) {
                                // The first FocusTarget reached ends the whole search through the
                                // labeled break.
                                if (activeNode is FocusTarget) {
                                    found = activeNode
                                    break@ancestor_loop
                                }
                                // A delegating node that carries bit 1024 is opened up, and its
                                // delegate chain is scanned for nodes with the bit. With exactly
                                // one match the walk continues on that child directly. With more,
                                // all matches are pushed into aggregateNode, created with room for
                                // 16, and taken back one at a time below.
                                if (activeNode.kindSet and 1024 != 0 &&
                                    activeNode is DelegatingNodeImpl
                                ) {
                                    var activeChild = activeNode.delegate
                                    var count = 0
                                    while (activeChild != null) {
                                        if (activeChild.kindSet and 1024 != 0) {
                                            count++
                                            if (count == 1) {
                                                activeNode = activeChild
                                            } else {
                                                if (aggregateNode == null) {
                                                    aggregateNode = NodeVector(
                                                        arrayOfNulls<NodeBase>(16)
                                                    )
                                                }
                                                if (activeNode != null) {
                                                    aggregateNode.add(activeNode)
                                                    activeNode = null
                                                }
                                                aggregateNode.add(activeChild)
                                            }
                                        }
                                        activeChild = activeChild.child
                                    }
                                    // The single match is already in activeNode, so the loop
                                    // continues without taking from the vector.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // With no match or several matches, the next node to examine comes
                                // from the vector through Helpers.popVector.
                                activeNode = Helpers.popVector(aggregateNode)
                            }
                        }
                        state = state.parent
                    }
                }
                ancestor = ancestor.parent()
                // After a layout node is done, the walk resumes at the tail of the parent's node
                // chain, so every modifier node of the parent is visited from the bottom up.
                state = ancestor?.nodes?.tail
            }
            // Work is done here only when there is no focus ancestor or its beyond-bounds modifier
            // differs from target's. When they match, the method ends with null and block is never
            // called.
            val nextFocusableAncestor = found as FocusTarget?
            if (nextFocusableAncestor == null || nextFocusableAncestor.beyondBoundsModifier() !=
                target.beyondBoundsModifier()
            ) {
                val nextFocusTarget = target.beyondBoundsModifier()
                if (nextFocusTarget != null) {
                    // Direction codes 3 to 6 pass through unchanged and codes 1 and 2 swap with
                    // each other; any other code is reported through Support.illegalState and the
                    // method returns null.
                    val focusDirection = when (direction) {
                        5 -> 5
                        6 -> 6
                        3 -> 3
                        4 -> 4
                        1 -> 2
                        2 -> 1
                        else -> {
                            Support.illegalState("Unsupported direction for beyond bounds layout")
                            return null
                        }
                    }
                    // Growing the interval is only tried when the layout has items, some of them
                    // are visible, and the modifier is enabled. Otherwise block is called once
                    // with BeyondBoundsModifier.NONE and its result is returned.
                    if (nextFocusTarget.stateHolder.state.layoutInfo().totalItemsCount > 0 &&
                        !nextFocusTarget.stateHolder.state.layoutInfo().visibleItems.isEmpty() &&
                        nextFocusTarget.enabled
                    ) {
                        val holder = nextFocusTarget.stateHolder
                        // The start is the edge facing the movement. Moving forward, it is the
                        // last visible item's index, clamped to totalItemsCount - 1. Moving
                        // backward, it is the scroll position's index, clamped to at least 0.
                        val firstVisibleItemIndex = if (nextFocusTarget.isForward(focusDirection)) {
                            Math.min(
                                holder.state.layoutInfo().totalItemsCount - 1,
                                (holder.state.layoutInfo().visibleItems.last() as VisibleItemInfo).index
                            )
                        } else {
                            Math.max(0, (holder.state.scrollPosition.indexState as IntState).intValue())
                        }
                        // The current interval sits in an ObjectRef so that the BeyondBoundsScope
                        // given to block sees each replacement the loop makes.
                        val nextFocusTargetBounds = ObjectRef<Any?>()
                        val initialInterval = Interval(firstVisibleItemIndex, firstVisibleItemIndex)
                        // A one-item interval [i, i] is registered in the modifier's interval list
                        // right away, before any growth.
                        nextFocusTarget.intervals.items.add(initialInterval)
                        nextFocusTargetBounds.element = initialInterval

                        // Estimate how many items fit on one line of the viewport.
                        val listState = nextFocusTarget.stateHolder.state
                        var itemsPerLine = 1
                        if (listState.layoutInfo().visibleItems.isEmpty()) {
                            itemsPerLine = 0
                        } else {
                            val info = listState.layoutInfo()
                            // viewportSize packs both extents into one long. The main-axis extent
                            // is the low 32 bits for Axis.Vertical and the high 32 bits otherwise.
                            val viewport = (if (info.orientation == Axis.Vertical)
                                info.viewportSize() and 0xffffffffL
                            else
                                info.viewportSize() shr 32).toInt()
                            val lineInfo = listState.layoutInfo()
                            val visible = lineInfo.visibleItems
                            val averageSize: Int
                            if (visible.isEmpty()) {
                                averageSize = 0
                            } else {
                                var total = 0
                                for (index in 0 until visible.size) {
                                    total += (visible[index] as VisibleItemInfo).mainAxisSize
                                }
                                // Average main-axis size plus item spacing, using integer
                                // division. Example: visible sizes 90 and 110 with spacing 20 give
                                // 200 / 2 + 20 = 120, and a viewport of 1000 then fits 1000 / 120
                                // = 8 items per line. A zero average or a quotient below 1 keeps
                                // the default of 1.
                                averageSize = total / visible.size + lineInfo.itemSpacing
                            }
                            if (averageSize != 0) {
                                val fitting = viewport / averageSize
                                if (fitting >= 1) {
                                    itemsPerLine = fitting
                                }
                            }
                        }
                        // At most two lines' worth of single-item steps are tried, capped at the
                        // total item count. With 8 per line the limit is 16, cut to 10 for a list
                        // of 10 items.
                        var maxMovements = itemsPerLine * 2
                        val totalItems = nextFocusTarget.stateHolder.state.layoutInfo().totalItemsCount
                        if (maxMovements > totalItems) {
                            maxMovements = totalItems
                        }
                        var movements = 0
                        var result: Any? = null
                        while (result == null &&
                            nextFocusTarget.hasMoreContent(nextFocusTargetBounds.element as Interval, focusDirection) &&
                            movements < maxMovements
                        ) {
                            val previousBounds = nextFocusTargetBounds.element as Interval
                            var start = previousBounds.start
                            var end = previousBounds.end
                            // Forward movement raises the interval's end by one and backward
                            // movement lowers its start; the other bound stays where it is.
                            if (nextFocusTarget.isForward(focusDirection)) {
                                end++
                            } else {
                                start--
                            }
                            val nextInterval = Interval(start, end)
                            // The new interval is added before the old one is removed, so the list
                            // always holds one of them between the two calls.
                            nextFocusTarget.intervals.items.add(nextInterval)
                            nextFocusTarget.intervals.items.remove(nextFocusTargetBounds.element as Interval)
                            nextFocusTargetBounds.element = nextInterval
                            movements++
                            Helpers.layoutNodeOf(nextFocusTarget).requestRemeasure()
                            result = block.invoke(
                                BeyondBoundsScope(
                                    nextFocusTarget,
                                    nextFocusTargetBounds,
                                    focusDirection
                                )
                            )
                        }
                        // Once the loop ends, whether or not block produced a result, the last
                        // interval is removed and another remeasure is requested, so no items stay
                        // pinned by this call.
                        nextFocusTarget.intervals.items.remove(nextFocusTargetBounds.element as Interval)
                        Helpers.layoutNodeOf(nextFocusTarget).requestRemeasure()
                        return result
                    }
                    return block.invoke(BeyondBoundsModifier.NONE)
                }
            }
            return null
        }

        // Binary search of the sorted anchors for index + 1. A hit returns its position and a miss
        // returns the insertion point. Example: with anchors [2, 5, 9], index 4 searches for 5 and
        // returns 1; index 5 searches for 6, ends with low = 2, and returns 2.
        @JvmStatic
        fun findAnchorIndex(table: SlotTable, index: Int): Int {
            val anchors = table.anchors
            val target = index + 1
            var low = 0
            var high = anchors.size - 1
            var position: Int
            while (true) {
                if (low > high) {
                    // -low - 1 is the usual encoding of a miss. The final inv() turns it back into
                    // low, so the sign of the result does not tell a hit from a miss.
                    position = -low - 1
                    break
                }
                position = (low + high) ushr 1
                val value = anchors[position]
                // Failing value < target and then passing value <= target means the two are equal,
                // so the loop stops on a hit; a larger value moves high down.
                if (value < target) {
                    low = position + 1
                    continue
                }
                if (value <= target) {
                    break
                }
                high = position - 1
            }
            return if (position >= 0) position else position.inv()
        }

        // Stores the text around the cursor in the EditorInfo so an input method can read it. API
        // 30 and later hand it to EditorInfoCompat30. Older versions write the extras through
        // putSurroundingText, limited to 2048 characters and withheld for password-like inputs.
        @JvmStatic
        fun setSurroundingText(info: EditorInfo, sequence: CharSequence?) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 30) {
                EditorInfoCompat30.setInitialSurroundingText(info, sequence)
                return
            }
            // Below API 30 the sequence must not be null; the !! throws NullPointerException
            // otherwise.
            sequence!!
            if (sdk >= 30) {
                EditorInfoCompat30.setInitialSurroundingText(info, sequence)
                return
            }
            val initSelStart = info.initialSelStart
            val initSelEnd = info.initialSelEnd
            // The selection may arrive reversed, so selStart and selEnd are ordered with selStart
            // <= selEnd. A negative start, or an end beyond the text, stores no text at all.
            val selStart = if (initSelStart > initSelEnd) initSelEnd else initSelStart
            val selEnd = if (initSelStart <= initSelEnd) initSelEnd else initSelStart
            val length = sequence.length
            if (selStart >= 0 && selEnd <= length) {
                // Masking inputType with 0xfff keeps the input class and variation bits, and those
                // are what the three excluded values are compared against.
                val inputClass = info.inputType and 0xfff
                // Password-like inputs never expose their text.
                if (inputClass != 129 && inputClass != 225 && inputClass != 18) {
                    // Text of at most 2048 characters is stored whole, with the selection
                    // unchanged.
                    if (length <= 2048) {
                        putSurroundingText(info, sequence, selStart, selEnd)
                        return
                    }
                    // Longer text is cut to a window of 2048 characters. The selection counts
                    // against the budget only when it is 1024 characters or fewer; a longer
                    // selection is dropped and the text on its two sides is joined. Up to 80% of
                    // the budget may go before the selection, and space one side cannot use goes
                    // to the other. Example: length 5000 with selection 3000..3010 gives budget
                    // 2038, suffix min(1990, 2038 - 1630) = 408 and prefix 1630. The window is
                    // 1370..3418 and the selection becomes 1630..1640.
                    val selLength = selEnd - selStart
                    val selPadding = if (selLength > 1024) 0 else selLength
                    val textAfter = sequence.length - selEnd
                    val budget = 2048 - selPadding
                    var suffixLength = Math.min(textAfter, budget - Math.min(selStart, (budget * 0.8).toInt()))
                    var prefixLength = Math.min(selStart, budget - suffixLength)
                    var prefixOffset = selStart - prefixLength
                    // The window must not start on the second half of a surrogate pair or end on
                    // the first half, so such a half is trimmed off; the stored text can then be
                    // one or two characters shorter than 2048.
                    if (Character.isLowSurrogate(sequence[prefixOffset])) {
                        prefixOffset++
                        prefixLength--
                    }
                    if (Character.isHighSurrogate(sequence[selEnd + suffixLength - 1])) {
                        suffixLength--
                    }
                    // Selection positions are moved into window coordinates: the start becomes
                    // prefixLength and the end adds the kept selection length. A dropped selection
                    // therefore collapses to a cursor at prefixLength.
                    val newSelEnd = prefixLength + selPadding
                    val totalLength = newSelEnd + suffixLength
                    // When the selection was dropped, the prefix and suffix are not next to each
                    // other in the source, so they are concatenated. Otherwise one contiguous
                    // subSequence covers the prefix, the selection and the suffix.
                    val truncatedText: CharSequence = if (selPadding != selLength) {
                        TextUtils.concat(
                            sequence.subSequence(prefixOffset, prefixOffset + prefixLength),
                            sequence.subSequence(selEnd, suffixLength + selEnd)
                        )
                    } else {
                        sequence.subSequence(prefixOffset, totalLength + prefixOffset)
                    }
                    putSurroundingText(info, truncatedText, prefixLength, newSelEnd)
                    return
                }
                // Password-like inputs and out-of-range selections both store null text with
                // selection 0..0, which also replaces any earlier value under these keys.
                putSurroundingText(info, null, 0, 0)
                return
            }
            putSurroundingText(info, null, 0, 0)
        }

        // Writes the text and selection under the androidx EditorInfoCompat extras keys, creating
        // the Bundle on first use. The text is copied into a SpannableStringBuilder, which keeps
        // its spans, and null text is stored as null.
        @JvmStatic
        fun putSurroundingText(info: EditorInfo, sequence: CharSequence?, initialSelStart: Int, initialSelEnd: Int) {
            if (info.extras == null) {
                info.extras = Bundle()
            }
            val builder = if (sequence != null) SpannableStringBuilder(sequence) else null
            info.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                builder
            )
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", initialSelStart)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", initialSelEnd)
        }

        // Maps a JVM class name to its simple Kotlin name. Primitive and boxed forms map alike, so
        // "int" and "java.lang.Integer" both give Int. Kotlin's internal companion holder classes
        // give Companion, and kotlin.jvm.functions.FunctionN keeps its own name. Any other name
        // yields null.
        @JvmStatic
        fun kotlinSimpleName(s: String): String? = when (s) {
            "kotlin.jvm.internal.DoubleCompanionObject" -> "Companion"
            "java.lang.Integer" -> "Int"
            "java.lang.Cloneable" -> "Cloneable"
            "java.lang.annotation.Annotation" -> "Annotation"
            "java.lang.Comparable" -> "Comparable"
            "java.util.Map" -> "Map"
            "java.util.Set" -> "Set"
            "double" -> "Double"
            "kotlin.jvm.internal.ByteCompanionObject" -> "Companion"
            "java.lang.CharSequence" -> "CharSequence"
            "java.util.Collection" -> "Collection"
            "java.lang.Float" -> "Float"
            "java.lang.Short" -> "Short"
            "kotlin.jvm.internal.CharCompanionObject" -> "Companion"
            "kotlin.jvm.internal.LongCompanionObject" -> "Companion"
            "java.util.Map\$Entry" -> "Entry"
            "int" -> "Int"
            "byte" -> "Byte"
            "char" -> "Char"
            "long" -> "Long"
            "boolean", "java.lang.Boolean" -> "Boolean"
            "java.util.List" -> "List"
            "kotlin.jvm.internal.ShortCompanionObject" -> "Companion"
            "float" -> "Float"
            "short" -> "Short"
            "java.lang.Character" -> "Char"
            "kotlin.jvm.internal.EnumCompanionObject" -> "Companion"
            "java.lang.Byte" -> "Byte"
            "java.lang.Enum" -> "Enum"
            "java.lang.Long" -> "Long"
            "kotlin.jvm.internal.FloatCompanionObject" -> "Companion"
            "java.util.Iterator" -> "Iterator"
            "java.util.ListIterator" -> "ListIterator"
            "kotlin.jvm.internal.StringCompanionObject" -> "Companion"
            "java.lang.Double" -> "Double"
            "java.lang.Number" -> "Number"
            "java.lang.Object" -> "Any"
            "java.lang.String" -> "String"
            "java.lang.Iterable" -> "Iterable"
            "kotlin.jvm.internal.BooleanCompanionObject" -> "Companion"
            "java.lang.Throwable" -> "Throwable"
            "kotlin.jvm.internal.IntCompanionObject" -> "Companion"
            "kotlin.jvm.functions.Function10" -> "Function10"
            "kotlin.jvm.functions.Function11" -> "Function11"
            "kotlin.jvm.functions.Function12" -> "Function12"
            "kotlin.jvm.functions.Function13" -> "Function13"
            "kotlin.jvm.functions.Function14" -> "Function14"
            "kotlin.jvm.functions.Function15" -> "Function15"
            "kotlin.jvm.functions.Function16" -> "Function16"
            "kotlin.jvm.functions.Function17" -> "Function17"
            "kotlin.jvm.functions.Function18" -> "Function18"
            "kotlin.jvm.functions.Function19" -> "Function19"
            "kotlin.jvm.functions.Function20" -> "Function20"
            "kotlin.jvm.functions.Function21" -> "Function21"
            "kotlin.jvm.functions.Function22" -> "Function22"
            "kotlin.jvm.functions.Function0" -> "Function0"
            "kotlin.jvm.functions.Function1" -> "Function1"
            "kotlin.jvm.functions.Function2" -> "Function2"
            "kotlin.jvm.functions.Function3" -> "Function3"
            "kotlin.jvm.functions.Function4" -> "Function4"
            "kotlin.jvm.functions.Function5" -> "Function5"
            "kotlin.jvm.functions.Function6" -> "Function6"
            "kotlin.jvm.functions.Function7" -> "Function7"
            "kotlin.jvm.functions.Function8" -> "Function8"
            "kotlin.jvm.functions.Function9" -> "Function9"
            else -> null
        }

        // Draws a full-height strip of initial letters and, while a drag is in progress with a
        // letter active, a bubble showing that letter. The letters are the distinct uppercase
        // first characters of the contacts' display names, sorted; with fewer than four the strip
        // is not drawn at all. Gestures go through ScrubberPointerHandler, which receives the
        // letters, the list, the list state, and the dragging and activeLetter states.
        @JvmStatic
        fun LetterScrubber(list: List<*>, listState: ListState, modifier: UiModifier, composer: UiComposer, changed: Int) {
            // In changed and dirty, bit 0 forces execution and each following three-bit field
            // stands for one argument: list at bits 1 to 3, listState at 4 to 6, a third field at
            // 7 to 9, and modifier at 10 to 12. A field the caller already filled is kept. An
            // empty field gets a changed code (4, 32, 256, 2048) or an unchanged code (2, 16, 128,
            // 1024).
            composer.startRestartGroup(1000200198)
            var dirty = if (changed and 6 == 0) (if (composer.changedInstance(list)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composer.changed(listState)) 32 else 16)
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or (if (composer.changedInt(5)) 256 else 128)
            }
            val dirtyAll = if (changed and 0xc00 == 0) dirty or (if (composer.changed(modifier)) 2048 else 1024) else dirty
            var scope: RestartScope?
            if (composer.shouldExecute(dirtyAll and 1, (dirtyAll and 0x493) != 1170)) {
                // Remembered slots are read in a fixed order: coroutine scope, activeLetter,
                // dragging, the changed(list) check, letters, then the handler. Each read returns
                // ComposerConsts.EMPTY the first time and the new value is then stored. Reordering
                // a read or skipping one on some condition would give later reads the wrong slot.
                var scopeValue = composer.rememberedValue()
                val empty = ComposerConsts.EMPTY
                if (scopeValue === empty) {
                    scopeValue = Effects.rememberScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScopeRef
                val feedback = composer.consume(Locals.feedback) as Feedback
                var activeValue = composer.rememberedValue()
                if (activeValue === empty) {
                    activeValue = States.stateOf(null)
                    composer.updateRememberedValue(activeValue)
                }
                val activeLetter = activeValue as MutableValue
                var draggingValue = composer.rememberedValue()
                if (draggingValue === empty) {
                    draggingValue = States.stateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(draggingValue)
                }
                val dragging = draggingValue as MutableValue
                val listChanged = composer.changed(list)
                var lettersValue = composer.rememberedValue()
                // Letters are rebuilt only when the list compares changed or on first use.
                // Example: names "bob", "Anna", "Ben" and "carl" give initials B, A, B, C, which
                // become [A, B, C] once made distinct and sorted. That is fewer than four, so the
                // strip is not drawn.
                if (listChanged || lettersValue === empty) {
                    val initials = ArrayList<Char>()
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val first = CharHelpers.firstCharOrNull((iterator.next() as ContactEntry).contact.displayName)
                        val upper = if (first != null) Character.toUpperCase(first) else null
                        if (upper != null) {
                            initials.add(upper)
                        }
                    }
                    lettersValue = initials.distinct().sorted().toList()
                    composer.updateRememberedValue(lettersValue)
                }
                val letters = lettersValue as List<*>
                // With fewer than four letters, the restart group is closed early and the function
                // returns without emitting the strip; the restart block on this path is built with
                // flag 0.
                if (letters.size < 4) {
                    scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.block = ScrubberRestart(list, listState, modifier, changed, 0)
                        return
                    }
                    return
                }
                // The strip is a full-height box padded 2 horizontally and 54 vertically, aligned
                // by an overlay-alignment box policy.
                val stripArea = UiKit.paddingHV(modifier.then(Sizing.FILL_HEIGHT), 2.0F, 54.0F)
                val alignment = Registry.overlayAlignment
                val policy = BoxMeasure.policy(alignment, false)
                val hash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                val materialized = UiFunctions.materialize(composer, stripArea)
                // Node emission: the existing layout node is reused, or a new one is created while
                // inserting. Then the measure policy, locals, composite hash and modifier are set
                // in that order before any children. ContactList, HeaderRow, StatusRow and
                // SwitchRow emit their nodes the same way.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(LayoutNodeImpl.FACTORY)
                } else {
                    composer.useNode()
                }
                Updater.set(Registry.setMeasurePolicy, composer, policy)
                Updater.set(Registry.setLocals, composer, locals)
                Updater.set(Registry.setCompositeHash, composer, hash)
                Updater.finishLocals(composer)
                Updater.set(Registry.setModifier, composer, materialized)
                val boxScope = Registry.boxScope
                // The bubble shows only while dragging is true and activeLetter holds a letter;
                // both are the remembered states also given to the pointer handler.
                val bubbleVisible = (dragging.value as Boolean) && (activeLetter.value as Char?) != null
                val fade = Transitions.fadeIn(Builders.spring(0.0F, 0.0F, null, 7), 2)
                val scaleSpring = Builders.spring(0.0F, 0.0F, null, 7)
                // (6 and 2) is 2, so initialScale is 0.0. The bubble therefore scales up from
                // nothing while fading in, and scales back to 0 while fading out.
                val initialScale = if ((6 and 2) == 0) 0.92F else 0.0F
                val origin = TransformOrigins.CENTER
                val enter = fade.plus(EnterAnim(TransitionData(null, null, null, ScaleSpec(initialScale, origin, scaleSpring), null, 119)))
                val fadeOut = Transitions.fadeOut(Builders.spring(0.0F, 0.0F, null, 7), 2)
                val exitSpring = Builders.spring(0.0F, 0.0F, null, 7)
                val exitOrigin = TransformOrigins.CENTER
                val exit = fadeOut.plus(ExitAnim(TransitionData(null, null, null, ScaleSpec(0.0F, exitOrigin, exitSpring), null, 119)))
                val root = ModifierRoot.INSTANCE
                UiFunctions.animatedVisibility(
                    bubbleVisible, UiKit.paddingEdges(boxScope.align(root, alignment), 0.0F, 0.0F, 42.0F, 11), enter, exit, null,
                    Lambdas.composable(-1530773912, ByteContentLambda(activeLetter, 6), composer), composer, 200064, 16
                )
                val shape = Shapes.rounded(14.0F)
                val background = ColorValue.withAlpha(0.65F, (composer.consume(ColorLocals.scheme) as ColorScheme).surfaceVariant)
                val stripModifier = UiKit.paddingEdges(root, 0.0F, 0.0F, 3.0F, 11)
                // The handler is rebuilt when the letters, feedback, list or coroutine scope
                // instance changes, or when the listState field (0x70) or the third field (0x380)
                // reads changed; otherwise the remembered handler is reused. Using or instead of
                // || evaluates every changedInstance call, so each one keeps its slot on every
                // pass.
                val invalid = composer.changedInstance(letters) or composer.changedInstance(feedback) or
                    composer.changedInstance(list) or composer.changedInstance(coroutineScope) or
                    ((dirtyAll and 0x70) == 32) or ((dirtyAll and 0x380) == 256)
                var handler = composer.rememberedValue()
                if (invalid || handler === empty) {
                    handler = ScrubberPointerHandler(letters, feedback, list, coroutineScope, dragging, activeLetter, listState)
                    composer.updateRememberedValue(handler)
                }
                // The strip background is surfaceVariant at 65% alpha with corner radius 14.
                // pointerInput is keyed by letters, so a new letter list restarts pointer
                // handling.
                Surfaces.surface(
                    PointerInput.pointerInput(stripModifier, letters, handler as PointerInputEventHandler), shape, background, 0L,
                    2.0F, 2.0F, null,
                    Lambdas.composable(1226578949, ScrubberContent(letters, feedback, list, coroutineScope, listState, activeLetter), composer),
                    composer, 12804096, 72
                )
                // Closes the box node opened by startReusableNode.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            scope = composer.endRestartGroup()
            if (scope == null) {
                return
            }
            // scope is null when nothing can restart this group. Otherwise the block holds the
            // arguments as received plus the incoming changed, so the group can recompose on its
            // own.
            scope.block = ScrubberRestart(list, listState, modifier, changed, 1)
        }

        // Builds a lazy column whose content, PulseListContent, receives the scan config and
        // stats, the item callbacks, and two looping animation values. One is a scale going from
        // 1.0 to 1.6 and the other an alpha going from 0.6 to 0, each over 1500 ms with linear
        // easing. context is neither compared nor used in the body; it only travels to the restart
        // block.
        @JvmStatic
        fun PulseList(
            config: ScanConfig, stats: ScanStats, context: Context, onItemAction: (Any?) -> Any?, onItemToggle: (Any?) -> Any?,
            onItemOpen: (Any?) -> Any?, onItemShare: (Any?) -> Any?, onItemRemove: (Any?) -> Any?, onStart: () -> Any?,
            onCancel: () -> Any?, composer: UiComposer, changed: Int
        ) {
            composer.startRestartGroup(-133775484)
            // Every tracked argument is compared without checking whether changed already filled
            // its field. context, the third parameter, gets no field, so bits 7 to 9 stay as the
            // caller passed them.
            val dirty = changed or (if (composer.changed(config)) 4 else 2) or (if (composer.changed(stats)) 32 else 16) or
                (if (composer.changedInstance(onItemAction)) 2048 else 1024) or
                (if (composer.changedInstance(onItemToggle)) 16384 else 8192) or
                (if (composer.changedInstance(onItemOpen)) 131072 else 65536) or
                (if (composer.changedInstance(onItemShare)) 1048576 else 524288) or
                (if (composer.changedInstance(onItemRemove)) 8388608 else 4194304) or
                (if (composer.changedInstance(onStart)) 67108864 else 33554432) or
                (if (composer.changedInstance(onCancel)) 536870912 else 268435456)
            // 0x12492413 is the ten-field mask without bit 7, the low bit of context's field.
            // 306783250 is that mask with every remaining field unchanged.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x12492413) != 306783250)) {
                val feedback = composer.consume(Locals.feedback) as Feedback
                val transition = AnimationUtils.rememberInfinite("pulse", composer, 0)
                val easing = Easings.linear
                val pulseScale = AnimationUtils.animateFloat(
                    transition, 1.0F, 1.6F, Builders.repeatable(Builders.tween(1500, 0, easing, 2), 4),
                    "pulse_scale", composer, 29112, 0
                )
                val pulseAlpha = AnimationUtils.animateFloat(
                    transition, 0.6F, 0.0F, Builders.repeatable(Builders.tween(1500, 0, easing, 2), 4),
                    "pulse_alpha", composer, 29112, 0
                )
                val fill = Sizing.FILL_SIZE
                val padding = Insets(16.0F, 16.0F, 16.0F, 16.0F)
                val arrangement = SpacedArrangement(14.0F, Support(2))
                val configChanged = (dirty and 0xe) == 4
                // The content lambda is rebuilt when either animation value compares changed,
                // feedback changes instance, or any config, stats or callback field reads changed.
                // Each (dirty and mask) == value test picks out one field's changed code.
                val invalid = composer.changed(pulseScale) or configChanged or composer.changed(pulseAlpha) or
                    ((dirty and 0x1c00) == 2048) or composer.changedInstance(feedback) or ((dirty and 0xe000) == 16384) or
                    ((dirty and 0x70000) == 131072) or ((dirty and 0x380000) == 1048576) or
                    ((dirty and 0x1c00000) == 8388608) or ((dirty and 0x70) == 32) or
                    ((dirty and 0xe000000) == 67108864) or ((dirty and 0x70000000) == 536870912)
                var content = composer.rememberedValue()
                if (invalid || content === ComposerConsts.EMPTY) {
                    content = PulseListContent(
                        stats, config, onItemOpen, onItemShare, onItemRemove, onStart, onItemAction, pulseScale, pulseAlpha,
                        feedback, onItemToggle, onCancel
                    )
                    composer.updateRememberedValue(content)
                }
                States.lazyColumn(fill, null, padding, arrangement, null, null, false, null, content as Function1<Any?, Any?>, composer, 24966, 490)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = PanelCallback(
                    config, stats, context, onItemAction, onItemToggle, onItemOpen, onItemShare, onItemRemove, onStart,
                    onCancel, changed
                )
            }
        }

        // Lays out content through slotLayout, adding a draggable modifier only while
        // state.enabled() is true. The drag start, drag, end and cancel handlers all receive
        // state.
        @JvmStatic
        fun SlotHost(state: DragState, content: LambdaSlot, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(1533506138)
            var dirty = if (changed and 6 == 0) (if (composer.changedInstance(state)) 4 else 2) or changed else changed
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                // The modifier choice sits in its own replace group, closed by end(false) after
                // slotLayout.
                composer.startReplaceGroup(-885604480)
                val modifier: UiModifier
                if (!state.enabled()) {
                    modifier = ModifierRoot.INSTANCE
                } else {
                    val onStart = DragStartHandler(state, null, 0)
                    modifier = ModifierExt.draggable(
                        DragGestureWrapper(onStart), state.orientation, DragHandler(state, null),
                        DragEndHandler(state, null, 0), DragCancelHandler(state, 2)
                    )
                }
                // dirty and 0x70 passes content's field through unchanged to slotLayout.
                AnimationUtils.slotLayout(modifier, content, composer, dirty and 0x70)
                composer.end(false)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SlotHostRestart(state, content, changed, 0)
            }
        }

        // Renders one contact as a card. It scales to 0.985 when selected and takes the selected
        // or normal container colour and border. A colour accent marks contacts matched with a
        // photo, or failing that, highlighted ones. Taps and long presses go through
        // CardPointerHandler, and the visible content comes from CardContent.
        @JvmStatic
        fun ContactCard(
            item: ContactEntry, selected: Boolean, selectionMode: Boolean, highlighted: Boolean, multiSelect: Boolean,
            modifier: UiModifier, onClick: () -> Any?, onLongClick: () -> Any?, onCheckedChange: (Any?) -> Any?,
            onPrimaryAction: () -> Any?, onSecondaryAction: () -> Any?, onMoreAction: () -> Any?, composer: UiComposer, changed: Int
        ) {
            composer.startRestartGroup(-1715717670)
            // onCheckedChange, the ninth parameter, gets no field, so bits 25 to 27 stay as
            // passed. The eleventh and twelfth parameters do not fit in this word and go into
            // dirtyExtra, starting again at bit 1.
            val dirty = changed or (if (composer.changedInstance(item)) 4 else 2) or
                (if (composer.changedBoolean(selected)) 32 else 16) or
                (if (composer.changedBoolean(selectionMode)) 256 else 128) or
                (if (composer.changedBoolean(highlighted)) 2048 else 1024) or
                (if (composer.changedBoolean(multiSelect)) 16384 else 8192) or
                (if (composer.changed(modifier)) 131072 else 65536) or
                (if (composer.changedInstance(onClick)) 1048576 else 524288) or
                (if (composer.changedInstance(onLongClick)) 8388608 else 4194304) or
                (if (composer.changedInstance(onPrimaryAction)) 536870912 else 268435456)
            val dirtyExtra = (if (composer.changedInstance(onSecondaryAction)) 4 else 2) or
                (if (composer.changedInstance(onMoreAction)) 32 else 16)
            // 0x10492493 is the full ten-field mask without bit 25, the low bit of
            // onCheckedChange's field. 273228946 (0x10492492) means every other field is
            // unchanged. The second word has only two fields and is checked with 0x13 against 18.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x10492493) != 273228946 || (dirtyExtra and 0x13) != 18)) {
                val feedback = composer.consume(Locals.feedback) as Feedback
                var accent: ColorValue? = null
                val scale = Animations.animateFloat(
                    if (selected) 0.985F else 1.0F, Builders.spring(0.0F, 400.0F, null, 5), "cardScale", composer, 3120, 20
                )
                // A photo match takes precedence over highlighting; for any other card the accent
                // stays null.
                if (item.status == MatchStatus.MATCHED_WITH_PHOTO) {
                    accent = ColorValue(UiKit.color(4280468830L))
                } else if (highlighted) {
                    accent = ColorValue(UiKit.color(4278630100L))
                }
                val shape = Shapes.rounded(18.0F)
                val containerColor: Long
                // Each branch reads Theme colours inside its own replace group with a distinct
                // key, so toggling selection swaps groups instead of reusing the other branch's
                // slots. The border below follows the same pattern.
                if (selected) {
                    composer.startReplaceGroup(462795306)
                    containerColor = Theme.colors(composer).selectedContainer
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(462797217)
                    containerColor = Theme.colors(composer).cardSurface
                    composer.end(false)
                }
                val colors = CardDefaults.colors(containerColor, composer)
                val elevation = CardDefaults.elevation(if (selected) 3.0F else 1.0F, 62)
                val sized = Sizing.fillWidth(modifier, 1.0F)
                val root = ModifierRoot.INSTANCE
                val bordered: UiModifier
                if (selected) {
                    composer.startReplaceGroup(462805743)
                    val stroke = Helpers.border(1.5F, Theme.colors(composer).accent)
                    val strokeShape = Shapes.rounded(18.0F)
                    bordered = ModifierExt.border(root, stroke.width, stroke.brush, strokeShape)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(462811015)
                    val stroke = Helpers.border(1.0F, ColorValue.withAlpha(0.5F, Theme.colors(composer).outline))
                    val strokeShape = Shapes.rounded(18.0F)
                    bordered = ModifierExt.border(root, stroke.width, stroke.brush, strokeShape)
                    composer.end(false)
                }
                val combined = sized.then(bordered)
                // The graphicsLayer lambda captures scale and is rebuilt only when
                // composer.changed(scale) reports a change.
                val scaleChanged = composer.changed(scale)
                var layer = composer.rememberedValue()
                val empty = ComposerConsts.EMPTY
                if (scaleChanged || layer === empty) {
                    layer = ScaleModifierLambda(scale, 0)
                    composer.updateRememberedValue(layer)
                }
                val scaled = UiFunctions.graphicsLayer(combined, layer as Function1<Any?, Any?>)
                // pointerInput is keyed by the contact id, so the gesture handler restarts when
                // the card shows a different contact.
                val key = item.contact.id
                // The handler is rebuilt when the selectionMode (0x380), multiSelect (0xe000),
                // onClick (0x380000) or onLongClick (0x1c00000) field reads changed, or when
                // feedback or item changes instance.
                val invalid = ((dirty and 0x380) == 256) or ((dirty and 0xe000) == 16384) or
                    composer.changedInstance(feedback) or ((dirty and 0x380000) == 1048576) or
                    composer.changedInstance(item) or ((dirty and 0x1c00000) == 8388608)
                var handler = composer.rememberedValue()
                if (invalid || handler === empty) {
                    handler = CardPointerHandler(selectionMode, multiSelect, feedback, onClick, item, onLongClick)
                    composer.updateRememberedValue(handler)
                }
                UiFunctions.card(
                    PointerInput.pointerInput(scaled, key, handler as PointerInputEventHandler), shape, colors, elevation,
                    Lambdas.composable(
                        -429734785,
                        CardContent(
                            selected, onClick, selectionMode, multiSelect, item, accent, onLongClick, highlighted,
                            onPrimaryAction, onSecondaryAction, onMoreAction
                        ),
                        composer
                    ),
                    composer, 24576, 0
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ContactCardRestart(
                    item, selected, selectionMode, highlighted, multiSelect, modifier, onClick, onLongClick,
                    onCheckedChange, onPrimaryAction, onSecondaryAction, onMoreAction, changed
                )
            }
        }

        // Shows the contact list in a full-size box: a lazy column built by ContactListContent
        // and, once loaded with at least eight contacts, a LetterScrubber at overlayAlignment that
        // gets the same list state. Filter counts and list rows with section breaks are derived
        // here and remembered.
        @JvmStatic
        fun ContactList(
            session: SessionInfo, loadState: LoadState, contacts: List<*>, query: String, selectedIds: Set<*>,
            sortMode: SortMode, checkedIds: Set<*>, excludedIds: Set<*>, groupCounts: Map<*, *>, labels: Map<*, *>,
            showHeader: Boolean, showStats: Boolean, showFilters: Boolean, onQueryChange: (Any?) -> Any?,
            onToggleSelection: (Any?) -> Any?, onSelectAll: () -> Any?, onPermissionGranted: () -> Any?,
            onPermissionDenied: () -> Any?, onSortChange: (Any?) -> Any?, onFilterChange: (Any?) -> Any?, onGroupSelect: (Any?) -> Any?,
            onExcludeToggle: (Any?) -> Any?, onMergeContacts: (Any?, Any?) -> Any?, onContactOpen: (Any?) -> Any?, onCall: (Any?) -> Any?,
            onMessage: (Any?) -> Any?, composer: UiComposer, changed: Int
        ) {
            composer.startRestartGroup(817420520)
            // session, groupCounts, labels and onExcludeToggle are neither compared nor used in
            // the body; they only reach the restart block.
            val dirtyBase = changed or (if (composer.changed(loadState)) 32 else 16) or
                (if (composer.changedInstance(contacts)) 256 else 128) or
                (if (composer.changed(query)) 2048 else 1024) or
                (if (composer.changedInstance(selectedIds)) 16384 else 8192) or
                (if (composer.changedInt(sortMode.ordinal)) 131072 else 65536)
            val dirtyChecked = dirtyBase or (if (composer.changedInstance(checkedIds)) 1048576 else 524288)
            val dirty = dirtyChecked or (if (composer.changedInstance(excludedIds)) 8388608 else 4194304)
            val dirtyFlags = (if (composer.changedBoolean(showHeader)) 4 else 2) or
                (if (composer.changedBoolean(showStats)) 32 else 16) or
                (if (composer.changedBoolean(showFilters)) 256 else 128) or
                (if (composer.changedInstance(onQueryChange)) 2048 else 1024) or
                (if (composer.changedInstance(onToggleSelection)) 16384 else 8192) or
                (if (composer.changedInstance(onSelectAll)) 131072 else 65536) or
                (if (composer.changedInstance(onPermissionGranted)) 1048576 else 524288) or
                (if (composer.changedInstance(onPermissionDenied)) 8388608 else 4194304) or
                (if (composer.changedInstance(onSortChange)) 67108864 else 33554432) or
                (if (composer.changedInstance(onFilterChange)) 536870912 else 268435456)
            // This word holds the fields of onGroupSelect, onExcludeToggle, onMergeContacts,
            // onContactOpen, onCall and onMessage. 0xd80 sets bits 7, 8, 10 and 11, so the
            // onMergeContacts and onContactOpen fields always match the skip pattern.
            // onExcludeToggle's field (bits 4 to 6) is not in the mask.
            val dirtyCallbacks = 0xd80 or (if (composer.changedInstance(onGroupSelect)) 4 else 2) or
                (if (composer.changedInstance(onCall)) 16384 else 8192) or
                (if (composer.changedInstance(onMessage)) 131072 else 65536)
            // dirty is checked with mask 0x492491, which leaves out bit 1 (session's field),
            // against 4793488 (0x492490), meaning loadState through excludedIds are all unchanged.
            // dirtyFlags uses the full ten-field pattern, and dirtyCallbacks is compared against
            // 74882 (0x12482).
            if (composer.shouldExecute(
                    dirty and 1,
                    (dirty and 0x492491) != 4793488 || (0x12492493 and dirtyFlags) != 306783378 ||
                        (dirtyCallbacks and 0x12483) != 74882
                )
            ) {
                var expandedValue = composer.rememberedValue()
                val empty = ComposerConsts.EMPTY
                if (expandedValue === empty) {
                    expandedValue = States.stateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(expandedValue)
                }
                val expanded = expandedValue as MutableValue
                val feedback = composer.consume(Locals.feedback) as Feedback
                // Counts come only from a LoadedState's result items. In any other state they are
                // taken over an empty list, so every filter count is 0.
                val loaded = loadState is LoadedState
                val loadedState = if (loaded) loadState as LoadedState else null
                val items: List<*> = loadedState?.result?.items ?: EmptyLists.INSTANCE
                // Using or instead of || evaluates both changed calls, so each keeps its slot on
                // every composition.
                val countsChanged = composer.changed(items) or composer.changed(excludedIds)
                var countsValue = composer.rememberedValue()
                if (countsChanged || countsValue === empty) {
                    // One count per FilterType, by ordinal. Ordinal 0 counts photo matches not
                    // skipped and 1 all photo matches, so count 0 never exceeds count 1. Ordinal 2
                    // counts matches without a photo, 3 counts not found, ambiguous or invalid
                    // numbers, 4 counts contacts in excludedIds, and 5 counts those with an issue.
                    // A higher ordinal reaches noWhenBranch and returns from ContactList itself,
                    // because associateWith is inline.
                    countsValue = FilterType.entries.associateWith { filter ->
                        when (filter.ordinal) {
                            0 -> items.count {
                                val entry = it as ContactEntry
                                entry.status == MatchStatus.MATCHED_WITH_PHOTO && !entry.contact.skipped
                            }
                            1 -> items.count { (it as ContactEntry).status == MatchStatus.MATCHED_WITH_PHOTO }
                            2 -> items.count { (it as ContactEntry).status == MatchStatus.MATCHED_NO_PHOTO }
                            3 -> items.count {
                                listOf(MatchStatus.NOT_FOUND, MatchStatus.AMBIGUOUS, MatchStatus.INVALID_NUMBER)
                                    .contains((it as ContactEntry).status)
                            }
                            4 -> items.count { excludedIds.contains((it as ContactEntry).contact.id) }
                            5 -> items.count { (it as ContactEntry).hasIssue }
                            else -> {
                                Support.noWhenBranch()
                                return
                            }
                        }
                    }
                    composer.updateRememberedValue(countsValue)
                }
                val counts = countsValue as Map<*, *>
                // The same listState object goes to lazyColumn and to LetterScrubber.
                val listState = ListStates.remember(composer)
                // Requires a loaded state and at least eight contacts. The same test sets the
                // list's end padding here and decides whether LetterScrubber is composed below.
                val showScrubber = if (loaded && contacts.size >= 8) 1 else 0
                val contactsChanged = composer.changed(contacts)
                var rowsValue = composer.rememberedValue()
                if (contactsChanged || rowsValue === empty) {
                    // A section break follows every tenth contact except the last one.
                    rowsValue = buildList {
                        contacts.forEachIndexed { index, entry ->
                            add(ContactRow(entry as ContactEntry))
                            // Example: 25 contacts get breaks after indexes 9 and 19, as
                            // SectionBreak(0) and SectionBreak(1). With exactly 20, index 19 is
                            // the last one and gets no break.
                            if ((index + 1) % 10 == 0 && index < contacts.size - 1) {
                                add(SectionBreak(index / 10))
                            }
                        }
                    }
                    composer.updateRememberedValue(rowsValue)
                }
                val rows = rowsValue as List<*>
                val fill = Sizing.FILL_SIZE
                val policy = BoxMeasure.policy(Registry.boxAlignment, false)
                val hash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                val materialized = UiFunctions.materialize(composer, fill)
                // Box node emitted in the same order as in LetterScrubber.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(LayoutNodeImpl.FACTORY)
                } else {
                    composer.useNode()
                }
                Updater.set(Registry.setMeasurePolicy, composer, policy)
                Updater.set(Registry.setLocals, composer, locals)
                Updater.set(Registry.setCompositeHash, composer, hash)
                Updater.finishLocals(composer)
                Updater.set(Registry.setModifier, composer, materialized)
                val boxScope = Registry.boxScope
                // End padding widens from 16 to 30 when the scrubber is shown, and bottom padding
                // grows to 80 while any id is checked.
                val endPadding = if (showScrubber != 0) 30.0F else 16.0F
                val bottomPadding = if (!checkedIds.isEmpty()) 80.0F else 16.0F
                val padding = Insets(16.0F, 16.0F, endPadding, bottomPadding)
                val arrangement = SpacedArrangement(14.0F, Support(2))
                // The content lambda captures all these values, so it is rebuilt when any compared
                // field reads changed or when counts, rows, feedback or one of the collections
                // changes instance; a remembered lambda kept past such a change would render old
                // data.
                val invalid = ((0x1c00000 and dirtyFlags) == 8388608) or
                    (((dirtyFlags and 0x70) == 32) or composer.changedInstance(feedback)) or
                    ((dirty and 0x70) == 32) or ((dirtyFlags and 0xe) == 4) or ((dirty and 0x1c00) == 2048) or
                    ((dirtyFlags and 0x1c00) == 2048) or composer.changedInstance(selectedIds) or
                    composer.changedInstance(counts) or ((dirtyFlags and 0xe000) == 16384) or
                    ((0x380000 and dirtyFlags) == 1048576) or ((dirtyFlags and 0x380) == 256) or
                    ((dirty and 0x70000) == 131072) or ((0xe000000 and dirtyFlags) == 67108864) or
                    composer.changedInstance(contacts) or ((dirtyFlags and 0x70000) == 131072) or
                    composer.changedInstance(rows) or composer.changedInstance(checkedIds) or
                    composer.changedInstance(excludedIds) or ((dirtyFlags and 0x70000000) == 536870912) or
                    ((dirtyCallbacks and 0xe) == 4) or ((dirtyCallbacks and 0xe000) == 16384) or
                    ((dirtyCallbacks and 0x70000) == 131072)
                var content = composer.rememberedValue()
                if (invalid || content === empty) {
                    content = ContactListContent(
                        showStats, showFilters, loadState, contacts, rows, feedback, onPermissionDenied, showHeader,
                        query, onQueryChange, selectedIds, counts, onToggleSelection, onPermissionGranted, expanded,
                        sortMode, onSortChange, onSelectAll, checkedIds, excludedIds, onFilterChange, onGroupSelect,
                        onMergeContacts, onContactOpen, onCall, onMessage
                    )
                    composer.updateRememberedValue(content)
                }
                States.lazyColumn(fill, listState, padding, arrangement, null, null, false, null, content as Function1<Any?, Any?>, composer, 24582, 488)
                // Each branch has its own replace-group key, so the scrubber's slots stay apart
                // from the empty branch. end(false) after the if closes whichever group was
                // started, and end(true) then closes the box node.
                if (loaded && contacts.size >= 8) {
                    composer.startReplaceGroup(1171096035)
                    val alignment = Registry.overlayAlignment
                    // ((dirty shr 6) and 0xe) moves contacts' field from bits 7 to 9 into
                    // LetterScrubber's list field at bits 1 to 3. 0x180 fills its third field, so
                    // LetterScrubber skips its own changedInt check there. The listState and
                    // modifier fields stay empty, so LetterScrubber compares those itself.
                    LetterScrubber(
                        contacts, listState, boxScope.align(ModifierRoot.INSTANCE, alignment), composer,
                        ((dirty shr 6) and 0xe) or 0x180
                    )
                } else {
                    composer.startReplaceGroup(1107921972)
                }
                composer.end(false)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ContactListRestart(
                    session, loadState, contacts, query, selectedIds, sortMode, checkedIds, excludedIds, groupCounts,
                    labels, showHeader, showStats, showFilters, onQueryChange, onToggleSelection, onSelectAll,
                    onPermissionGranted, onPermissionDenied, onSortChange, onFilterChange, onGroupSelect,
                    onExcludeToggle, onMergeContacts, onContactOpen, onCall, onMessage, changed
                )
            }
        }

        // Draws a full-width row: icon and title grouped at the start, 6 apart, and the count at
        // the far end through spaceBetween.
        @JvmStatic
        fun HeaderRow(icon: IconAsset, title: String, count: Int, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-1400738038)
            val dirty = changed or (if (composer.changed(icon)) 4 else 2) or (if (composer.changed(title)) 32 else 16) or
                (if (composer.changedInt(count)) 256 else 128)
            // Three fields for icon, title and count; 146 (0x92) means all three are unchanged
            // with bit 0 clear.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val root = ModifierRoot.INSTANCE
                val rowModifier = Sizing.fillWidth(root, 1.0F)
                val vertical = Registry.rowAlignment
                val policy = Rows.policy(Arrangements.spaceBetween, vertical, composer, 54)
                val hash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                val materialized = UiFunctions.materialize(composer, rowModifier)
                composer.startReusableNode()
                val inserting = composer.inserting
                val factory = LayoutNodeImpl.FACTORY
                if (inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = Registry.setMeasurePolicy
                Updater.set(setPolicy, composer, policy)
                val setLocals = Registry.setLocals
                Updater.set(setLocals, composer, locals)
                val setHash = Registry.setCompositeHash
                Updater.set(setHash, composer, hash)
                Updater.finishLocals(composer)
                val setModifier = Registry.setModifier
                Updater.set(setModifier, composer, materialized)
                val innerPolicy = Rows.policy(SpacedArrangement(6.0F, Support(2)), vertical, composer, 54)
                val innerHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val innerLocals = composer.currentLocals()
                val innerMaterialized = UiFunctions.materialize(composer, root)
                // Inner row node nested in the outer one. The first end(true) below closes it and
                // the second closes the outer row.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater.set(setPolicy, composer, innerPolicy)
                Updater.set(setLocals, composer, innerLocals)
                HashUpdater.update(innerHash, composer, setHash, composer)
                Updater.set(setModifier, composer, innerMaterialized)
                val schemeLocal = ColorLocals.scheme
                Icons.icon(
                    (dirty and 0xe) or 0x1b0, 0, (composer.consume(schemeLocal) as ColorScheme).onSurfaceVariant, composer,
                    icon, Sizing.size(root, 15.0F), null
                )
                val typographyLocal = TypographyLocals.typography
                // (dirty shr 3) and 0xe moves title's field from bits 4 to 6 down to bits 1 to 3,
                // the field of Texts.text's first argument, which is the title itself.
                Texts.text(
                    title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.consume(typographyLocal) as Typography).titleStyle, composer, (dirty shr 3) and 0xe, 0, 131070
                )
                composer.end(true)
                val boxedCount: Int? = count
                val defaultTypography = Formatting.defaultTypography
                // The count is turned into its decimal string and passed through Formatting.format
                // before display, in onSurfaceVariant with emphasis weight.
                val countLabel = Formatting.format(boxedCount.toString())
                val bodyStyle = (composer.consume(typographyLocal) as Typography).bodyStyle
                val weight = FontWeightValue.emphasis
                Texts.text(
                    countLabel, null, (composer.consume(schemeLocal) as ColorScheme).onSurfaceVariant, 0L, weight, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle, composer, 1572864, 0, 131002
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = HeaderRowRestart(icon, title, count, changed)
            }
        }

        // Lazy column of groups built by GroupListContent from the groups, the selected ids,
        // feedback, and the select, add and clear callbacks.
        @JvmStatic
        fun GroupList(
            groups: List<*>, selectedIds: Set<*>, onSelect: (Any?) -> Any?, onAdd: () -> Any?, onClear: () -> Any?,
            composer: UiComposer, changed: Int
        ) {
            composer.startRestartGroup(-1451841249)
            val dirty = changed or (if (composer.changedInstance(groups)) 4 else 2) or
                (if (composer.changedInstance(selectedIds)) 32 else 16) or
                (if (composer.changedInstance(onSelect)) 256 else 128) or
                (if (composer.changedInstance(onClear)) 16384 else 8192)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                val feedback = composer.consume(Locals.feedback) as Feedback
                val fill = Sizing.FILL_SIZE
                val padding = Insets(16.0F, 16.0F, 16.0F, 16.0F)
                val arrangement = SpacedArrangement(14.0F, Support(2))
                val invalid = ((0xe000 and dirty) == 16384) or composer.changedInstance(groups) or
                    composer.changedInstance(selectedIds) or composer.changedInstance(feedback) or
                    ((dirty and 0x380) == 256)
                var content = composer.rememberedValue()
                if (invalid || content === ComposerConsts.EMPTY) {
                    content = GroupListContent(groups, onAdd, onClear, selectedIds, feedback, onSelect)
                    composer.updateRememberedValue(content)
                }
                States.lazyColumn(fill, null, padding, arrangement, null, null, false, null, content as Function1<Any?, Any?>, composer, 24966, 490)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = GroupListRestart(groups, selectedIds, onSelect, onAdd, onClear, changed)
            }
        }

        // Top-level screen. It keeps remembered UI state (permissions, a pending write, dialog
        // flags, preview and merge data, picked file and export target), registers five result
        // launchers, and launches the sync effect. It then composes the scaffold and every dialog.
        // Main content gets its data through ScreenBody, and the dialogs are chosen from the
        // remembered flags and from deleteState, syncState and exportState.
        @JvmStatic
        fun MainScreen(
            session: SessionInfo, loadState: LoadState, contacts: List<*>, query: String, selectedIds: Set<*>,
            sortMode: SortMode, checkedIds: Set<*>, excludedIds: Set<*>, groupCounts: Map<*, *>, progress: ProgressInfo,
            exportState: ExportState, deleteState: DeleteState, labels: Map<*, *>, syncState: FilterState,
            scanConfig: ScanConfig, scanStats: ScanStats, compact: Boolean, displayMode: DisplayMode, history: List<*>,
            onDisplayModeChange: (Any?) -> Any?, onQueryChange: (Any?) -> Any?, onToggleSelection: (Any?) -> Any?,
            onSelectAll: () -> Any?, onPermissionGranted: () -> Any?, onPermissionDenied: () -> Any?,
            onSortChange: (Any?) -> Any?, onFilterChange: (Any?) -> Any?, onRefresh: () -> Any?, onClearSelection: () -> Any?,
            onOpenSettings: () -> Any?, onGroupSelect: (Any?) -> Any?, onExcludeToggle: (Any?) -> Any?,
            onDismissDelete: () -> Any?, onConfirmWrite: () -> Any?, onSyncDismiss: () -> Any?,
            onWriteConfirmed: (Any?, Any?, Any?) -> Any?, onMergeContacts: (Any?, Any?) -> Any?, onApplyPhoto: (Any?) -> Any?,
            onSyncAcknowledge: () -> Any?, onMergeSelect: (Any?) -> Any?, onMergeCancel: () -> Any?,
            onMergeConfirm: (Any?, Any?) -> Any?, onContactOpen: (Any?) -> Any?, onImportFile: (Any?, Any?) -> Any?, onExportFile: (Any?, Any?) -> Any?,
            onShareExport: (Any?, Any?, Any?) -> Any?, onExportDismiss: () -> Any?, onCompactChange: (Any?) -> Any?,
            onRevertPhoto: (Any?) -> Any?, onCall: (Any?) -> Any?, onMessage: (Any?) -> Any?, onEdit: (Any?) -> Any?,
            onPickResult: (Any?) -> Any?, onPhotoApplied: () -> Any?, onLoadMore: () -> Any?, onRateApp: () -> Any?,
            onClearHistory: () -> Any?, versionName: String?, buildLabel: String?, onLanguageChange: (Any?) -> Any?,
            composer: UiComposer, changed: Int
        ) {
            composer.startRestartGroup(-1933064808)
            // Sixty parameters are spread over six dirty words of ten fields each, every word
            // starting again at bit 1. Only dirty1 includes the incoming changed.
            val dirty1 = changed or (if (composer.changed(session)) 4 else 2) or
                (if (composer.changed(loadState)) 32 else 16) or
                (if (composer.changedInstance(contacts)) 256 else 128) or
                (if (composer.changed(query)) 2048 else 1024) or
                (if (composer.changedInstance(selectedIds)) 16384 else 8192) or
                (if (composer.changedInt(sortMode.ordinal)) 131072 else 65536) or
                (if (composer.changedInstance(checkedIds)) 1048576 else 524288) or
                (if (composer.changedInstance(excludedIds)) 8388608 else 4194304) or
                (if (composer.changedInstance(groupCounts)) 67108864 else 33554432) or
                (if (composer.changed(progress)) 536870912 else 268435456)
            val dirty2 = (if (composer.changed(exportState)) 4 else 2) or (if (composer.changed(deleteState)) 32 else 16) or
                (if (composer.changedInstance(labels)) 256 else 128) or (if (composer.changed(syncState)) 2048 else 1024) or
                (if (composer.changed(scanConfig)) 16384 else 8192) or (if (composer.changed(scanStats)) 131072 else 65536) or
                (if (composer.changedBoolean(compact)) 1048576 else 524288) or
                (if (composer.changedInt(displayMode.ordinal)) 8388608 else 4194304) or
                (if (composer.changedInstance(history)) 67108864 else 33554432) or
                (if (composer.changedInstance(onDisplayModeChange)) 536870912 else 268435456)
            val dirty3 = (if (composer.changedInstance(onQueryChange)) 4 else 2) or
                (if (composer.changedInstance(onToggleSelection)) 32 else 16) or
                (if (composer.changedInstance(onSelectAll)) 256 else 128) or
                (if (composer.changedInstance(onPermissionGranted)) 2048 else 1024) or
                (if (composer.changedInstance(onPermissionDenied)) 16384 else 8192) or
                (if (composer.changedInstance(onSortChange)) 131072 else 65536) or
                (if (composer.changedInstance(onFilterChange)) 1048576 else 524288) or
                (if (composer.changedInstance(onRefresh)) 8388608 else 4194304) or
                (if (composer.changedInstance(onClearSelection)) 67108864 else 33554432) or
                (if (composer.changedInstance(onOpenSettings)) 536870912 else 268435456)
            val dirty4 = (if (composer.changedInstance(onGroupSelect)) 4 else 2) or
                (if (composer.changedInstance(onExcludeToggle)) 32 else 16) or
                (if (composer.changedInstance(onDismissDelete)) 256 else 128) or
                (if (composer.changedInstance(onConfirmWrite)) 2048 else 1024) or
                (if (composer.changedInstance(onSyncDismiss)) 16384 else 8192) or
                (if (composer.changedInstance(onWriteConfirmed)) 131072 else 65536) or
                (if (composer.changedInstance(onMergeContacts)) 1048576 else 524288) or
                (if (composer.changedInstance(onApplyPhoto)) 8388608 else 4194304) or
                (if (composer.changedInstance(onSyncAcknowledge)) 67108864 else 33554432) or
                (if (composer.changedInstance(onMergeSelect)) 536870912 else 268435456)
            val dirty5 = (if (composer.changedInstance(onMergeCancel)) 4 else 2) or
                (if (composer.changedInstance(onMergeConfirm)) 32 else 16) or
                (if (composer.changedInstance(onContactOpen)) 256 else 128) or
                (if (composer.changedInstance(onImportFile)) 2048 else 1024) or
                (if (composer.changedInstance(onExportFile)) 16384 else 8192) or
                (if (composer.changedInstance(onShareExport)) 131072 else 65536) or
                (if (composer.changedInstance(onExportDismiss)) 1048576 else 524288) or
                (if (composer.changedInstance(onCompactChange)) 8388608 else 4194304) or
                (if (composer.changedInstance(onRevertPhoto)) 67108864 else 33554432) or
                (if (composer.changedInstance(onCall)) 536870912 else 268435456)
            val dirty6 = (if (composer.changedInstance(onMessage)) 4 else 2) or
                (if (composer.changedInstance(onEdit)) 32 else 16) or
                (if (composer.changedInstance(onPickResult)) 256 else 128) or
                (if (composer.changedInstance(onPhotoApplied)) 2048 else 1024) or
                (if (composer.changedInstance(onLoadMore)) 16384 else 8192) or
                (if (composer.changedInstance(onRateApp)) 131072 else 65536) or
                (if (composer.changedInstance(onClearHistory)) 1048576 else 524288) or
                (if (composer.changed(versionName)) 8388608 else 4194304) or
                (if (composer.changed(buildLabel)) 67108864 else 33554432) or
                (if (!composer.changedInstance(onLanguageChange)) 268435456 else 536870912)
            // 306783378 (0x12492492) is all ten fields unchanged with bit 0 clear. The body runs
            // when any of the six words differs from it; only dirty1 can carry bit 0, since the
            // other words hold field codes only.
            if (composer.shouldExecute(
                    dirty1 and 1,
                    (dirty1 and 0x12492493) != 306783378 || (dirty2 and 0x12492493) != 306783378 ||
                        (dirty3 and 0x12492493) != 306783378 || (dirty4 and 0x12492493) != 306783378 ||
                        (dirty5 and 0x12492493) != 306783378 || (dirty6 and 0x12492493) != 306783378
                )
            ) {
                val context = composer.consume(AndroidLocals.context) as Context
                val empty = ComposerConsts.EMPTY
                var value = composer.rememberedValue()
                if (value === empty) {
                    // Read permission is sampled once, when the slot is first filled. Later
                    // changes reach it only through holders of this state, such as
                    // permissionCallback.
                    value = States.stateOf(context.checkSelfPermission("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED)
                    composer.updateRememberedValue(value)
                }
                val hasReadPermission = value as MutableValue
                // The reads that follow fill remembered slots in a fixed order, each starting as
                // FALSE, null or a text value. The order must be the same on every composition, so
                // new state belongs after the last of these reads.
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(value)
                }
                val permissionDenied = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(null)
                    composer.updateRememberedValue(value)
                }
                val pendingWrite = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(value)
                }
                val showSettingsDialog = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(value)
                }
                val syncPromptShown = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(value)
                }
                val syncPromptHandled = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(value)
                }
                val showWriteRationale = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(value)
                }
                var showWriteDenied = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(null)
                    composer.updateRememberedValue(value)
                }
                val errorMessage = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(null)
                    composer.updateRememberedValue(value)
                }
                val spareState = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf("")
                    composer.updateRememberedValue(value)
                }
                val draftText = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(null)
                    composer.updateRememberedValue(value)
                }
                val pendingMerge = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(null)
                    composer.updateRememberedValue(value)
                }
                val previewContact = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(null)
                    composer.updateRememberedValue(value)
                }
                val previewPhoto = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(value)
                }
                val showPicker = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(null)
                    composer.updateRememberedValue(value)
                }
                val pickedFile = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(null)
                    composer.updateRememberedValue(value)
                }
                val exportTarget = value as MutableValue
                value = composer.rememberedValue()
                if (value === empty) {
                    value = States.stateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(value)
                }
                val showClearConfirm = value as MutableValue

                // Each launcher callback is rebuilt only when something it captures changes. For
                // this one that is onPermissionGranted (dirty3 bits 10 to 12) or
                // onPermissionDenied (bits 13 to 15).
                val permissionContract = LauncherContract(2)
                val permissionInvalid = ((dirty3 and 0x1c00) == 2048) or ((dirty3 and 0xe000) == 16384)
                var permissionCallback = composer.rememberedValue()
                if (permissionInvalid || permissionCallback === empty) {
                    permissionCallback = PermissionCallback(onPermissionGranted, onPermissionDenied, hasReadPermission, 9)
                    composer.updateRememberedValue(permissionCallback)
                }
                val permissionLauncher = UiKit.rememberLauncher(permissionContract, permissionCallback as Function1<Any?, Any?>, composer)

                val writeContract = LauncherContract(2)
                // These four masked fields belong to onApplyPhoto, onRevertPhoto, onPhotoApplied
                // and onMergeContacts. Every callback below that can start a write action tests
                // them, so all such callbacks are rebuilt together when one of those functions
                // changes.
                val applyPhotoBits = dirty4 and 0x1c00000
                val revertPhotoBits = dirty5 and 0xe000000
                val photoAppliedBits = dirty6 and 0x1c00
                val mergeContactsBits = dirty4 and 0x380000
                val writeInvalid = (applyPhotoBits == 8388608) or (revertPhotoBits == 67108864) or
                    (photoAppliedBits == 2048) or (mergeContactsBits == 1048576)
                var writeCallback = composer.rememberedValue()
                if (writeInvalid || writeCallback === empty) {
                    // The write callback receives the same pendingWrite, permissionDenied,
                    // showWriteDenied and showWriteRationale states that the dialogs and
                    // ScreenBody use.
                    writeCallback = PhotoActionCallback(
                        onApplyPhoto, onRevertPhoto, onPhotoApplied, onMergeContacts, pendingWrite, permissionDenied,
                        showWriteDenied, showWriteRationale, 2
                    )
                    composer.updateRememberedValue(writeCallback)
                }
                var writeLauncher = UiKit.rememberLauncher(writeContract, writeCallback as Function1<Any?, Any?>, composer)

                val pickContract = LauncherContract(2)
                // onPickResult is dirty6's third field (bits 7 to 9), and 256 is its changed code.
                val pickInvalid = (dirty6 and 0x380) == 256
                var pickCallback = composer.rememberedValue()
                if (pickInvalid || pickCallback === empty) {
                    pickCallback = PickCallback(onPickResult, 2)
                    composer.updateRememberedValue(pickCallback)
                }
                val pickLauncher = UiKit.rememberLauncher(pickContract, pickCallback as Function1<Any?, Any?>, composer)

                val importContract = LauncherContract(0)
                // The file callbacks also capture the Context. It has no dirty field, being read
                // from a composition local, so it is compared with changedInstance.
                val importInvalid = ((dirty5 and 0x1c00) == 2048) or composer.changedInstance(context)
                var importCallback = composer.rememberedValue()
                if (importInvalid || importCallback === empty) {
                    importCallback = FileCallback(context, onImportFile, pickedFile)
                    composer.updateRememberedValue(importCallback)
                }
                val importLauncher = UiKit.rememberLauncher(importContract, importCallback as Function1<Any?, Any?>, composer)

                val exportContract = LauncherContract(1)
                val exportInvalid = ((dirty5 and 0xe000) == 16384) or composer.changedInstance(context)
                var exportCallback = composer.rememberedValue()
                if (exportInvalid || exportCallback === empty) {
                    exportCallback = FileCallback(context, exportTarget, onExportFile)
                    composer.updateRememberedValue(exportCallback)
                }
                val exportLauncher = UiKit.rememberLauncher(exportContract, exportCallback as Function1<Any?, Any?>, composer)

                // syncState is dirty2's fourth field (bits 10 to 12). Effects.launched receives
                // syncState as its key, and the remembered effect lambda is rebuilt when that
                // field reads changed.
                val syncInvalid = (dirty2 and 0x1c00) == 2048
                var syncEffect = composer.rememberedValue()
                if (syncInvalid || syncEffect === empty) {
                    syncEffect = SyncEffect(syncState, syncPromptShown, syncPromptHandled, null)
                    composer.updateRememberedValue(syncEffect)
                }
                Effects.launched(syncEffect as Function2<Any?, Any?, Any?>, composer, syncState)

                // Each dialog section starts a replace group in both branches, so the slot layout
                // has the same shape whether or not the dialog shows; -1020919958 keys the empty
                // branch of several of them.
                if (showWriteRationale.value as Boolean) {
                    composer.startReplaceGroup(-1004022540)
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = DismissCallback(showWriteRationale, 15)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as Function0<Any?>
                    val confirm = ConfirmContent(
                        onWriteConfirmed, onConfirmWrite, context, showWriteRationale, showWriteDenied, errorMessage,
                        syncPromptShown, 1
                    )
                    UiFunctions.alertDialog(
                        onDismiss, Lambdas.composable(898302245, confirm, composer), null,
                        Lambdas.composable(1186475815, ButtonContent(showWriteRationale, 9), composer), lambda3, lambda4,
                        null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276
                    )
                } else {
                    composer.startReplaceGroup(-1020919958)
                }
                composer.endReplaceGroup()
                if (showWriteDenied.value as Boolean) {
                    composer.startReplaceGroup(-1003354366)
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = NoOpCallback(24)
                        composer.updateRememberedValue(dismiss)
                    }
                    UiFunctions.alertDialog(
                        dismiss as Function0<Any?>, lambda5, null, null, lambda6, lambda7, null, 0L, 0L, 0L, 0L, null,
                        composer, 1769526, 16284
                    )
                } else {
                    composer.startReplaceGroup(-1020919958)
                }
                composer.endReplaceGroup()
                // A non-null error message shows an alert with the message as its text; the
                // dismiss callback is built once and holds errorMessage.
                val message = errorMessage.value as String?
                if (message == null) {
                    composer.startReplaceGroup(-1003064207)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1003064206)
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = DismissCallback(errorMessage, 11)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as Function0<Any?>
                    val confirmButton = Lambdas.composable(887701518, ButtonContent(errorMessage, 6), composer)
                    val text = Lambdas.composable(1251769321, TextContent(message, 2), composer)
                    UiFunctions.alertDialog(
                        onDismiss, confirmButton, null, null, lambda9, text, null, 0L, 0L, 0L, 0L, null, composer,
                        1769526, 16284
                    )
                    composer.endReplaceGroup()
                }
                // Scaffold with a TopBarContent top bar and ScreenBody content. ScreenBody
                // captures the launchers and remembered states created above, so it has to be
                // built after all of them.
                States.scaffold(
                    null, null, Lambdas.composable(44939699, TopBarContent(displayMode, onDisplayModeChange, 11), composer),
                    null, null, 0, 0L, 0L, null,
                    Lambdas.composable(
                        -1284026711,
                        ScreenBody(
                            displayMode, checkedIds, syncState, onRefresh, onClearSelection, onOpenSettings, sortMode,
                            context, onApplyPhoto, onRevertPhoto, onPhotoApplied, onMergeContacts, writeLauncher,
                            session, loadState, contacts, query, selectedIds, excludedIds, groupCounts, labels,
                            onQueryChange, onToggleSelection, onSelectAll, permissionLauncher, onPermissionGranted,
                            onSortChange, onFilterChange, onGroupSelect, onExcludeToggle, onContactOpen, scanConfig,
                            scanStats, onCall, onMessage, onEdit, onPickResult, pickLauncher, onLoadMore, history,
                            exportLauncher, versionName, buildLabel, compact, onCompactChange, onRateApp,
                            onLanguageChange, hasReadPermission, permissionDenied, previewContact, previewPhoto,
                            pendingMerge, showWriteDenied, showWriteRationale, pendingWrite, showPicker,
                            showClearConfirm, showSettingsDialog
                        ),
                        composer
                    ),
                    composer, 805306752
                )
                if (showSettingsDialog.value as Boolean) {
                    composer.startReplaceGroup(-993615623)
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = DismissCallback(showSettingsDialog, 12)
                        composer.updateRememberedValue(dismiss)
                    }
                    UiFunctions.alertDialog(
                        dismiss as Function0<Any?>,
                        Lambdas.composable(
                            503633261,
                            PanelCallback(
                                onPhotoApplied, onApplyPhoto, onRevertPhoto, onMergeContacts, writeLauncher,
                                showSettingsDialog, showWriteDenied, showWriteRationale, pendingWrite, context
                            ),
                            composer
                        ),
                        null, Lambdas.composable(-1734440209, ButtonContent(showSettingsDialog, 7), composer), lambda20,
                        lambda21, null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276
                    )
                } else {
                    composer.startReplaceGroup(-1020919958)
                }
                composer.endReplaceGroup()
                // The photo preview needs both a contact and photo bytes; if either is null it
                // stays hidden. Its confirm action is rebuilt under the same write-callback
                // conditions, plus a change of context or writeLauncher.
                if (previewContact.value as ContactEntry? != null && previewPhoto.value as ByteArray? != null) {
                    composer.startReplaceGroup(-992805159)
                    val photo = previewPhoto.value as ByteArray
                    val contact = previewContact.value as ContactEntry
                    val name = contact.contact.displayName
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = PreviewDismiss(previewContact, previewPhoto, 0)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as Function0<Any?>
                    val confirmInvalid = (applyPhotoBits == 8388608) or composer.changedInstance(context) or
                        (revertPhotoBits == 67108864) or (photoAppliedBits == 2048) or
                        (mergeContactsBits == 1048576) or composer.changedInstance(writeLauncher)
                    var confirm = composer.rememberedValue()
                    if (confirmInvalid || confirm === empty) {
                        confirm = PreviewConfirm(
                            previewContact, previewPhoto, context, onApplyPhoto, onRevertPhoto, onPhotoApplied,
                            onMergeContacts, writeLauncher, showWriteDenied, showWriteRationale, pendingWrite
                        )
                        composer.updateRememberedValue(confirm)
                    }
                    PhotoDialogs.show(photo, name, onDismiss, confirm as Function1<Any?, Any?>, composer, 384)
                } else {
                    composer.startReplaceGroup(-1020919958)
                }
                composer.endReplaceGroup()
                if (pendingMerge.value as PendingMerge? != null) {
                    composer.startReplaceGroup(-992187949)
                    val merge = pendingMerge.value as PendingMerge
                    val cancelBits = dirty5 and 0xe
                    // onMergeCancel is dirty5's first field (0xe) and onMergeConfirm its second
                    // (0x70). The confirm callback depends on both, the cancel callback only on
                    // onMergeCancel.
                    val confirmInvalid = (cancelBits == 4) or ((dirty5 and 0x70) == 32)
                    var confirm = composer.rememberedValue()
                    if (confirmInvalid || confirm === empty) {
                        confirm = TripleCallback(onMergeConfirm, onMergeCancel, pendingMerge, 9)
                        composer.updateRememberedValue(confirm)
                    }
                    val onConfirm = confirm as Function2<Any?, Any?, Any?>
                    val cancelInvalid = cancelBits == 4
                    var cancel = composer.rememberedValue()
                    if (cancelInvalid || cancel === empty) {
                        cancel = CancelCallback(onMergeCancel, pendingMerge, 0)
                        composer.updateRememberedValue(cancel)
                    }
                    // ((dirty1 shr 24) and 0x70) moves progress's field from bits 28 to 30 to bits
                    // 4 to 6. ((dirty4 shr 21) and 0x380) moves onMergeSelect's field from bits 28
                    // to 30 to bits 7 to 9. These match their second and third positions in
                    // MergeDialogs.show.
                    MergeDialogs.show(
                        merge, progress, onMergeSelect, onConfirm, cancel as Function0<Any?>, composer,
                        ((dirty1 shr 24) and 0x70) or ((dirty4 shr 21) and 0x380)
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1020919958)
                    composer.endReplaceGroup()
                }
                // deleteState picks one of four outcomes. Idle shows nothing, running shows an
                // alert dismissed through onDismissDelete, failed shows an alert with its message,
                // and confirm shows the delete dialog. Any other state reaches noWhenBranch and
                // returns early.
                if (deleteState == DeleteIdle.INSTANCE) {
                    composer.startReplaceGroup(2046222556)
                    composer.endReplaceGroup()
                } else if (deleteState == DeleteRunning.INSTANCE) {
                    composer.startReplaceGroup(2046224296)
                    // ((dirty4 shr 6) and 0xe) moves onDismissDelete's field from bits 7 to 9 to
                    // bits 1 to 3, the field of alertDialog's first argument.
                    UiFunctions.alertDialog(
                        onDismissDelete, Lambdas.composable(-960525176, ConfirmButtonContent(onDismissDelete, 5), composer),
                        null, null, lambda23, lambda24, null, 0L, 0L, 0L, 0L, null, composer,
                        ((dirty4 shr 6) and 0xe) or 0x1b0030, 16284
                    )
                    composer.endReplaceGroup()
                } else if (deleteState is DeleteFailed) {
                    composer.startReplaceGroup(2046236359)
                    val confirmButton = Lambdas.composable(1639771657, ConfirmButtonContent(onDismissDelete, 6), composer)
                    val text = Lambdas.composable(-1419065010, MessageContent(deleteState, 11), composer)
                    UiFunctions.alertDialog(
                        onDismissDelete, confirmButton, null, null, lambda26, text, null, 0L, 0L, 0L, 0L, null, composer,
                        ((dirty4 shr 6) and 0xe) or 0x1b0030, 16284
                    )
                    composer.endReplaceGroup()
                } else {
                    if (deleteState !is DeleteConfirm) {
                        composer.startReplaceGroup(2046222349)
                        composer.endReplaceGroup()
                        Support.noWhenBranch()
                        return
                    }
                    composer.startReplaceGroup(-990795150)
                    val contact = deleteState.contact
                    val details = deleteState.details
                    val option = deleteState.option
                    // The confirm action is rebuilt on the same write-related changes as the
                    // preview's, or when deleteState itself reads changed (dirty2 bits 4 to 6).
                    val writeChanged = composer.changedInstance(context) or (applyPhotoBits == 8388608) or
                        (revertPhotoBits == 67108864) or (photoAppliedBits == 2048) or
                        (mergeContactsBits == 1048576) or composer.changedInstance(writeLauncher)
                    val deleteStateBits = dirty2 and 0x70
                    val confirmInvalid = writeChanged or (deleteStateBits == 32)
                    var confirm = composer.rememberedValue()
                    if (confirmInvalid || confirm === empty) {
                        confirm = DeleteConfirmAction(
                            deleteState, context, onApplyPhoto, onRevertPhoto, onPhotoApplied, onMergeContacts,
                            writeLauncher, showWriteDenied, showWriteRationale, pendingWrite
                        )
                        composer.updateRememberedValue(confirm)
                    }
                    val onConfirm = confirm as Function0<Any?>
                    val dismissInvalid = ((dirty4 and 0x380) == 256) or (deleteStateBits == 32)
                    var dismiss = composer.rememberedValue()
                    if (dismissInvalid || dismiss === empty) {
                        dismiss = DeleteDismiss(deleteState, onDismissDelete, previewContact, previewPhoto, 1)
                        composer.updateRememberedValue(dismiss)
                    }
                    // (dirty4 shl 3) and 0x1c00 moves onDismissDelete's field from bits 7 to 9 up
                    // to bits 10 to 12, matching its fourth position in deleteDialog.
                    SharedUi.deleteDialog(
                        contact, details, option, onDismissDelete, onConfirm, dismiss as Function0<Any?>, composer,
                        (dirty4 shl 3) and 0x1c00
                    )
                    composer.endReplaceGroup()
                }
                // syncState follows the same pattern. Idle shows nothing and progress shows a
                // dialog whose dismiss is a NoOpCallback. A conflict shows an
                // acknowledge-or-dismiss dialog, and an error shows an alert dismissed through
                // onSyncAcknowledge. Anything else reaches noWhenBranch.
                if (syncState == SyncIdle.INSTANCE) {
                    composer.startReplaceGroup(2046276348)
                    composer.endReplaceGroup()
                } else if (syncState is SyncProgress) {
                    composer.startReplaceGroup(2046278456)
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = NoOpCallback(23)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as Function0<Any?>
                    val title = Lambdas.composable(1658368811, SyncContent(syncState, 0), composer)
                    val text = Lambdas.composable(-1530378900, SyncContent(syncState, 1), composer)
                    UiFunctions.alertDialog(
                        onDismiss, lambda27, null, null, title, text, null, 0L, 0L, 0L, 0L, null, composer, 1769526, 16284
                    )
                    composer.endReplaceGroup()
                } else if (syncState is SyncConflict) {
                    composer.startReplaceGroup(2046302771)
                    // onSyncDismiss is dirty4's fifth field (0xe000) and onSyncAcknowledge its
                    // ninth (0xe000000).
                    val dismissInvalid = ((dirty4 and 0xe000) == 16384) or ((dirty4 and 0xe000000) == 67108864)
                    var dismiss = composer.rememberedValue()
                    if (dismissInvalid || dismiss === empty) {
                        dismiss = SyncDismiss(onSyncAcknowledge, onSyncDismiss, syncPromptHandled, 0)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as Function0<Any?>
                    val confirmButton = Lambdas.composable(
                        -166212696, TripleCallback(onSyncAcknowledge, onSyncDismiss, syncPromptHandled, 10), composer
                    )
                    val text = Lambdas.composable(1069917933, SyncContent(syncState, 2), composer)
                    UiFunctions.alertDialog(
                        onDismiss, confirmButton, null, null, lambda29, text, null, 0L, 0L, 0L, 0L, null, composer,
                        1769520, 16284
                    )
                    composer.endReplaceGroup()
                } else {
                    if (syncState !is SyncError) {
                        composer.startReplaceGroup(2046277137)
                        composer.endReplaceGroup()
                        Support.noWhenBranch()
                        return
                    }
                    composer.startReplaceGroup(2046340929)
                    val confirmButton = Lambdas.composable(-1860883159, ConfirmButtonContent(onSyncAcknowledge, 7), composer)
                    val text = Lambdas.composable(-624752530, SyncContent(syncState, 3), composer)
                    // ((dirty4 shr 24) and 0xe) moves onSyncAcknowledge's field from bits 25 to 27
                    // to bits 1 to 3, since it is also this dialog's dismiss callback.
                    UiFunctions.alertDialog(
                        onSyncAcknowledge, confirmButton, null, null, lambda31, text, null, 0L, 0L, 0L, 0L, null,
                        composer, ((dirty4 shr 24) and 0xe) or 0x1b0030, 16284
                    )
                    composer.endReplaceGroup()
                }
                if (showPicker.value as Boolean) {
                    composer.startReplaceGroup(-987486737)
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = DismissCallback(showPicker, 13)
                        composer.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as Function0<Any?>
                    // The pick callback is rebuilt when the import launcher instance changes; it
                    // receives that launcher, pickedFile and showPicker.
                    val launcherChanged = composer.changedInstance(importLauncher)
                    var onPick = composer.rememberedValue()
                    if (launcherChanged || onPick === empty) {
                        onPick = PermissionCallback(importLauncher, pickedFile, showPicker, 10)
                        composer.updateRememberedValue(onPick)
                    }
                    UiFunctions.pickerSheet(6, onDismiss, onPick as Function1<Any?, Any?>, composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1020919958)
                    composer.endReplaceGroup()
                }
                // Only ExportReady shows the share sheet; exportStatus below is called for every
                // export state.
                if (exportState is ExportReady) {
                    composer.startReplaceGroup(-986947616)
                    val payload = exportState.payload
                    val shareInvalid = composer.changedInstance(context) or ((dirty5 and 0x70000) == 131072)
                    var onShare = composer.rememberedValue()
                    if (shareInvalid || onShare === empty) {
                        onShare = TripleCallback(context, exportTarget, onShareExport, 11)
                        composer.updateRememberedValue(onShare)
                    }
                    // (dirty5 shr 15) and 0x70 moves onExportDismiss's field from bits 19 to 21 to
                    // bits 4 to 6, its second position in both exportSheet and exportStatus.
                    // exportStatus also gets exportState's field from dirty2 bits 1 to 3 without
                    // shifting.
                    UiFunctions.exportSheet(payload, onExportDismiss, onShare as Function2<Any?, Any?, Any?>, composer, (dirty5 shr 15) and 0x70)
                } else {
                    composer.startReplaceGroup(-1020919958)
                }
                composer.endReplaceGroup()
                UiFunctions.exportStatus(exportState, onExportDismiss, composer, (dirty2 and 0xe) or ((dirty5 shr 15) and 0x70))
                if (showClearConfirm.value as Boolean) {
                    composer.startReplaceGroup(-986280527)
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = DismissCallback(showClearConfirm, 14)
                        composer.updateRememberedValue(dismiss)
                    }
                    UiFunctions.alertDialog(
                        dismiss as Function0<Any?>,
                        Lambdas.composable(63646088, TopBarContent(onClearHistory, showClearConfirm, 12), composer), null,
                        Lambdas.composable(2120539914, ButtonContent(showClearConfirm, 8), composer), lambda34, lambda35,
                        null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276
                    )
                } else {
                    composer.startReplaceGroup(-1020919958)
                }
                composer.endReplaceGroup()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block replays all sixty arguments with the incoming changed, not the
                // dirty words computed here.
                scope.block = MainScreenRestart(
                    session, loadState, contacts, query, selectedIds, sortMode, checkedIds, excludedIds, groupCounts,
                    progress, exportState, deleteState, labels, syncState, scanConfig, scanStats, compact, displayMode,
                    history, onDisplayModeChange, onQueryChange, onToggleSelection, onSelectAll, onPermissionGranted,
                    onPermissionDenied, onSortChange, onFilterChange, onRefresh, onClearSelection, onOpenSettings,
                    onGroupSelect, onExcludeToggle, onDismissDelete, onConfirmWrite, onSyncDismiss, onWriteConfirmed,
                    onMergeContacts, onApplyPhoto, onSyncAcknowledge, onMergeSelect, onMergeCancel, onMergeConfirm,
                    onContactOpen, onImportFile, onExportFile, onShareExport, onExportDismiss, onCompactChange,
                    onRevertPhoto, onCall, onMessage, onEdit, onPickResult, onPhotoApplied, onLoadMore, onRateApp,
                    onClearHistory, versionName, buildLabel, onLanguageChange, changed
                )
            }
        }

        // Runs action only while WRITE_CONTACTS is granted. Without
        // the permission, the action is parked in pending and the permission is requested through
        // launcher. The launcher's result callback in MainScreen holds that same pending state.
        @JvmStatic
        fun handleWriteAction(
            context: Context, onApply: (Any?) -> Any?, onRevert: (Any?) -> Any?, onDone: () -> Any?, onMerge: (Any?, Any?) -> Any?,
            launcher: Launcher, busy: MutableValue, showRationale: MutableValue, pending: MutableValue, action: WriteAction
        ) {
            // With the permission granted, the action runs at once. WritePick sets showRationale
            // to true unless busy is already true, WriteApply passes its payload to onApply, and
            // WriteRevert calls onRevert with TRUE. WriteDone calls onDone, WriteMerge passes both
            // items to onMerge, and any other action reaches noWhenBranch.
            if (context.checkSelfPermission("android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                if (action == WritePick.INSTANCE) {
                    if (busy.value as Boolean) {
                        return
                    }
                    showRationale.value = java.lang.Boolean.TRUE
                    return
                }
                if (action is WriteApply) {
                    onApply.invoke(action.payload)
                    return
                }
                if (action == WriteRevert.INSTANCE) {
                    onRevert.invoke(java.lang.Boolean.TRUE)
                    return
                }
                if (action == WriteDone.INSTANCE) {
                    onDone.invoke()
                    return
                }
                if (action is WriteMerge) {
                    onMerge.invoke(action.first, action.second)
                    return
                }
                Support.noWhenBranch()
                return
            }
            // Without the permission, the new action replaces whatever pending held before the
            // request is launched, so only the latest parked action remains.
            pending.value = action
            launcher.launch("android.permission.WRITE_CONTACTS")
        }

        // Full-width row: the text takes the remaining width (weight 1, end padding 12), followed
        // by a rounded badge. The badge background is the positive container when active and the
        // neutral container otherwise, both at 50% alpha.
        @JvmStatic
        fun StatusRow(text: String, active: Boolean, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(1893733362)
            val dirty = changed or (if (composer.changed(text)) 4 else 2) or (if (composer.changedBoolean(active)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val rowModifier = Sizing.fillWidth(ModifierRoot.INSTANCE, 1.0F)
                val policy = Rows.policy(Arrangements.spaceBetween, Registry.rowAlignment, composer, 54)
                val hash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                val materialized = UiFunctions.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(LayoutNodeImpl.FACTORY)
                } else {
                    composer.useNode()
                }
                Updater.set(Registry.setMeasurePolicy, composer, policy)
                Updater.set(Registry.setLocals, composer, locals)
                Updater.set(Registry.setCompositeHash, composer, hash)
                Updater.finishLocals(composer)
                Updater.set(Registry.setModifier, composer, materialized)
                // dirty and 0xe forwards text's field as the field of Texts.text's first argument.
                Texts.text(
                    text, UiKit.paddingEdges(WeightModifier(1.0F, true), 0.0F, 0.0F, 12.0F, 11), 0L, 0L, null, 0L, null,
                    0L, 0, false, 0, 0, (composer.consume(TypographyLocals.typography) as Typography).bodyStyle, composer,
                    dirty and 0xe, 0, 131068
                )
                val shape = Shapes.rounded(12.0F)
                val background: Long
                if (active) {
                    composer.startReplaceGroup(-1108507136)
                    background = ColorValue.withAlpha(0.5F, (composer.consume(ColorLocals.scheme) as ColorScheme).positiveContainer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1108504672)
                    background = ColorValue.withAlpha(0.5F, (composer.consume(ColorLocals.scheme) as ColorScheme).neutralContainer)
                    composer.end(false)
                }
                Surfaces.surface(
                    null, shape, background, 0L, 0.0F, 0.0F, null,
                    Lambdas.composable(-171603693, BadgeContent(active), composer), composer, 12582912, 121
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = StatusRowRestart(text, active, changed, 2)
            }
        }

        // Clickable rounded tile showing label and count. When selected it has a width-2 border in
        // color over a 12% tint of color; otherwise a width-1 border of outline at 40% over
        // surfaceVariant at 35%. Both colours animate toward their targets under the labels
        // tileBorder and tileBg.
        @JvmStatic
        fun FilterTile(
            label: String, count: Int, selected: Boolean, color: Long, modifier: UiModifier, onClick: () -> Any?,
            composer: UiComposer, changed: Int
        ) {
            composer.startRestartGroup(1631822531)
            val dirty = changed or (if (composer.changed(label)) 4 else 2) or (if (composer.changedInt(count)) 32 else 16) or
                (if (composer.changedBoolean(selected)) 256 else 128) or (if (composer.changed(modifier)) 16384 else 8192) or
                (if (composer.changedInstance(onClick)) 131072 else 65536)
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                val feedback = composer.consume(Locals.feedback) as Feedback
                val borderTarget: Long
                if (selected) {
                    composer.startReplaceGroup(518399950)
                    composer.end(false)
                    borderTarget = color
                } else {
                    composer.startReplaceGroup(518401813)
                    borderTarget = ColorValue.withAlpha(0.4F, (composer.consume(ColorLocals.scheme) as ColorScheme).outline)
                    composer.end(false)
                }
                val borderColor = ColorAnimations.animateColor(borderTarget, null, "tileBorder", composer, 384, 10)
                val backgroundTarget: Long
                if (selected) {
                    composer.startReplaceGroup(518406742)
                    composer.end(false)
                    backgroundTarget = ColorValue.withAlpha(0.12F, color)
                } else {
                    composer.startReplaceGroup(518408854)
                    backgroundTarget = ColorValue.withAlpha(0.35F, (composer.consume(ColorLocals.scheme) as ColorScheme).surfaceVariant)
                    composer.end(false)
                }
                val backgroundColor = ColorAnimations.animateColor(backgroundTarget, null, "tileBg", composer, 384, 10)
                val shape = Shapes.rounded(20.0F)
                val background = (backgroundColor.value as ColorValue).value
                val stroke = Helpers.border(if (selected) 2.0F else 1.0F, (borderColor.value as ColorValue).value)
                // The click wrapper combines feedback with onClick (field bits 16 to 18) and is
                // rebuilt when either changes.
                val invalid = composer.changedInstance(feedback) or ((0x70000 and dirty) == 131072)
                var click = composer.rememberedValue()
                if (invalid || click === ComposerConsts.EMPTY) {
                    click = TileClick(feedback, onClick, 5)
                    composer.updateRememberedValue(click)
                }
                // (dirty shr 9) and 0x70 moves modifier's field from bits 13 to 15 to bits 4 to 6,
                // matching modifier's second position in clickableSurface.
                Surfaces.clickableSurface(
                    click as Function0<Any?>, modifier, false, shape, background, 0L, 0.0F, stroke, null,
                    Lambdas.composable(-1714558962, TileContent(color, label, count, selected), composer), composer,
                    (dirty shr 9) and 0x70, 740
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = FilterTileRestart(label, count, selected, color, modifier, onClick, changed)
            }
        }

        // Full-width row with the label taking the remaining width and a toggle at the end that
        // reports through onCheckedChange.
        @JvmStatic
        fun SwitchRow(label: String, checked: Boolean, enabled: Boolean, onCheckedChange: (Any?) -> Any?, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(1136633454)
            val dirty = changed or (if (composer.changed(label)) 4 else 2) or (if (composer.changedBoolean(checked)) 32 else 16) or
                (if (composer.changedBoolean(enabled)) 256 else 128) or (if (composer.changedInstance(onCheckedChange)) 2048 else 1024)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                val vertical = Registry.rowAlignment
                val rowModifier = Sizing.fillWidth(ModifierRoot.INSTANCE, 1.0F)
                val policy = Rows.policy(Arrangements.start, vertical, composer, 48)
                val hash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                val materialized = UiFunctions.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(LayoutNodeImpl.FACTORY)
                } else {
                    composer.useNode()
                }
                Updater.set(Registry.setMeasurePolicy, composer, policy)
                Updater.set(Registry.setLocals, composer, locals)
                Updater.set(Registry.setCompositeHash, composer, hash)
                Updater.finishLocals(composer)
                Updater.set(Registry.setModifier, composer, materialized)
                Texts.text(
                    label, WeightModifier(1.0F, true), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.consume(TypographyLocals.typography) as Typography).bodyStyle, composer, dirty and 0xe, 0, 131068
                )
                // The flags move fields into Switches.toggle's order. checked goes from bits 4 to
                // 6 to bits 1 to 3 by shr 3, and onCheckedChange from bits 10 to 12 to bits 4 to 6
                // by shr 6. enabled goes from bits 7 to 9 to bits 13 to 15 by shl 6, its fourth
                // position.
                Switches.toggle(
                    checked, onCheckedChange, null, enabled, null, composer,
                    ((dirty shr 3) and 0xe) or ((dirty shr 6) and 0x70) or (0xe000 and (dirty shl 6)), 108
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SwitchRowRestart(label, checked, enabled, onCheckedChange, changed)
            }
        }

        // Settings screen as a lazy column built by SettingsContent, plus a confirmation dialog
        // driven by a remembered showConfirm flag that SettingsContent also receives. The
        // clipboard is read from a composition local and passed in.
        @JvmStatic
        fun SettingsList(
            session: SessionInfo, title: String, subtitle: String, enabled: Boolean, context: Context,
            onToggle: (Any?) -> Any?, onOpen: () -> Any?, onReset: () -> Any?, onSelect: (Any?) -> Any?, composer: UiComposer, changed: Int
        ) {
            composer.startRestartGroup(-1191113943)
            val dirty = changed or (if (composer.changed(session)) 4 else 2) or (if (composer.changed(title)) 32 else 16) or
                (if (composer.changed(subtitle)) 256 else 128) or (if (composer.changedBoolean(enabled)) 2048 else 1024) or
                (if (composer.changedInstance(context)) 16384 else 8192) or
                (if (composer.changedInstance(onToggle)) 131072 else 65536) or
                (if (composer.changedInstance(onOpen)) 1048576 else 524288) or
                (if (composer.changedInstance(onSelect)) 67108864 else 33554432)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2492493) != 38347922)) {
                val clipboard = composer.consume(Locals.clipboard) as ClipboardRef
                var confirmValue = composer.rememberedValue()
                val empty = ComposerConsts.EMPTY
                if (confirmValue === empty) {
                    confirmValue = States.stateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(confirmValue)
                }
                val showConfirm = confirmValue as MutableValue
                val fill = Sizing.FILL_SIZE
                val padding = Insets(16.0F, 16.0F, 16.0F, 16.0F)
                val arrangement = SpacedArrangement(14.0F, Support(2))
                // Content is rebuilt when the onSelect (0xe000000), subtitle (0x380), session
                // (0xe), title (0x70), onOpen (0x380000), enabled (0x1c00) or onToggle (0x70000)
                // field reads changed, or when context or clipboard changes instance.
                val invalid = ((0xe000000 and dirty) == 67108864) or ((dirty and 0x380) == 256) or ((dirty and 0xe) == 4) or
                    ((dirty and 0x70) == 32) or ((0x380000 and dirty) == 1048576) or ((dirty and 0x1c00) == 2048) or
                    ((dirty and 0x70000) == 131072) or composer.changedInstance(context) or composer.changedInstance(clipboard)
                var content = composer.rememberedValue()
                if (invalid || content === empty) {
                    content = SettingsContent(subtitle, onSelect, session, title, onOpen, onReset, enabled, onToggle, context, clipboard, showConfirm)
                    composer.updateRememberedValue(content)
                }
                States.lazyColumn(fill, null, padding, arrangement, null, null, false, null, content as Function1<Any?, Any?>, composer, 24966, 490)
                // The dialog reads the same showConfirm state that SettingsContent received, so
                // whatever sets it to true opens this dialog on the next composition.
                if (showConfirm.value as Boolean) {
                    composer.startReplaceGroup(562417721)
                    var dismiss = composer.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = DismissCallback(showConfirm, 7)
                        composer.updateRememberedValue(dismiss)
                    }
                    UiFunctions.alertDialog(
                        dismiss as Function0<Any?>, Lambdas.composable(-430948362, ButtonContent(showConfirm, 4), composer),
                        null, null, lambda82, lambda83, null, 0L, 0L, 0L, 0L, null, composer, 1769526, 16284
                    )
                } else {
                    composer.startReplaceGroup(433873369)
                }
                composer.end(false)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SettingsListRestart(session, title, subtitle, enabled, context, onToggle, onOpen, onReset, onSelect, changed)
            }
        }

        // Placeholder card, full width and 86 tall, filled with a moving diagonal gradient of
        // surfaceVariant at 30%, 70% and 30% alpha. The animated value runs from 0 to 1000 over
        // 1200 ms and repeats.
        @JvmStatic
        fun ShimmerCard(changed: Int, composer: UiComposer) {
            composer.startRestartGroup(786436019)
            // With no parameters, changed is the only signal: bit 0, or any nonzero value, lets
            // the body run.
            if (composer.shouldExecute(changed and 1, changed != 0)) {
                val shimmer = AnimationUtils.animateFloat(
                    AnimationUtils.rememberInfinite("shimmer", composer, 0), 0.0F, 1000.0F,
                    Builders.repeatable(Builders.tween(1200, 0, Easings.linear, 2), 4), "shimmer_anim", composer, 29112, 0
                )
                val colors = arrayOfNulls<ColorValue>(3)
                val schemeLocal = ColorLocals.scheme
                val edge = ColorValue.withAlpha(0.3F, (composer.consume(schemeLocal) as ColorScheme).surfaceVariant)
                colors[0] = ColorValue(edge)
                val middle = ColorValue.withAlpha(0.7F, (composer.consume(schemeLocal) as ColorScheme).surfaceVariant)
                colors[1] = ColorValue(middle)
                val trailing = ColorValue.withAlpha(0.3F, (composer.consume(schemeLocal) as ColorScheme).surfaceVariant)
                colors[2] = ColorValue(trailing)
                val colorList = Builders.listOf(colors)
                val position = (shimmer.state.value as Number).toFloat()
                val progress = shimmer.state
                // The gradient runs from (p - 300, p - 300) to (p, p). At p = 500 that is (200,
                // 200) to (500, 500), so a band 300 wide sweeps diagonally as p grows.
                val startY = (progress.value as Number).toFloat() - 300.0F
                // Offsets are packed as two float bit patterns in one long.
                val start = (java.lang.Float.floatToRawIntBits(position - 300.0F).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(startY).toLong() and 0xffffffffL)
                val endX = (progress.value as Number).toFloat()
                val endY = (progress.value as Number).toFloat()
                // As with start, the low half is masked with 0xffffffffL, because a negative
                // float's bits sign-extend when widened to Long and would otherwise overwrite the
                // x half.
                val end = (java.lang.Float.floatToRawIntBits(endX).toLong() shl 32) or
                    (0xffffffffL and java.lang.Float.floatToRawIntBits(endY).toLong())
                val brush = GradientBrush(colorList, start, end)
                val shape = Shapes.rounded(18.0F)
                UiFunctions.card(
                    Sizing.height(Sizing.fillWidth(ModifierRoot.INSTANCE, 1.0F), 86.0F), shape, null, null,
                    Lambdas.composable(-236964946, ByteContentLambda(brush, 0), composer), composer, 24582, 12
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda calls ShimmerCard again with the flags and composer it
                // receives.
                scope.block = SelectorLambda(changed) { c, flags -> ShimmerCard(flags, c) }
            }
        }

        // Rounded badge tinted with color at 8% alpha and bordered with color at 22%, with
        // BadgeBody drawing the label, icon and count. The parameter order differs from the field
        // layout: icon, count, label, modifier and color take fields one to five.
        @JvmStatic
        fun InfoBadge(count: Int, changed: Int, color: Long, composer: UiComposer, icon: IconAsset, modifier: UiModifier, label: String) {
            composer.startRestartGroup(573571881)
            var dirty = (if (composer.changed(icon)) 4 else 2) or changed or (if (composer.changedInt(count)) 32 else 16) or
                (if (composer.changed(label)) 256 else 128) or (if (composer.changed(modifier)) 2048 else 1024)
            // color is compared only when the caller left its field (bits 13 to 15) empty.
            if (changed and 0x6000 == 0) {
                dirty = dirty or (if (composer.changedLong(color)) 16384 else 8192)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                composer.startDefaults()
                if (changed and 1 != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                // ((dirty shr 9) and 0xe) moves modifier's field from bits 10 to 12 to bits 1 to
                // 3, modifier being surface's first argument.
                Surfaces.surface(
                    modifier, Shapes.rounded(16.0F), ColorValue.withAlpha(0.08F, color), 0L, 0.0F, 0.0F,
                    Helpers.border(1.0F, ColorValue.withAlpha(0.22F, color)),
                    Lambdas.composable(-1433392210, BadgeBody(label, icon, color, count), composer), composer,
                    ((dirty shr 9) and 0xe) or 0xc00000, 56
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = InfoBadgeRestart(count, changed, color, icon, modifier, label)
            }
        }

        // Adds placement animation: the SharedUi base placement modifier on modifier, followed by
        // a PlacementModifier driven by a spring spec.
        @JvmStatic
        fun animatePlacement(modifier: UiModifier): UiModifier {
            val thresholds = VisibilityThresholds.map
            val spec = Builders.spring(0.0F, 400.0F, IntOffsetValue(4294967297L), 1)
            return SharedUi.placementBase(modifier).then(PlacementModifier(spec))
        }

        // Collects flow into collector and returns an upstream failure instead of throwing it;
        // null means the flow completed without one. The throwable held in fromDownstream, which
        // CatchingCollector is given to fill, is rethrown, and so is the job's own cancellation
        // cause.
        @JvmStatic
        suspend fun catchFailure(flow: FlowSource, collector: FlowSink): Throwable? {
            val fromDownstream = ObjectRef<Any?>()
            try {
                flow.collect(CatchingCollector(collector, fromDownstream))
            } catch (e: Throwable) {
                val downstream = fromDownstream.element as Throwable?
                if (downstream == null || downstream != e) {
                    val job = coroutineContext[Registry.jobKey] as JobLike?
                    val cause = if (job == null || !job.isCancelled) null else job.cancellationCause()
                    // If e is not the cancellation cause either, a missing downstream record means
                    // e came from upstream and it is returned. With a record, both are kept. A
                    // CancellationException is attached to the downstream failure, which is then
                    // thrown. Any other e is thrown with the downstream failure added to it as
                    // suppressed.
                    if (cause == null || cause != e) {
                        if (downstream == null) {
                            return e
                        }
                        if (e is CancellationException) {
                            UiFunctions.addSuppressed(downstream, e)
                            throw downstream
                        }
                        UiFunctions.addSuppressed(e, downstream)
                        throw e
                    }
                }
                throw e
            }
            return null
        }

        // Mirrors kotlinSimpleName but returns fully qualified Kotlin names. Collection interfaces
        // map under kotlin.collections, companion holders map to Type.Companion, and FunctionN
        // maps to kotlin.FunctionN; any other name yields null.
        @JvmStatic
        fun kotlinQualifiedName(s: String): String? = when (s) {
            "kotlin.jvm.internal.DoubleCompanionObject" -> "kotlin.Double.Companion"
            "java.lang.Integer" -> "kotlin.Int"
            "java.lang.Cloneable" -> "kotlin.Cloneable"
            "java.lang.annotation.Annotation" -> "kotlin.Annotation"
            "java.lang.Comparable" -> "kotlin.Comparable"
            "java.util.Map" -> "kotlin.collections.Map"
            "java.util.Set" -> "kotlin.collections.Set"
            "double" -> "kotlin.Double"
            "kotlin.jvm.internal.ByteCompanionObject" -> "kotlin.Byte.Companion"
            "java.lang.CharSequence" -> "kotlin.CharSequence"
            "java.util.Collection" -> "kotlin.collections.Collection"
            "java.lang.Float" -> "kotlin.Float"
            "java.lang.Short" -> "kotlin.Short"
            "kotlin.jvm.internal.CharCompanionObject" -> "kotlin.Char.Companion"
            "kotlin.jvm.internal.LongCompanionObject" -> "kotlin.Long.Companion"
            "java.util.Map\$Entry" -> "kotlin.collections.Map.Entry"
            "int" -> "kotlin.Int"
            "byte" -> "kotlin.Byte"
            "char" -> "kotlin.Char"
            "long" -> "kotlin.Long"
            "boolean", "java.lang.Boolean" -> "kotlin.Boolean"
            "java.util.List" -> "kotlin.collections.List"
            "kotlin.jvm.internal.ShortCompanionObject" -> "kotlin.Short.Companion"
            "float" -> "kotlin.Float"
            "short" -> "kotlin.Short"
            "java.lang.Character" -> "kotlin.Char"
            "kotlin.jvm.internal.EnumCompanionObject" -> "kotlin.Enum.Companion"
            "java.lang.Byte" -> "kotlin.Byte"
            "java.lang.Enum" -> "kotlin.Enum"
            "java.lang.Long" -> "kotlin.Long"
            "kotlin.jvm.internal.FloatCompanionObject" -> "kotlin.Float.Companion"
            "java.util.Iterator" -> "kotlin.collections.Iterator"
            "java.util.ListIterator" -> "kotlin.collections.ListIterator"
            "kotlin.jvm.internal.StringCompanionObject" -> "kotlin.String.Companion"
            "java.lang.Double" -> "kotlin.Double"
            "java.lang.Number" -> "kotlin.Number"
            "java.lang.Object" -> "kotlin.Any"
            "java.lang.String" -> "kotlin.String"
            "java.lang.Iterable" -> "kotlin.collections.Iterable"
            "kotlin.jvm.internal.BooleanCompanionObject" -> "kotlin.Boolean.Companion"
            "java.lang.Throwable" -> "kotlin.Throwable"
            "kotlin.jvm.internal.IntCompanionObject" -> "kotlin.Int.Companion"
            "kotlin.jvm.functions.Function10" -> "kotlin.Function10"
            "kotlin.jvm.functions.Function11" -> "kotlin.Function11"
            "kotlin.jvm.functions.Function12" -> "kotlin.Function12"
            "kotlin.jvm.functions.Function13" -> "kotlin.Function13"
            "kotlin.jvm.functions.Function14" -> "kotlin.Function14"
            "kotlin.jvm.functions.Function15" -> "kotlin.Function15"
            "kotlin.jvm.functions.Function16" -> "kotlin.Function16"
            "kotlin.jvm.functions.Function17" -> "kotlin.Function17"
            "kotlin.jvm.functions.Function18" -> "kotlin.Function18"
            "kotlin.jvm.functions.Function19" -> "kotlin.Function19"
            "kotlin.jvm.functions.Function20" -> "kotlin.Function20"
            "kotlin.jvm.functions.Function21" -> "kotlin.Function21"
            "kotlin.jvm.functions.Function22" -> "kotlin.Function22"
            "kotlin.jvm.functions.Function0" -> "kotlin.Function0"
            "kotlin.jvm.functions.Function1" -> "kotlin.Function1"
            "kotlin.jvm.functions.Function2" -> "kotlin.Function2"
            "kotlin.jvm.functions.Function3" -> "kotlin.Function3"
            "kotlin.jvm.functions.Function4" -> "kotlin.Function4"
            "kotlin.jvm.functions.Function5" -> "kotlin.Function5"
            "kotlin.jvm.functions.Function6" -> "kotlin.Function6"
            "kotlin.jvm.functions.Function7" -> "kotlin.Function7"
            "kotlin.jvm.functions.Function8" -> "kotlin.Function8"
            "kotlin.jvm.functions.Function9" -> "kotlin.Function9"
            else -> null
        }

        // Orders packed entries: bit 0 set sorts first. With equal bit 0, the floats in the high
        // 32 bits are compared ascending. However, when both floats are non-negative and bit 1
        // differs, the entry with bit 1 set sorts first whatever the floats are. Example: 2.0 with
        // bit 1 set against 1.0 without gives -1; if either float is negative, only the floats
        // decide.
        @JvmStatic
        fun compareEntries(first: Long, second: Long): Int {
            val firstFlag = isFirstBitSet(first)
            if (firstFlag != isFirstBitSet(second)) {
                return if (firstFlag) -1 else 1
            }
            // signum of the difference gives -1, 0 or 1, and equal floats give 0.
            val sign = Math.signum(unpackFirstFloat(first) - unpackFirstFloat(second)).toInt()
            if (Math.min(unpackFirstFloat(first), unpackFirstFloat(second)) < 0.0F || isSecondBitSet(first) == isSecondBitSet(second)) {
                return sign
            }
            return if (isSecondBitSet(first)) -1 else 1
        }

        // True only when view1 lies strictly below view: view1's parent chain is followed and each
        // parent compared by identity with view. A view is never its own descendant.
        @JvmStatic
        fun isDescendant(view: View, view1: View): Boolean =
            (view1 != view) && run {
                var parent = view1.parent
                while (parent != null) {
                    if (parent === view)
                        return true
                    parent = parent.parent
                }
                return false
            }

        // Copies in chunks of 8192 bytes until read returns -1; a read of zero bytes writes
        // nothing and the loop continues. Neither stream is flushed or closed here.
        @JvmStatic
        @Throws(IOException::class)
        fun copyTo(stream: InputStream, stream1: OutputStream) {
            val buffer = ByteArray(8192)
            var read = stream.read(buffer)
            while (read >= 0) {
                stream1.write(buffer, 0, read)
                read = stream.read(buffer)
            }
        }

        // Reads a composition local for a modifier node from its layout node's locals. The node
        // must be attached, or Checks.illegalState is called, and consumer must be a NodeBase or
        // the cast throws.
        @JvmStatic
        fun readLocal(consumer: LocalConsumer, key: LocalKey): Any? {
            if (!(consumer as NodeBase).node.attached) {
                Checks.illegalState("Cannot read CompositionLocal because the Modifier node is not currently attached.")
            }
            val locals = Helpers.layoutNodeOf(consumer).locals as LocalMap
            return LocalReader.read(locals, key)
        }

        // Reverse of HEX_DIGITS that also accepts uppercase, so 'b' and 'B' both give 11. Any
        // other character throws IllegalArgumentException naming it.
        @JvmStatic
        fun hexDigitValue(c1: Char): Int = when (c1) {
            in '0'..'9' -> c1 - '0'
            in 'a'..'f' -> c1 - 'a' + 10
            in 'A'..'F' -> c1 - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c1")
        }

        // Dot product of row i of fs with column i1 of fs2, both 4x4 row-major. The row is fs[4i]
        // to fs[4i+3] and the column is fs2[i1], fs2[4+i1], fs2[8+i1], fs2[12+i1]. The parentheses
        // fix the order of the float additions.
        @JvmStatic
        fun dotRowColumn(fs: FloatArray, i: Int, fs2: FloatArray, i1: Int): Float {
            val i2 = i * 4
            return ((fs[i2] * fs2[i1] +
                fs[i2 + 1] * fs2[4 + i1]) +
                fs[i2 + 2] * fs2[8 + i1]) +
                fs[i2 + 3] * fs2[12 + i1]
        }

        // Draws each child with the same paint, alpha, style, shadow and effect, then moves the
        // canvas along y by that child's advance. The translations add up and are not undone here,
        // so the canvas ends shifted by the total advance.
        @JvmStatic
        fun drawChildren(
            group: GroupNode, canvas: CanvasRef, paint: DrawColor, alpha: Float,
            style: DrawStyle, shadow: DrawShadow, effect: DrawEffect
        ) {
            val children = group.children
            val size = children.size
            for (index in 0 until size) {
                val entry = children[index] as ChildEntry
                entry.child.draw(canvas, paint, alpha, style, shadow, effect)
                canvas.translate(0.0F, entry.child.advance)
            }
        }
    }
}
