package unnamed;

/** A value that is provided later (see DeferredHandler). */
public interface DeferredProvider {
    Object get();
}
