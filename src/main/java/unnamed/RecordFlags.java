package unnamed;

/**
 * The flags that steer record batching, each with its default value.
 */
public final class RecordFlags {
    public static final Flag<Boolean> BATCHING_ENABLED = new Flag<>(false);
    public static final Flag<Boolean> TIME_WINDOW_BATCHING = new Flag<>(false);
    public static final Flag<Boolean> FLUSH_AFTER_BATCHING = new Flag<>(false);
    public static final Flag<Integer> MAX_BATCH_COUNT = new Flag<>(1);
    public static final Flag<Integer> MAX_BATCHES_PER_RECORD = new Flag<>(1);
    public static final Flag<Long> BATCH_WINDOW_MILLIS = new Flag<>(60000L);

    /**
     * A flag value; no per-app overrides are stored, so get() gives the default.
     */
    public static final class Flag<T> {
        public final T defaultValue;

        public Flag(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        public T get(String appId) {
            return defaultValue;
        }
    }
}
