package unnamed;

/**
 * Holds a thread-local value.
 */
public class ThreadLocalHolder {
    public final Object value = new ThreadLocal<Boolean>();
}
