/*
 * Runs one scheduling request: it looks up the backend named by the request in the owner's
 * registry, lets that backend prepare the event, and then runs a StoreEventAction with the
 * prepared event through the owner's guard. The callback learns the outcome through onError. It
 * receives an IllegalArgumentException for an unknown backend, the caught exception when a step
 * throws, or null once the store action has run without throwing.
 */
package unnamed;

import java.util.logging.Logger;

public final class EventScheduleTask implements Runnable {
    public final ScheduleRequest request;
    public final ScheduleCallback callback;
    public final EventData event;
    public final BasicTransportFactory owner;

    public EventScheduleTask(BasicTransportFactory basicTransportFactory, ScheduleRequest request, ScheduleCallback callback, EventData event) {
        this.owner = basicTransportFactory;
        this.request = request;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        ScheduleRequest request = this.request;
        String transportContext = request.backendName;
        ScheduleCallback callback = this.callback;
        EventData event = this.event;
        BasicTransportFactory owner = this.owner;
        Logger logger = BasicTransportFactory.LOGGER;
        try {
            EventBackend backend = owner.backendRegistry.findBackend(transportContext);
            // A null lookup means the name is not registered, so the event is neither prepared nor
            // stored.
            if (backend == null) {
                String message = "Transport backend '" + transportContext + "' is not registered";
                logger.warning(message);
                callback.onError(new IllegalArgumentException(message));
            } else {
                EventData preparedEvent = backend.prepareEvent(event);
                owner.guard.executeGuarded(new StoreEventAction(owner, request, preparedEvent));
                // Passing null here is how success is reported, since this class calls no other
                // callback method.
                callback.onError(null);
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onError(e);
        }
    }
}
