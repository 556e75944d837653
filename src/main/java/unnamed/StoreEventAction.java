/*
 * A guarded action that, when executed, appends its event to the owner's storedEvents list,
 * keeping the schedule request alongside.
 */
package unnamed;

/**
 * Stores one prepared event with its factory.
 */
public final class StoreEventAction implements BasicTransportFactory.GuardedAction {
    public final BasicTransportFactory owner;
    public final ScheduleRequest request;
    public final EventData event;

    public StoreEventAction(BasicTransportFactory owner, ScheduleRequest request, EventData event) {
        this.owner = owner;
        this.request = request;
        this.event = event;
    }

    @Override
    public Object execute() {
        owner.storedEvents.add(event);
        // No result to report, so execute returns null.
        return null;
    }
}
