/*
 * Bridges database open events to a schema Callback. onCreate builds every table, onUpgrade drops
 * and rebuilds them and then validates the result, and onOpen compares the stored identity hash
 * with the expected one before handing over to the callback. The expected and legacy hashes both
 * count as a match, so files made under either one open. Any mismatch or failed validation ends in
 * an IllegalStateException rather than a half-usable database.
 */
package unnamed;

import android.database.Cursor;

/**
 * Creates the schema of a new database, recreates it when the version changes, and checks on
 * open that the file was made for this schema.
 */
public final class SchemaOpenHelperCallback {
    public final int version;
    private final Callback delegate;
    private final String identityHash;
    private final String legacyHash;

    public SchemaOpenHelperCallback(DatabaseConfig config, Callback delegate, String identityHash, String legacyHash) {
        // The version is taken from the callback, so the schema and its number stay together.
        this.version = delegate.version;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    public void onCreate(SqliteDatabaseHandle db) {
        delegate.createAllTables(db);
        delegate.onCreate(db);
    }

    /**
     * There are no migrations, so a version change drops every table and creates them again.
     */
    public void onUpgrade(SqliteDatabaseHandle db, int oldVersion, int newVersion) {
        // onPreMigrate runs while the old tables still exist. Validation runs after the rebuild,
        // so a createAllTables that leaves the schema wrong fails here instead of at the first
        // query.
        delegate.onPreMigrate(db);
        delegate.dropAllTables(db);
        delegate.createAllTables(db);
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.isValid) {
            throw new IllegalStateException("Migration didn't properly handle: " + result.expectedFoundMsg);
        }
    }

    public void onOpen(SqliteDatabaseHandle db) {
        checkIdentity(db);
        delegate.onOpen(db);
    }

    /**
     * A missing row leaves storedHash null, which matches neither hash, so an empty identity table
     * throws just as a wrong hash does.
     */
    private void checkIdentity(SqliteDatabaseHandle db) {
        String storedHash = null;
        Cursor cursor = db.query(queryIdentity(), null);
        try {
            if (cursor.moveToFirst()) {
                storedHash = cursor.getString(0);
            }
        } finally {
            // The cursor is closed in finally, so a failed read does not leak it.
            cursor.close();
        }
        if (!identityHash.equals(storedHash) && !legacyHash.equals(storedHash)) {
            throw new IllegalStateException("The database schema does not match this app's schema."
                    + " Expected identity hash: " + identityHash + ", found: " + storedHash);
        }
    }

    private static BoundQuery queryIdentity() {
        // Reads at most one row; the id is bound as a string parameter rather than pasted into the
        // SQL.
        BoundQuery query = BoundQuery.acquire(1, "SELECT identity_hash FROM room_master_table WHERE id = ? LIMIT 1");
        query.bindString(1, "42");
        return query;
    }

    /** The schema of one database version. */
    public abstract static class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void createAllTables(SqliteDatabaseHandle db);

        public abstract void dropAllTables(SqliteDatabaseHandle db);

        public abstract void onCreate(SqliteDatabaseHandle db);

        public abstract void onOpen(SqliteDatabaseHandle db);

        public abstract void onPreMigrate(SqliteDatabaseHandle db);

        public abstract ValidationResult onValidateSchema(SqliteDatabaseHandle db);
    }

    /** Whether the tables found match the expected ones, and if not, how they differ. */
    public static final class ValidationResult {
        public final String expectedFoundMsg;
        public final boolean isValid;

        public ValidationResult(String expectedFoundMsg, boolean isValid) {
            this.expectedFoundMsg = expectedFoundMsg;
            this.isValid = isValid;
        }
    }
}
