/*
 * Placeholder event whose text form always reports a null type and a null payload.
 */
package unnamed;

final public class EmptyEvent<T> {

    @Override
    public final String toString() {
        return "Event{type: null, payload: null}";
    }
}
