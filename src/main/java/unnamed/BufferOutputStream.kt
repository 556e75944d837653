/*
 * Adapts an okio Buffer to java.io.OutputStream: every write goes straight into the buffer, and
 * close and flush do nothing.
 */
package unnamed

import okio.Buffer
import java.io.OutputStream

class BufferOutputStream(val buffer: Buffer) : OutputStream() {
    override fun close() {}

    override fun flush() {}

    override fun toString(): String {
        return "$buffer.outputStream()"
    }

    override fun write(i: Int) {
        // writeByte keeps only the low eight bits of i, as OutputStream.write(int) requires.
        buffer.writeByte(i)
    }

    override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        buffer.write(data, offset, byteCount)
    }
}
