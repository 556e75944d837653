package unnamed;

/** Holds the encoder configuration (an EncoderConfig) a TransportBackend encodes with. */
public final class EncoderRegistry {
    public final Object config;

    public EncoderRegistry(Object config) {
        this.config = config;
    }
}
