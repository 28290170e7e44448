/*
 * Composes the body of a comparison sheet for one account, taking the composer and change flags as
 * the second and third arguments. It emits a centered column with a title built from the contact
 * name, a 260-high rounded card drawn by DialogContentLambda from both bitmaps and the slider
 * position, a label-slider-label row only when both bitmaps exist, note and warning texts chosen
 * by the ComparisonResult flags, dismiss and confirm buttons, and a bottom spacer. Each node and
 * replace group it opens is closed again before it returns.
 */
package unnamed;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import net.quabevo.telesync.R;

public final class ComparisonSheetContent implements Function3 {
    public final AccountEntry account;
    /**
     * Either bitmap may be null: the card still receives both, but the slider row appears only
     * when both are present.
     */
    public final Bitmap phoneBitmap;
    public final Bitmap telegramBitmap;
    /**
     * Slider state shared by three users: the card content, the slider that reads it and the
     * remembered handler that writes it.
     */
    public final FloatHolder sliderPosition;
    /**
     * Only showNote and confirmEnabled are read from the result.
     */
    public final ComparisonResult result;
    public final Function0 onDismiss;
    /**
     * onConfirm and onFinish reach the UI only through the remembered click handler built from
     * both of them.
     */
    public final Function0 onConfirm;
    public final Function0 onFinish;

    public ComparisonSheetContent(AccountEntry account, Bitmap phoneBitmap, Bitmap telegramBitmap, FloatHolder sliderPosition, ComparisonResult result, Function0 onDismiss, Function0 onConfirm, Function0 onFinish) {
        this.account = account;
        this.phoneBitmap = phoneBitmap;
        this.telegramBitmap = telegramBitmap;
        this.sliderPosition = sliderPosition;
        this.result = result;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        UiComposer composer = (UiComposer) composerArg;
        int changedFlags = (Integer) changed;
        // The body runs only when shouldCompose allows it for these change flags; otherwise
        // skipToGroupEnd keeps the earlier output.
        if (composer.shouldCompose(changedFlags & 1, (changedFlags & 0x11) != 16)) {
            BaseModifier modifier = BaseModifier.INSTANCE;
            // Outer column is full width, padded by 24 and 12, with children 16 apart and
            // centered.
            UiModifier columnModifier = LayoutHelpers.padding(Sizes.fillWidth(modifier, 1.0f), 24.0f, 12.0f);
            HorizontalAlign centerAlign = Alignments.columnCenter;
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.measurePolicy(new SpacedArrangement(16.0f, new SharedHelpers((byte) 2)), centerAlign, composer, 54);
            // Long.hashCode folds the 64-bit composite key into an int by xoring its two halves.
            int keyHash = Long.hashCode(composer.compositeKeyHash);
            LocalsMap locals = composer.currentLocals();
            UiModifier materialized = Components.materialize(composer, columnModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = NodeFactories.NODE;
            // On the first composition of this spot a node is created from the factory; later
            // passes reuse that node and only the setters below update it.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = Alignments.setMeasurePolicy;
            // These four setters push the measure policy, locals, key hash and modifier onto the
            // current node, and they are reused for every nested row and column.
            NodeUpdates.set(setMeasurePolicy, composer, columnPolicy);
            NodeValueSetter setLocals = Alignments.setLocals;
            NodeUpdates.set(setLocals, composer, locals);
            Integer boxedKeyHash = keyHash;
            NodeSetter setKeyHash = Alignments.setKeyHash;
            NodeUpdates.set(setKeyHash, composer, boxedKeyHash);
            NodeUpdates.syncKeyHash(composer);
            NodeValueSetter setModifier = Alignments.setModifier;
            NodeUpdates.set(setModifier, composer, materialized);
            // The fallback reads a resource through the composer in one branch only, so the choice
            // sits in its own replace group to keep slot positions the same for blank and
            // non-blank names.
            composer.startReplaceGroup(-280650200);
            String contactName = this.account.contact.displayName;
            String displayName = StringChecks.isBlank(contactName) ? ResourceStrings.get(R.string.manual_link_default_contact, composer) : contactName;
            composer.endGroup(false);
            String title = ResourceStrings.format(R.string.compare_title, new Object[]{displayName}, composer);
            TextStyling titleStyle = AppTheme.typography(composer).titleStyle;
            Texts.text(title, null, 0L, 0L, TextWeight.EMPHASIZED, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131006);
            RoundShape cardShape = Shapes.rounded(24.0f);
            long cardColor = AppTheme.colors(composer).cardColor;
            Bitmap phoneBitmap = this.phoneBitmap;
            Bitmap telegramBitmap = this.telegramBitmap;
            FloatHolder sliderPosition = this.sliderPosition;
            // The card has a fixed height of 260 and is clipped to the same 24 rounding as its
            // shape; its content is remembered under a fixed key.
            Surfaces.surface(ModifierOps.clip(Sizes.fixedHeight(modifier, 260.0f), Shapes.rounded(24.0f)), cardShape, cardColor, 0L, 0.0f, 8.0f, null,
                    ComposableLambdas.remember(206182307, new DialogContentLambda(phoneBitmap, telegramBitmap, sliderPosition, (byte) 0), composer), composer, 12779520, 88);
            // EMPTY is what rememberedValue returns for an unfilled slot, so a match means a
            // cached handler must be built.
            EmptyMarker empty = CompositionDefaults.EMPTY;
            // Each branch opens exactly one replace group, so the single endGroup(false) after the
            // if balances both; only this branch adds the row.
            if (phoneBitmap != null && telegramBitmap != null) {
                composer.startReplaceGroup(-102498173);
                VerticalAlign rowAlign = Alignments.rowCenter;
                SpacedArrangement labelSpacing = new SpacedArrangement(8.0f, new SharedHelpers((byte) 2));
                // The row takes 85 percent of the width, with children 8 apart and vertically
                // centered.
                UiModifier rowModifier = Sizes.fillWidth(modifier, 0.85f);
                RowMeasurePolicy rowPolicy = RowPolicies.measurePolicy(labelSpacing, rowAlign, composer, 54);
                int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
                LocalsMap rowLocals = composer.currentLocals();
                UiModifier rowMaterialized = Components.materialize(composer, rowModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdates.set(setMeasurePolicy, composer, rowPolicy);
                NodeUpdates.set(setLocals, composer, rowLocals);
                CodegenHelpers.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
                NodeUpdates.set(setModifier, composer, rowMaterialized);
                Texts.text(ResourceStrings.get(R.string.compare_phone_label, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        AppTheme.typography(composer).labelStyle, composer, 0, 0, 131070);
                float position = sliderPosition.floatValue();
                // The handler is built once for this slot and then reused; it is not keyed on
                // sliderPosition.
                Object onValueChange = composer.rememberedValue();
                if (onValueChange == empty) {
                    onValueChange = new SliderChangeHandler(sliderPosition, (byte) 0);
                    composer.updateRememberedValue(onValueChange);
                }
                // Weight 1 gives the slider whatever row width is left after the two labels.
                Sliders.slider(position, (Function1) onValueChange, new WeightModifier(1.0f, true), false, null, 0, null, null, composer, 48, 504);
                Texts.text(ResourceStrings.get(R.string.compare_telegram_label, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        AppTheme.typography(composer).labelStyle, composer, 0, 0, 131070);
                // Closes the row node; the endGroup(false) after the if closes the replace group.
                composer.endGroup(true);
            } else {
                composer.startReplaceGroup(-114041798);
            }
            composer.endGroup(false);
            UiModifier notesModifier = Sizes.fillWidth(modifier, 1.0f);
            // Notes column is full width, with children 4 apart and start-aligned; it is emitted
            // even when neither text shows.
            ColumnMeasurePolicy notesPolicy = ColumnPolicies.measurePolicy(new SpacedArrangement(4.0f, new SharedHelpers((byte) 2)), Alignments.columnStart, composer, 6);
            int notesKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalsMap notesLocals = composer.currentLocals();
            UiModifier notesMaterialized = Components.materialize(composer, notesModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, notesPolicy);
            NodeUpdates.set(setLocals, composer, notesLocals);
            CodegenHelpers.applyKeyHash(notesKeyHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, notesMaterialized);
            ComparisonResult result = this.result;
            // The note uses the primary color; the else branch opens an empty group so the shared
            // endGroup below balances both paths.
            if (result.showNote) {
                composer.startReplaceGroup(-170709274);
                String note = ResourceStrings.get(R.string.ui_comparisonbottomsheet_518d02b8, composer);
                TextStyling noteStyle = AppTheme.typography(composer).bodyStyle;
                Texts.text(note, null, AppTheme.colors(composer).primary, 0L, null, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 0, 0, 131066);
            } else {
                composer.startReplaceGroup(-183200476);
            }
            composer.endGroup(false);
            // The warning, in the error color, shows exactly when confirmEnabled is false, the
            // same flag that disables the confirm button.
            if (!result.confirmEnabled) {
                composer.startReplaceGroup(-170382968);
                String warning = ResourceStrings.get(R.string.ui_comparisonbottomsheet_da94098f, composer);
                TextStyling warningStyle = AppTheme.typography(composer).bodyStyle;
                Texts.text(warning, null, AppTheme.colors(composer).error, 0L, null, 0L, null, 0L, 0, false, 0, 0, warningStyle, composer, 0, 0, 131066);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-183200476);
                composer.endGroup(false);
            }
            // Closes the notes column node.
            composer.endGroup(true);
            UiModifier buttonsModifier = Sizes.fillWidth(modifier, 1.0f);
            // Button row is full width, with children 10 apart and top-aligned; both buttons have
            // weight 1, so they split the width evenly.
            RowMeasurePolicy buttonsPolicy = RowPolicies.measurePolicy(new SpacedArrangement(10.0f, new SharedHelpers((byte) 2)), Alignments.rowTop, composer, 6);
            int buttonsKeyHash = Long.hashCode(composer.compositeKeyHash);
            LocalsMap buttonsLocals = composer.currentLocals();
            UiModifier buttonsMaterialized = Components.materialize(composer, buttonsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(setMeasurePolicy, composer, buttonsPolicy);
            NodeUpdates.set(setLocals, composer, buttonsLocals);
            CodegenHelpers.applyKeyHash(buttonsKeyHash, composer, setKeyHash, composer);
            NodeUpdates.set(setModifier, composer, buttonsMaterialized);
            RoundShape dismissShape = Shapes.rounded(14.0f);
            WeightModifier dismissWeight = new WeightModifier(1.0f, true);
            ComposableContent dismissContent = LayoutHelpers.secondaryButtonContent;
            // onDismiss is passed straight to the outlined button with no remembered wrapper.
            Components.outlinedButton(this.onDismiss, dismissWeight, false, dismissShape, null, null, null, dismissContent, composer, 805306368, 500);
            RoundShape confirmShape = Shapes.rounded(14.0f);
            WeightModifier confirmWeight = new WeightModifier(1.0f, true);
            boolean confirmEnabled = result.confirmEnabled;
            ButtonDefaultsHolder buttonDefaults = ButtonColorsFactory.DEFAULTS;
            ButtonPalette confirmColors = ButtonColorsFactory.colors(AppTheme.colors(composer).primary, composer);
            Function0 onConfirm = this.onConfirm;
            boolean confirmChanged = composer.changed(onConfirm);
            Function0 onFinish = this.onFinish;
            // The non-short-circuit | runs both changed calls on every pass; with ||, a true first
            // result would skip the second call and shift the composer's slot reads.
            boolean callbacksChanged = confirmChanged | composer.changed(onFinish);
            Object onClick = composer.rememberedValue();
            // The handler is rebuilt on the first pass or when either callback changed, so it does
            // not keep stale callbacks.
            if (callbacksChanged || onClick == empty) {
                onClick = new IndexedLambda(onConfirm, onFinish, (byte) 12);
                composer.updateRememberedValue(onClick);
            }
            // The button is enabled only when confirmEnabled is true, with colors derived from the
            // theme's primary color.
            Components.button((Function0) onClick, confirmWeight, confirmEnabled, confirmShape, confirmColors, null, null, null, LayoutHelpers.primaryButtonContent, composer, 805306368, 480);
            composer.endGroup(true);
            // Adds a bottom spacer of height 14; the last endGroup then closes the outer column.
            Spacers.spacer(composer, Sizes.height(modifier, 14.0f));
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
