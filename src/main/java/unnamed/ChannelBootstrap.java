/*
 * Holds the endpoint and connection factory of a bus server client. build() joins them with the
 * options, log level and handler held by Bootstrap, and each call returns a new RpcClientImpl.
 */
package unnamed;

/** Builds the client of the bus server at [host]:[port]. */
public final class ChannelBootstrap<I, O> extends Bootstrap {
    public final String host;
    public final int port;
    public final NewInstance connectionFactory;

    public ChannelBootstrap(String host, int port, NewInstance connectionFactory) {
        this.host = host;
        this.port = port;
        this.connectionFactory = connectionFactory;
    }

    @Override
    public RpcClient build() {
        return new RpcClientImpl<I, O>(new RpcClient.Endpoint(host, port), options, logLevel, handler, connectionFactory, null);
    }
}
