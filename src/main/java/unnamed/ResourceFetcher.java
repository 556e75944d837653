package unnamed;

/**
 * Fetches data of type D, reporting it to a callback.
 */
public interface ResourceFetcher<D> {
    Class<D> dataClass();

    void cleanup();

    void cancel();

    DataOrigin dataSource();

    void load(LoadPriority priority, Callback<? super D> callback);

    /**
     * Receives the fetched data or the failure.
     */
    interface Callback<T> {
        void onReady(T data);

        void onFailed(Exception e);
    }
}
