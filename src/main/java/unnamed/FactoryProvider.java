package unnamed;

/**
 * A factory-style provider; get() builds the bound object.
 */
public interface FactoryProvider<T> extends javax.inject.Provider<T> {
}
