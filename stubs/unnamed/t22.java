// Stand-in for Room's BaseRoomConnectionManager (renamed t22), with its DatabaseConfiguration and RoomOpenDelegate: only the members BackupManager calls.
package unnamed;

import android.content.Context;

public class t22 {
    /** isConfigured */
    public boolean a;
    /** isInitializing */
    public boolean b;
    /** configuration */
    public Configuration c_3;
    /** openDelegate */
    public OpenDelegate d;

    /** configureDatabase(connection) */
    public void b(q32 connection) {
        a(connection);
        d.d(connection);
        a = true;
    }

    /** configureBusyTimeout(connection) */
    public static void a(q32 connection) {
        zj0.q(connection, "PRAGMA busy_timeout = 3000");
    }

    /** DatabaseConfiguration */
    public static class Configuration {
        /** context */
        public Context a;
        /** journalMode */
        public w22 g;
    }

    /** RoomOpenDelegate */
    public abstract static class OpenDelegate {
        /** onOpen(connection) */
        public abstract void d(q32 connection);
    }
}
