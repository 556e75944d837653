/*
 * Keeps a protobuf socket connection to a bus-monitoring server, walks it through a fixed
 * handshake and sync sequence, and publishes the resulting buses to a view model. startSync builds
 * the RPC client and subscribes ConnectObserver to the connect stream. Its onNext stores the
 * connection in ConnectionHolder and runs connectTask, the task that sendMessage, disconnect and
 * the receive stream all start from. ConnectObserver.onComplete sends the ConnectRequest and
 * subscribes ReceiveObserver, which answers each server response with the next request and
 * advances state. Failures call disconnect(false), reconnect schedules ReconnectTask after growing
 * delays, and PingTask pings every minute while syncing or working.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.rallafen.data.model.Bus;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import ru.fortsystems.tarazbus.protobuf.BusmonProto;

public final class BusSocketClient {
    // Delay before each successive reconnect attempt; the last one repeats.
    public static final long[] RECONNECT_DELAYS_MS = new long[]{0L, 1000L, 5000L, 10000L, 30000L};
    /**
     * Set by disconnect and cleared by startSync; while it is true, reconnect schedules nothing.
     */
    public boolean manualClose;
    public final String host;
    public final int port;
    /**
     * Route ids sent in the SyncRequest and used to filter the buses of a SyncBusResponse; nothing
     * in this class adds to it, so it must be filled from outside before bus sync.
     */
    public final ArrayList routeIds = new ArrayList();
    /**
     * Its config is read on every SyncBusResponse and on NavigationDataEvents while not
     * Disconnected, so it must be set before bus sync starts.
     */
    public ConfigWrapper busRepository;
    /**
     * Buses from the last SyncBusResponse, searched by NavigationDataEvent; navigation updates
     * change only the view model's copies, never this list.
     */
    public ArrayList busList = new ArrayList();
    public RpcClient<GeneratedMessageV3, GeneratedMessageV3> client;
    public ConnectionHolder connectHolder;
    /**
     * Recreated by each startSync that proceeds, and run only by ConnectObserver.onNext once the
     * holder has its result.
     */
    public FutureTask<ResultFuture<GeneratedMessageV3, GeneratedMessageV3>> connectTask;
    public CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Moves Disconnected, Connecting, Authorization, Sync, Working; after construction only the
     * close observer in disconnect sets it back to Disconnected.
     */
    public ConnectionState state;
    /**
     * Index into RECONNECT_DELAYS_MS, capped at 4 and reset to 0 when a connection completes.
     */
    public int reconnectAttempt;
    public Timer reconnectTimer;
    public Timer pingTimer;
    public final MessageObserver receiveObserver = new ReceiveObserver();
    public final MessageObserver connectObserver = new ConnectObserver();

    /**
     * State starts as Disconnected so the first startSync proceeds; host and port fall back to the
     * defaults when the system properties are absent.
     */
    public BusSocketClient() {
        Logger.Channel channel = Logger.channel;
        channel.setTag("socket_service");
        host = System.getProperty("talleza.bus_host", "203.0.113.10");
        port = Integer.getInteger("talleza.bus_port", 12025);
        channel.debug("host: " + host + " port: " + port);
        state = ConnectionState.Disconnected;
    }

    /**
     * Does nothing unless the client is fully Disconnected and the close was not manual.
     * Cancelling the old timer leaves at most one reconnect pending. Example: three calls without
     * a successful connect use delays 0, 1000 and 5000 ms and leave reconnectAttempt at 3; the
     * fifth call and every later one use 30000 ms.
     */
    public final void reconnect() {
        Logger.Channel channel = Logger.channel;
        channel.setTag("socket_service");
        channel.debug("state is: " + state);
        if (!manualClose && state.equals(ConnectionState.Disconnected)) {
            channel.setTag("socket_service");
            channel.debug("reconnect " + RECONNECT_DELAYS_MS[reconnectAttempt]);
            if (reconnectTimer != null) {
                reconnectTimer.cancel();
            }

            reconnectTimer = new Timer();
            reconnectTimer.schedule(new ReconnectTask(), RECONNECT_DELAYS_MS[reconnectAttempt]);

            // Index 4 is the last slot of the five-element array, so the cap keeps later lookups
            // in bounds.
            if (reconnectAttempt < 4) {
                ++reconnectAttempt;
            }

        }
    }

    /**
     * Records whether the close was manual before checking state, so the flag changes even when
     * already Disconnected. Otherwise it builds a close stream from connectTask through
     * CloseHandler. State only becomes Disconnected when that stream completes, so reconnect and
     * startSync keep ignoring calls until then.
     */
    public final void disconnect(boolean manual) {
        manualClose = manual;
        if (state != ConnectionState.Disconnected) {
            CompositeDisposable disposables = subscriptions;
            MessageObserver closeObserver = new MessageObserver() {
                @Override
                public void onNext(Object value) {
                    Logger.Channel channel = Logger.channel;
                    channel.setTag("socket_service");
                    channel.debug("close onNext");
                }

                @Override
                public void onError(Throwable t) {
                    Logger.Channel channel = Logger.channel;
                    channel.setTag("socket_service");
                    channel.error("close error " + t.getMessage());
                }

                @Override
                public void onComplete() {
                    Logger.Channel channel = Logger.channel;
                    channel.setTag("socket_service");
                    channel.debug("connection close");
                    // The only assignment back to Disconnected after construction; an error in the
                    // close stream only logs, leaving state where it was.
                    state = ConnectionState.Disconnected;
                }
            };
            FutureTask<ResultFuture<GeneratedMessageV3, GeneratedMessageV3>> task = connectTask;
            Observable2 closeSource = Observable2.create(new FutureSource<>(task)).map(new ClientFunction(10));
            CloseHandler closeHandler = new CloseHandler(this);
            Observable2 closing = closeSource.lift(new ActionOperator<>(closeHandler));
            rx.Scheduler scheduler = rx.schedulers.Schedulers.io();
            disposables.add(Observable2.create(new ObservableWrapper(closing))
                    .lift(new ObserveOnOperator<>(scheduler))
                    .lift(new SubscribeOnOperator<>(rx.schedulers.Schedulers.io()))
                    .subscribe(closeObserver));
        }

    }

    /**
     * Each call adds one subscription to subscriptions. The send is built on connectTask, so it
     * depends on the connection ConnectObserver.onNext stored for the current attempt.
     */
    public final void sendMessage(final GeneratedMessageV3 message) {
        CompositeDisposable disposables = subscriptions;
        FutureTask<ResultFuture<GeneratedMessageV3, GeneratedMessageV3>> task = connectTask;
        Observable2 sending = Observable2.create(new FutureSource<>(task)).map(new SendMessageFunction(message, 7));

        MessageObserver messageObserver = new MessageObserver() {
            @Override
            public void onNext(Object value) {
                Logger.Channel channel = Logger.channel;
                channel.setTag("socket_service");
                channel.info("onNext");
            }

            @Override
            public void onError(Throwable t) {
                Logger.Channel channel = Logger.channel;
                channel.setTag("socket_service");
                channel.error("send error " + t.getMessage());
                // Passing false keeps manualClose clear, so a later reconnect call can still
                // schedule a new attempt.
                disconnect(false);

            }

            @Override
            public void onComplete() {
                Logger.Channel channel = Logger.channel;
                channel.setTag("socket_service");
                channel.info("sendMessage " + message.toString());
            }
        };

        rx.Scheduler scheduler = rx.schedulers.Schedulers.io();
        disposables.add(Observable2.create(new ObservableWrapper(sending))
                .lift(new ObserveOnOperator<>(scheduler))
                .lift(new SubscribeOnOperator<>(rx.schedulers.Schedulers.io()))
                .subscribe(messageObserver));
    }


    /**
     * subscriptions is replaced and manualClose cleared before the state check, so both take
     * effect even when the method returns early because a connection is not Disconnected.
     */
    public final void startSync() {
        Logger.Channel channel = Logger.channel;
        channel.setTag("socket_service");
        channel.debug("init sync started: " + state);

        subscriptions = new CompositeDisposable();
        manualClose = false;
        if (!state.equals(ConnectionState.Disconnected)) {
            return;
        }

        channel.setTag("socket_service");
        channel.debug("sync started");

        MessageObserver observer = connectObserver;
        // Set before the client is built, so a second call during this attempt returns at the
        // state check.
        state = ConnectionState.Connecting;

        // A fresh holder and task per attempt; the holder accepts only one result, which
        // ConnectObserver.onNext stores before running the task.
        connectHolder = new ConnectionHolder();
        connectTask = new FutureTask<>(connectHolder);
        ChannelInitializer initializer = new ChannelInitializer(13);
        ThreadPool defaultPool = ThreadPools.DEFAULT;

        NewInstance instanceFactory = new NewInstance(7);
        String host = this.host;
        int port = this.port;
        Bootstrap bootstrap = new ChannelBootstrap<>(host, port, instanceFactory);
        bootstrap.option(ChannelOption.OPTION_A, TransportType.DEFAULT);
        ChannelOption<Boolean> flagOption = ChannelOption.OPTION_B;
        Boolean enabled = Boolean.TRUE;
        bootstrap.option(flagOption, enabled);
        bootstrap.option(ChannelOption.OPTION_C, enabled);
        bootstrap.logLevel = LogLevel.DEBUG;
        bootstrap.handler = initializer;
        // The built client is kept in client and also used below to decide how to connect.
        RpcClient rpcClient = client = bootstrap.build();

        CompositeDisposable disposables = subscriptions;
        RpcClientImpl clientImpl = (RpcClientImpl) rpcClient;
        Observable2 connecting;
        // A shut-down client or pool yields an error stream, which ConnectObserver.onError turns
        // into disconnect(false).
        if (clientImpl.shutdown.get()) {
            connecting = Observable2.error(new IllegalStateException("Client is already shutdown."));
        } else {
            ConnectionPool pool = clientImpl.pool;
            // With a pool the connection is taken through it; without one the client connects
            // directly.
            connecting = (pool != null
                    ? pool.shutdown.get() ? Observable2.error(new IllegalStateException("Connection pool is already shutdown."))
                    : Observable2.create(new PoolConnectSource(pool)) : Observable2.create(new ClientConnectSource(clientImpl)))
                    .lift(new ConnectOperator<>());
        }

        SocketClientFunction callback = new SocketClientFunction(this, 7);
        Observable2 connected = Observable2.create(new ObservableWrapper(connecting)).lift(new CallbackOperator<>(callback));
        rx.Scheduler scheduler = rx.schedulers.Schedulers.io();
        Observable2 observed = Observable2.create(new ObservableWrapper(connected)).lift(new ObserveOnOperator<>(scheduler));
        rx.Scheduler subscribeScheduler = rx.schedulers.Schedulers.io();
        // ConnectObserver receives the connect result, its failure, or its completion on an IO
        // scheduler thread.
        disposables.add(observed.lift(new SubscribeOnOperator<>(subscribeScheduler)).subscribe(observer));
    }




    // Handles server messages: connect -> authorization -> route sync -> point sync -> bus sync -> live updates.
    private final class ReceiveObserver implements MessageObserver {
        /**
         * Each response type triggers the next request: ConnectResponse leads to authorization,
         * AuthorizationResponse to route sync, SyncRouteResponse to point sync, SyncPointResponse
         * to bus sync and pings, and SyncBusResponse publishes buses and sets Working.
         */
        @Override
        public void onNext(Object value) {
            GeneratedMessageV3 t = (GeneratedMessageV3) value;
            Logger.Channel channel = Logger.channel;
            if (t instanceof BusmonProto.SyncRouteResponse) {
                // route synced
                BusmonProto.SyncPointRequest.Builder builder = BusmonProto.SyncPointRequest.newBuilder();
                // Sends no known point ids and a zero last-sync time.
                builder.addAllExistPointId(new ArrayList<>());
                builder.setLastSyncTime(0L);
                BusSocketClient.this.sendMessage(builder.build());
                channel.setTag("socket_service");
                channel.info("Route synced");
            } else if (t instanceof BusmonProto.ConnectResponse) {
                BusmonProto.AuthorizationRequest.Builder builder = BusmonProto.AuthorizationRequest.newBuilder();
                builder.setLogin("<login>");
                builder.setPassword("<password>");
                BusSocketClient.this.sendMessage(builder.build());
                channel.setTag("socket_service");
                channel.debug("ConnectResponse");
            } else if (t instanceof BusmonProto.AuthorizationResponse) {
                BusmonProto.SyncRequest.Builder syncBuilder = BusmonProto.SyncRequest.newBuilder();
                syncBuilder.setLastSyncTime(0L);
                syncBuilder.addAllExistRouteId(routeIds);
                channel.setTag("socket_service");
                channel.debug("route ids: " + routeIds.toString());
                // State becomes Sync before the SyncRequest is sent; PingTask sends in this state
                // too.
                state = ConnectionState.Sync;
                BusmonProto.SyncRequest request = syncBuilder.build();
                channel.setTag("socket_service");
                channel.debug("AuthorizationResponse");
                BusSocketClient.this.sendMessage(request);
            } else if (t instanceof BusmonProto.SyncPointResponse) {
                BusmonProto.SyncBusRequest.Builder busBuilder = BusmonProto.SyncBusRequest.newBuilder();
                busBuilder.setLastSyncTime(0L);

                BusSocketClient.this.sendMessage(busBuilder.build());
                // Cancelling the old timer leaves only one ping timer running after repeated point
                // syncs.
                if (pingTimer != null) {
                    pingTimer.cancel();
                }
                pingTimer = new Timer();
                // First ping at once, then every 60000 ms; PingTask skips sending outside Sync and
                // Working.
                pingTimer.schedule(new PingTask(), 0L, 60000L);
                channel.setTag("socket_service");
                channel.info("point synced");
            } else if (t instanceof BusmonProto.SyncBusResponse) {
                channel.setTag("socket_service");
                channel.info("sync bus response");
                BusmonProto.SyncBusResponse response = (BusmonProto.SyncBusResponse) t;
                channel.setTag("socket_service");
                channel.info("bus count: " + response.getBusCount());
                ArrayList ids = routeIds;
                List<BusmonProto.BusProtoObject> protoBuses = response.getBusList();
                ArrayList<BusmonProto.BusProtoObject> filtered = new ArrayList<>();
                for (BusmonProto.BusProtoObject it : protoBuses) {
                    // getRouteId is boxed to Long for contains, so a bus passes only when routeIds
                    // holds an equal Long; with an empty routeIds no bus passes.
                    if (ids.contains(it.getRouteId())) {
                        filtered.add(it);
                    }
                }

                ArrayList<Bus> converted = new ArrayList<>(filtered.size());
                for (BusmonProto.BusProtoObject proto : filtered) {
                    long id = proto.getId();
                    String name = proto.getName();
                    double latitude = proto.getLatitude();
                    double longitude = proto.getLongitude();
                    double speed = proto.getSpeed();
                    double course = proto.getCourse();
                    long time = proto.getDate();
                    // The proto date is taken as epoch milliseconds.
                    Date date = new Date(time);
                    long routeId = proto.getRouteId();
                    long entranceId = proto.getEntranceId();
                    boolean direction = proto.getDirection();
                    boolean active = proto.getActive();

                    converted.add(new Bus(id, name, latitude, longitude, speed, course, date, routeId, entranceId, direction, active));
                }

                // Replaces rather than merges the previous list, so buses missing from this
                // response are no longer found by navigation events.
                busList = converted;
                channel.setTag("socket_service");
                channel.info("filtered bus count: " + busList.size());
                ConfigWrapper repository = busRepository;
                Iterable currentBuses = busList;
                ArrayList<BusModel> buses = new ArrayList<>(busList.size());
                for (Bus bus : (Iterable<Bus>) currentBuses) {
                    // Each Bus becomes a BusModel with the same fields plus a final argument of 1.
                    buses.add(new BusModel(bus.getId(), bus.getName(), bus.getLatitude(), bus.getLongitude(), bus.getSpeed(),
                            bus.getCourse(), bus.getDate(), bus.getRouteId(), bus.getEntranceId(), bus.getDirection(),
                            bus.isActive(), 1));
                }

                SocketViewModel viewModel = repository.config;
                // connectionState holds the Direction chosen in the view model and decides the
                // filter below.
                Direction routeDirection = viewModel.connectionState;
                ArrayList<BusModel> selected;
                // Keep only the buses that go in the chosen direction.
                switch (routeDirection) {
                    case MAIN:
                        selected = new ArrayList<>();
                        for (BusModel busModel : buses) {
                            if (busModel.getDirection()) {
                                selected.add(busModel);
                            }
                        }
                        buses = selected;
                        break;
                    case REVERSE:
                        selected = new ArrayList<>();
                        for (BusModel busModel : buses) {
                            if (!busModel.getDirection()) {
                                selected.add(busModel);
                            }
                        }
                        buses = selected;
                        break;
                    default:
                        break;
                }

                // A new list is stored; navigation events later replace its entries in place.
                viewModel.messages = new ArrayList<>(buses);
                viewModel.postBusList();
                channel.setTag("socket_service");
                channel.info("sync point response: bus synced bus count: ---- " + busList.size());
                // Working is set only after the list has been posted.
                state = ConnectionState.Working;
            } else if (t instanceof BusmonProto.NavigationDataEvent) {
                BusmonProto.NavigationDataEvent event = (BusmonProto.NavigationDataEvent) t;
                Iterable busS = busList;
                Iterator busIterator = busS.iterator();

                Object busModelNav = null;

                while (busIterator.hasNext()) {
                    Object element = busIterator.next();
                    Bus candidate = (Bus) element;
                    // Compares the id truncated to int with the event's vehicle id; the first
                    // matching bus wins.
                    if ((int) candidate.getId() == event.getVehicleId()) {
                        busModelNav = element;
                        break;
                    }
                }

                Bus foundBus = (Bus) busModelNav;
                Bus updatedBus;

                if (foundBus != null) {
                    double latitude = event.getData().getLatitude();
                    double longitude = event.getData().getLongitude();
                    double course = event.getData().getCourse();
                    double speed = event.getData().getSpeed();
                    long dateTime = event.getData().getDateTime();
                    // Only position, speed, course and time come from the event; identity, route,
                    // direction and active are copied from the stored bus.
                    updatedBus = foundBus.copy(foundBus.getId(), foundBus.getName(), latitude, longitude, speed, course, new Date(dateTime), foundBus.getRouteId(), foundBus.getEntranceId(), foundBus.getDirection(), foundBus.isActive());
                } else {
                    updatedBus = null;
                }

                // Events for unknown buses, or arriving while Disconnected, are dropped.
                if (updatedBus != null && state != ConnectionState.Disconnected) {
                    channel.setTag("socket_service");
                    channel.info("navigation data: bus synced ---- " + updatedBus.toString());
                    SocketViewModel viewModel = busRepository.config;

                    BusModel someBusModel = null;
                    Iterator<BusModel> modelIterator = viewModel.messages.iterator();

                    while (modelIterator.hasNext()) {
                        BusModel candidate = modelIterator.next();
                        if (candidate.getId() == updatedBus.getId()) {
                            someBusModel = candidate;
                            break;
                        }
                    }

                    ArrayList<BusModel> messages = viewModel.messages;
                    // Returns -1 when no model matched, but set is then skipped; postBus still
                    // runs and receives null.
                    int index = messages.indexOf(someBusModel);
                    BusModel updatedModel;
                    if (someBusModel != null) {
                        // Direction, active flag and index stay from the existing model, so the
                        // view model's filter and ordering are unaffected.
                        updatedModel = someBusModel.copy(updatedBus.getId(), updatedBus.getName(),
                                updatedBus.getLatitude(), updatedBus.getLongitude(), updatedBus.getSpeed(),
                                updatedBus.getCourse(), updatedBus.getDate(), updatedBus.getRouteId(),
                                updatedBus.getEntranceId(), someBusModel.getDirection(), someBusModel.isActive(), someBusModel.getIndex());
                    } else {
                        updatedModel = null;
                    }

                    if (updatedModel != null) {
                        viewModel.messages.set(index, updatedModel);
                    }

                    viewModel.postBus(updatedModel);
                }
            } else if (t instanceof BusmonProto.BusScheduleResponse) {
                // The schedule response is only logged; nothing is stored or sent.
                int busId = ((BusmonProto.BusScheduleResponse) t).getBusId();

                channel.setTag("socket_service");
                channel.info("bus ids ---- " + busId);
                channel.setTag("socket_service");
                channel.info("bus schedule received");
            }
        }

        /**
         * A receive failure or end of stream both close non-manually, leaving reconnect free to
         * schedule.
         */
        @Override
        public void onError(Throwable t) {
            Logger.Channel channel = Logger.channel;
            channel.error("receive error: " + t.getMessage(), new Object[0]);
            disconnect(false);
        }

        @Override
        public void onComplete() {
            Logger.Channel channel = Logger.channel;
            channel.setTag("socket_service");
            channel.info("received complete");
            disconnect(false);
        }
    }

    /**
     * disconnect(true) sets manualClose and, if a connection is still open, starts closing it;
     * startSync then clears the flag and proceeds only if state is Disconnected.
     */
    public final class ReconnectTask extends TimerTask {
        @Override
        public final void run() {
            disconnect(true);
            startSync();
        }
    }

    /**
     * The timer keeps firing in every state; only Working and Sync send a PingRequest.
     */
    public final class PingTask extends TimerTask {
        @Override
        public final void run() {
            ConnectionState current = state;
            if (current == ConnectionState.Working || current == ConnectionState.Sync) {
                Logger.Channel channel = Logger.channel;
                channel.setTag("socket_service");
                channel.info("ping message");
                BusmonProto.PingRequest.Builder builder = BusmonProto.PingRequest.newBuilder();
                sendMessage(builder.build());
            }
        }
    }


    /**
     * Receives the connect result; onComplete then starts the protocol on the stored connection.
     */
    private final class ConnectObserver implements MessageObserver {
        @Override
        public void onNext(Object value) {
            ResultFuture result = (ResultFuture) value;
            Logger.Channel channel = Logger.channel;
            channel.setTag("socket_service");
            channel.debug("connect server : " + result);
            ConnectionHolder holder = connectHolder;
            // A null result throws IllegalArgumentException, and a second result throws
            // IllegalStateException, since the holder is written once per attempt.
            if (result == null) {
                throw new IllegalArgumentException();
            }
            if (holder.result != null) {
                throw new IllegalStateException("Immutable variable");
            }
            holder.result = result;
            // Running the FutureTask calls the holder and completes the task with the stored
            // result, which the streams built on connectTask then receive.
            connectTask.run();
        }

        @Override
        public void onError(Throwable t) {
            disconnect(false);
        }

        @Override
        public void onComplete() {
            Logger.Channel channel = Logger.channel;
            channel.setTag("socket_service");
            channel.debug("connection complete");
            // Authorization is set and reconnectAttempt reset only once the connect stream
            // completes.
            state = ConnectionState.Authorization;

            reconnectAttempt = 0;

            BusmonProto.ConnectRequest.Builder builder = BusmonProto.ConnectRequest.newBuilder();
            builder.setClientType(6);
            builder.setProtocol(2);

            byte[] version = "1".getBytes();
            builder.setClientVersion(ByteString.copyFrom(version));

            // The ConnectRequest is sent before ReceiveObserver is subscribed; both streams are
            // built on connectTask, already completed in onNext.
            BusSocketClient.this.sendMessage(builder.build());

            CompositeDisposable disposables = subscriptions;
            FutureTask task = connectTask;
            Observable2 source = Observable2.create(new FutureSource<>(task));
            rx.Scheduler scheduler = rx.schedulers.Schedulers.io();
            // The receive stream maps the connection with ClientFunction(11) and feeds
            // ReceiveObserver.
            Observable2 receiving = source.lift(new SubscribeOnOperator<>(scheduler)).map(new ClientFunction(11));
            rx.Scheduler observeScheduler = rx.schedulers.Schedulers.io();
            disposables.add(Observable2.create(new ObservableWrapper(receiving))
                    .lift(new ObserveOnOperator<>(observeScheduler))
                    .lift(new SubscribeOnOperator<>(observeScheduler))
                    .subscribe(receiveObserver));
        }
    }


    /**
     * Callable behind connectTask; call returns whatever result holds, null until
     * ConnectObserver.onNext sets it.
     */
    public static final class ConnectionHolder implements Callable {
        public ResultFuture<GeneratedMessageV3, GeneratedMessageV3> result;

        @Override
        public final Object call() throws Exception {
            return result;
        }
    }

}
