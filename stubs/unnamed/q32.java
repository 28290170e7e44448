// Stand-in for androidx.sqlite's SQLiteConnection (renamed q32): opaque here.
package unnamed;

public interface q32 {
}
