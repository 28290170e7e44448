// Stand-ins for okhttp/okio internals under renamed names (SocketCleanupTask's degraded-ping and
// connection-pool cleanup tasks, FrameReader's CONTINUATION source): the task base, the HTTP/2
// connection and its writer, the pool and its connections, the source/buffer/timeout types, and the
// HTTP/2 frame helpers.
package unnamed

import java.net.Socket
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.logging.Logger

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

/** okio.Source. */
interface DataSource {
    fun close()

    fun read(byteCount: Long, sink: SegmentBuffer): Long

    fun timeout(): IoTimeout
}

/** okio.BufferedSource. */
interface BufferedByteSource {
    fun read(byteCount: Long, sink: SegmentBuffer): Long

    fun skip(byteCount: Long)

    fun readByte(): Byte

    fun readInt(): Int

    fun timeout(): IoTimeout
}

/** okio.Buffer. */
interface SegmentBuffer

/** okio.Timeout. */
interface IoTimeout

object ByteReads {
    /** readMedium: three bytes, big-endian. */
    @JvmStatic
    fun readMedium(source: BufferedByteSource) =
        (source.readByte().toInt() and 0xFF shl 16) or (source.readByte().toInt() and 0xFF shl 8) or (source.readByte().toInt() and 0xFF)
}

/** Http2Reader's logger. */
object Http2Decoder {
    @JvmField val LOGGER: Logger = Logger.getLogger("okhttp3.internal.http2.Http2")
}

/** okio.ByteString. */
@Suppress("UNUSED_PARAMETER")
class ByteSequence(bytes: ByteArray)

object Http2Frames {
    @JvmField val PREFACE = ByteSequence("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n".toByteArray())

    private val NAMES = arrayOf(
        "DATA", "HEADERS", "PRIORITY", "RST_STREAM", "SETTINGS", "PUSH_PROMISE", "PING", "GOAWAY", "WINDOW_UPDATE", "CONTINUATION",
    )

    /** frameLog: direction, stream, length, type name and flags of a frame. */
    @JvmStatic
    fun describe(inbound: Boolean, streamId: Int, length: Int, type: Int, flags: Int) = String.format(
        "%s 0x%08x %5d %-13s 0x%02x", if (inbound) "<<" else ">>", streamId, length,
        NAMES.getOrElse(type) { String.format("0x%02x", type) }, flags,
    )
}
