package unnamed;

/**
 * Base of the job classes.
 */
public abstract class BaseJob {
}
