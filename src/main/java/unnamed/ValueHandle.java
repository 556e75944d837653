package unnamed;

/**
 * A handle on one value of an Identifiable.
 */
public class ValueHandle {
}
