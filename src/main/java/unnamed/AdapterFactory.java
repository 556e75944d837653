package unnamed;

/** Makes an adapter for the classes it supports. */
public interface AdapterFactory {
    boolean supportsType(Class cls);

    ClassAdapter createAdapter(Class cls);
}
