// Stand-in for Compose UI text's TextRange: the packed long (start in the high 32 bits, end in the low 32), boxed, with the static helpers BackupManager calls.
package unnamed;

public class TextRange {
    /** packedValue */
    public final long a;

    public TextRange(long packed) {
        this.a = packed;
    }

    /** reversed: start > end */
    public static boolean g(long packed) {
        return start(packed) > end(packed);
    }

    /** max */
    public static int e(long packed) {
        return Math.max(start(packed), end(packed));
    }

    /** min */
    public static int f(long packed) {
        return Math.min(start(packed), end(packed));
    }

    /** toString */
    public static String h(long packed) {
        return "TextRange(" + start(packed) + ", " + end(packed) + ")";
    }

    @Override
    public String toString() {
        return h(a);
    }

    private static int start(long packed) {
        return (int) (packed >> 32);
    }

    private static int end(long packed) {
        return (int) (packed & 0xFFFFFFFFL);
    }
}
