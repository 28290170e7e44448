// Stand-in for Room's RoomDatabase.JournalMode: only the constant BackupManager uses.
package unnamed;

public enum JournalMode {
    WRITE_AHEAD_LOGGING
}
