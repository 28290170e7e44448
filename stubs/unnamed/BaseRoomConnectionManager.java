// Stand-in for Room's BaseRoomConnectionManager, with its DatabaseConfiguration and RoomOpenDelegate: only the members BackupManager calls.
package unnamed;

import android.content.Context;

public class BaseRoomConnectionManager {
    /** isConfigured */
    public boolean a;
    /** isInitializing */
    public boolean b;
    /** configuration */
    public Configuration c_3;
    /** openDelegate */
    public OpenDelegate d;

    /** configureDatabase(connection) */
    public void b(SQLiteConnection connection) {
        // Only the busy timeout and onOpen run here, while Room also sets journal mode and
        // synchronous flag and creates or migrates the schema.
        a(connection);
        d.d(connection);
        a = true;
    }

    /** configureBusyTimeout(connection) */
    public static void a(SQLiteConnection connection) {
        SQLite.q(connection, "PRAGMA busy_timeout = 3000");
    }

    /** DatabaseConfiguration */
    public static class Configuration {
        /** context */
        public Context a;
        /** journalMode */
        public JournalMode g;
    }

    /** RoomOpenDelegate */
    public abstract static class OpenDelegate {
        /** onOpen(connection) */
        public abstract void d(SQLiteConnection connection);
    }
}
