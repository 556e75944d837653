package unnamed;

/** Forwards each bundle to its delegate (see ActionDispatcher.onBundle). */
public final class BundleForwarder {
    public BundleDispatcher.Listener delegate;
}
