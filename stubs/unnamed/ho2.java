// Stand-in for Compose UI text's TextFieldValue (renamed ho2): only the members BackupManager calls.
package unnamed;

public class ho2 {
    /** selection (packed TextRange) */
    public final long b;

    public ho2(vd text, long selection, bp2 composition) {
        this.b = selection;
    }
}
