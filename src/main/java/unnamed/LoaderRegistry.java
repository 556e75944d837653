package unnamed;

/**
 * Passed to a ModelSourceLoaderFactory when it builds its loader.
 */
public class LoaderRegistry {
}
