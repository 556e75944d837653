/*
 * Singleton supplier built around a new MeasurementFlags2. Each get reads the value field of its
 * LazyValues.Lazy and casts it to ViewState; a value of another type throws ClassCastException.
 */
package unnamed;

public final class ViewStateProvider implements ValueSupplier {
    public static final ViewStateProvider INSTANCE = new ViewStateProvider();
    public final LazyValues.Lazy provider;

    public ViewStateProvider() {
        MeasurementFlags2 flags = new MeasurementFlags2();
        this.provider = new LazyValues.Lazy<>(flags);
    }

    @Override
    public final Object get() {
        return (ViewState) this.provider.value;
    }
}
