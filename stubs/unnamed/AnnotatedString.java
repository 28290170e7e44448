// Stand-in for Compose UI text's AnnotatedString: only the constructor BackupManager calls.
package unnamed;

public class AnnotatedString {
    /**
     * Drops text, which Compose's AnnotatedString keeps.
     */
    public AnnotatedString(String text) {
    }
}
