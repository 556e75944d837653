package unnamed;

/**
 * A value found by a Resolver.
 */
public class ResolvedValue {
}
