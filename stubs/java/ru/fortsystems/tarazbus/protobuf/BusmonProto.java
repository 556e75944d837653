// A small stand-in for outside code: the protobuf classes generated for the bus-position TCP
// protocol, which are not in this repository nor served by the package registry. Written from
// their callers in this app (unnamed/BusSocketClient.java, unnamed/BusmonProtoCodec.java): only
// the messages, fields and members those callers use. No protoc is available in the build, so the
// message schema is built in code (DescriptorProtos) and each message keeps its fields in a
// DynamicMessage, which does the real protobuf binary encoding (CodedOutputStream /
// CodedInputStream). Field numbers follow the order of the fields below and are this stand-in's
// own choice; they must be matched to the server's schema when that is known.
package ru.fortsystems.tarazbus.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Messages of the bus-position protocol. Every message travels inside a WrapperMessage whose
 * type names the message class (class simple name + "Type") and whose data holds the encoded
 * message, gzip-compressed when compressed is set.
 */
public final class BusmonProto {

    private BusmonProto() {}

    /** Version of this schema. */
    public static final int protoVersion = 1;

    /** Kind of the message inside a WrapperMessage: the message class name plus "Type". */
    public enum Type {
        UnknownType(0),
        ConnectRequestType(1),
        ConnectResponseType(2),
        AuthorizationRequestType(3),
        AuthorizationResponseType(4),
        SyncRequestType(5),
        SyncRouteResponseType(6),
        SyncPointRequestType(7),
        SyncPointResponseType(8),
        SyncBusRequestType(9),
        SyncBusResponseType(10),
        NavigationDataEventType(11),
        BusScheduleResponseType(12),
        PingRequestType(13),
        /** A number this schema does not know. */
        UNRECOGNIZED(-1);

        private final int number;

        Type(int number) {
            this.number = number;
        }

        /**
         * A generated proto3 enum throws IllegalArgumentException when asked for the number of
         * UNRECOGNIZED. This stub returns -1 instead.
         */
        public int getNumber() {
            return number;
        }

        /**
         * A generated proto3 enum's forNumber returns null for a number outside the schema. This
         * stub returns UNRECOGNIZED, so callers never get null here. Unlike a generated enum, this
         * one also does not implement ProtocolMessageEnum and has no value descriptor accessors.
         */
        public static Type forNumber(int number) {
            for (Type type : values()) {
                if (type.number == number && type != UNRECOGNIZED) return type;
            }
            return UNRECOGNIZED;
        }
    }

    // ------------------------------------------------------------------ schema

    private static final Descriptors.FileDescriptor FILE = buildFile();

    private static Descriptors.FileDescriptor buildFile() {
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder()
                .setName("busmon_standin.proto").setPackage("busmon").setSyntax("proto3");
        EnumDescriptorProto.Builder type = file.addEnumTypeBuilder().setName("Type");
        for (Type value : Type.values()) {
            if (value != Type.UNRECOGNIZED) {
                type.addValueBuilder().setName(value.name()).setNumber(value.getNumber());
            }
        }
        message(file, "WrapperMessage", "type:.busmon.Type", "compressed:bool", "data:bytes");
        message(file, "ConnectRequest", "clientType:int32", "protocol:int32", "clientVersion:bytes");
        message(file, "ConnectResponse");
        message(file, "AuthorizationRequest", "login:string", "password:string");
        message(file, "AuthorizationResponse");
        message(file, "SyncRequest", "lastSyncTime:int64", "*existRouteId:int64");
        message(file, "SyncRouteResponse");
        message(file, "SyncPointRequest", "lastSyncTime:int64", "*existPointId:int64");
        message(file, "SyncPointResponse");
        message(file, "SyncBusRequest", "lastSyncTime:int64");
        message(file, "BusProtoObject", "id:int64", "name:string", "latitude:double",
                "longitude:double", "speed:double", "course:double", "date:int64", "routeId:int64",
                "entranceId:int64", "direction:bool", "active:bool");
        message(file, "SyncBusResponse", "*bus:.busmon.BusProtoObject");
        message(file, "NavigationData", "latitude:double", "longitude:double", "speed:double",
                "course:double", "dateTime:int64");
        message(file, "NavigationDataEvent", "vehicleId:int32", "data:.busmon.NavigationData");
        message(file, "BusScheduleResponse", "busId:int32");
        message(file, "PingRequest");
        try {
            return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a message; each field is "name:type", "*" marks a repeated one, numbers run from 1. */
    private static void message(FileDescriptorProto.Builder file, String name, String... fields) {
        DescriptorProto.Builder message = file.addMessageTypeBuilder().setName(name);
        int number = 1;
        for (String spec : fields) {
            boolean repeated = spec.startsWith("*");
            String[] parts = (repeated ? spec.substring(1) : spec).split(":");
            FieldDescriptorProto.Builder field = message.addFieldBuilder()
                    .setName(parts[0]).setJsonName(parts[0]).setNumber(number++)
                    .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED
                            : FieldDescriptorProto.Label.LABEL_OPTIONAL);
            switch (parts[1]) {
                case "int32": field.setType(FieldDescriptorProto.Type.TYPE_INT32); break;
                case "int64": field.setType(FieldDescriptorProto.Type.TYPE_INT64); break;
                case "double": field.setType(FieldDescriptorProto.Type.TYPE_DOUBLE); break;
                case "bool": field.setType(FieldDescriptorProto.Type.TYPE_BOOL); break;
                case "string": field.setType(FieldDescriptorProto.Type.TYPE_STRING); break;
                case "bytes": field.setType(FieldDescriptorProto.Type.TYPE_BYTES); break;
                case ".busmon.Type":
                    field.setType(FieldDescriptorProto.Type.TYPE_ENUM).setTypeName(parts[1]);
                    break;
                default:
                    field.setType(FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName(parts[1]);
                    break;
            }
        }
    }

    private static Descriptor descriptor(String name) {
        return FILE.findMessageTypeByName(name);
    }

    private static DynamicMessage dynamic(Object value, Descriptor type) {
        if (value instanceof DynamicMessage) return (DynamicMessage) value;
        if (value instanceof Msg) return ((Msg) value).m;
        try {
            return DynamicMessage.parseFrom(type, ((MessageLite) value).toByteString());
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ shared message code

    /** A message whose fields live in a DynamicMessage of its descriptor. */
    abstract static class Msg extends GeneratedMessageV3 {
        final DynamicMessage m;

        Msg(DynamicMessage m) {
            this.m = m;
        }

        final Object get(String field) {
            return m.getField(m.getDescriptorForType().findFieldByName(field));
        }

        final <T> List<T> getList(String field, Function<DynamicMessage, T> wrap) {
            FieldDescriptor fd = m.getDescriptorForType().findFieldByName(field);
            int count = m.getRepeatedFieldCount(fd);
            ArrayList<T> list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                list.add(wrap.apply(dynamic(m.getRepeatedField(fd, i), fd.getMessageType())));
            }
            return Collections.unmodifiableList(list);
        }

        final int count(String field) {
            return m.getRepeatedFieldCount(m.getDescriptorForType().findFieldByName(field));
        }

        /**
         * Generated messages return their field accessor table here. This stub throws instead,
         * which is why the reflective getters below are overridden to read the DynamicMessage
         * directly.
         */
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            throw new UnsupportedOperationException("stand-in message without generated accessors");
        }

        @Override
        protected Message.Builder newBuilderForType(BuilderParent parent) {
            return newBuilderForType();
        }

        @Override
        public Parser<? extends Msg> getParserForType() {
            return new MsgParser<>(this);
        }

        @Override
        public Descriptor getDescriptorForType() {
            return m.getDescriptorForType();
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public Map<FieldDescriptor, Object> getAllFields() {
            return m.getAllFields();
        }

        @Override
        public boolean hasOneof(OneofDescriptor oneof) {
            return m.hasOneof(oneof);
        }

        @Override
        public FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof) {
            return m.getOneofFieldDescriptor(oneof);
        }

        @Override
        public boolean hasField(FieldDescriptor field) {
            return m.hasField(field);
        }

        @Override
        public Object getField(FieldDescriptor field) {
            return m.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(FieldDescriptor field) {
            return m.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(FieldDescriptor field, int index) {
            return m.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return m.getUnknownFields();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            m.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            return m.getSerializedSize();
        }
    }

    /** Parses a message of the prototype's class. */
    static final class MsgParser<M extends Msg> extends AbstractParser<M> {
        private final M prototype;

        MsgParser(M prototype) {
            this.prototype = prototype;
        }

        @Override
        @SuppressWarnings("unchecked")
        public M parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            Message.Builder builder = prototype.newBuilderForType();
            try {
                builder.mergeFrom(input, registry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            return (M) builder.buildPartial();
        }
    }

    /** Builds messages of class M; fields are set by name on a DynamicMessage builder. */
    abstract static class MsgBuilder<M extends Msg, B extends MsgBuilder<M, B>>
            extends AbstractMessage.Builder<B> {
        final DynamicMessage.Builder b;

        MsgBuilder(String type) {
            b = DynamicMessage.newBuilder(descriptor(type));
        }

        abstract M wrap(DynamicMessage message);

        @SuppressWarnings("unchecked")
        final B self() {
            return (B) this;
        }

        final B set(String field, Object value) {
            b.setField(b.getDescriptorForType().findFieldByName(field), value);
            return self();
        }

        /**
         * A generated addAll for an int64 field takes Iterable<? extends Long>. This one accepts
         * any Number and converts each value with longValue or intValue by the field's Java type,
         * so a Double such as 3.9 is stored as 3 with no error.
         */
        final B addAll(String field, Iterable<? extends Number> values) {
            FieldDescriptor fd = b.getDescriptorForType().findFieldByName(field);
            for (Number value : values) {
                b.addRepeatedField(fd, fd.getJavaType() == FieldDescriptor.JavaType.LONG
                        ? (Object) value.longValue() : (Object) value.intValue());
            }
            return self();
        }

        @Override
        public M build() {
            return wrap(b.build());
        }

        @Override
        public M buildPartial() {
            return wrap(b.buildPartial());
        }

        @Override
        @SuppressWarnings("unchecked")
        public B clone() {
            return (B) buildPartial().toBuilder();
        }

        @Override
        public B clear() {
            b.clear();
            return self();
        }

        @Override
        public M getDefaultInstanceForType() {
            return wrap(DynamicMessage.getDefaultInstance(b.getDescriptorForType()));
        }

        @Override
        public Descriptor getDescriptorForType() {
            return b.getDescriptorForType();
        }

        @Override
        public B mergeFrom(Message other) {
            b.mergeFrom(other instanceof Msg ? ((Msg) other).m : other);
            return self();
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            b.mergeFrom(input, registry);
            return self();
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public Map<FieldDescriptor, Object> getAllFields() {
            return b.getAllFields();
        }

        @Override
        public Message.Builder newBuilderForField(FieldDescriptor field) {
            return b.newBuilderForField(field);
        }

        @Override
        public boolean hasOneof(OneofDescriptor oneof) {
            return b.hasOneof(oneof);
        }

        @Override
        public FieldDescriptor getOneofFieldDescriptor(OneofDescriptor oneof) {
            return b.getOneofFieldDescriptor(oneof);
        }

        @Override
        public B clearOneof(OneofDescriptor oneof) {
            b.clearOneof(oneof);
            return self();
        }

        @Override
        public boolean hasField(FieldDescriptor field) {
            return b.hasField(field);
        }

        @Override
        public Object getField(FieldDescriptor field) {
            return b.getField(field);
        }

        @Override
        public B setField(FieldDescriptor field, Object value) {
            b.setField(field, value instanceof Msg ? ((Msg) value).m : value);
            return self();
        }

        @Override
        public B clearField(FieldDescriptor field) {
            b.clearField(field);
            return self();
        }

        @Override
        public int getRepeatedFieldCount(FieldDescriptor field) {
            return b.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(FieldDescriptor field, int index) {
            return b.getRepeatedField(field, index);
        }

        @Override
        public B setRepeatedField(FieldDescriptor field, int index, Object value) {
            b.setRepeatedField(field, index, value instanceof Msg ? ((Msg) value).m : value);
            return self();
        }

        @Override
        public B addRepeatedField(FieldDescriptor field, Object value) {
            b.addRepeatedField(field, value instanceof Msg ? ((Msg) value).m : value);
            return self();
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return b.getUnknownFields();
        }

        @Override
        public B setUnknownFields(UnknownFieldSet unknownFields) {
            b.setUnknownFields(unknownFields);
            return self();
        }
    }

    // ------------------------------------------------------------------ messages

    /** Envelope of every message on the wire. */
    public static final class WrapperMessage extends Msg {
        private static final WrapperMessage DEFAULT = new Builder().build();
        WrapperMessage(DynamicMessage m) { super(m); }
        public static WrapperMessage getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public WrapperMessage getDefaultInstanceForType() { return DEFAULT; }
        /**
         * Generated message classes also offer static parseFrom overloads and parser(). The
         * message classes here have neither, so bytes are decoded through this parser, which is
         * built anew on each call rather than shared.
         */
        @Override public Parser<WrapperMessage> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public Type getType() {
            return Type.forNumber(((Descriptors.EnumValueDescriptor) get("type")).getNumber());
        }
        public boolean getCompressed() { return (Boolean) get("compressed"); }
        public ByteString getData() { return (ByteString) get("data"); }

        public static final class Builder extends MsgBuilder<WrapperMessage, Builder> {
            Builder() { super("WrapperMessage"); }
            @Override WrapperMessage wrap(DynamicMessage m) { return new WrapperMessage(m); }
            public Builder setType(Type type) {
                return set("type", descriptor("WrapperMessage").findFieldByName("type")
                        .getEnumType().findValueByNumber(type.getNumber()));
            }
            public Builder setCompressed(boolean value) { return set("compressed", value); }
            public Builder setData(ByteString value) { return set("data", value); }
        }
    }

    public static final class ConnectRequest extends Msg {
        private static final ConnectRequest DEFAULT = new Builder().build();
        ConnectRequest(DynamicMessage m) { super(m); }
        public static ConnectRequest getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public ConnectRequest getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<ConnectRequest> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public int getClientType() { return (Integer) get("clientType"); }
        public int getProtocol() { return (Integer) get("protocol"); }
        public ByteString getClientVersion() { return (ByteString) get("clientVersion"); }

        public static final class Builder extends MsgBuilder<ConnectRequest, Builder> {
            Builder() { super("ConnectRequest"); }
            @Override ConnectRequest wrap(DynamicMessage m) { return new ConnectRequest(m); }
            public Builder setClientType(int value) { return set("clientType", value); }
            public Builder setProtocol(int value) { return set("protocol", value); }
            public Builder setClientVersion(ByteString value) { return set("clientVersion", value); }
        }
    }

    public static final class ConnectResponse extends Msg {
        private static final ConnectResponse DEFAULT = new Builder().build();
        ConnectResponse(DynamicMessage m) { super(m); }
        public static ConnectResponse getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public ConnectResponse getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<ConnectResponse> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public static final class Builder extends MsgBuilder<ConnectResponse, Builder> {
            Builder() { super("ConnectResponse"); }
            @Override ConnectResponse wrap(DynamicMessage m) { return new ConnectResponse(m); }
        }
    }

    public static final class AuthorizationRequest extends Msg {
        private static final AuthorizationRequest DEFAULT = new Builder().build();
        AuthorizationRequest(DynamicMessage m) { super(m); }
        public static AuthorizationRequest getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public AuthorizationRequest getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<AuthorizationRequest> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public String getLogin() { return (String) get("login"); }
        public String getPassword() { return (String) get("password"); }

        public static final class Builder extends MsgBuilder<AuthorizationRequest, Builder> {
            Builder() { super("AuthorizationRequest"); }
            @Override AuthorizationRequest wrap(DynamicMessage m) { return new AuthorizationRequest(m); }
            public Builder setLogin(String value) { return set("login", value); }
            public Builder setPassword(String value) { return set("password", value); }
        }
    }

    public static final class AuthorizationResponse extends Msg {
        private static final AuthorizationResponse DEFAULT = new Builder().build();
        AuthorizationResponse(DynamicMessage m) { super(m); }
        public static AuthorizationResponse getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public AuthorizationResponse getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<AuthorizationResponse> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public static final class Builder extends MsgBuilder<AuthorizationResponse, Builder> {
            Builder() { super("AuthorizationResponse"); }
            @Override AuthorizationResponse wrap(DynamicMessage m) { return new AuthorizationResponse(m); }
        }
    }

    /** Asks for the routes changed since lastSyncTime, listing the route ids already known. */
    public static final class SyncRequest extends Msg {
        private static final SyncRequest DEFAULT = new Builder().build();
        SyncRequest(DynamicMessage m) { super(m); }
        public static SyncRequest getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public SyncRequest getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<SyncRequest> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public long getLastSyncTime() { return (Long) get("lastSyncTime"); }
        public int getExistRouteIdCount() { return count("existRouteId"); }

        public static final class Builder extends MsgBuilder<SyncRequest, Builder> {
            Builder() { super("SyncRequest"); }
            @Override SyncRequest wrap(DynamicMessage m) { return new SyncRequest(m); }
            public Builder setLastSyncTime(long value) { return set("lastSyncTime", value); }
            public Builder addAllExistRouteId(Iterable<? extends Number> values) {
                return addAll("existRouteId", values);
            }
        }
    }

    public static final class SyncRouteResponse extends Msg {
        private static final SyncRouteResponse DEFAULT = new Builder().build();
        SyncRouteResponse(DynamicMessage m) { super(m); }
        public static SyncRouteResponse getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public SyncRouteResponse getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<SyncRouteResponse> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public static final class Builder extends MsgBuilder<SyncRouteResponse, Builder> {
            Builder() { super("SyncRouteResponse"); }
            @Override SyncRouteResponse wrap(DynamicMessage m) { return new SyncRouteResponse(m); }
        }
    }

    /** Asks for the stops changed since lastSyncTime, listing the point ids already known. */
    public static final class SyncPointRequest extends Msg {
        private static final SyncPointRequest DEFAULT = new Builder().build();
        SyncPointRequest(DynamicMessage m) { super(m); }
        public static SyncPointRequest getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public SyncPointRequest getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<SyncPointRequest> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public long getLastSyncTime() { return (Long) get("lastSyncTime"); }
        public int getExistPointIdCount() { return count("existPointId"); }

        public static final class Builder extends MsgBuilder<SyncPointRequest, Builder> {
            Builder() { super("SyncPointRequest"); }
            @Override SyncPointRequest wrap(DynamicMessage m) { return new SyncPointRequest(m); }
            public Builder setLastSyncTime(long value) { return set("lastSyncTime", value); }
            public Builder addAllExistPointId(Iterable<? extends Number> values) {
                return addAll("existPointId", values);
            }
        }
    }

    public static final class SyncPointResponse extends Msg {
        private static final SyncPointResponse DEFAULT = new Builder().build();
        SyncPointResponse(DynamicMessage m) { super(m); }
        public static SyncPointResponse getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public SyncPointResponse getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<SyncPointResponse> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public static final class Builder extends MsgBuilder<SyncPointResponse, Builder> {
            Builder() { super("SyncPointResponse"); }
            @Override SyncPointResponse wrap(DynamicMessage m) { return new SyncPointResponse(m); }
        }
    }

    /** Asks for the buses changed since lastSyncTime. */
    public static final class SyncBusRequest extends Msg {
        private static final SyncBusRequest DEFAULT = new Builder().build();
        SyncBusRequest(DynamicMessage m) { super(m); }
        public static SyncBusRequest getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public SyncBusRequest getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<SyncBusRequest> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public long getLastSyncTime() { return (Long) get("lastSyncTime"); }

        public static final class Builder extends MsgBuilder<SyncBusRequest, Builder> {
            Builder() { super("SyncBusRequest"); }
            @Override SyncBusRequest wrap(DynamicMessage m) { return new SyncBusRequest(m); }
            public Builder setLastSyncTime(long value) { return set("lastSyncTime", value); }
        }
    }

    /** One bus with its last known position; date is epoch milliseconds. */
    public static final class BusProtoObject extends Msg {
        private static final BusProtoObject DEFAULT = new Builder().build();
        BusProtoObject(DynamicMessage m) { super(m); }
        public static BusProtoObject getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public BusProtoObject getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<BusProtoObject> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public long getId() { return (Long) get("id"); }
        public String getName() { return (String) get("name"); }
        public double getLatitude() { return (Double) get("latitude"); }
        public double getLongitude() { return (Double) get("longitude"); }
        public double getSpeed() { return (Double) get("speed"); }
        public double getCourse() { return (Double) get("course"); }
        public long getDate() { return (Long) get("date"); }
        public long getRouteId() { return (Long) get("routeId"); }
        public long getEntranceId() { return (Long) get("entranceId"); }
        public boolean getDirection() { return (Boolean) get("direction"); }
        public boolean getActive() { return (Boolean) get("active"); }

        /**
         * Unlike a generated builder, this one has no per-field setters. A bus object with values
         * comes only from parsing bytes or from the generic setField and mergeFrom methods.
         */
        public static final class Builder extends MsgBuilder<BusProtoObject, Builder> {
            Builder() { super("BusProtoObject"); }
            @Override BusProtoObject wrap(DynamicMessage m) { return new BusProtoObject(m); }
        }
    }

    /** The buses of a bus sync. */
    public static final class SyncBusResponse extends Msg {
        private static final SyncBusResponse DEFAULT = new Builder().build();
        SyncBusResponse(DynamicMessage m) { super(m); }
        public static SyncBusResponse getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public SyncBusResponse getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<SyncBusResponse> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public List<BusProtoObject> getBusList() { return getList("bus", BusProtoObject::new); }
        public int getBusCount() { return count("bus"); }

        public static final class Builder extends MsgBuilder<SyncBusResponse, Builder> {
            Builder() { super("SyncBusResponse"); }
            @Override SyncBusResponse wrap(DynamicMessage m) { return new SyncBusResponse(m); }
        }
    }

    /** A new position of a vehicle; dateTime is epoch milliseconds. */
    public static final class NavigationData extends Msg {
        private static final NavigationData DEFAULT = new Builder().build();
        NavigationData(DynamicMessage m) { super(m); }
        public static NavigationData getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public NavigationData getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<NavigationData> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public double getLatitude() { return (Double) get("latitude"); }
        public double getLongitude() { return (Double) get("longitude"); }
        public double getSpeed() { return (Double) get("speed"); }
        public double getCourse() { return (Double) get("course"); }
        public long getDateTime() { return (Long) get("dateTime"); }

        public static final class Builder extends MsgBuilder<NavigationData, Builder> {
            Builder() { super("NavigationData"); }
            @Override NavigationData wrap(DynamicMessage m) { return new NavigationData(m); }
        }
    }

    /** Live position update of one vehicle. */
    public static final class NavigationDataEvent extends Msg {
        private static final NavigationDataEvent DEFAULT = new Builder().build();
        NavigationDataEvent(DynamicMessage m) { super(m); }
        public static NavigationDataEvent getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public NavigationDataEvent getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<NavigationDataEvent> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public int getVehicleId() { return (Integer) get("vehicleId"); }
        public NavigationData getData() {
            return new NavigationData(dynamic(get("data"), descriptor("NavigationData")));
        }

        public static final class Builder extends MsgBuilder<NavigationDataEvent, Builder> {
            Builder() { super("NavigationDataEvent"); }
            @Override NavigationDataEvent wrap(DynamicMessage m) { return new NavigationDataEvent(m); }
        }
    }

    public static final class BusScheduleResponse extends Msg {
        private static final BusScheduleResponse DEFAULT = new Builder().build();
        BusScheduleResponse(DynamicMessage m) { super(m); }
        public static BusScheduleResponse getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public BusScheduleResponse getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<BusScheduleResponse> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public int getBusId() { return (Integer) get("busId"); }

        public static final class Builder extends MsgBuilder<BusScheduleResponse, Builder> {
            Builder() { super("BusScheduleResponse"); }
            @Override BusScheduleResponse wrap(DynamicMessage m) { return new BusScheduleResponse(m); }
        }
    }

    public static final class PingRequest extends Msg {
        private static final PingRequest DEFAULT = new Builder().build();
        PingRequest(DynamicMessage m) { super(m); }
        public static PingRequest getDefaultInstance() { return DEFAULT; }
        public static Builder newBuilder() { return new Builder(); }
        @Override public PingRequest getDefaultInstanceForType() { return DEFAULT; }
        @Override public Parser<PingRequest> getParserForType() { return new MsgParser<>(DEFAULT); }
        @Override public Builder newBuilderForType() { return new Builder(); }
        @Override public Builder toBuilder() { return new Builder().mergeFrom(this); }

        public static final class Builder extends MsgBuilder<PingRequest, Builder> {
            Builder() { super("PingRequest"); }
            @Override PingRequest wrap(DynamicMessage m) { return new PingRequest(m); }
        }
    }
}
