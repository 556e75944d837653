/*
 * Wraps a platform SQLiteDatabase and passes each call straight to it. It adds only two things:
 * compiled statements come back as SqlStatement, and a BoundQuery's SQL and arguments are run for
 * it.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

/**
 * An open SQLite database: statements, queries and transactions.
 */
public final class SqliteDatabaseHandle {
    public final SQLiteDatabase database;

    public SqliteDatabaseHandle(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public Cursor rawQuery(String sql) {
        return database.rawQuery(sql, null);
    }

    /** Runs a query with its bound arguments. */
    public Cursor query(BoundQuery query, CancellationSignal cancellationSignal) {
        // The cancellation signal may be null, as TableSchemaInfo.read passes it; a signal that
        // has been cancelled makes the platform query throw OperationCanceledException.
        return database.rawQuery(query.getSql(), query.getArgs(), cancellationSignal);
    }

    public SqlStatement compileStatement(String sql) {
        return new SqlStatement(database.compileStatement(sql));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        // Commits only if setTransactionSuccessful was called after beginTransaction; otherwise
        // the transaction's work is rolled back.
        database.endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }
}
