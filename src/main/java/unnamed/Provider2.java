package unnamed;

/**
 * A provider of one binding; get() returns the bound object.
 */
public interface Provider2<T> extends javax.inject.Provider<T> {
}
