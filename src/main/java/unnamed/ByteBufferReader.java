package unnamed;

import java.nio.ByteBuffer;

public class ByteBufferReader {
  public int offset;
  public int size;
  public ByteBuffer buffer;
  public int limit;

  public ByteBufferReader() {
    // The shared ActivationMapper default is created on first construction only; later readers
    // reuse it.
    if (ActivationMapper.defaultInstance == null) {
      ActivationMapper.defaultInstance = new ActivationMapper(13);
    }
  }

  // Reads a short relative to the offset, or 0 when the index is past the limit.
  public final int getShortAt(int index) {
    // With offset 10 and limit 4, index 2 reads bytes 12 and 13, and index 6 returns 0.
    return index < this.limit ? this.buffer.getShort(this.offset + index) : 0;
  }
}
