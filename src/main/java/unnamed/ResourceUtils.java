package unnamed;

import android.content.Context;

public final class ResourceUtils {

    /**
     * Returns the id of the named resource in the app's package, or 0 when there is none.
     */
    public static int getResourceIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
