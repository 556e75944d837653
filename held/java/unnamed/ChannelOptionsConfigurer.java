/*
 * Applies a bootstrap's stored handler, channel options and attributes to a new channel. configure
 * adds the handler at the end of the pipeline, then sets each option, then each attribute, locking
 * on each map while iterating it. clone returns a new instance built by the copy constructor.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class ChannelOptionsConfigurer extends BootstrapBase<ChannelOptionsConfigurer, Response2> {

    public static final ChannelLog LOG;

    static {
        String name = ChannelOptionsConfigurer.class.getName();
        LOG = ChannelLogFactory.DEFAULT.create(name);
    }

    public ChannelOptionsConfigurer() {
    }

    public ChannelOptionsConfigurer(ChannelOptionsConfigurer other) {
        super(other);
    }

    public final void configure(Response2 channel) throws Exception {
        channel.pipeline().addLast(handler);
        Object object = options;
        synchronized (object) {
            for (Map.Entry entry : (Set<Map.Entry>) options.entrySet()) {
                try {
                    // A false result means the config does not accept the key, which is only
                    // logged; any exception from one option is also logged, so the remaining
                    // options and all attributes are still applied.
                    if (!channel.config().setOption((OptionKey) entry.getKey(), entry.getValue())) {
                        LOG.warn("Unknown channel option: " + entry);
                    }
                } catch (Throwable t) {
                    LOG.warnFailure("Failed to set a channel option: " + channel, t);
                }
            }
        }
        object = attributes;
        synchronized (object) {
            for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
                channel.attr((AttrKey) entry.getKey()).set(entry.getValue());
            }
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new ChannelOptionsConfigurer(this);
    }
}
