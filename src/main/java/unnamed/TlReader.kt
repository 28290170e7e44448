/*
 * Reads TL-serialized values in order from one shared cursor, so callers must read fields in the
 * order they were written. A read past the end throws IllegalStateException through need.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Reads little-endian TL values (int, long, double, bytes, string) from a byte array. */
class TlReader(bytes: ByteArray) {
    private val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)

    var position: Int
        get() = buffer.position()
        set(value) {
            buffer.position(value)
        }

    fun readInt(): Int = need(4).int

    fun readLong(): Long = need(8).long

    fun readDouble(): Double = need(8).double

    /** TL bytes: a 1-byte length below 254, or 254 and a 3-byte length; then padding to a multiple of 4. */
    fun readBytes(): ByteArray {
        val first = readUnsignedByte()
        val length = when {
            first < 254 -> first
            // The three length bytes are little-endian: bytes 0x2C 0x01 0x00 give 300.
            first == 254 -> readUnsignedByte() or (readUnsignedByte() shl 8) or (readUnsignedByte() shl 16)
            else -> error("Bad TL bytes length prefix at ${position - 1}")
        }
        val value = ByteArray(length)
        need(length).get(value)
        // Pads the prefix and data together to a multiple of four: a 1-byte prefix with 5 data
        // bytes makes 6, so 2 padding bytes follow; with 3 data bytes it makes 4, so none follow.
        val padding = (4 - ((if (first < 254) 1 else 4) + length) % 4) % 4
        // Checks that the padding is present before skipping it, since moving the position past
        // the limit would throw a different exception.
        need(padding)
        position += padding
        return value
    }

    fun readString(): String = String(readBytes(), Charsets.UTF_8)

    private fun readUnsignedByte(): Int = need(1).get().toInt() and 0xFF

    private fun need(count: Int): ByteBuffer {
        if (buffer.remaining() < count) error("Truncated TL data: $count bytes needed at $position, ${buffer.remaining()} left")
        return buffer
    }
}
