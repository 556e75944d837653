/*
 * Wraps a Netty channel option so apply() can set it on a Netty Bootstrap from an untyped value.
 * OPTION_A wraps no Netty option, so applying it changes nothing.
 */
package unnamed;

import io.netty.bootstrap.Bootstrap;

/**
 * A socket setting: OPTION_A the transport (only NIO), OPTION_B TCP_NODELAY, OPTION_C
 * SO_KEEPALIVE.
 */
public final class ChannelOption<T> {
    public static final ChannelOption<TransportType> OPTION_A = new ChannelOption<>(null);
    public static final ChannelOption<Boolean> OPTION_B = new ChannelOption<>(io.netty.channel.ChannelOption.TCP_NODELAY);
    public static final ChannelOption<Boolean> OPTION_C = new ChannelOption<>(io.netty.channel.ChannelOption.SO_KEEPALIVE);

    private final io.netty.channel.ChannelOption<T> option;

    private ChannelOption(io.netty.channel.ChannelOption<T> option) {
        this.option = option;
    }

    /**
     * The cast is unchecked, so callers must pass a value of the option's own type.
     */
    @SuppressWarnings("unchecked")
    public void apply(Bootstrap bootstrap, Object value) {
        if (option != null) {
            bootstrap.option(option, (T) value);
        }
    }
}
