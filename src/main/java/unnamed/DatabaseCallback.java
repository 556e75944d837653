package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the app's databases: it opens the helper the subclass builds and runs queries and
 * transactions on it, never on the main thread.
 */
public abstract class DatabaseCallback {
    public volatile SqliteDatabaseHandle database;
    public List<BaseDatabase.Listener> callbacks;
    private SqliteOpenHelper openHelper;
    private TableInvalidationTracker invalidationTracker;

    /** Builds the open helper and tracker from the configuration; call once before use. */
    public void init(DatabaseConfig config) {
        callbacks = config.callbacks;
        openHelper = createOpenHelper(config);
        invalidationTracker = createInvalidationTracker();
    }

    public abstract SqliteOpenHelper createOpenHelper(DatabaseConfig config);

    public abstract TableInvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    public abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    public abstract Set<Class<Object>> getRequiredAutoMigrationSpecs();

    public abstract List createAutoMigrations(LinkedHashMap autoMigrationSpecs);

    public SqliteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public TableInvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    /** Called once the database file is open. */
    public void onOpen(SqliteDatabaseHandle db) {
    }

    public void assertNotMainThread() {
        if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /** Checks that the database may be used from this thread. */
    public void assertReady() {
        assertNotMainThread();
    }

    public SqlStatement compileStatement(String sql) {
        assertNotMainThread();
        return openHelper.getWritableDatabase().compileStatement(sql);
    }

    public Cursor query(BoundQuery query, CancellationSignal cancellationSignal) {
        assertNotMainThread();
        return openHelper.getWritableDatabase().query(query, cancellationSignal);
    }

    public void beginTransaction() {
        assertNotMainThread();
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        openHelper.getWritableDatabase().endTransaction();
    }
}
