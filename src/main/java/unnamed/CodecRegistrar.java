package unnamed;

/** Registers codecs on a handler pipeline (implemented by DialogHelper). */
public interface CodecRegistrar {
    void registerCodecs(HandlerPipeline handlerPipeline);
}
