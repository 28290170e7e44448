// Stand-in for androidx.sqlite's SQLiteDriver: only the member BackupManager calls.
package unnamed;

public interface SQLiteDriver {
    /** open(fileName) */
    SQLiteConnection openDatabase(String fileName);
}
