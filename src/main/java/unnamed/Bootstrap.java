package unnamed;

/** Settings of a client to be built: socket options, logging and the connection set-up. */
public abstract class Bootstrap {
    public final java.util.Map<ChannelOption<?>, Object> options = new java.util.LinkedHashMap<>();
    public LogLevel logLevel = LogLevel.NONE;
    public ChannelInitializer handler;

    public <T> Bootstrap option(ChannelOption<T> option, T value) {
        options.put(option, value);
        return this;
    }

    public abstract RpcClient build();
}
