/*
 * Maps one Element to another through a single transform method.
 */
package unnamed;

public interface Transformer {
    Element transform(Element value);
}
