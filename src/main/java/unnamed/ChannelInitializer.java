package unnamed;

import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.logging.LoggingHandler;

/**
 * Sets up a bus server connection: each message is framed by its varint32 length, and
 * BusmonProtoCodec turns frames into messages and back.
 */
public final class ChannelInitializer {
    public final int kind;

    public ChannelInitializer(int kind) {
        this.kind = kind;
    }

    public void initialize(ChannelPipeline pipeline, LogLevel logLevel) {
        if (logLevel == LogLevel.DEBUG) {
            pipeline.addLast(new LoggingHandler(io.netty.handler.logging.LogLevel.DEBUG));
        }
        pipeline.addLast(new ProtobufVarint32FrameDecoder());
        pipeline.addLast(new ProtobufVarint32LengthFieldPrepender());
        pipeline.addLast(new BusmonProtoCodec());
    }
}
