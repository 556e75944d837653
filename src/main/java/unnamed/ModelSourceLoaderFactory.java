/*
 * Builds a loader from model type M to data type D, given a LoaderRegistry.
 */
package unnamed;

/**
 * Builds a ModelSourceLoader.
 */
public interface ModelSourceLoaderFactory<M, D> {
    ModelSourceLoader<M, D> build(LoaderRegistry loaderRegistry);
}
