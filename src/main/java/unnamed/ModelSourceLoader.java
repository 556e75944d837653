package unnamed;

/**
 * Turns a model of type M into a load of data of type D.
 */
public interface ModelSourceLoader<M, D> {
    boolean handles(M model);

    LoadResult<D> buildLoad(M model, int width, int height, LoadOptions options);

    /**
     * The cache key of a load and the fetcher that gets its data.
     */
    final class LoadResult<D> {
        public final Object key;
        public final ResourceFetcher<D> fetcher;

        public LoadResult(Object key, ResourceFetcher<D> fetcher) {
            this.key = key;
            this.fetcher = fetcher;
        }
    }
}
