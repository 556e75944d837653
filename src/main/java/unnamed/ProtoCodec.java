package unnamed;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageLite;

import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageCodec;
import ru.fortsystems.tarazbus.protobuf.BusmonProto;

/**
 * Turns a frame into messages (decode, given by the subclass) and a message into a frame: the
 * message goes uncompressed into a WrapperMessage typed by its class name plus "Type".
 */
public abstract class ProtoCodec extends MessageToMessageCodec<ByteBuf, GeneratedMessageV3> {
    /** Frames are read with the prototype's parser rather than a builder. */
    public static final boolean USE_PARSER = true;

    public final MessageLite prototype;

    protected ProtoCodec(MessageLite prototype) {
        this.prototype = prototype;
    }

    public abstract void decode(TaskHost ctx, Object msg, ByteBufList output) throws Exception;

    @Override
    protected final void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
        // The message decoders read only the frame, so no task host is handed on.
        decode((TaskHost) null, msg, new ByteBufList(out));
    }

    @Override
    protected final void encode(ChannelHandlerContext ctx, GeneratedMessageV3 msg, List<Object> out) {
        BusmonProto.WrapperMessage wrapper = BusmonProto.WrapperMessage.newBuilder()
                .setType(BusmonProto.Type.valueOf(msg.getClass().getSimpleName() + "Type"))
                .setCompressed(false)
                .setData(msg.toByteString())
                .build();
        out.add(Unpooled.wrappedBuffer(wrapper.toByteArray()));
    }
}
