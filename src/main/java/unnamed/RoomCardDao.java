/*
 * Data access for the cards table. Its two delete-style methods run reusable prepared statements
 * inside a transaction, its two readers map cursor rows into CardEntity objects, and its two
 * writers insert through an insertion adapter. Every method asserts it is off the main thread
 * before it touches the database. Statements and queries are released, and cursors closed, in
 * finally blocks. The unlimitedPlanInfo column holds text that MapUtils.parseJson turns into an
 * object.
 */
package unnamed;

import android.database.Cursor;

import com.data.storage.AppDatabase_Impl;

import java.util.ArrayList;

public final class RoomCardDao extends CardRepositoryBase {
    public final AppDatabase_Impl __db;
    public final CardInsertionAdapter __insertionAdapterOfCardEntity;
    public final CardDeleteStatement __preparedStmtOfDeleteCard;
    public final WorkSqlQuery __preparedStmtOfDeleteCardByCardNumber;
    /**
     * Touched in the read loops only through getClass(); the parsing itself is the static call
     * MapUtils.parseJson.
     */
    public final MapUtils __converters = new MapUtils(12);

    public RoomCardDao(AppDatabase_Impl appDatabase) {
        this.__db = appDatabase;
        this.__insertionAdapterOfCardEntity = new CardInsertionAdapter(this, appDatabase);
        new CardUpdateAdapter(appDatabase);
        this.__preparedStmtOfDeleteCard = new CardDeleteStatement(appDatabase, 0);
        this.__preparedStmtOfDeleteCardByCardNumber = new WorkSqlQuery(appDatabase, 0);
    }

    /**
     * Binds str to the first parameter of the statement from __preparedStmtOfDeleteCard and runs
     * it as an update or delete inside its own transaction.
     */
    @Override
    public final void setToken(String str) {
        this.__db.assertNotMainThread();
        SqlStatement statement = this.__preparedStmtOfDeleteCard.acquire();
        // A null str binds SQL NULL instead of leaving the parameter unset.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // The nested try blocks fix the cleanup order: endTransaction runs before the statement
        // goes back for reuse, and setTransactionSuccessful is skipped when executeUpdateDelete
        // throws.
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteCard.release(statement);
        }
    }

    /**
     * Runs the statement from __preparedStmtOfDeleteCardByCardNumber with no bound arguments,
     * using the same acquire, transaction and release pattern as setToken.
     */
    @Override
    public final void clearCache() {
        this.__db.assertNotMainThread();
        SqlStatement statement = this.__preparedStmtOfDeleteCardByCardNumber.acquire();
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteCardByCardNumber.release(statement);
        }
    }

    /**
     * Returns every row of cards as a CardEntity, oldest updatedAt first; an empty table gives an
     * empty list, not null.
     */
    @Override
    public final ArrayList getItems() {
        BoundQuery query = BoundQuery.acquire(0, "SELECT * FROM cards ORDER BY updatedAt ASC");
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query, null);
        try {
            // Column positions are found by name once, before the loop, so reading a row does not
            // depend on the column order of SELECT *.
            int columnIndexOrThrow = CursorColumns.indexOrThrow(cursor, "number");
            int columnIndexOrThrow2 = CursorColumns.indexOrThrow(cursor, "id");
            int columnIndexOrThrow3 = CursorColumns.indexOrThrow(cursor, "name");
            int columnIndexOrThrow4 = CursorColumns.indexOrThrow(cursor, "balance");
            int columnIndexOrThrow5 = CursorColumns.indexOrThrow(cursor, "cardType");
            int columnIndexOrThrow6 = CursorColumns.indexOrThrow(cursor, "status");
            int columnIndexOrThrow7 = CursorColumns.indexOrThrow(cursor, "createdAt");
            int columnIndexOrThrow8 = CursorColumns.indexOrThrow(cursor, "updatedAt");
            int columnIndexOrThrow9 = CursorColumns.indexOrThrow(cursor, "planType");
            int columnIndexOrThrow10 = CursorColumns.indexOrThrow(cursor, "unlimitedPlanInfo");
            int columnIndexOrThrow11 = CursorColumns.indexOrThrow(cursor, "ridesLeft");
            int columnIndexOrThrow12 = CursorColumns.indexOrThrow(cursor, "main");
            int columnIndexOrThrow13 = CursorColumns.indexOrThrow(cursor, "isQrAvailable");
            int columnIndexOrThrow14 = CursorColumns.indexOrThrow(cursor, "cardSubtype");
            // Sized to the row count, so the list does not have to grow while rows are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each nullable column is tested with isNull first, because getInt and getString
                // alone cannot report NULL as null.
                String string = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                Integer numValueOf = cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2));
                String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                // balance is read directly into an int with no isNull check, so it never arrives
                // as null.
                int i = cursor.getInt(columnIndexOrThrow4);
                Integer numValueOf2 = cursor.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow5));
                String string3 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                String string4 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                String string5 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                String string6 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                String string7 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                this.__converters.getClass();
                // The stored text may be null here; how null or malformed text is handled is up to
                // parseJson.
                UnlimitedPlanInfo unlimitedPlanInfo = MapUtils.parseJson(string7);
                Integer numValueOf3 = cursor.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow11));
                Integer mainValue = cursor.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                // Flags are stored as integers: NULL stays null, 0 becomes false, and any other
                // value becomes true, so 2 gives true.
                Boolean boolValueOf = mainValue == null ? null : Boolean.valueOf(mainValue.intValue() != 0);
                Integer qrValue = cursor.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow13));
                Boolean boolValueOf2 = qrValue == null ? null : Boolean.valueOf(qrValue.intValue() != 0);
                Integer numValueOf4 = cursor.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow14));
                arrayList.add(new CardEntity(string, numValueOf, string2, i, numValueOf2, string3, string4, string5, string6, unlimitedPlanInfo, numValueOf3, boolValueOf, boolValueOf2, numValueOf4));
            }
            return arrayList;
        } finally {
            // Runs even if a column lookup, a read or the parse throws, so the cursor and query
            // are not left open.
            cursor.close();
            query.release();
        }
    }

    /**
     * Maps only the first row that has main = 1 and returns null when there is none; with several
     * matches the query has no ORDER BY, so which row comes first is up to SQLite.
     */
    @Override
    public final CardEntity getSelected() {
        BoundQuery query = BoundQuery.acquire(0, "SELECT * FROM cards WHERE main=1");
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(query, null);
        try {
            int columnIndexOrThrow = CursorColumns.indexOrThrow(cursor, "number");
            int columnIndexOrThrow2 = CursorColumns.indexOrThrow(cursor, "id");
            int columnIndexOrThrow3 = CursorColumns.indexOrThrow(cursor, "name");
            int columnIndexOrThrow4 = CursorColumns.indexOrThrow(cursor, "balance");
            int columnIndexOrThrow5 = CursorColumns.indexOrThrow(cursor, "cardType");
            int columnIndexOrThrow6 = CursorColumns.indexOrThrow(cursor, "status");
            int columnIndexOrThrow7 = CursorColumns.indexOrThrow(cursor, "createdAt");
            int columnIndexOrThrow8 = CursorColumns.indexOrThrow(cursor, "updatedAt");
            int columnIndexOrThrow9 = CursorColumns.indexOrThrow(cursor, "planType");
            int columnIndexOrThrow10 = CursorColumns.indexOrThrow(cursor, "unlimitedPlanInfo");
            int columnIndexOrThrow11 = CursorColumns.indexOrThrow(cursor, "ridesLeft");
            int columnIndexOrThrow12 = CursorColumns.indexOrThrow(cursor, "main");
            int columnIndexOrThrow13 = CursorColumns.indexOrThrow(cursor, "isQrAvailable");
            int columnIndexOrThrow14 = CursorColumns.indexOrThrow(cursor, "cardSubtype");
            CardEntity cardEntity = null;
            if (cursor.moveToFirst()) {
                String string = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                Integer numValueOf = cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2));
                String string2 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                int i = cursor.getInt(columnIndexOrThrow4);
                Integer numValueOf2 = cursor.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow5));
                String string3 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                String string4 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                String string5 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                String string6 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                String string7 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                this.__converters.getClass();
                UnlimitedPlanInfo unlimitedPlanInfo = MapUtils.parseJson(string7);
                Integer numValueOf3 = cursor.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow11));
                Integer mainValue = cursor.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                Boolean boolValueOf = mainValue == null ? null : Boolean.valueOf(mainValue.intValue() != 0);
                Integer qrValue = cursor.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow13));
                Boolean boolValueOf2 = qrValue == null ? null : Boolean.valueOf(qrValue.intValue() != 0);
                Integer numValueOf4 = cursor.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow14));
                cardEntity = new CardEntity(string, numValueOf, string2, i, numValueOf2, string3, string4, string5, string6, unlimitedPlanInfo, numValueOf3, boolValueOf, boolValueOf2, numValueOf4);
            }
            return cardEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts the given entity through the insertion adapter in its own transaction; how an
     * existing row with the same key is treated is up to that adapter.
     */
    @Override
    public final void setSelected(CardEntity cardEntity) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCardEntity.insert(cardEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so if insertAll throws partway,
     * setTransactionSuccessful is never called for any of the batch.
     */
    @Override
    public final void setItems(ArrayList arrayList) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCardEntity.insertAll(arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
