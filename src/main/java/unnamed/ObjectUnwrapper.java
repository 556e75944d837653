package unnamed;

public final class ObjectUnwrapper {

    /**
     * Returns the object held by a local wrapper.
     */
    public static Object unwrap(ObjectWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper.Holder) {
            return ((ObjectWrapper.Holder) wrapper).value;
        }
        throw new IllegalArgumentException("The wrapper does not hold a local object");
    }
}
