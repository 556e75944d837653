package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class ArgumentChecks {

    /**
     * Returns the string, or throws when it is null or empty.
     */
    public static String checkNotEmpty(String value) {
        return Preconditions.checkNotEmpty(value);
    }
}
