package unnamed;

/**
 * Builds a Loader.
 */
public interface LoaderFactory<M, D> {
    Loader<M, D> build(MultiLoaderFactory multiLoaderFactory);
}
