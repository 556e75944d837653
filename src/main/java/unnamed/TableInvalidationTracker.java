/*
 * Holds a database callback, maps from table names to shadow tables and to view tables, and the
 * tracked table names as a read-only list built from the varargs.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tables of a database whose writes concern observers.
 */
public final class TableInvalidationTracker {
    public final DatabaseCallback database;
    public final Map<String, Set<String>> shadowTables;
    public final Map<String, Set<String>> viewTables;
    public final List<String> tableNames;

    public TableInvalidationTracker(DatabaseCallback database, Map<String, Set<String>> shadowTables,
            Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.shadowTables = shadowTables;
        this.viewTables = viewTables;
        // Arrays.asList wraps the array without copying, so a caller who passes an explicit array
        // and later changes it sees the change in this list.
        this.tableNames = Collections.unmodifiableList(Arrays.asList(tableNames));
    }
}
