/*
 * Singleton supplier built around a new Cache. Each get reads the value field of its
 * LazyValues.Lazy and casts it to Enableable; a value of any other type throws ClassCastException.
 */
package unnamed;

public final class ProviderHolder implements ValueSupplier {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final LazyValues.Lazy provider;

    public ProviderHolder() {
        Cache cache = new Cache();
        this.provider = new LazyValues.Lazy<>(cache);
    }

    @Override
    public final Object get() {
        return (Enableable) this.provider.value;
    }
}
