/*
 * Provides the concrete bus-route database. It builds an open helper whose callback creates the
 * single `routes` table and a master table holding a schema hash. When an existing database is
 * opened, the callback checks the `routes` table column by column against the expected layout,
 * then stores the opened handle before notifying listeners. The class also supplies an
 * invalidation tracker that watches `routes`, an empty auto-migration list, a one-entry
 * type-converter map and a lazily built DAO shared across threads.
 */
package com.rallafen.data.storage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.SchemaCleanupUtil;
import unnamed.TableInvalidationTracker;
import unnamed.ItemStore;
import unnamed.SqliteDatabaseHandle;
import unnamed.RouteDao_Impl;
import unnamed.DatabaseConfig;
import unnamed.BaseDatabase;
import unnamed.SchemaOpenHelperCallback;
import unnamed.SqliteOpenHelper;
import unnamed.TableSchemaInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BusRouteDatabase_Impl extends BusRouteDatabase {
  // Created at most once by routeDao(). It is volatile so that the unlocked first read there sees
  // a fully constructed instance published by another thread.
  public volatile RouteDao_Impl _routeDao;

  @Override
  public final SqliteOpenHelper createOpenHelper(final DatabaseConfig config) {
    // The callback is built for version 1. The first hash string passed after it is the same one
    // that createAllTables writes into room_master_table.
    final SchemaOpenHelperCallback _openCallback = new SchemaOpenHelperCallback(config, new SchemaOpenHelperCallback.Callback(1) {
      @Override
      public final void createAllTables(final SqliteDatabaseHandle db) {
        // Every column is NOT NULL and id is the primary key. onValidateSchema expects exactly
        // these five columns with these declared types.
        db.execSQL("CREATE TABLE IF NOT EXISTS `routes` (`id` INTEGER NOT NULL, `number` TEXT NOT NULL, `busCount` INTEGER NOT NULL, `mainDirectionInfo` TEXT NOT NULL, `reverseDirectionInfo` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Using a fixed id of 42 with INSERT OR REPLACE keeps a single hash row even if this
        // statement runs more than once.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef7ac8308f87d23a3b9e9d8a29b84e39')");
      }

      @Override
      public final void dropAllTables(final SqliteDatabaseHandle db) {
        db.execSQL("DROP TABLE IF EXISTS `routes`");
        final List<? extends BaseDatabase.Listener> _callbacks = callbacks;
        if (_callbacks != null) {
          for (BaseDatabase.Listener _callback : _callbacks) {
            // listeners have no work to do for this event
          }
        }
      }

      @Override
      public final void onCreate(final SqliteDatabaseHandle db) {
        final List<? extends BaseDatabase.Listener> _callbacks = callbacks;
        if (_callbacks != null) {
          for (BaseDatabase.Listener _callback : _callbacks) {
            // listeners have no work to do for this event
          }
        }
      }

      @Override
      public final void onOpen(final SqliteDatabaseHandle db) {
        // The handle is stored before the outer onOpen and the listeners run, so any code they
        // trigger can already reach it.
        database = db;
        BusRouteDatabase_Impl.this.onOpen(db);
        final List<? extends BaseDatabase.Listener> _callbacks = callbacks;
        if (_callbacks != null) {
          for (BaseDatabase.Listener _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public final void onPreMigrate(final SqliteDatabaseHandle db) {
        SchemaCleanupUtil.cleanup(db);
      }

      @Override
      public final SchemaOpenHelperCallback.ValidationResult onValidateSchema(
          final SqliteDatabaseHandle db) {
        // The map is sized for the five columns. The fourth argument is 1 only for id, which
        // matches its PRIMARY KEY in the CREATE statement.
        final HashMap<String, TableSchemaInfo.Column> _columnsRoutes = new HashMap<String, TableSchemaInfo.Column>(5);
        _columnsRoutes.put("id", new TableSchemaInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRoutes.put("number", new TableSchemaInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsRoutes.put("busCount", new TableSchemaInfo.Column("busCount", "INTEGER", true, 0, null, 1));
        _columnsRoutes.put("mainDirectionInfo", new TableSchemaInfo.Column("mainDirectionInfo", "TEXT", true, 0, null, 1));
        _columnsRoutes.put("reverseDirectionInfo", new TableSchemaInfo.Column("reverseDirectionInfo", "TEXT", true, 0, null, 1));
        // Both sets are empty because the table declares no foreign keys or indices.
        final HashSet _foreignKeysRoutes = new HashSet<>(0);
        final HashSet _indicesRoutes = new HashSet<>(0);
        final TableSchemaInfo _infoRoutes = new TableSchemaInfo("routes", _columnsRoutes, _foreignKeysRoutes, _indicesRoutes);
        final TableSchemaInfo _existingRoutes = TableSchemaInfo.read(db, "routes");
        // When the expected description differs from the one read from the database, the result is
        // false and carries both printed descriptions so the mismatch can be diagnosed.
        if (!_infoRoutes.equals(_existingRoutes)) {
          return new SchemaOpenHelperCallback.ValidationResult("routes(com.rallafen.data.storage.entity.RouteEntity).\n"
                  + " Expected:\n" + _infoRoutes + "\n"
                  + " Found:\n" + _existingRoutes, false);
        }
        return new SchemaOpenHelperCallback.ValidationResult(null, true);
      }
    }, "ef7ac8308f87d23a3b9e9d8a29b84e39", "1161474c7e4ddd91a0d46fd63a7e510d");
    // The helper comes from the factory held in the config, so the config decides the concrete
    // implementation. The two false flags are passed through unchanged.
    final SqliteOpenHelper.Configuration _sqliteConfig = new SqliteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    final SqliteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final TableInvalidationTracker createInvalidationTracker() {
    final HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only routes is tracked. Both maps are empty because there are no shadow tables or views to
    // map.
    return new TableInvalidationTracker(this, _shadowTablesMap, _viewTables, "routes");
  }

  @Override
  public final List createAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ItemStore is registered with an empty list, so no type converters are required for it.
    _typeConvertersMap.put(ItemStore.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final ItemStore routeDao() {
    // This is double-checked locking. The fast path skips the lock once the DAO exists, and the
    // second check under the lock stops two threads that both saw null from building two
    // instances.
    if (_routeDao != null) {
      return _routeDao;
    } else {
      synchronized(this) {
        if(_routeDao == null) {
          _routeDao = new RouteDao_Impl(this);
        }
        return _routeDao;
      }
    }
  }
}
