// Renamed Compose helpers: TextRange(start, end) packing (d), stringResource (B) and
// Image(bitmap, contentDescription, modifier) (b).
package unnamed;

public final class oo0 {
    public static long d(int start, int end) {
        // Start goes into the high 32 bits and end into the low 32. The mask stops a negative end
        // from filling the high half with sign bits. For example, d(1, 2) is 0x100000002, and d(1,
        // -1) keeps 1 in the high half.
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }

    public static String B(int id, UiComposer composer) {
        // The arguments go to Ui.string in the opposite order, composer first and then id.
        return Ui.string(composer, id);
    }

    public static void b(j8 image, String contentDescription, UiModifier modifier, UiComposer composer, int changed) {
        Ui.image(composer, "Image", contentDescription, modifier);
    }
}
