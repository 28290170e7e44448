// Stand-in for androidx.sqlite's SQLite.execSQL: the SQLiteConnection stand-in has no statement API, so it cannot run SQL.
package unnamed;

public final class SQLite {
    public static void q(SQLiteConnection connection, String sql) {
        // Always throws, whereas androidx.sqlite's execSQL prepares the statement and steps it.
        throw new UnsupportedOperationException("SQLiteConnection stand-in cannot run: " + sql);
    }
}
