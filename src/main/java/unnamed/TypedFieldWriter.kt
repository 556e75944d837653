/*
 * A closeable writer contract: each call writes one typed value under an integer field number, and
 * writeFlag writes the field alone.
 */
package unnamed

import java.io.Closeable

interface TypedFieldWriter : Closeable {
  fun writeLongField(fieldNumber: Int, value: Long)

  fun writeBytesField(fieldNumber: Int, value: ByteArray)

  fun writeFlag(fieldNumber: Int)

  fun writeStringField(fieldNumber: Int, value: String)

  fun writeDoubleField(fieldNumber: Int, value: Double)
}
