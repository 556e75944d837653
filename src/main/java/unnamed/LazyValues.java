/*
 * Holds Supplier implementations; Lazy hands back the value given to its constructor on every get,
 * computing nothing.
 */
package unnamed;

public final class LazyValues {

    /**
     * Always supplies the same value.
     */
    public static final class Lazy<T> implements Supplier<T> {
        public final T value;

        public Lazy(T value) {
            this.value = value;
        }

        @Override
        public T get() {
            return value;
        }
    }
}
