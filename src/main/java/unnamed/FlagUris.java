package unnamed;

import android.net.Uri;

public final class FlagUris {

    /**
     * The content Uri of the flags of a package.
     */
    public static Uri contentUri(String packageName) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
