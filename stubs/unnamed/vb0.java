// Stand-in for Compose UI text's EditingBuffer (renamed vb0), with its PartialGapBuffer: only the members BackupManager calls.
package unnamed;

public class vb0 {
    /** gapBuffer */
    public final GapBuffer a = new GapBuffer();
    /** selectionStart */
    public int b;
    /** selectionEnd */
    public int c_3;
    bp2 composition;

    /** composition, or null */
    public bp2 c() {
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
