package unnamed;

import java.io.IOException;

/**
 * Decodes a source: a() tells whether it is handled, b() decodes it.
 */
public interface f12 {
    boolean a(Object source, DecodeOptions options) throws IOException;

    a12 b(Object source, int width, int height, DecodeOptions options) throws IOException;
}
