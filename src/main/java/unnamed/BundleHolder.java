package unnamed;

import android.os.Bundle;

/**
 * Holds the bundle read by BundleHolderCreator.
 */
public class BundleHolder {
    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
