// Stand-ins for the okhttp/okio internals rt0 (okhttp's Http2Stream.FramingSink) writes through, under
// their renamed names: okio's Sink (wc2), Buffer (dn) and AsyncTimeout (bq2), okhttp's empty byte array
// (bv2), Http2Stream (ut0) and the connection it writes DATA frames to. Buffer and timeout hand on to okio.
package unnamed

import java.io.Closeable
import java.io.Flushable
import java.io.IOException
import java.net.SocketTimeoutException
import okio.AsyncTimeout
import okio.Buffer

/** okio.Sink: h = timeout, u = write. */
interface wc2 : Closeable, Flushable {
    fun h(): bq2

    fun u(byteCount: Long, source: dn)
}

/** okio.Buffer: b_3 = size; u = write, moving the first byteCount bytes of source to the end of this one. */
class dn {
    @JvmField var b_3 = 0L
    private val buffer = Buffer()

    fun u(byteCount: Long, source: dn) {
        buffer.write(source.buffer, byteCount)
        b_3 = buffer.size
        source.b_3 = source.buffer.size
    }
}

/** The stream's write timeout: h = enter, k = exitAndThrowIfTimedOut. */
class bq2 : AsyncTimeout() {
    fun h() = enter()

    fun k() {
        if (exit()) throw SocketTimeoutException("timeout")
    }
}

/** okhttp3.internal.Util: a = EMPTY_BYTE_ARRAY. */
object bv2 {
    @JvmField val a = ByteArray(0)
}

/** okhttp's Http2Connection, as the stream writes to it: v = writeData(streamId, outFinished, buffer, byteCount). */
interface Http2Connection {
    fun v(streamId: Int, outFinished: Boolean, buffer: dn?, byteCount: Long)

    fun flush()
}

/**
 * okhttp's Http2Stream: a = id, b = its connection, e = bytes written, f = the most the peer allows,
 * m = error code (0 for none), l = write timeout, j = its sink.
 */
class ut0(@JvmField val a: Int, @JvmField val b: Http2Connection, @JvmField var f: Long, outFinished: Boolean) {
    @JvmField var e = 0L
    @JvmField var m = 0
    @JvmField val l = bq2()
    @JvmField val j = rt0(this, outFinished)

    /** checkOutNotClosed. */
    fun b() {
        if (j.c) throw IOException("stream closed")
        if (j.a) throw IOException("stream finished")
        if (m != 0) throw IOException("stream was reset: $m")
    }

    /** cancelStreamIfNecessary: the stand-in stream has no read side, so there is nothing left to cancel. */
    fun a() {
    }
}
