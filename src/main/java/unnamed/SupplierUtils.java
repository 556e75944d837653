/*
 * Holds Supplier implementations; OfInstance hands back the object given at construction on every
 * get, null included.
 */
package unnamed;

public final class SupplierUtils {

    /**
     * Always supplies the same instance.
     */
    public static final class OfInstance<T> implements Supplier<T> {
        public final T instance;

        public OfInstance(T instance) {
            this.instance = instance;
        }

        @Override
        public T get() {
            return instance;
        }
    }
}
