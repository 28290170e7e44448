/*
 * Exposes the payload of an HTTP/2 header block as one byte stream that spans a frame and the
 * CONTINUATION frames after it. left counts the unread payload bytes of the current frame. When
 * left reaches zero, padding is skipped and, unless the END_HEADERS flag (4) is set, the next
 * frame header is parsed. State for the first frame has to be in the public fields before the
 * first read, since the loop parses only the headers of later frames.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.internal.Util;
import okhttp3.internal.http2.Http2;
import okhttp3.internal.http2.Http2Reader;
import okio.Buffer;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

public final class FrameReader implements Source {
    public final BufferedSource source;
    public int length;
    public int flags;
    public int streamId;
    public int left;
    public int padding;

    public FrameReader(BufferedSource source) {
        this.source = source;
    }

    @Override
    public final void close() {}

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            while (true) {
                int remaining = this.left;
                BufferedSource source = this.source;
                if (remaining != 0) {
                    // Reads no more than the smaller of byteCount and left, so padding and the
                    // next frame header never reach the sink; -1 means the source ended mid-frame.
                    long read = source.read(sink, Math.min(byteCount, remaining));
                    if (read == -1) {
                        return -1L;
                    }
                    this.left -= (int) read;
                    return read;
                }
                source.skip(this.padding);
                this.padding = 0;
                if ((this.flags & 4) != 0) {
                    return -1L;
                }
                int previousStreamId = this.streamId;
                // The frame header is a 24-bit length, a type byte and a flags byte, then a stream
                // id whose reserved top bit is masked off.
                int frameLength = Util.readMedium(source);
                this.left = frameLength;
                this.length = frameLength;
                int type = source.readByte() & 255;
                this.flags = source.readByte() & 255;
                Logger logger = Http2Reader.Companion.getLogger();
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(Http2.INSTANCE.frameLog(true, this.streamId, this.length, type, this.flags));
                }
                int newStreamId = source.readInt() & Integer.MAX_VALUE;
                this.streamId = newStreamId;
                if (type != 9) {
                    throw new IOException(type + " != TYPE_CONTINUATION");
                }
                // A continuation frame must stay on the same stream id as the frame before it.
                if (newStreamId != previousStreamId) {
                    SharedHelpers.illegalState("TYPE_CONTINUATION streamId changed");
                    return 0L;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows IOException from the source unchanged, since read declares no checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
