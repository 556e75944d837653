package unnamed;

/**
 * Types shared by the app's databases.
 */
public final class BaseDatabase {
    private BaseDatabase() {
    }

    /** Told when a database has been opened. */
    public interface Listener {
        void onOpen(SqliteDatabaseHandle db);
    }
}
