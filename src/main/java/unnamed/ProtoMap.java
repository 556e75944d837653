package unnamed;

import com.google.protobuf.Message;

import java.util.Map;

import ru.fortsystems.tarazbus.protobuf.BusmonProto;

/** The empty message of each message type, to parse a WrapperMessage's data with. */
public final class ProtoMap {
    public Map<BusmonProto.Type, Message> types;
}
