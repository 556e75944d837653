package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * A buffered stream over a source stream, with mark and reset support.
 */
public class BufferedSourceStream extends BufferedInputStream {
    public BufferedSourceStream(InputStream in) {
        super(in);
    }
}
