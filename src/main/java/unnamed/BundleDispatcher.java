package unnamed;

import android.os.Bundle;

/** Passes bundles to a listener (ActionDispatcher, BundleForwarder). */
public interface BundleDispatcher {
    interface Listener {
        void onBundle(Bundle bundle);
    }
}
