/*
 * Composes a small label for number: the value is turned into a string, passed through
 * LabelText.format and drawn at 11 sp with EMPHASIZED weight and padding of 6 by 2.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntLabelContent implements Function2 {
    public final int number;

    public IntLabelContent(int number) {
        this.number = number;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        UiComposer composer = (UiComposer) composerArg;
        int changedFlags = ((Number) changed).intValue();
        // When shouldCompose declines for these flags, skipToGroupEnd keeps the earlier output;
        // number is fixed at construction.
        if (composer.shouldCompose(changedFlags & 1, (changedFlags & 3) != 2)) {
            Integer boxed = this.number;
            LabelStyle style = LabelText.STYLE;
            String label = LabelText.format(boxed.toString());
            long fontSize = TextUnits.sp(11);
            TextWeight weight = TextWeight.EMPHASIZED;
            Texts.text(label, LayoutHelpers.padding(BaseModifier.INSTANCE, 6.0f, 2.0f), 0L, fontSize, weight, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597488, 0, 262060);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
