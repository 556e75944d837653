package unnamed;

/** Handles a provider that becomes available later (MultiListener). */
public interface DeferredHandler {
    void handleProvider(DeferredProvider provider);
}
