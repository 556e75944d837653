/*
 * Creates a channel from the configurer's channel class, configures it, registers it with the
 * event loop group and then connects it to the endpoint's host and port, handing back the
 * resulting future. The observer receives a canceller for that future, and a listener on it
 * reports the outcome. On success the listener records the elapsed time and builds a result from
 * the pipeline's last handler context through the factory. It may also link that result to a
 * connection lifecycle handler before passing it to the observer. On failure it records the cause
 * and reports it. The configurer must have its group, channel factory and handler set before
 * connect is called.
 */
package unnamed;

import io.netty.channel.ChannelException;

import java.net.InetSocketAddress;

public final class ChannelConnector<I, O> {

    public final ChannelOptionsConfigurer bootstrap;
    public MetricsRecorder<ConnectionEvent<?>> metrics;

    public ChannelConnector(ChannelOptionsConfigurer bootstrap) {
        this.bootstrap = bootstrap;
        this.metrics = new MetricsRecorder<>();
    }

    public final TaskRequest connect(
            final ResourceObserver<? super ResultFuture<I, O>> observer,
            RpcClient.Endpoint groupInfo,
            final ConnectionFactory<I, O, ? extends ResultFuture<I, O>> taskHostFactory) {

        // The time is taken before any validation, so recorded durations cover creation,
        // registration and connecting.
        final long connectionStartTime = System.currentTimeMillis();

        metrics.mark(ConnectionEvent.CONNECT_START);

        TaskRequest connectFuture;

        final TransportChannel channel;
        ChannelOptionsConfigurer configurer = bootstrap;
        final InetSocketAddress addr = new InetSocketAddress(groupInfo.host, groupInfo.port);

        // These checks throw straight to the caller, before any channel exists and before the
        // observer is involved.
        if (configurer.group == null) {
            throw new IllegalStateException("group not set");
        }
        if (configurer.channelFactory == null) {
            throw new IllegalStateException("channel or channelFactory not set");
        }
        if (configurer.handler == null) {
            throw new IllegalStateException("handler not set");
        }

        Class<?> channelClass = configurer.channelFactory.channelClass;
        try {
            // The no-argument constructor is used, and any failure is wrapped in ChannelException
            // and thrown rather than reported through the observer.
            channel = (TransportChannel) channelClass.newInstance();
        } catch (Throwable t) {
            throw new ChannelException("Unable to create Channel from class " + channelClass, t);
        }

        // A configure error is captured rather than thrown, so the caller still gets a future,
        // already failed with that error.
        Throwable configureError = null;
        try {
            configurer.configure(channel);
        } catch (Throwable t) {
            configureError = t;
        }
        if (configureError != null) {
            // The channel was never registered, so there is no event loop to close it through and
            // it is closed forcibly.
            channel.internals().forceClose();
            connectFuture = channel.failedFuture(configureError);
        } else {
            connectFuture = configurer.group.register(channel);
            Throwable cause = connectFuture.getCause();
            if (cause != null) {
                // A registered channel can close through its event loop; otherwise the only option
                // is a forced close.
                if (channel.isRegistered()) {
                    channel.close();
                } else {
                    channel.internals().forceClose();
                }
            }
        }

        // The channel is read back from the future, so the later steps work the same whether
        // registration failed or succeeded.
        final TransportChannel ch = connectFuture.build();
        // Connecting is skipped when registration already failed. If registration is done, a
        // ConnectTask runs on the channel's executor; otherwise a DeferredConnectListener waits
        // for registration to finish.
        if (connectFuture.getCause() == null) {
            final ConnectPromise promise = ch.newPromise();
            if (connectFuture.isDone()) {
                ch.executor().execute(new ConnectTask(connectFuture, ch, addr, promise));
            } else {
                connectFuture.withListener(new DeferredConnectListener(connectFuture, ch, addr, promise));
            }
            // From here on, the caller and the completion listener see the connect promise, not
            // the registration future.
            connectFuture = promise;
        }

        final TaskRequest future = connectFuture;

        // The observer holds a FutureCanceller, so cancelling through the observer cancels the
        // future if it has not completed.
        observer.add(CancelHooks.fromAction(new FutureCanceller(future)));
        future.withListener(new TaskListener() {

            @Override
            public void onComplete(AsyncResult completed) throws Exception {
                TaskRequest rq = (TaskRequest) completed;
                boolean success;
                try {
                    // An exception from the status check itself goes to onError, and nothing is
                    // recorded in metrics.
                    success = rq.isSuccess();
                } catch (Throwable ex) {
                    observer.onError(ex);
                    return;
                }
                try {
                    if (success) {
                        metrics.record(ConnectionEvent.CONNECT_SUCCEEDED, System.currentTimeMillis() - connectionStartTime);
                        HandlerPipeline pipeline = rq.build().pipeline();
                        // tail.prev is the last real handler; when it equals head the pipeline is
                        // empty and the factory receives null.
                        HandlerContext last = pipeline.tail.prev;
                        HandlerContext context = last == pipeline.head ? null : last;
                        ResultFuture<I, O> f = taskHostFactory.create(context);
                        // Without a handler registered under this name, the result goes to the
                        // observer unlinked.
                        PipelineHandler handler = pipeline.findByName("conn_lifecycle_handler");
                        if (handler == null) {
                            observer.onResult(f);
                            observer.onFinished();
                            return;
                        }
                        ConnectionLifecycleHandler connLifecycleHandler = (ConnectionLifecycleHandler) handler;
                        // A ConnectionTracker in the pipeline also leaves the lifecycle handler
                        // untouched.
                        if (pipeline.findByType(ConnectionTracker.class) != null) {
                            observer.onResult(f);
                            observer.onFinished();
                            return;
                        }
                        // The channel's config decides whether the handler's current connection is
                        // released or replaced by the new result.
                        if (!f.channel.config().trackLifecycle) {
                            connLifecycleHandler.connection.release();
                        } else {
                            connLifecycleHandler.connection = f;
                        }
                        observer.onResult(f);
                        observer.onFinished();
                    } else {
                        metrics.recordFailure(ConnectionEvent.CONNECT_FAILED, System.currentTimeMillis() - connectionStartTime, rq.getCause());
                        observer.onError(rq.getCause());
                    }
                } catch (Throwable ex) {
                    observer.onError(ex);
                }

            }

        });
        return future;
    }

}
