/*
 * A singleton supplier around a lazy value built from a ProviderFactory. get returns that value
 * cast to ProviderImpl.
 */
package unnamed;

public final class ProviderHolder2 implements Supplier {
    public static final ProviderHolder2 INSTANCE = new ProviderHolder2();

    public final LazyValues.Lazy provider;

    public ProviderHolder2() {
        ProviderFactory factory = new ProviderFactory();
        this.provider = new LazyValues.Lazy<>(factory);
    }

    @Override
    public final Object get() {
        return (ProviderImpl) this.provider.value;
    }
}
