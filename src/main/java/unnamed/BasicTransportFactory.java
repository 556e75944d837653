package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Finds the backend for each event and stores prepared events under the guard.
 */
public class BasicTransportFactory {
    public static final Logger LOGGER = Logger.getLogger(BasicTransportFactory.class.getName());

    public final BackendRegistry backendRegistry = new BackendRegistry();
    public final Guard guard = new Guard();
    public final ArrayList<EventData> storedEvents = new ArrayList<>();

    /**
     * Backends by name.
     */
    public static final class BackendRegistry {
        public final HashMap<String, EventBackend> backends = new HashMap<>();

        public EventBackend findBackend(String name) {
            return backends.get(name);
        }
    }

    /**
     * An action run under the guard.
     */
    public interface GuardedAction {
        Object execute();
    }

    /**
     * Runs actions one at a time.
     */
    public static final class Guard {
        public synchronized Object executeGuarded(GuardedAction action) {
            return action.execute();
        }
    }
}
