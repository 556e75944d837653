package unnamed;

/**
 * Passed to a LoaderFactory when it builds its loader.
 */
public class MultiLoaderFactory {
}
