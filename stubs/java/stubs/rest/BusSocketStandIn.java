// Stand-in for the bus-position server (the TCP socket BusSocketClient opens), for tests and the
// start command: not part of the app itself.
package stubs.rest;

import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import ru.fortsystems.tarazbus.protobuf.BusmonProto;
import ru.fortsystems.tarazbus.protobuf.BusmonProto.Type;

/**
 * A TCP server on 127.0.0.1 speaking the bus-position protocol as BusSocketClient does: each frame
 * is a varint32 length and a WrapperMessage whose type names the message inside it (BusmonProto).
 *
 * A connection goes through the client's steps in order: ConnectRequest -> ConnectResponse,
 * AuthorizationRequest (any login) -> AuthorizationResponse, SyncRequest -> SyncRouteResponse,
 * SyncPointRequest -> SyncPointResponse, SyncBusRequest -> SyncBusResponse with every bus of the
 * REST stand-in's route server (RestStandIn.buses(): the buses running its routes there and back,
 * where they are at its bus time). From then on the connection gets a NavigationDataEvent for each
 * bus every NAVIGATION_PERIOD_MS, and at once whenever setBusTime moves the buses. PingRequest is
 * answered with nothing. A message out of order, or one this server does not know, closes the
 * connection. Buses are identified by their transport code; vehicleId is that id as an int.
 */
public final class BusSocketStandIn {
    /** How often a synced connection is told where every bus is. */
    public static final long NAVIGATION_PERIOD_MS = 2000;

    /** A bus where it is: course in degrees from north, mainDirection while it runs the points in order. */
    public record Bus(long id, String name, long route, double latitude, double longitude, double course,
                      boolean mainDirection) {}

    private final RestStandIn rest;
    private final ServerSocket server;
    private final Set<Connection> synced = ConcurrentHashMap.newKeySet();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "bus-socket-timer"));

    private BusSocketStandIn(RestStandIn rest) throws IOException {
        this.rest = rest;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept, "bus-socket-accept").start();
        timer.scheduleAtFixedRate(this::tellPositions, NAVIGATION_PERIOD_MS, NAVIGATION_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    /** Starts on a free port, with the buses of this REST stand-in. */
    public static BusSocketStandIn start(RestStandIn rest) {
        try {
            return new BusSocketStandIn(rest);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String host() { return "127.0.0.1"; }

    public int port() { return server.getLocalPort(); }

    /** Moves the buses to where they are at this time (see RestStandIn.setBusTime) and tells every synced connection. */
    public void setBusTime(java.time.Instant time) {
        rest.setBusTime(time);
        tellPositions();
    }

    public void stop() {
        timer.shutdownNow();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        synced.forEach(Connection::close);
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Connection c = new Connection(server.accept());
                daemon(c::serve, "bus-socket-connection").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tellPositions() {
        if (synced.isEmpty()) return;
        List<Bus> buses = rest.buses();
        long time = rest.busTime().toEpochMilli();
        for (Connection c : synced) {
            for (Bus bus : buses) {
                c.send(message(BusmonProto.NavigationDataEvent.getDefaultInstance(), "vehicleId", (int) bus.id(),
                        "data", position(BusmonProto.NavigationData.getDefaultInstance(), bus, time, "dateTime")));
            }
        }
    }

    /** A message of the prototype's type with these field values (a List value fills a repeated field). */
    private static Message message(Message prototype, Object... nameValue) {
        Message.Builder b = prototype.newBuilderForType();
        for (int i = 0; i < nameValue.length; i += 2) {
            FieldDescriptor field = b.getDescriptorForType().findFieldByName((String) nameValue[i]);
            if (nameValue[i + 1] instanceof List<?> values) values.forEach(v -> b.addRepeatedField(field, v));
            else b.setField(field, nameValue[i + 1]);
        }
        return b.build();
    }

    /** The bus's position fields (speed in km/h), and its time under the field name given. */
    private static Message position(Message prototype, Bus bus, long time, String timeField, Object... more) {
        Object[] fields = {"latitude", bus.latitude(), "longitude", bus.longitude(), "speed", Store.BUS_SPEED * 3.6,
                "course", bus.course(), timeField, time};
        Object[] all = java.util.Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        return message(prototype, all);
    }

    /** One client connection and the step of the protocol it has reached. */
    private final class Connection {
        private final Socket socket;
        private Type expected = Type.ConnectRequestType;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void serve() {
            try (socket; InputStream in = socket.getInputStream()) {
                while (true) {
                    BusmonProto.WrapperMessage frame = BusmonProto.WrapperMessage.getDefaultInstance().getParserForType().parseDelimitedFrom(in);
                    if (frame == null || !answer(frame.getType())) return;
                }
            } catch (IOException ignored) {
                // The client went away.
            } finally {
                synced.remove(this);
            }
        }

        /** Answers one message; false when it is out of order or unknown, which ends the connection. */
        private boolean answer(Type type) {
            if (type == Type.PingRequestType && expected == null) return true;
            if (type != expected) return false;
            switch (type) {
                case ConnectRequestType -> reply(BusmonProto.ConnectResponse.getDefaultInstance(), Type.AuthorizationRequestType);
                case AuthorizationRequestType -> reply(BusmonProto.AuthorizationResponse.getDefaultInstance(), Type.SyncRequestType);
                case SyncRequestType -> reply(BusmonProto.SyncRouteResponse.getDefaultInstance(), Type.SyncPointRequestType);
                case SyncPointRequestType -> reply(BusmonProto.SyncPointResponse.getDefaultInstance(), Type.SyncBusRequestType);
                default -> {
                    long time = rest.busTime().toEpochMilli();
                    List<Message> buses = rest.buses().stream().map(bus -> position(BusmonProto.BusProtoObject.getDefaultInstance(),
                            bus, time, "date", "id", bus.id(), "name", bus.name(), "routeId", bus.route(), "entranceId", 0L,
                            "direction", bus.mainDirection(), "active", true)).toList();
                    reply(message(BusmonProto.SyncBusResponse.getDefaultInstance(), "bus", buses), null);
                    synced.add(this);
                }
            }
            return true;
        }

        private void reply(Message message, Type next) {
            expected = next;
            send(message);
        }

        synchronized void send(Message message) {
            Message wrapped = BusmonProto.WrapperMessage.newBuilder()
                    .setType(Type.valueOf(message.getClass().getSimpleName() + "Type"))
                    .setCompressed(false)
                    .setData(message.toByteString())
                    .build();
            try {
                OutputStream out = socket.getOutputStream();
                wrapped.writeDelimitedTo(out);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            synced.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
