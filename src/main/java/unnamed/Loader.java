package unnamed;

/**
 * Turns a model of type M into a load of data of type D.
 */
public interface Loader<M, D> {
    boolean handles(M model);

    LoadData<D> buildLoadData(M model, int width, int height, LoadOptions options);

    /**
     * The cache key of a load and the fetcher that gets its data.
     */
    final class LoadData<D> {
        public final Object key;
        public final Fetcher<D> fetcher;

        public LoadData(Object key, Fetcher<D> fetcher) {
            this.key = key;
            this.fetcher = fetcher;
        }
    }
}
