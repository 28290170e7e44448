// Stand-in for the Compose UI type renamed ec1 (a State's value in BackupManager, MeasurePolicy elsewhere): opaque here.
package unnamed;

public interface ec1 {
}
