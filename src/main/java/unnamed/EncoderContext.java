package unnamed;

import java.util.LinkedHashMap;

/**
 * Collects the fields written by an encoder, in order.
 */
public class EncoderContext {
    public final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

    public EncoderContext addLong(FieldKey key, long value) {
        fields.put(key.name, value);
        return this;
    }

    public EncoderContext addObject(FieldKey key, Object value) {
        fields.put(key.name, value);
        return this;
    }
}
