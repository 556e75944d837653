/*
 * Lets callers share one compiled statement for getSql(). The first acquire claims it and compiles
 * it only once. While it is held, other acquires get their own fresh compilation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One compiled statement for {@link #getSql()}, reused while no other caller holds it.
 */
public abstract class SharedSqlStatement {
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private final DatabaseCallback database;
    private volatile SqlStatement statement;

    public SharedSqlStatement(DatabaseCallback database) {
        this.database = database;
    }

    public abstract String getSql();

    public SqlStatement acquire() {
        database.assertNotMainThread();
        // The compare-and-set lets only one caller hold the shared statement at a time; a caller
        // who loses compiles a statement of its own.
        if (inUse.compareAndSet(false, true)) {
            if (statement == null) {
                statement = database.compileStatement(getSql());
            }
            return statement;
        }
        return database.compileStatement(getSql());
    }

    public void release(SqlStatement released) {
        // Only the cached instance clears the flag, so releasing a statement compiled for another
        // caller changes nothing.
        if (released == statement) {
            inUse.set(false);
        }
    }
}
