package unnamed;

import android.content.Context;

/** Wraps the package manager of a context. */
public final class PackageWrappers {
    private PackageWrappers() {
    }

    public static PackageInfoProvider packageManager(Context context) {
        return new PackageInfoProvider(context);
    }
}
