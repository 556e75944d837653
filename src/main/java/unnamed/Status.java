package unnamed;

/**
 * A status delivered to listeners.
 */
public class Status {
}
