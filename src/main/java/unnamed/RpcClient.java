package unnamed;

/** A client of one server address. */
public interface RpcClient<I, O> {
    /** Closes the client: it makes no new connections. */
    void shutdown();

    /** A server address. */
    final class Endpoint {
        public final String host;
        public final int port;

        public Endpoint(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }
}
