package unnamed;

/**
 * Told how scheduling an event ended; a null error means it was stored.
 */
public interface ScheduleCallback {
    void onError(Exception error);
}
