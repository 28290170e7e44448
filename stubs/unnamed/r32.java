// Stand-in for androidx.sqlite's SQLiteDriver (renamed r32): only the member BackupManager calls.
package unnamed;

public interface r32 {
    /** open(fileName) */
    q32 openDatabase(String fileName);
}
