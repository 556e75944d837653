/*
 * Holds the parts the heart-beat component is built from: context, persistence key, consumers,
 * user-agent provider and executor. The class does no work of its own.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Set;
import java.util.concurrent.Executor;

/** The heart-beat component of an app; holds the parts it is built from (see ActionDispatcher.create). */
public final class CompositeComponent {
    public final Context context;
    public final String persistenceKey;
    public final Set<HeartBeatConsumer> consumers;
    /**
     * This is a Firebase Provider, so the publisher is obtained through get() when it is needed,
     * not when this object is built.
     */
    public final Provider<UserAgentPublisher> userAgentProvider;
    public final Executor executor;

    public CompositeComponent(Context context, String persistenceKey, Set<HeartBeatConsumer> consumers,
            Provider<UserAgentPublisher> userAgentProvider, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.executor = executor;
    }
}
