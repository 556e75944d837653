/*
 * Decodes wrapped protobuf frames. Each buffer is parsed as a WrapperMessage, and its type selects
 * a payload prototype. The payload data may be gzip-compressed, and the decoded payload is added
 * to the output list. The constructor builds the type-to-prototype map once: it matches each
 * BusmonProto.Type name against BusmonProto's nested classes and calls their static
 * getDefaultInstance through reflection. decode only reads from that ConcurrentHashMap.
 */
package unnamed;

import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import io.netty.buffer.ByteBuf;

import java.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import ru.fortsystems.tarazbus.protobuf.BusmonProto;

public final class BusmonProtoCodec extends ProtoCodec
{
    public final ProtoMap protoMap;

    public BusmonProtoCodec()
    {
        // The wrapper prototype passed to the superclass is what decode parses every incoming
        // frame into.
        super(BusmonProto.WrapperMessage.getDefaultInstance());
        BusmonProto.Type[] values = BusmonProto.Type.values();
        ProtoMap result = new ProtoMap();
        result.types = new ConcurrentHashMap<>();

        try
        {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Logger.channel.setTag("proto_map");
            Logger.channel.log("class name: ru.fortsystems.tarazbus.protobuf.BusmonProto");
            BusmonProto.Type[] allTypes = values;
            int version = BusmonProto.protoVersion;
            Logger.channel.setTag("proto_map");
            Logger.channel.log("main class: " + BusmonProto.class.toString());
            Class<?>[] classes = BusmonProto.class.getClasses();
            // Each type name is the nested message class name plus a 4-character suffix
            for (BusmonProto.Type type : allTypes) {
                Class<?>[] nestedClasses = classes;
                for (Class<?> c : nestedClasses) {
                    String name = type.name();
                    if (name.substring(0, name.length() - 4).equals(c.getSimpleName())) {
                        Method method;
                        try {
                            method = c.getMethod("getDefaultInstance");
                        } catch (NoSuchMethodException e) {
                            method = null;
                        }
                        try {
                            // invoke with a null receiver calls the static method; a reflection
                            // access or invocation failure leaves that type unmapped.
                            result.types.put(type, (Message) method.invoke(null));
                        } catch (IllegalAccessException | InvocationTargetException e) {
                        }
                    }
                }
            }
        } catch (ClassNotFoundException ignored) {
        }
        this.protoMap = result;
    }

    @Override
    public final void decode(TaskHost ctx, Object msg, ByteBufList output) throws Exception
    {
        ByteBuf buf = (ByteBuf) msg;
        ArrayList<BusmonProto.WrapperMessage> wrappers = new ArrayList<>();

        int cb = buf.readableBytes();
        byte[] data;
        int offset;

        // Heap buffers are read in place from their backing array, at arrayOffset plus
        // readerIndex; direct buffers are copied into a new array. Neither path moves readerIndex.
        if (buf.hasArray())
        {
            data = buf.array();
            offset = buf.arrayOffset() + buf.readerIndex();
        }
        else
        {
            offset = 0;
            data = new byte[cb];
            buf.getBytes(buf.readerIndex(), data, 0, cb);
        }

        Message message = null;
        // Both branches parse the whole readable region into one WrapperMessage, so the list
        // always holds exactly one entry.
        if (USE_PARSER)
        {
            wrappers.add((BusmonProto.WrapperMessage) this.prototype.getParserForType().parseFrom(data, offset, cb));
        }
        else
        {
            MessageLite parsed = this.prototype.newBuilderForType().mergeFrom(data, offset, cb).build();
            wrappers.add((BusmonProto.WrapperMessage) parsed);
        }

        for (BusmonProto.WrapperMessage wrapper : wrappers)
        {
            BusmonProto.Type type = wrapper.getType();
            // Every received type needs a prototype in protoMap, because the payload builder comes
            // from that prototype.
            Message.Builder builder = ((Message) protoMap.types.get(type)).newBuilderForType();
            if (wrapper.getCompressed())
            {
                // Compressed payload: 4-byte big-endian uncompressed size, then gzip data
                byte[] compressed = wrapper.getData().toByteArray();
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(compressed);
                // Example: header bytes 00 00 01 00 give 256. A payload shorter than four bytes
                // makes read() return -1, which sets the sign bit and trips the check below.
                int size = byteArrayInputStream.read() << 24
                        | byteArrayInputStream.read() << 16
                        | byteArrayInputStream.read() << 8
                        | byteArrayInputStream.read();
                if (size < 0) {
                    throw new IOException("Invalid uncompressed size: " + size);
                }
                GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
                byte[] bytes;
                try {
                    ByteArrayOutputStream uncompressed = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    int total = 0;
                    // Reads at most size bytes in 8 KiB chunks and stops early if the gzip stream
                    // ends, so the result can be shorter than the header claims but never longer.
                    while (total < size) {
                        int n = gZIPInputStream.read(chunk, 0, Math.min(chunk.length, size - total));
                        if (n < 0) {
                            break;
                        }
                        uncompressed.write(chunk, 0, n);
                        total += n;
                    }
                    bytes = uncompressed.toByteArray();
                } finally {
                    gZIPInputStream.close();
                    byteArrayInputStream.close();
                }
                message = builder.mergeFrom(bytes).build();
            }
            else
            {
                Message built = builder.mergeFrom(wrapper.getData()).build();
                message = built;
            }
            output.add(message);
        }
    }
}
