package unnamed;

import android.content.Context;

import java.util.List;

/**
 * What a database is opened with: the context, the file name (null keeps it in memory), the
 * helper factory and the open listeners.
 */
public final class DatabaseConfig {
    public final Context context;
    public final String name;
    public final SqliteOpenHelper.Factory sqliteOpenHelperFactory;
    public final List<BaseDatabase.Listener> callbacks;

    public DatabaseConfig(Context context, String name, SqliteOpenHelper.Factory sqliteOpenHelperFactory,
            List<BaseDatabase.Listener> callbacks) {
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.callbacks = callbacks;
    }
}
