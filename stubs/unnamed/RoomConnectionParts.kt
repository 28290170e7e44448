// Stand-ins for Room's pooled-connection internals ru1 (their R8-merged TransactionImpl) hands on to, under
// renamed names: RawConnectionAccessor (wy1), PooledConnection (pu1), PooledConnectionImpl (xu1) and
// SupportPooledConnection (ri2). The q32 stand-in has no statement API (see zj0), so usePrepared cannot run.
package unnamed

/** RawConnectionAccessor: b = rawConnection. */
interface wy1 {
    fun b(): q32
}

/** PooledConnection: d = usePrepared(sql, block, continuation). */
interface pu1 {
    fun d(sql: String, block: ll0, continuation: l00): Any?
}

/** PooledConnectionImpl: a = its connection. */
class xu1(@JvmField val a: q32) {
    @Suppress("UNUSED_PARAMETER")
    fun d(sql: String, block: ll0, continuation: l00): Any? =
        throw UnsupportedOperationException("SQLiteConnection stand-in cannot prepare: $sql")
}

/** SupportPooledConnection: a = its connection. */
class ri2(@JvmField val a: q32) {
    @Suppress("UNUSED_PARAMETER")
    fun d(sql: String, block: ll0, continuation: l00): Any? =
        throw UnsupportedOperationException("SQLiteConnection stand-in cannot prepare: $sql")
}
