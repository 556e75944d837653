package unnamed;

import io.netty.channel.ChannelHandlerContext;

/** The connection a frame came from. */
public final class TaskHost {
    public final ChannelHandlerContext context;

    public TaskHost(ChannelHandlerContext context) {
        this.context = context;
    }
}
