// Stand-in for Compose UI text's EditingBuffer, with its PartialGapBuffer: only the members BackupManager calls.
package unnamed;

public class EditingBuffer {
    /** gapBuffer */
    public final GapBuffer a = new GapBuffer();
    /** selectionStart */
    public int b;
    /** selectionEnd */
    public int c_3;
    TextRange composition;

    /** composition, or null */
    public TextRange c() {
        return composition;
    }

    /** PartialGapBuffer */
    public static class GapBuffer {
        final StringBuilder text = new StringBuilder();

        /** length */
        public int b() {
            return text.length();
        }

        @Override
        public String toString() {
            return text.toString();
        }
    }
}
