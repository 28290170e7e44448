// Stand-ins for the okhttp/okio internals FramingSink (okhttp's Http2Stream.FramingSink) writes through: okio's
// Sink and Buffer, the stream's AsyncTimeout, Http2Stream and the connection it writes DATA frames to. Buffer
// and timeout hand on to okio.
package unnamed

import java.io.Closeable
import java.io.Flushable
import java.io.IOException
import java.net.SocketTimeoutException
import okio.AsyncTimeout
import okio.Buffer as OkioBuffer

/** okio.Sink: h = timeout, u = write. */
interface Sink : Closeable, Flushable {
    fun h(): StreamTimeout

    fun u(byteCount: Long, source: Buffer)
}

/** okio.Buffer: b_3 = size; u = write, moving the first byteCount bytes of source to the end of this one. */
class Buffer {
    @JvmField var b_3 = 0L
    private val buffer = OkioBuffer()

    fun u(byteCount: Long, source: Buffer) {
        buffer.write(source.buffer, byteCount)
        b_3 = buffer.size
        source.b_3 = source.buffer.size
    }
}

/** The stream's write timeout: h = enter, k = exitAndThrowIfTimedOut. */
class StreamTimeout : AsyncTimeout() {
    fun h() = enter()

    fun k() {
        if (exit()) throw SocketTimeoutException("timeout")
    }
}

/** okhttp's Http2Connection, as the stream writes to it: v = writeData(streamId, outFinished, buffer, byteCount). */
interface Http2Connection {
    fun v(streamId: Int, outFinished: Boolean, buffer: Buffer?, byteCount: Long)

    fun flush()
}

/**
 * okhttp's Http2Stream: a = id, b = its connection, e = bytes written, f = the most the peer allows,
 * m = error code (0 for none), l = write timeout, j = its sink.
 */
class Http2Stream(@JvmField val a: Int, @JvmField val b: Http2Connection, @JvmField var f: Long, outFinished: Boolean) {
    @JvmField var e = 0L
    @JvmField var m = 0
    @JvmField val l = StreamTimeout()
    @JvmField val j = FramingSink(this, outFinished)

    /** checkOutNotClosed. */
    fun b() {
        if (j.c) throw IOException("stream closed")
        if (j.a) throw IOException("stream finished")
        // A reset gives a plain IOException with the numeric code, while okhttp throws the stored
        // error exception or a StreamResetException.
        if (m != 0) throw IOException("stream was reset: $m")
    }

    /** cancelStreamIfNecessary: the stand-in stream has no read side, so there is nothing left to cancel. */
    fun a() {
    }
}
