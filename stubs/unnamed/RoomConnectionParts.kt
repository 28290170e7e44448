// Stand-ins for Room's pooled-connection internals that TransactionImpl (their R8-merged TransactionImpl)
// hands on to: RawConnectionAccessor, PooledConnection, PooledConnectionImpl and SupportPooledConnection. The SQLiteConnection stand-in has no statement API (see SQLite), so usePrepared cannot run.
package unnamed

/** RawConnectionAccessor: b = rawConnection. */
interface RawConnectionAccessor {
    fun b(): SQLiteConnection
}

/** PooledConnection: d = usePrepared(sql, block, continuation). */
interface PooledConnection {
    fun d(sql: String, block: (Any?) -> Any?, continuation: ContinuationImpl): Any?
}

/** PooledConnectionImpl: a = its connection. */
class PooledConnectionImpl(@JvmField val a: SQLiteConnection) {
    /**
     * Both connection classes always throw here; Room's usePrepared prepares the SQL and runs the
     * block on the statement.
     */
    @Suppress("UNUSED_PARAMETER")
    fun d(sql: String, block: (Any?) -> Any?, continuation: ContinuationImpl): Any? =
        throw UnsupportedOperationException("SQLiteConnection stand-in cannot prepare: $sql")
}

/** SupportPooledConnection: a = its connection. */
class SupportPooledConnection(@JvmField val a: SQLiteConnection) {
    @Suppress("UNUSED_PARAMETER")
    fun d(sql: String, block: (Any?) -> Any?, continuation: ContinuationImpl): Any? =
        throw UnsupportedOperationException("SQLiteConnection stand-in cannot prepare: $sql")
}
