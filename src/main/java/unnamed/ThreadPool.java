package unnamed;

import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;

/** The network threads, started on first use. */
public final class ThreadPool {
    private EventLoopGroup group;

    public synchronized EventLoopGroup group() {
        if (group == null) {
            group = new NioEventLoopGroup(1);
        }
        return group;
    }
}
