// Stand-in for androidx.sqlite's SQLite.execSQL (renamed zj0.q): the q32 stand-in has no statement API, so it cannot run SQL.
package unnamed;

public final class zj0 {
    public static void q(q32 connection, String sql) {
        throw new UnsupportedOperationException("SQLiteConnection stand-in cannot run: " + sql);
    }
}
