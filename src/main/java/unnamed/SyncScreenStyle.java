/*
 * invoke writes one fixed subtitle text into the passed composer and returns Unit, so it can fill
 * a two-argument composable slot.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The sign-in screen's shared composable pieces, chosen by the byte: 4 is the app's subtitle under
 * the messenger's name.
 */
public final class SyncScreenStyle implements Function2 {
    public final byte kind;

    public SyncScreenStyle(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Ui.text(composer, "همگام\u200cسازی عکس مخاطبان گوشی با پیام\u200cرسان", null);
        return Unit.INSTANCE;
    }
}
