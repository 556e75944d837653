package unnamed;

/**
 * Fetches the data of type D for one load.
 */
public interface Fetcher<D> {
}
