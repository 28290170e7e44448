// Stand-in for Compose UI text's TextFieldValue (renamed ho2): only the members BackupManager calls.
package unnamed;

public class ho2 {
    /** annotatedString */
    public final vd a;
    /** selection (packed TextRange) */
    public final long b;
    /** composition */
    public final bp2 c;

    public ho2(vd text, long selection, bp2 composition) {
        this.a = text;
        this.b = selection;
        this.c = composition;
    }
}
