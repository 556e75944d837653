package unnamed;

/**
 * A request to send an event through the named backend.
 */
public class ScheduleRequest {
    public final String backendName;

    public ScheduleRequest(String backendName) {
        this.backendName = backendName;
    }
}
