package unnamed;

/**
 * A value handled by a Transformer.
 */
public class Element {
}
