/*
 * Wraps an in-memory Buffer and a headerless (nowrap), default-level Deflater in a DeflaterSink;
 * close closes that sink.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import java.util.zip.Deflater
import okio.Buffer
import unnamed.DeflaterSink

class DeflateSink(
  val raw: Boolean
) : Closeable {
  val sink = Buffer()
  val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
  internal val deflaterSink = DeflaterSink(sink, deflater)

  @Throws(IOException::class)
  override fun close() = deflaterSink.close()
}
