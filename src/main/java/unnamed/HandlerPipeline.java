package unnamed;

/** A pipeline that codecs are added to by name (see CodecRegistrar). */
public interface HandlerPipeline {
    void addCodec(String name, Object codec);
}
