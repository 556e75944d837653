/*
 * Exposes an id handle and a timestamp handle for an object.
 */
package unnamed;

public interface Identifiable {
    ValueHandle getId();

    ValueHandle getTimestamp();
}
