package unnamed;

import rx.functions.Action1;

/** A failed connect: the client is disconnected and tries again later. */
public final class SocketClientFunction implements Action1<Throwable> {
    public final BusSocketClient client;
    public final int kind;

    public SocketClientFunction(BusSocketClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void call(Throwable error) {
        client.state = ConnectionState.Disconnected;
        client.reconnect();
    }
}
