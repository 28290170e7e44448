// Stand-in for Compose UI text's AnnotatedString (renamed vd): only the constructor BackupManager calls.
package unnamed;

public class vd {
    public vd(String text) {
    }
}
