// Stand-ins for okhttp internals under renamed names (SocketCleanupTask's degraded-ping and
// connection-pool cleanup tasks): the task base, the HTTP/2 connection and its writer, and the pool
// and its connections.
package unnamed

import java.net.Socket
import java.util.concurrent.ConcurrentLinkedQueue

/** okhttp3.internal.concurrent.Task: runNanos runs it once and returns the delay to the next run, or -1. */
@Suppress("UNUSED_PARAMETER")
abstract class TaskBase(name: String, cancelable: Boolean) {
    abstract fun runNanos(): Long
}

/** Http2Connection: its frame writer, and closing with error codes. */
abstract class SessionHolder(@JvmField val writer: FrameWriter) {
    abstract fun closeWithError(connectionCode: Int, streamCode: Int, cause: java.io.IOException?)
}

/** Http2Writer. */
interface FrameWriter {
    fun ping(payload1: Int, payload2: Int, reply: Boolean)
}

/** RealConnectionPool: its connections, how many calls use one, the keep-alive limit and its task queue. */
abstract class ConnectionPool(@JvmField val maxIdleNanos: Long, @JvmField val taskRunner: TaskQueue) {
    @JvmField val connections = ConcurrentLinkedQueue<Connection>()

    /** pruneAndGetAllocationCount. */
    abstract fun idleNanos(connection: Connection, now: Long): Int
}

/** TaskQueue: execute cancels its pending tasks (cancelAll). */
interface TaskQueue {
    fun execute()
}

/** RealConnection: its calls, since when it is idle, whether it takes new streams, and its socket. */
class Connection(@JvmField val socket: Socket) {
    @JvmField val allocations = ArrayList<Any>()
    @JvmField var idleAtNanos = Long.MAX_VALUE
    @JvmField var noNewStreams = false
}

object Closeables {
    /** closeQuietly: closes, ignoring checked failures. */
    @JvmStatic
    fun closeQuietly(socket: Socket) {
        try {
            socket.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) {
        }
    }
}
