/*
 * On each subscription this takes a new connection from the client's factory and connects a Netty
 * NIO bootstrap to the client's endpoint. Each channel's pipeline gets the client's framing and
 * codec handlers, then the connection's inbound handler. The subscriber receives the connection
 * once and then completes, or it receives the connect failure.
 */
package unnamed;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import rx.Observable;
import rx.Subscriber;

/** Opens a TCP connection to the client's server and emits it once connected. */
public final class ClientConnectSource implements Observable.OnSubscribe<Object> {
    public final RpcClientImpl<?, ?> client;

    public ClientConnectSource(RpcClientImpl<?, ?> client) {
        this.client = client;
    }

    @Override
    public void call(final Subscriber<? super Object> subscriber) {
        final ResultFuture<Object, Object> connection = client.connectionFactory.newConnection();
        Bootstrap bootstrap = new Bootstrap()
                .group(ThreadPools.DEFAULT.group())
                .channel(NioSocketChannel.class)
                .handler(new io.netty.channel.ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        client.initializer.initialize(ch.pipeline(), client.logLevel);
                        // Added last, so it receives messages only after the initializer's
                        // handlers have decoded them.
                        ch.pipeline().addLast(connection.inbound);
                    }
                });
        // Options must be applied before connect(), and an option with no Netty counterpart is
        // skipped by apply().
        for (java.util.Map.Entry<ChannelOption<?>, Object> option : client.options.entrySet()) {
            option.getKey().apply(bootstrap, option.getValue());
        }
        bootstrap.connect(client.endpoint.host, client.endpoint.port).addListener(future -> {
            if (future.isSuccess()) {
                // The channel is set before onNext, so a subscriber finds it ready to use.
                connection.channel = ((io.netty.channel.ChannelFuture) future).channel();
                subscriber.onNext(connection);
                subscriber.onCompleted();
            } else {
                subscriber.onError(future.cause());
            }
        });
    }
}
