/*
 * Removes every trigger whose name starts with the full-text sync prefix. It reads all trigger
 * names from sqlite_master into a list, closes that cursor, then issues one DROP per matching
 * name.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops the full-text sync triggers before a migration, so they are built again afterwards.
 */
public final class SchemaCleanupUtil {
    private static final String FTS_TRIGGER_PREFIX = "room_fts_content_sync_";

    private SchemaCleanupUtil() {
    }

    public static void cleanup(SqliteDatabaseHandle db) {
        List<String> triggers = new ArrayList<>();
        BoundQuery query = BoundQuery.acquire(1, "SELECT name FROM sqlite_master WHERE type = ?");
        query.bindString(1, "trigger");
        Cursor cursor = db.query(query, null);
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        // Names are collected first so that the DROP statements run only after the cursor over
        // sqlite_master is closed.
        for (String trigger : triggers) {
            if (trigger.startsWith(FTS_TRIGGER_PREFIX)) {
                // Doubling backticks keeps a name that contains one inside a single quoted
                // identifier, so a`b becomes `a``b`.
                db.execSQL("DROP TRIGGER IF EXISTS `" + trigger.replace("`", "``") + "`");
            }
        }
    }
}
