/*
 * Reads and writes cached routes in the routes table. addItem and setItems share one insert path,
 * which binds each Item to a reused insert-or-replace statement inside a single transaction, so a
 * route whose id is already stored is overwritten. getItems and getItem build a BoundQuery and
 * pass it to read, which turns each cursor row into an Item and then releases the cursor and the
 * query. clear runs the prepared delete statement in its own transaction.
 */
package unnamed;

import android.database.Cursor;

import com.rallafen.data.storage.BusRouteDatabase_Impl;

import java.util.ArrayList;

/**
 * Database access for the routes table. Every method rejects main-thread calls, and every write
 * runs inside one transaction.
 */
public final class RouteDao_Impl extends ItemStore {
    public final BusRouteDatabase_Impl __db;
    public final SharedSqlStatement __insertionAdapterOfRouteEntity;
    public final WorkSqlQuery __preparedStmtOfClear;

    public RouteDao_Impl(BusRouteDatabase_Impl database) {
        this.__db = database;
        this.__insertionAdapterOfRouteEntity = new SharedSqlStatement(database) {
            @Override
            public String getSql() {
                return "INSERT OR REPLACE INTO `routes` (`id`,`number`,`busCount`,`mainDirectionInfo`,`reverseDirectionInfo`) VALUES (?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfClear = new WorkSqlQuery(database, 2);
    }

    @Override
    public void addItem(Item item) {
        insert(java.util.Collections.singletonList(item));
    }

    @Override
    public void setItems(ArrayList<Item> items) {
        insert(items);
    }

    /**
     * One statement is acquired and rebound for each item. setTransactionSuccessful is reached
     * only if every insert returns, so a throw partway through ends the transaction without
     * marking it successful, and none of the batch is kept.
     */
    private void insert(Iterable<Item> items) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            SqlStatement statement = __insertionAdapterOfRouteEntity.acquire();
            try {
                for (Item item : items) {
                    statement.bindLong(1, item.getId());
                    statement.bindString(2, item.getNumber());
                    statement.bindLong(3, item.getBusCount());
                    statement.bindString(4, item.getMainDirectionInfo());
                    statement.bindString(5, item.getReverseDirectionInfo());
                    statement.executeInsert();
                }
            } finally {
                __insertionAdapterOfRouteEntity.release(statement);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ArrayList<Item> getItems() {
        return read(BoundQuery.acquire(0, "SELECT * FROM routes"));
    }

    /** The route with this id, or null when it is not cached. */
    @Override
    public Item getItem(int id) {
        BoundQuery query = BoundQuery.acquire(1, "SELECT * FROM routes WHERE id = ?");
        query.bindString(1, String.valueOf(id));
        ArrayList<Item> items = read(query);
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public void clear() {
        __db.assertNotMainThread();
        // Here the statement is acquired before the transaction and released after it ends, the
        // reverse of the nesting used in insert.
        SqlStatement statement = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(statement);
        }
    }

    private ArrayList<Item> read(BoundQuery query) {
        __db.assertReady();
        Cursor cursor = __db.query(query, null);
        try {
            // Column indices are looked up once by name, so the query may return its columns in
            // any order; a missing column throws before any row is read.
            int id = CursorUtils.getColumnIndexOrThrow(cursor, "id");
            int number = CursorUtils.getColumnIndexOrThrow(cursor, "number");
            int busCount = CursorUtils.getColumnIndexOrThrow(cursor, "busCount");
            int main = CursorUtils.getColumnIndexOrThrow(cursor, "mainDirectionInfo");
            int reverse = CursorUtils.getColumnIndexOrThrow(cursor, "reverseDirectionInfo");
            // The list is sized to the cursor's row count up front.
            ArrayList<Item> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new Item(cursor.getInt(id), cursor.getString(number), cursor.getInt(busCount),
                        cursor.getString(main), cursor.getString(reverse)));
            }
            return result;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            cursor.close();
            query.release();
        }
    }
}
