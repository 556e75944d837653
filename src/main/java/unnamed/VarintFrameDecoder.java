/*
 * Splits a Netty byte stream into frames, each prefixed by its length as a protobuf varint32, and
 * emits at most one slice of the input per decode call. If the prefix or the payload is not yet
 * fully buffered, the reader index is rewound so the next call starts over from the prefix.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public final class VarintFrameDecoder extends ByteToMessageDecoder {
    @Override
    public final void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        in.markReaderIndex();
        byte[] buf = new byte[5];
        int i = 0;
        while (true) {
            if (i < 5) {
                if (!in.isReadable()) {
                    in.resetReaderIndex();
                    return;
                }
                byte b = in.readByte();
                buf[i] = b;
                // A set high bit means another length byte follows. Example: 0xAC 0x02 decodes to
                // 44 + 2*128 = 300.
                if (b < 0) {
                    i++;
                } else {
                    CodedInputStream protoBufStream = CodedInputStream.newInstance(buf, 0, i + 1);
                    int length = protoBufStream.readRawVarint32();
                    if (length < 0) {
                        throw new CorruptedFrameException(StringUtils.concat(length, "negative length: "));
                    }
                    if (in.readableBytes() < length) {
                        in.resetReaderIndex();
                        return;
                    } else {
                        // The slice shares memory with the input rather than copying it.
                        ByteBuf frame = in.readSlice(length);
                        out.add(frame);
                        return;
                    }
                }
            } else {
                // Five bytes that all carry the continuation bit cannot encode a 32-bit length.
                throw new CorruptedFrameException("length wider than 32-bit");
            }
        }
    }
}
