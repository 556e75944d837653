package unnamed;

import android.database.Cursor;

public final class EventStore {

    /**
     * A step run against the event database.
     */
    public interface DbFunction {
        Object apply(Object input);
    }

    /**
     * Runs the function on the cursor and closes the cursor afterwards.
     */
    public static Object withCursor(Cursor cursor, DbFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
