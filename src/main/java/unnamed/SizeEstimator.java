package unnamed;

/**
 * Estimates the size of messages, in bytes, through its {@link Handle}.
 */
public interface SizeEstimator {
    Handle getEstimator();

    interface Handle {
        int estimate(Object message);
    }
}
