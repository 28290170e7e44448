// Stand-in for Compose UI text's TextFieldValue: only the members BackupManager calls.
package unnamed;

public class TextFieldValue {
    /** selection (packed TextRange) */
    public final long b;

    public TextFieldValue(AnnotatedString text, long selection, TextRange composition) {
        // Text and composition are dropped here; Compose keeps both and clamps the selection to
        // the text length.
        this.b = selection;
    }
}
