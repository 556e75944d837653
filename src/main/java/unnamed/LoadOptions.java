package unnamed;

/**
 * Options passed when building a load.
 */
public class LoadOptions {
}
