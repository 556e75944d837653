/*
 * Static helpers that bind boxed or nullable values into a SqlStatement by 1-based index. A null
 * is sent to bindNull rather than unboxed, which would throw NullPointerException.
 */
package unnamed;

/**
 * Binds nullable values; null becomes SQL NULL and a Boolean is stored as 0 or 1.
 */
final class StatementBinder {
    private StatementBinder() {
    }

    static void bindString(SqlStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    static void bindInteger(SqlStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    static void bindBoolean(SqlStatement statement, int index, Boolean value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            // SQLite has no boolean type, so true is written as the integer 1 and false as 0.
            statement.bindLong(index, value ? 1 : 0);
        }
    }
}
