package unnamed;

/**
 * Creates the wrapped provider's value on first use and caches it, using double-checked locking on
 * this object. Because value is volatile, later calls read it without taking the lock. A null
 * result throws NullPointerException and leaves value unset, so the next call asks the provider
 * again.
 */
public final class LazyValue implements javax.inject.Provider<Object> {
    public final javax.inject.Provider provider;
    public volatile Object value;

    public LazyValue(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    Object obj = this.provider.get();
                    java.util.Objects.requireNonNull(obj, "Argument must not be null");
                    this.value = obj;
                }
            }
        }
        return this.value;
    }
}
