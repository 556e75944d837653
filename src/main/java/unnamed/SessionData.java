package unnamed;

/**
 * The session an uncaught exception is recorded under.
 */
public class SessionData {
}
