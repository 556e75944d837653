package unnamed;

import android.database.Cursor;

/**
 * Column lookups that fail loudly when a column is missing.
 */
public final class CursorColumns {
    private CursorColumns() {
    }

    public static int indexOrThrow(Cursor cursor, String name) {
        return CursorUtils.getColumnIndexOrThrow(cursor, name);
    }
}
