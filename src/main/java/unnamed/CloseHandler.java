package unnamed;

import rx.functions.Action0;

/** After a close: the client is disconnected and, unless closed by hand, connects again. */
public final class CloseHandler implements Action0 {
    public final BusSocketClient client;

    public CloseHandler(BusSocketClient client) {
        this.client = client;
    }

    @Override
    public void call() {
        client.state = ConnectionState.Disconnected;
        client.reconnect();
    }
}
