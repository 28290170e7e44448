// Stand-in for the UI toolkit's renamed Compose UI, foundation, Material3 and animation names that
// ComposeUtils, ComparisonSheetContent and IntLabelContent call. Each composable hands on to the
// building blocks in Primitives.kt; layout-only modifiers give their receiver back, clickable ones
// add a Clickable element; animations give their target at once. Where the Kotlin and the Java code
// name one holder twice, the Java name is the class and the Kotlin name a typealias of it.
package unnamed

import kotlinx.coroutines.flow.Flow

/** A composable content lambda held in a static field (ComposableSingletons). */
class ComposableContent(key: Int, block: Any?) : ItemRenderer(key, false, block)

// ---- Composition ----

/** Composer.Empty. */
object CompositionDefaults {
    @JvmField val EMPTY: EmptyMarker = Recomposer.EMPTY
}

typealias ComposerConsts = CompositionDefaults

/**
 * rememberComposableLambda and LongSparseArray's DELETED marker (PointerInputParts.kt): one R8 holder
 * (Kotlin name Lambdas).
 */
object ComposableLambdas {
    @JvmField
    val REMOVED = Any()

    @JvmStatic
    fun remember(key: Int, block: Any?, composer: Any?): ItemRenderer = ItemRenderer.remember(key, block, composer)

    @JvmStatic
    fun composable(key: Int, block: Any?, composer: Any?): ItemRenderer = ItemRenderer.remember(key, block, composer)
}

typealias Lambdas = ComposableLambdas

/** mutableStateOf, collectAsState, LazyColumn and Scaffold. */
object States {
    @JvmStatic
    fun stateOf(value: Any?): Any? = Ui.mutableStateOf(value)

    @JvmStatic
    fun collectAsState(flow: Any?, composer: Any?): State = Ui.collectAsState(composer, flow as Flow<*>)

    @JvmStatic
    fun lazyColumn(
        modifier: UiModifier, state: ListState?, contentPadding: Insets, arrangement: SpacedArrangement,
        horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, overscroll: Any?,
        content: (Any?) -> Any?, composer: UiComposer, changed: Int, defaults: Int,
    ) {
        // Only the modifier and content go on, and the state, padding, arrangement, alignment,
        // fling, scroll flag and overscroll are dropped, while Compose's LazyColumn uses them to
        // lay out and scroll its items.
        Ui.lazyList(composer, "LazyColumn", modifier, content)
    }

    /** Scaffold: the top bar, the content (given its padding), then the bottom bar. */
    @JvmStatic
    fun scaffold(
        modifier: Any?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: Any?,
        content: LambdaSlot, composer: UiComposer, changed: Int,
    ) {
        composer.emit("Scaffold", { this.modifier = modifier }) {
            Composables.invoke(topBar, composer)
            // The content always gets zero padding, and the snack bar host and floating action
            // button are never composed, whereas Compose's Scaffold measures the bars and window
            // insets to give the content its padding.
            Composables.invoke(content, composer, Insets(0.0F, 0.0F, 0.0F, 0.0F))
            Composables.invoke(bottomBar, composer)
        }
    }
}

/** LaunchedEffect, and the scope rememberCoroutineScope keeps. */
object Effects {
    @JvmStatic
    fun launched(block: (Any?, Any?) -> Any?, composer: UiComposer, key: Any?) = Ui.launchedEffect(composer, key, block)

    /** The value the caller remembers: a scope cancelled when it leaves the composition. */
    @JvmStatic
    fun rememberScope(composer: UiComposer): Any = CoroutineScopeRef()
}

/** A remembered coroutine scope on the main dispatcher, cancelled when its group is forgotten. */
class CoroutineScopeRef private constructor(effect: EffectJob) :
    kotlinx.coroutines.CoroutineScope by effect.scope, RememberObserver by effect {
    constructor() : this(EffectJob(null))
}

/** rememberLazyListState. */
object ListStates {
    @JvmStatic
    fun remember(composer: UiComposer): ListState = Ui.remember(composer) { ListState() }
}

/** LazyListState: the list is not measured, so it has no scroll position of its own. */
class ListState

/** Padding, Color(Long) and rememberLauncherForActivityResult. */
object UiKit {
    @JvmStatic
    fun paddingHV(modifier: UiModifier, horizontal: Float, vertical: Float): UiModifier = modifier

    @JvmStatic
    fun paddingEdges(modifier: UiModifier, start: Float, top: Float, end: Float, defaults: Int): UiModifier = modifier

    /** Colours are plain ARGB values in the stand-in. */
    @JvmStatic
    fun color(argb: Long): Long = argb

    @JvmStatic
    fun rememberLauncher(contract: LauncherContract, callback: (Any?) -> Any?, composer: UiComposer): Launcher =
        Launcher.remember(contract, callback, composer)
}

// ---- Modifiers ----

/** Modifier, the empty chain. */
object BaseModifier : ModifierChain(emptyList()) {
    val INSTANCE get() = this
}

typealias ModifierRoot = BaseModifier

/** Size modifiers: layout is not measured, so they give their receiver back. */
object Sizes {
    @JvmField val FILL_HEIGHT: UiModifier = ModifierChain.EMPTY
    @JvmField val FILL_SIZE: UiModifier = ModifierChain.EMPTY

    @JvmStatic
    fun fillWidth(modifier: UiModifier, fraction: Float): UiModifier = modifier

    @JvmStatic
    fun size(modifier: UiModifier, size: Float): UiModifier = modifier

    @JvmStatic
    fun height(modifier: UiModifier, height: Float): UiModifier = modifier

    @JvmStatic
    fun fixedHeight(modifier: UiModifier, height: Float): UiModifier = modifier
}

typealias Sizing = Sizes

/** padding(horizontal, vertical), and the comparison sheet's two button labels. */
object LayoutHelpers {
    @JvmStatic
    fun padding(modifier: UiModifier, horizontal: Float, vertical: Float): UiModifier = modifier

    @JvmField val secondaryButtonContent = ComposableContent(-1150395093, { c: Any?, _: Any? -> Ui.text(c, "تنظیم عکس") })
    @JvmField val primaryButtonContent = ComposableContent(1395062846, { c: Any?, _: Any? -> Ui.text(c, "اعمال تصویر") })
}

/** clip. */
object ModifierOps {
    @JvmStatic
    fun clip(modifier: UiModifier, shape: RoundShape): UiModifier = modifier
}

/** border(width, brush, shape), and a drag gesture (no pointer input in the stand-in). */
object ModifierExt {
    @JvmStatic
    fun border(modifier: UiModifier, width: Float, brush: Any, shape: RoundShape): UiModifier = modifier

    @JvmStatic
    fun draggable(
        onStart: DragGestureWrapper, orientation: Axis, onDrag: DragHandler, onStop: DragEndHandler, onCancel: DragCancelHandler,
    ): UiModifier = ModifierChain.EMPTY
}

/** pointerInput: the stand-in has no pointer input, so the handler is not attached. */
object PointerInput {
    @JvmStatic
    fun pointerInput(
        modifier: UiModifier, key: Any?, handler: androidx.compose.ui.input.pointer.PointerInputEventHandler,
    ): UiModifier = modifier
}

/** RowScope.weight. */
class WeightModifier(weight: Float, fill: Boolean) : ModifierChain(emptyList())

/** The placement-animation modifier element. */
class PlacementModifier(spec: SpringSpec) : ModifierChain(emptyList())

/** BorderStroke: its brush is a solid ColorValue. */
class BorderStroke(val width: Float, val brush: Any)

// ---- Layout nodes ----

class NodeFactory

/** The layout node constructor the composer's createNode gets. */
object NodeFactories {
    @JvmField val NODE = NodeFactory()
}

/** A ComposeUiNode setter; only the modifier setter reaches the node. */
open class NodeSetter(private val action: (UiComposer, Any?) -> Unit) {
    fun apply(composer: UiComposer, value: Any?) = action.invoke(composer, value)
}

class NodeValueSetter(action: (UiComposer, Any?) -> Unit) : NodeSetter(action)

/** Updater.set, and the composite-hash step after the locals. */
object NodeUpdates {
    @JvmStatic
    fun set(setter: NodeSetter, composer: UiComposer, value: Any?) = setter.apply(composer, value)

    @JvmStatic
    fun syncKeyHash(composer: UiComposer) {}

    @JvmStatic
    fun finishLocals(composer: UiComposer) {}
}

typealias Updater = NodeUpdates

/** The composite key hash setter, applied when the node is new or the hash changed. */
object CodegenHelpers {
    // Data-class outlines of RunningProgress: hashCode's mixing step and toString's builder.
    @JvmStatic
    fun mixHash(value: Int, hash: Int, multiplier: Int) = (hash + Integer.hashCode(value)) * multiplier

    @JvmStatic
    fun startBuilder(a: String, b: Int, c: String, d: Int, e: String): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun finishBuilder(builder: StringBuilder, value: String, end: String) = builder.append(value).append(end).toString()

    /**
     * Applies the setter on every call; Compose's generated code applies the hash only when
     * inserting or when it differs from the remembered one, and then remembers it.
     */
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: UiComposer, setter: NodeSetter, target: UiComposer) = setter.apply(target, hash)

    @JvmStatic
    fun update(hash: Int, composer: UiComposer, setter: NodeSetter, target: UiComposer) = applyKeyHash(hash, composer, setter, target)
}

typealias HashUpdater = CodegenHelpers

/**
 * materializeModifier, and the composables of the Java code and ComposeUtils (Kotlin name UiFunctions;
 * its app sheets are in AppDialogHooks.kt).
 */
object Components {
    /**
     * Gives the modifier back as is; Compose's materializeModifier expands composed modifiers and
     * resolves their composition locals.
     */
    @JvmStatic
    fun materialize(composer: UiComposer, modifier: UiModifier): UiModifier = modifier

    /** OutlinedButton; bit 2 of [defaults] means enabled took its default, true. */
    @JvmStatic
    fun outlinedButton(
        onClick: () -> Any?, modifier: UiModifier, enabled: Boolean, shape: RoundShape, colors: Any?, elevation: Any?,
        border: Any?, content: Any?, composer: UiComposer, changed: Int, defaults: Int,
    ) {
        Ui.button(composer, onClick, enabled || defaults and 4 != 0, modifier, content, "OutlinedButton")
    }

    @JvmStatic
    fun button(
        onClick: () -> Any?, modifier: UiModifier, enabled: Boolean, shape: RoundShape, colors: ButtonPalette?,
        elevation: Any?, border: Any?, contentPadding: Any?, content: Any?, composer: UiComposer, changed: Int, defaults: Int,
    ) {
        // Shape, colours, elevation, border and content padding are dropped; only the click, the
        // enabled flag, the modifier and the content reach Ui.button.
        Ui.button(composer, onClick, enabled || defaults and 4 != 0, modifier, content)
    }

    /** AnimatedVisibility: the content is there while visible, at once. */
    @JvmStatic
    fun animatedVisibility(
        visible: Boolean, modifier: UiModifier, enter: EnterTransition, exit: ExitTransition, label: String?,
        content: LambdaSlot, composer: UiComposer, changed: Int, defaults: Int,
    ) {
        // When visible turns false, the content leaves the tree in the same pass, and enter, exit
        // and label are unused; Compose keeps the content composed until the exit transition ends.
        if (visible) Ui.layout(composer, "Layout", modifier, content, BoxScope)
    }

    @JvmStatic
    fun graphicsLayer(modifier: UiModifier, block: (Any?) -> Any?): UiModifier = modifier

    /** Card: its content is a column. */
    @JvmStatic
    fun card(
        modifier: UiModifier, shape: RoundShape, colors: CardColors?, elevation: CardElevation?, content: LambdaSlot,
        composer: UiComposer, changed: Int, defaults: Int,
    ) {
        Ui.layout(composer, "Card", modifier, content, ColumnScope)
    }

    /** AlertDialog: onDismiss, the confirm button, then the dismiss button, title and text slots. */
    @JvmStatic
    fun alertDialog(
        onDismiss: () -> Any?, confirm: Any?, modifier: UiModifier?, dismiss: Any?, title: Any?, text: Any?, shape: Any?,
        containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, properties: Any?,
        composer: UiComposer, changed: Int, defaults: Int,
    ) {
        Ui.dialog(composer, onDismiss, title, text, confirm, dismiss, modifier)
    }

    @JvmStatic
    fun addSuppressed(target: Throwable, suppressed: Throwable) = target.addSuppressed(suppressed)
}

typealias UiFunctions = Components

/** The base of the placement-animation modifier (the app's delete dialog is in AppDialogHooks.kt). */
object SharedUi {
    @JvmStatic
    fun placementBase(modifier: UiModifier): UiModifier = modifier
}

// ---- Alignment, arrangement, measure policies ----

class HorizontalAlign
class VerticalAlign
class BoxAlign

/** Arrangement.Horizontal/Vertical. */
interface Arrangement

/** Arrangement.spacedBy: the space and the alignment function (Support in Kotlin, SharedHelpers in Java). */
class SpacedArrangement(space: Float, alignment: Any) : Arrangement

/** The alignment function of spacedBy under the Java code's name; R8-merged: also okhttp's check failure. */
class SharedHelpers(kind: Byte) {
    companion object {
        @JvmStatic
        fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    }
}

object Arrangements {
    @JvmField val spaceBetween: Arrangement = object : Arrangement {}
    @JvmField val start: Arrangement = object : Arrangement {}
}

/** PaddingValues. */
class Insets(start: Float, top: Float, end: Float, bottom: Float)

open class MeasurePolicy
class ColumnMeasurePolicy : MeasurePolicy()
class RowMeasurePolicy : MeasurePolicy()

object ColumnPolicies {
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement, alignment: HorizontalAlign, composer: UiComposer, changed: Int) =
        ColumnMeasurePolicy()
}

object RowPolicies {
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement, alignment: VerticalAlign, composer: UiComposer, changed: Int) =
        RowMeasurePolicy()

    @JvmStatic
    fun policy(arrangement: Arrangement, alignment: VerticalAlign, composer: UiComposer, changed: Int) =
        measurePolicy(arrangement, alignment, composer, changed)
}

typealias Rows = RowPolicies

object BoxMeasure {
    @JvmStatic
    fun policy(alignment: BoxAlign, propagateMinConstraints: Boolean): MeasurePolicy = MeasurePolicy()
}

/** BoxScope.align: the stand-in does not place children, so the modifier is unchanged. */
fun BoxScope.align(modifier: UiModifier, alignment: BoxAlign): UiModifier = modifier

/**
 * The alignments, the ComposeUiNode setters (Java and Kotlin names), BoxScopeInstance, a semantics
 * Role constant and Job's context key: one R8 holder (Kotlin name Registry).
 */
object Alignments {
    @JvmField val columnCenter = HorizontalAlign()
    @JvmField val columnStart = HorizontalAlign()
    @JvmField val rowCenter = VerticalAlign()
    @JvmField val rowTop = VerticalAlign()
    @JvmField val rowAlignment = rowCenter
    @JvmField val overlayAlignment = BoxAlign()
    @JvmField val boxAlignment = BoxAlign()
    @JvmField val boxScope = BoxScope

    @JvmField val setMeasurePolicy = NodeSetter { _, _ -> }
    @JvmField val setLocals = NodeValueSetter { _, _ -> }
    @JvmField val setKeyHash = NodeSetter { _, _ -> }
    @JvmField val setCompositeHash = setKeyHash
    @JvmField val setModifier = NodeValueSetter { c, m -> Ui.setModifier(c, m) }

    /** The Role a node with click actions must not have to count as clickable. */
    @JvmField val excludedValue: Any = Any()
    @JvmField val jobKey: kotlin.coroutines.CoroutineContext.Key<*> = kotlinx.coroutines.Job
}

typealias Registry = Alignments

// ---- Material3 ----

/** RoundedCornerShape. */
class RoundShape(radius: Float)

object Shapes {
    @JvmStatic
    fun rounded(radius: Float) = RoundShape(radius)
}

/** A boxed colour (plain ARGB) and Color.copy(alpha). */
class ColorValue(val value: Long) {
    companion object {
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long =
            (color and 0xFFFFFFL) or ((alpha * 255.0F + 0.5F).toLong().coerceIn(0L, 255L) shl 24)
    }
}

/** ColorSchemeKeyTokens, in their declaration order (code maps ordinals to colours). */
enum class ColorRole {
    Background, Error, ErrorContainer, InverseOnSurface, InversePrimary, InverseSurface, OnBackground, OnError,
    OnErrorContainer, OnPrimary, OnPrimaryContainer, OnSecondary, OnSecondaryContainer, OnSurface, OnSurfaceVariant,
    OnTertiary, OnTertiaryContainer, Outline, OutlineVariant, Primary, PrimaryContainer, Scrim, Secondary,
    SecondaryContainer, Surface, SurfaceBright, SurfaceContainer, SurfaceContainerHigh, SurfaceContainerHighest,
    SurfaceContainerLow, SurfaceContainerLowest, SurfaceDim, SurfaceTint, SurfaceVariant, Tertiary, TertiaryContainer,
}

enum class TextStyleRole { BodyMedium, HeadlineSmall, LabelLarge }

enum class ShapeRole { CornerExtraLarge }

object ColorLocals {
    @JvmField val scheme = Ui.LocalColors
}

object TypographyLocals {
    @JvmField val typography = Ui.LocalTypography
}

object Locals {
    @JvmField val feedback = Ui.LocalFeedback
    @JvmField val clipboard = Ui.LocalClipboard
}

object AndroidLocals {
    @JvmField val context = Ui.LocalContext
}

/** The app theme: its colours and typography from the locals; apply composes the content. */
object AppTheme {
    @JvmStatic
    fun colors(composer: UiComposer): ss = composer.consume(Ui.LocalColors) as ss

    @JvmStatic
    fun typography(composer: UiComposer): jt2 = composer.consume(Ui.LocalTypography) as jt2

    @JvmStatic
    fun apply(darkTheme: Boolean, content: Any?, composer: Any?, changed: Int) = Composables.invoke(content, composer)
}

class CardColors(containerColor: Long)
class CardElevation(elevation: Float)

object CardDefaults {
    @JvmStatic
    fun colors(containerColor: Long, composer: UiComposer) = CardColors(containerColor)

    @JvmStatic
    fun elevation(elevation: Float, defaults: Int) = CardElevation(elevation)
}

class ButtonDefaultsHolder
class ButtonPalette(containerColor: Long)

/** ButtonDefaults and buttonColors(containerColor). */
object ButtonColorsFactory {
    @JvmField val DEFAULTS = ButtonDefaultsHolder()

    @JvmStatic
    fun colors(containerColor: Long, composer: UiComposer) = ButtonPalette(containerColor)
}

/** Surface, and Surface(onClick); bit 2 of a clickable surface's [defaults] means enabled is true. */
object Surfaces {
    @JvmStatic
    fun surface(
        modifier: UiModifier?, shape: RoundShape, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: BorderStroke?, content: Any?, composer: UiComposer, changed: Int, defaults: Int,
    ) {
        // Shape, colours, elevation and border are dropped, so nothing is clipped, filled,
        // shadowed or outlined, as it is in Compose's Surface.
        Ui.layout(composer, "Surface", modifier, content)
    }

    @JvmStatic
    fun clickableSurface(
        onClick: () -> Any?, modifier: UiModifier, enabled: Boolean, shape: RoundShape, color: Long, contentColor: Long,
        tonalElevation: Float, border: BorderStroke?, interactionSource: Any?, content: Any?, composer: UiComposer,
        changed: Int, defaults: Int,
    ) {
        Ui.button(composer, onClick, enabled || defaults and 4 != 0, modifier, content, "Surface")
    }
}

object Switches {
    @JvmStatic
    fun toggle(
        checked: Boolean, onCheckedChange: (Any?) -> Any?, modifier: UiModifier?, enabled: Boolean, colors: Any?,
        composer: UiComposer, changed: Int, defaults: Int,
    ) {
        Ui.toggle(composer, "Switch", checked, onCheckedChange, enabled, modifier)
    }
}

/** Slider; bit 3 of [defaults] means enabled took its default, true. */
object Sliders {
    @JvmStatic
    fun slider(
        value: Float, onValueChange: (Any?) -> Any?, modifier: UiModifier, enabled: Boolean, valueRange: Any?, steps: Int,
        onValueChangeFinished: Any?, colors: Any?, composer: UiComposer, changed: Int, defaults: Int,
    ) {
        Ui.slider(composer, value, onValueChange, enabled || defaults and 8 != 0, modifier)
    }
}

object Spacers {
    @JvmStatic
    fun spacer(composer: UiComposer, modifier: UiModifier) {
        Ui.layout(composer, "Layout", modifier, null)
    }
}

/** FontWeight; the Kotlin code names it FontWeightValue and its constant emphasis. */
class TextWeight(weight: Int) {
    companion object {
        @JvmField val EMPHASIZED = TextWeight(600)
        @JvmField val emphasis = EMPHASIZED
    }
}

typealias FontWeightValue = TextWeight

/** Text: only the text and the modifier reach the node. */
object Texts {
    @JvmStatic
    fun text(
        text: String, modifier: UiModifier?, color: Long, fontSize: Long, fontWeight: TextWeight?, letterSpacing: Long,
        textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyling?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int,
    ) {
        Ui.text(composer, text, modifier)
    }
}

/** ImageVector. */
class IconAsset

/** Icon(imageVector), with its parameters in the renamed order. */
object Icons {
    @JvmStatic
    fun icon(
        changed: Int, defaults: Int, tint: Long, composer: UiComposer, icon: IconAsset, modifier: UiModifier,
        contentDescription: String?,
    ) {
        Ui.image(composer, "Icon", contentDescription, modifier)
    }
}

/** TextUnit: value.sp (UnitFactory.pack). */
object TextUnits {
    @JvmStatic
    fun sp(value: Int): Long = UnitFactory.pack(value)
}

class LabelStyle

/** The count label's digits in Persian (the app's Formatting under the Java code's name). */
object LabelText {
    @JvmField val STYLE = LabelStyle()

    @JvmStatic
    fun format(text: String): String = Formatting.format(text)
}

/** stringResource and stringResource(id, args). */
object ResourceStrings {
    @JvmStatic
    fun get(id: Int, composer: UiComposer): String = Ui.string(composer, id)

    @JvmStatic
    fun format(id: Int, args: Array<Any?>, composer: UiComposer): String = Ui.string(composer, id, *args)
}

object StringChecks {
    @JvmStatic
    fun isBlank(text: String?): Boolean = text == null || text.isBlank()
}

// ---- Animation ----

class SpringSpec
class TweenSpec
class RepeatSpec
class Easing
class InfiniteTransition

/** An animated value of an infinite transition; its state holds the target. */
class AnimatedFloat(val state: State)

object Easings {
    @JvmField val linear = Easing()
}

/** ContainerHelpers.binarySearch, the animation spec builders and listOf. */
object Builders {
    @JvmStatic
    fun binarySearch(array: IntArray, size: Int, value: Int): Int = java.util.Arrays.binarySearch(array, 0, size, value)

    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, defaults: Int) = SpringSpec()

    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing, defaults: Int) = TweenSpec()

    @JvmStatic
    fun repeatable(animation: TweenSpec, defaults: Int) = RepeatSpec()

    @JvmStatic
    fun listOf(colors: Array<ColorValue?>): List<*> = colors.toList()
}

/** rememberInfiniteTransition, InfiniteTransition.animateFloat, and the draggable slot's layout. */
object AnimationUtils {
    @JvmStatic
    fun rememberInfinite(label: String, composer: UiComposer, changed: Int) = InfiniteTransition()

    @JvmStatic
    fun animateFloat(
        transition: InfiniteTransition, initialValue: Float, targetValue: Float, spec: RepeatSpec, label: String,
        composer: UiComposer, changed: Int, defaults: Int,
    ) = AnimatedFloat(StateCell(targetValue))

    @JvmStatic
    fun slotLayout(modifier: UiModifier, content: LambdaSlot, composer: UiComposer, changed: Int) {
        Ui.layout(composer, "Layout", modifier, content)
    }
}

object Animations {
    @JvmStatic
    fun animateFloat(target: Float, spec: SpringSpec, label: String, composer: UiComposer, changed: Int, defaults: Int): State =
        StateCell(target)
}

object ColorAnimations {
    @JvmStatic
    fun animateColor(target: Long, spec: Any?, label: String, composer: UiComposer, changed: Int, defaults: Int): State =
        StateCell(ColorValue(target))
}

open class EnterTransition {
    /**
     * Gives back the receiver and drops other, whereas Compose's EnterTransition.plus combines the
     * fade, slide, size change and scale of both.
     */
    fun plus(other: EnterTransition): EnterTransition = this
}

open class ExitTransition {
    /**
     * As with EnterTransition.plus, other is dropped, while Compose merges both exit transitions.
     */
    fun plus(other: ExitTransition): ExitTransition = this
}

class EnterAnim(data: TransitionData) : EnterTransition()
class ExitAnim(data: TransitionData) : ExitTransition()
class TransitionData(fade: Any?, slide: Any?, changeSize: Any?, scale: ScaleSpec?, hold: Any?, defaults: Int)
class ScaleSpec(scale: Float, transformOrigin: Long, spec: SpringSpec)

object Transitions {
    @JvmStatic
    fun fadeIn(spec: SpringSpec, defaults: Int) = EnterTransition()

    @JvmStatic
    fun fadeOut(spec: SpringSpec, defaults: Int) = ExitTransition()
}

/** TransformOrigin.Center: 0.5 and 0.5 packed as float bits. */
object TransformOrigins {
    const val CENTER = 0x3F0000003F000000L
}

object VisibilityThresholds {
    /**
     * Empty, while Compose's map holds a visibility threshold for each vector converter, so any
     * lookup here gives null.
     */
    @JvmField val map: Map<Any, Any> = emptyMap()
}

/** IntOffset, boxed. */
class IntOffsetValue(packed: Long)

/** LinearGradient brush. */
class GradientBrush(colors: List<*>, start: Long, end: Long)

// ---- Gestures ----

/** Orientation. */
typealias Axis = Orientation

/** A draggable slot's state. */
class DragState(private val isEnabled: Boolean, val orientation: Axis) {
    fun enabled() = isEnabled
}

class DragStartHandler(state: DragState, continuation: Any?, kind: Int)
class DragGestureWrapper(onStart: DragStartHandler)
class DragHandler(state: DragState, continuation: Any?)
class DragEndHandler(state: DragState, continuation: Any?, kind: Int)
class DragCancelHandler(state: DragState, kind: Int)
