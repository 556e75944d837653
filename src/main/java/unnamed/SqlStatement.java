package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled SQL statement: bind the arguments by 1-based index, then execute.
 */
public final class SqlStatement implements ScheduledRequest {
    private final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Runs an UPDATE or DELETE and returns the number of rows changed. */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    /** Runs the statement as an UPDATE or DELETE; returns the number of rows changed. */
    public int getAttemptCount() {
        return executeUpdateDelete();
    }

    /** Runs an INSERT and returns the new row id, or -1 on failure. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    /** Runs the statement as an INSERT; returns the new row id. */
    public long getDelayMillis() {
        return executeInsert();
    }

    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }
}
