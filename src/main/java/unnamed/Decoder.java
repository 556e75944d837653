package unnamed;

import java.io.IOException;

/**
 * Decodes a source into a resource.
 */
public interface Decoder {
    boolean handles(Object source, DecodeOptions options) throws IOException;

    DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}
