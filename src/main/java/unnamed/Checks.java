package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class Checks {

    /**
     * Returns the value, or throws when it is null.
     */
    public static <T> T notNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    /**
     * Returns the string, or throws when it is null or empty.
     */
    public static String notEmpty(String value) {
        return Preconditions.checkNotEmpty(value);
    }
}
