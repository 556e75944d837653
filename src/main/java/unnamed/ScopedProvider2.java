package unnamed;

import javax.inject.Provider;

/**
 * Provider that proxies a given {@code delegate} provider in order to scope
 * the results.
 *
 * @param <T> scoped provider type
 */
public final class ScopedProvider2<T> implements Provider<T> {

    /**
     * Marker for a value that has not been computed yet.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance;
    public volatile Provider delegate;

    /**
     * Wraps {@code delegate} so that its value is computed only once; a provider
     * that is already scoped is returned unchanged.
     *
     * @param delegate provider
     * @return scoped provider
     */
    public static <T> Provider<T> of(Provider<T> delegate) {
        // Wrapping an already scoped provider would add a second lock, so it is returned as is.
        if (delegate instanceof ScopedProvider2) {
            return delegate;
        }
        ScopedProvider2<T> provider = new ScopedProvider2<T>();
        provider.instance = UNINITIALIZED;
        provider.delegate = delegate;

        return provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        Object rv = instance;
        // After the first call this lock-free read of the volatile field is the only cost.
        if (rv == UNINITIALIZED) {
            synchronized (this) {
                rv = instance;
                if (rv == UNINITIALIZED) {
                    // The delegate runs inside the lock. A recursive call on the same thread
                    // re-enters it and may already have stored a value.
                    rv = delegate.get();

                    Object prev = this.instance;

                    // A recursive call that stored a different object means two instances were
                    // built, which breaks scoping, so it fails loudly.
                    if (prev != UNINITIALIZED && prev != rv) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: " + prev + " & " + rv + ". "
                                        + "This is likely due to a circular dependency.");
                    }

                    this.instance = rv;
                    // Once the value is stored the delegate is never called again, and dropping it
                    // lets it be collected.
                    this.delegate = null;
                }
            }
        }
        return (T) rv;
    }
}
