// Stand-in for Room's RoomDatabase.JournalMode (renamed w22): only the constant BackupManager uses.
package unnamed;

public enum w22 {
    WRITE_AHEAD_LOGGING
}
