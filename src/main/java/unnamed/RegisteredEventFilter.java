package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * The event names a receiver registered for, and the receiver.
 */
public class RegisteredEventFilter {
    public final Set<String> eventNames = new HashSet<>();
    public final Receiver receiver;

    public RegisteredEventFilter(Receiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Gets the forwarded events.
     */
    public interface Receiver {
        void deliver(int kind, Bundle bundle);
    }
}
