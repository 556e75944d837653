package unnamed;

/**
 * Records an uncaught exception for a session.
 */
public interface CrashReporter {
    void report(SessionData sessionData, Thread thread, Throwable throwable);
}
