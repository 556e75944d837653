package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Copies each element read from a QueueFile into one buffer; count[0] is the number of bytes
 * copied so far.
 */
public final class ElementReader implements QueueFile.ElementReader {
    public final byte[] buffer;
    public final int[] count;

    public ElementReader(byte[] buffer, int[] count) {
        this.buffer = buffer;
        this.count = count;
    }

    @Override
    public void read(InputStream in, int length) throws IOException {
        int read = 0;
        while (read < length) {
            int n = in.read(buffer, count[0] + read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        count[0] += read;
    }
}
