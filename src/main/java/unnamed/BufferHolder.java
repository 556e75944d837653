package unnamed;

import io.netty.buffer.ByteBufHolder;

/**
 * A message that carries a byte buffer as its content.
 */
public interface BufferHolder extends ByteBufHolder {
}
