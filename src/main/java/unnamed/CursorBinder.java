/*
 * Declares binding of null, string, long and blob values to indexed parameters, plus row iteration
 * and typed column reads; being AutoCloseable, it fits try-with-resources.
 */
package unnamed;

public interface CursorBinder extends AutoCloseable {
    void bindNull(int index);

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void reset();

    boolean moveToNext();

    boolean isNull(int index);

    int getColumnCount();

    String getColumnName(int index);

    String getString(int index);

    long getLong(int index);

    byte[] getBlob(int index);
}
