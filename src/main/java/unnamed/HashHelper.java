package unnamed;

import android.database.Cursor;

/**
 * A cursor step: tells whether the cursor has a row.
 */
public final class HashHelper implements EventStore.DbFunction {
    public final int kind;

    public HashHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Joins the three parts, e.g. "en", "-", "us" gives "en-us".
     */
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    @Override
    public Object apply(Object input) {
        return ((Cursor) input).moveToNext();
    }
}
