/*
 * Stores favorite cards in the favorite_cards table through the app database: single and bulk
 * inserts, delete by card number, delete all, a full read and an existence check by number. Each
 * write runs inside its own transaction after assertReady. Each prepared statement is acquired
 * from its adapter or pool and released in a finally block, so it is returned even when the
 * database call throws. Rows map to FavoriteCard objects field by field, and SQL NULLs stay null
 * values.
 */
package unnamed;

import android.database.Cursor;

import com.data.storage.AppDatabase_Impl;

import java.util.ArrayList;

public final class FavoriteCardDao extends RecordStore2 {
    /**
     * Each write path gets its own statement holder over the same database; the read methods build
     * their queries on each call instead.
     */
    public FavoriteCardDao(AppDatabase_Impl appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new FavoriteCardInsertAdapter(this, appDatabase);
        this.deleteAdapter = new DeleteFavoriteCardStatement(appDatabase);
        this.deleteAllQuery = new WorkSqlQuery(appDatabase, 1);
    }

    @Override
    public final void removeItem(FavoriteCard card) {
        DatabaseCallback __db = this.database;
        __db.assertReady();
        __db.beginTransaction();
        try {
            SqlStatement sQLiteStatement = this.deleteAdapter.acquire();
            try {
                String str = card.number;
                if (str == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, str);
                }
                // getAttemptCount is called on the bound statement and its return value is
                // discarded.
                sQLiteStatement.getAttemptCount();
            } finally {
                // Released before the transaction ends, so the statement goes back to its adapter
                // even if binding or the call throws.
                this.deleteAdapter.release(sQLiteStatement);
            }
            // Reached only when nothing above threw, so a failed delete leaves the transaction
            // unmarked when endTransaction runs.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void clear() {
        DatabaseCallback __db = this.database;
        __db.assertReady();
        // Here the statement is acquired before the transaction opens and released after it ends,
        // the reverse nesting of removeItem.
        SqlStatement sQLiteStatement = this.deleteAllQuery.acquire();
        try {
            __db.beginTransaction();
            try {
                // Nothing is bound before this call; the statement is used exactly as acquired.
                sQLiteStatement.getAttemptCount();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            this.deleteAllQuery.release(sQLiteStatement);
        }
    }

    @Override
    public final ArrayList getItems() {
        // The first argument matches the query's parameter count, here zero.
        BoundQuery sQLiteStatement = BoundQuery.acquire(0, "SELECT * FROM favorite_cards");
        DatabaseCallback __db = this.database;
        __db.assertReady();
        Cursor _cursor = __db.query(sQLiteStatement, null);
        try {
            // Column positions are looked up by name once before the loop, so a missing column
            // throws here rather than midway through a row.
            int _cursorIndexOfNumber = CursorUtils.getColumnIndexOrThrow(_cursor, "number");
            int _cursorIndexOfId = CursorUtils.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtils.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfBalance = CursorUtils.getColumnIndexOrThrow(_cursor, "balance");
            int _cursorIndexOfCardType = CursorUtils.getColumnIndexOrThrow(_cursor, "cardType");
            int _cursorIndexOfStatus = CursorUtils.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfCreatedAt = CursorUtils.getColumnIndexOrThrow(_cursor, "createdAt");
            int _cursorIndexOfUpdatedAt = CursorUtils.getColumnIndexOrThrow(_cursor, "updatedAt");
            int _cursorIndexOfPlanType = CursorUtils.getColumnIndexOrThrow(_cursor, "planType");
            int _cursorIndexOfUnlimitedPlanInfo = CursorUtils.getColumnIndexOrThrow(_cursor, "unlimitedPlanInfo");
            int _cursorIndexOfMain = CursorUtils.getColumnIndexOrThrow(_cursor, "main");
            int _cursorIndexOfRidesLeft = CursorUtils.getColumnIndexOrThrow(_cursor, "ridesLeft");
            int _cursorIndexOfIsQrAvailable = CursorUtils.getColumnIndexOrThrow(_cursor, "isQrAvailable");
            int _cursorIndexOfCardSubtype = CursorUtils.getColumnIndexOrThrow(_cursor, "cardSubtype");
            // Presized to the row count; an empty table yields an empty list rather than null.
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String number = _cursor.isNull(_cursorIndexOfNumber) ? null : _cursor.getString(_cursorIndexOfNumber);
                Integer id = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                String name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                Integer balance = _cursor.isNull(_cursorIndexOfBalance) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBalance));
                Integer cardType = _cursor.isNull(_cursorIndexOfCardType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCardType));
                String status = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
                String createdAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
                String updatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt);
                String planType = _cursor.isNull(_cursorIndexOfPlanType) ? null : _cursor.getString(_cursorIndexOfPlanType);
                String unlimitedPlanInfoJson = _cursor.isNull(_cursorIndexOfUnlimitedPlanInfo) ? null : _cursor.getString(_cursorIndexOfUnlimitedPlanInfo);
                MapUtils __converter = this.converter;
                __converter.getClass();
                // unlimitedPlanInfo is kept as a JSON string and parsed per row; the converter
                // field is only null-checked by getClass, since parseJson is static.
                UnlimitedPlanInfo unlimitedPlanInfo = MapUtils.parseJson(unlimitedPlanInfoJson);
                Integer _tmp9 = _cursor.isNull(_cursorIndexOfMain) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMain));
                // Booleans are stored as integers: 0 maps to false, any other value such as 1 or 2
                // maps to true, and SQL NULL stays null.
                Boolean main = _tmp9 == null ? null : Boolean.valueOf(_tmp9.intValue() != 0);
                Integer ridesLeft = _cursor.isNull(_cursorIndexOfRidesLeft) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRidesLeft));
                Integer _tmp10 = _cursor.isNull(_cursorIndexOfIsQrAvailable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsQrAvailable));
                Boolean isQrAvailable = _tmp10 == null ? null : Boolean.valueOf(_tmp10.intValue() != 0);
                Integer cardSubtype = _cursor.isNull(_cursorIndexOfCardSubtype) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCardSubtype));
                FavoriteCard card = new FavoriteCard(number, id, name, balance, cardType, status, createdAt, updatedAt, planType, unlimitedPlanInfo, main, ridesLeft, isQrAvailable, cardSubtype);
                _result.add(card);
            }
            return _result;
        } finally {
            // Runs on success and on exceptions thrown while mapping, so the cursor is closed and
            // the query returned to its pool either way.
            _cursor.close();
            sQLiteStatement.release();
        }
    }

    @Override
    public final void addItem(FavoriteCard card) {
        DatabaseCallback __db = this.database;
        __db.assertReady();
        __db.beginTransaction();
        try {
            this.insertAdapter.insert(card);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void setItems(ArrayList cards) {
        DatabaseCallback __db = this.database;
        __db.assertReady();
        __db.beginTransaction();
        try {
            this.insertAdapter.insertAll(cards);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final boolean removeByKey(String number) {
        boolean z = false;
        BoundQuery sQLiteStatement = BoundQuery.acquire(1, "SELECT EXISTS(SELECT * FROM favorite_cards WHERE number=?)");
        if (number == null) {
            // Under SQL comparison rules, number=? never matches a bound NULL, so a null number
            // always gives false.
            sQLiteStatement.bindNull(1);
        } else {
            sQLiteStatement.bindString(1, number);
        }
        DatabaseCallback __db = this.database;
        __db.assertReady();
        boolean _result = false;
        Cursor _cursor = __db.query(sQLiteStatement, null);
        try {
            // EXISTS yields one row holding 0 or 1; if no row comes back, the result stays false.
            if (_cursor.moveToFirst()) {
                if (_cursor.getInt(0) != 0) {
                    z = true;
                }
                _result = z;
            }
            return _result;
        } finally {
            _cursor.close();
            sQLiteStatement.release();
        }
    }

    public final AppDatabase_Impl database;
    public final FavoriteCardInsertAdapter insertAdapter;
    public final DeleteFavoriteCardStatement deleteAdapter;
    public final WorkSqlQuery deleteAllQuery;
    public final MapUtils converter = new MapUtils(12);
}
