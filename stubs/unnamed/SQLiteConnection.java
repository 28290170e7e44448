// Stand-in for androidx.sqlite's SQLiteConnection: opaque here.
package unnamed;

public interface SQLiteConnection {
}
