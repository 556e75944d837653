package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import rx.Observable;
import rx.subjects.UnicastSubject;

/**
 * One open connection to the bus server: messages are sent with send, the server's messages come
 * from receive (kept until it is subscribed), and close ends it.
 */
public final class ResultFuture<I, O> {
    public Channel channel;
    private final UnicastSubject<Object> input = UnicastSubject.create();

    /** The last handler of the pipeline: it passes the decoded messages and the end on. */
    public final SimpleChannelInboundHandler<Object> inbound = new SimpleChannelInboundHandler<Object>() {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
            input.onNext(msg);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            input.onCompleted();
            super.channelInactive(ctx);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            input.onError(cause);
            ctx.close();
        }
    };

    /** Writes [message]; emits it once written, or fails with the write's error. */
    public Observable2 send(final Object message) {
        return new Observable2(Observable.unsafeCreate(subscriber ->
                channel.writeAndFlush(message).addListener(future -> {
                    if (future.isSuccess()) {
                        subscriber.onNext(message);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(future.cause());
                    }
                })));
    }

    /** The server's messages; the stream ends when the connection closes. */
    public Observable2 receive() {
        return new Observable2(input);
    }

    /** Closes the connection; ends once it is closed. */
    public Observable2 close() {
        return new Observable2(Observable.unsafeCreate(subscriber ->
                channel.close().addListener(future -> {
                    if (future.isSuccess()) {
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(future.cause());
                    }
                })));
    }
}
