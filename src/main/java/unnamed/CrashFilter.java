package unnamed;

/**
 * Tells whether crash reporting is currently blocked.
 */
public interface CrashFilter {
    boolean isBlocked();
}
