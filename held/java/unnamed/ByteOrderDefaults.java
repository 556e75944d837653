/*
 * Holds a shared buffer allocator and one zero-capacity buffer, built once at class load as a
 * direct or heap buffer depending on the allocator's preferDirect flag.
 */
package unnamed;

import java.nio.ByteOrder;

public final class ByteOrderDefaults {
    public static final BufferAllocator defaultEncoding = BufferAllocator.DEFAULT;
    public static final DataBuffer defaultBuffer;

    static {
        ByteOrder bigEndian = ByteOrder.BIG_ENDIAN;
        ByteOrder littleEndian = ByteOrder.LITTLE_ENDIAN;
        defaultBuffer = defaultEncoding.preferDirect ? defaultEncoding.directBuffer(0, 0) : defaultEncoding.heapBuffer(0, 0);
    }
}
