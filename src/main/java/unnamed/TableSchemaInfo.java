package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A table's name and columns, either as expected by the code or as read from a database.
 * Two infos are equal when their names and columns match.
 */
public final class TableSchemaInfo {
    public final String name;
    public final Map<String, Column> columns;
    /**
     * Untyped sets; read leaves both null, and equals and hashCode never look at them.
     */
    public final Set foreignKeys;
    public final Set indices;

    public TableSchemaInfo(String name, Map<String, Column> columns, Set foreignKeys, Set indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** Reads a table's columns from the database; an absent table has none. */
    public static TableSchemaInfo read(SqliteDatabaseHandle db, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        BoundQuery query = BoundQuery.acquire(1, "SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)");
        query.bindString(1, tableName);
        // A table that does not exist returns no rows, which leaves an empty column map.
        Cursor cursor = db.query(query, null);
        try {
            while (cursor.moveToNext()) {
                String columnName = cursor.getString(0);
                // Cursor columns are name, type, notnull flag, primary-key position and default
                // text, in that order; a SQL NULL default stays null, and createdFrom is always 2
                // for columns built here.
                columns.put(columnName, new Column(columnName, cursor.getString(1), cursor.getInt(2) != 0,
                        cursor.getInt(3), cursor.isNull(4) ? null : cursor.getString(4), 2));
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return new TableSchemaInfo(tableName, columns, null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TableSchemaInfo)) {
            return false;
        }
        TableSchemaInfo that = (TableSchemaInfo) other;
        return name.equals(that.name) && columns.equals(that.columns);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal infos hash alike.
        return 31 * name.hashCode() + columns.hashCode();
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + "}";
    }

    /** One column: its declared type, NOT NULL flag and 1-based primary-key position (0 if none). */
    public static final class Column {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;
        public final int createdFrom;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
        }

        /** SQLite's type affinity of the declared type. */
        public String affinity() {
            // A null declared type is treated as empty, which ends up as BLOB.
            String upper = type == null ? "" : type.toUpperCase(Locale.US);
            // The checks follow SQLite's rule order and the first match wins: 'CHARINT' gives
            // INTEGER, and so does 'FLOATING POINT', because POINT contains INT.
            if (upper.contains("INT")) {
                return "INTEGER";
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return "TEXT";
            }
            // An empty or missing declared type gets BLOB affinity.
            if (upper.contains("BLOB") || upper.isEmpty()) {
                return "BLOB";
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return "REAL";
            }
            // Anything left over, for example 'DECIMAL' or 'BOOLEAN', is NUMERIC.
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Column)) {
                return false;
            }
            Column that = (Column) other;
            // Declared type text and default value are ignored and only affinity counts, so 'INT'
            // and 'BIGINT' compare equal.
            return name.equals(that.name) && notNull == that.notNull
                    && primaryKeyPosition == that.primaryKeyPosition && affinity().equals(that.affinity());
        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            result = 31 * result + affinity().hashCode();
            // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
            result = 31 * result + (notNull ? 1231 : 1237);
            return 31 * result + primaryKeyPosition;
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity() + "', notNull="
                    + notNull + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue
                    + "'}";
        }
    }
}
