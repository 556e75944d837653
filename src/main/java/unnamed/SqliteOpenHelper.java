/*
 * Adapts the platform SQLiteOpenHelper to a schema callback. The helper is built from a
 * Configuration's context, file name and callback version. Each lifecycle hook wraps the raw
 * database in a new SqliteDatabaseHandle before calling the callback. getWritableDatabase triggers
 * creation or migration when the stored version differs and returns a fresh handle each time.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file and hands creation, upgrades and opening to the schema callback.
 */
public final class SqliteOpenHelper {
    private final SQLiteOpenHelper helper;

    public SqliteOpenHelper(Configuration configuration) {
        final SchemaOpenHelperCallback callback = configuration.callback;
        // The null is the cursor factory, so default cursors are used; callback.version decides
        // whether onCreate, onUpgrade or onDowngrade runs on open.
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new SqliteDatabaseHandle(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new SqliteDatabaseHandle(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A downgrade is also sent to onUpgrade, with oldVersion greater than newVersion,
                // so the callback must handle both directions; without this override the platform
                // helper throws on downgrade.
                callback.onUpgrade(new SqliteDatabaseHandle(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new SqliteDatabaseHandle(db));
            }
        };
    }

    public SqliteDatabaseHandle getWritableDatabase() {
        // A new wrapper is made on every call, but the platform helper keeps the database it
        // opened, so these handles share one underlying database.
        return new SqliteDatabaseHandle(helper.getWritableDatabase());
    }

    public void close() {
        helper.close();
    }

    /** What the helper is built from. */
    public static final class Configuration {
        public final Context context;
        public final String name;
        public final SchemaOpenHelperCallback callback;
        public final boolean useNoBackupDirectory;
        public final boolean allowDataLossOnRecovery;

        public Configuration(Context context, String name, SchemaOpenHelperCallback callback,
                boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.useNoBackupDirectory = useNoBackupDirectory;
            this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        }
    }

    /** Builds a helper from a configuration. */
    public interface Factory {
        SqliteOpenHelper create(Configuration configuration);

        /**
         * The default factory is simply the constructor.
         */
        Factory DEFAULT = SqliteOpenHelper::new;
    }
}
