package unnamed;

/**
 * The texts of the dialogs' buttons and fields, and of the comparison's badge (composable
 * singletons' bodies merged into one class); kind selects the text: 0 the export dialog's confirm
 * button, 1 the archive password field's label, 2 the sync-finished dialog's confirm button, 3 the
 * badge over the messenger photo when the phone has none (white on the dark surface).
 */
public final class DialogLabelContent implements pl0 {
    public final byte kind;

    public DialogLabelContent(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        jm0 composer = (jm0) o;
        int changed = (Integer) o1;
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            switch (kind) {
                case 0:
                    ro2.b("\u0627\u06cc\u062c\u0627\u062f \u0646\u0633\u062e\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646", null, 0L, 0L, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 6, 0, 262142);
                    break;
                case 1:
                    ro2.b("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                case 2:
                    ro2.b("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                    break;
                default:
                    ro2.b("\u0645\u062e\u0627\u0637\u0628 \u062f\u0631 \u06af\u0648\u0634\u06cc \u0639\u06a9\u0633 \u0646\u062f\u0627\u0631\u062f", xs2.M(xd1.a, 6.0F), 0xFFFFFFFFL, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 438, 0, 262136);
            }
        } else {
            composer.R();
        }
        return eu2.a;
    }
}
