/*
 * Singleton supplier built around a new RecordFactory. Each get reads the value field of its
 * LazyValues.Lazy and casts it to BooleanStateSource; a value of another type throws
 * ClassCastException.
 */
package unnamed;

public final class RecordProvider implements ValueSupplier {
    public static final RecordProvider INSTANCE = new RecordProvider();
    public final LazyValues.Lazy provider;

    public RecordProvider() {
        RecordFactory factory = new RecordFactory();
        this.provider = new LazyValues.Lazy<>(factory);
    }

    @Override
    public final Object get() {
        return (BooleanStateSource) this.provider.value;
    }
}
