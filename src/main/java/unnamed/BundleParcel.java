package unnamed;

import android.os.Bundle;

/**
 * Holds the bundle read by BundleParcelCreator.
 */
public class BundleParcel {
    public final Bundle bundle;

    public BundleParcel(Bundle bundle) {
        this.bundle = bundle;
    }
}
