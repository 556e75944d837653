/*
 * Builds the SQLite open helper for the app database, which holds four data tables (routes,
 * transports, cards, favorite_cards) and a bookkeeping table, and checks an existing file against
 * the expected columns when it is opened. createOpenHelper wires an anonymous callback into a
 * SchemaOpenHelperCallback, wraps it in a configuration and hands it to the factory carried by the
 * DatabaseConfig. The same four table names reappear in the drop step, the invalidation tracker
 * and clearAllTables, so adding or renaming a table means editing each of those places. The two
 * DAO getters each lazily create one object and share it for the life of this instance.
 */
package com.data.storage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BaseDatabase;
import unnamed.CardRepositoryBase;
import unnamed.DatabaseConfig;
import unnamed.FavoriteCardDao;
import unnamed.RecordStore2;
import unnamed.RouteDao;
import unnamed.RoomCardDao;
import unnamed.SchemaCleanupUtil;
import unnamed.SchemaOpenHelperCallback;
import unnamed.SqliteDatabaseHandle;
import unnamed.SqliteOpenHelper;
import unnamed.TableInvalidationTracker;
import unnamed.TableSchemaInfo;

/**
 * Concrete database whose two DAO fields start null and are filled on first use under a lock on
 * this instance; both are volatile so the unlocked fast path in the getters sees a fully built
 * object.
 */
public final class AppDatabase_Impl extends AppDatabase {
   public volatile RoomCardDao routeDao;
   public volatile FavoriteCardDao cardDao;

   @Override
   public final SqliteOpenHelper createOpenHelper(DatabaseConfig config) {
      // The anonymous callback holds every schema step; the first string passed after it is the
      // same value that createAllTables writes into room_master_table.
      SchemaOpenHelperCallback _openCallback = new SchemaOpenHelperCallback(config, new SchemaOpenHelperCallback.Callback(9) {
         @Override
         public final void createAllTables(SqliteDatabaseHandle db) {
            // IF NOT EXISTS turns each statement into a no-op for a table already present; note
            // that cards.balance is NOT NULL while favorite_cards.balance is nullable, and the two
            // card tables list main and ridesLeft in opposite order.
            db.execSQL("CREATE TABLE IF NOT EXISTS `routes` (`id` INTEGER NOT NULL, `route` TEXT NOT NULL, `routePoints` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `transports` (`id` INTEGER NOT NULL, `number` TEXT NOT NULL, `routeId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`number` TEXT NOT NULL, `id` INTEGER, `name` TEXT, `balance` INTEGER NOT NULL, `cardType` INTEGER, `status` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `planType` TEXT, `unlimitedPlanInfo` TEXT, `ridesLeft` INTEGER, `main` INTEGER, `isQrAvailable` INTEGER, `cardSubtype` INTEGER, PRIMARY KEY(`number`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_cards` (`number` TEXT NOT NULL, `id` INTEGER, `name` TEXT, `balance` INTEGER, `cardType` INTEGER, `status` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `planType` TEXT, `unlimitedPlanInfo` TEXT, `main` INTEGER, `ridesLeft` INTEGER, `isQrAvailable` INTEGER, `cardSubtype` INTEGER, PRIMARY KEY(`number`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps a single row with id 42, overwriting any earlier hash
            // instead of adding a duplicate row.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a54ceb312aecd7a317d86668acb1a10f')");
         }

         @Override
         public final void dropAllTables(SqliteDatabaseHandle db) {
            // Drops only the four data tables and leaves room_master_table in place; IF EXISTS
            // means a table that is already missing is skipped rather than raising an error.
            db.execSQL("DROP TABLE IF EXISTS `routes`");
            db.execSQL("DROP TABLE IF EXISTS `transports`");
            db.execSQL("DROP TABLE IF EXISTS `cards`");
            db.execSQL("DROP TABLE IF EXISTS `favorite_cards`");
            List<BaseDatabase.Listener> _callbacks = AppDatabase_Impl.this.callbacks;
            if (_callbacks != null) {
               for (BaseDatabase.Listener listener : _callbacks) {
                  listener.getClass();
               }
            }
         }

         @Override
         public final void onCreate(SqliteDatabaseHandle db) {
            List<BaseDatabase.Listener> _callbacks = AppDatabase_Impl.this.callbacks;
            if (_callbacks != null) {
               for (BaseDatabase.Listener listener : _callbacks) {
                  listener.getClass();
               }
            }
         }

         @Override
         public final void onOpen(SqliteDatabaseHandle db) {
            // The handle is stored on the instance before the inherited onOpen and the listeners
            // run, and each listener then receives the same handle in list order; a null callbacks
            // list skips the loop.
            AppDatabase_Impl.this.database = db;
            AppDatabase_Impl.this.onOpen(db);
            List<BaseDatabase.Listener> _callbacks = AppDatabase_Impl.this.callbacks;
            if (_callbacks != null) {
               for (BaseDatabase.Listener listener : _callbacks) {
                  listener.onOpen(db);
               }
            }
         }

         @Override
         public final void onPreMigrate(SqliteDatabaseHandle db) {
            SchemaCleanupUtil.cleanup(db);
         }

         @Override
         public final SchemaOpenHelperCallback.ValidationResult onValidateSchema(SqliteDatabaseHandle db) {
            // Expected shape of routes, mirroring its CREATE statement; the boolean argument
            // follows that statement's NOT NULL flags, so every routes column is true.
            final Map<String, TableSchemaInfo.Column> _columnsRoutes = new HashMap<>(5);
            _columnsRoutes.put("id", new TableSchemaInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsRoutes.put("route", new TableSchemaInfo.Column("route", "TEXT", true, 0, null, 1));
            _columnsRoutes.put("routePoints", new TableSchemaInfo.Column("routePoints", "TEXT", true, 0, null, 1));
            _columnsRoutes.put("start", new TableSchemaInfo.Column("start", "TEXT", true, 0, null, 1));
            _columnsRoutes.put("end", new TableSchemaInfo.Column("end", "TEXT", true, 0, null, 1));
            final Set _foreignKeysRoutes = new HashSet<>(0);
            final Set _indicesRoutes = new HashSet<>(0);
            final TableSchemaInfo _infoRoutes = new TableSchemaInfo("routes", _columnsRoutes, _foreignKeysRoutes, _indicesRoutes);
            // Reads the live table from the file and compares it; on the first mismatch the method
            // returns a failing result whose message shows both the expected and the found
            // description, and later tables are not checked.
            TableSchemaInfo _existingRoutes = TableSchemaInfo.read(db, "routes");
            if (!_infoRoutes.equals(_existingRoutes)) {
               return new SchemaOpenHelperCallback.ValidationResult("routes(com.data.storage.entity.RouteEntity).\n Expected:\n" + _infoRoutes + "\n Found:\n" + _existingRoutes, false);
            }
            final Map<String, TableSchemaInfo.Column> _columnsTransports = new HashMap<>(3);
            _columnsTransports.put("id", new TableSchemaInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsTransports.put("number", new TableSchemaInfo.Column("number", "TEXT", true, 0, null, 1));
            _columnsTransports.put("routeId", new TableSchemaInfo.Column("routeId", "INTEGER", true, 0, null, 1));
            final Set _foreignKeysTransports = new HashSet<>(0);
            final Set _indicesTransports = new HashSet<>(0);
            final TableSchemaInfo _infoTransports = new TableSchemaInfo("transports", _columnsTransports, _foreignKeysTransports, _indicesTransports);
            TableSchemaInfo _existingTransports = TableSchemaInfo.read(db, "transports");
            if (!_infoTransports.equals(_existingTransports)) {
               return new SchemaOpenHelperCallback.ValidationResult("transports(com.data.storage.entity.TransportEntity).\n Expected:\n" + _infoTransports + "\n Found:\n" + _existingTransports, false);
            }
            // For cards the boolean is true only for number and balance, the two NOT NULL columns;
            // favorite_cards below differs at balance, which is false there.
            final Map<String, TableSchemaInfo.Column> _columnsCards = new HashMap<>(14);
            _columnsCards.put("number", new TableSchemaInfo.Column("number", "TEXT", true, 1, null, 1));
            _columnsCards.put("id", new TableSchemaInfo.Column("id", "INTEGER", false, 0, null, 1));
            _columnsCards.put("name", new TableSchemaInfo.Column("name", "TEXT", false, 0, null, 1));
            _columnsCards.put("balance", new TableSchemaInfo.Column("balance", "INTEGER", true, 0, null, 1));
            _columnsCards.put("cardType", new TableSchemaInfo.Column("cardType", "INTEGER", false, 0, null, 1));
            _columnsCards.put("status", new TableSchemaInfo.Column("status", "TEXT", false, 0, null, 1));
            _columnsCards.put("createdAt", new TableSchemaInfo.Column("createdAt", "TEXT", false, 0, null, 1));
            _columnsCards.put("updatedAt", new TableSchemaInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
            _columnsCards.put("planType", new TableSchemaInfo.Column("planType", "TEXT", false, 0, null, 1));
            _columnsCards.put("unlimitedPlanInfo", new TableSchemaInfo.Column("unlimitedPlanInfo", "TEXT", false, 0, null, 1));
            _columnsCards.put("ridesLeft", new TableSchemaInfo.Column("ridesLeft", "INTEGER", false, 0, null, 1));
            _columnsCards.put("main", new TableSchemaInfo.Column("main", "INTEGER", false, 0, null, 1));
            _columnsCards.put("isQrAvailable", new TableSchemaInfo.Column("isQrAvailable", "INTEGER", false, 0, null, 1));
            _columnsCards.put("cardSubtype", new TableSchemaInfo.Column("cardSubtype", "INTEGER", false, 0, null, 1));
            final Set _foreignKeysCards = new HashSet<>(0);
            final Set _indicesCards = new HashSet<>(0);
            final TableSchemaInfo _infoCards = new TableSchemaInfo("cards", _columnsCards, _foreignKeysCards, _indicesCards);
            TableSchemaInfo _existingCards = TableSchemaInfo.read(db, "cards");
            if (!_infoCards.equals(_existingCards)) {
               return new SchemaOpenHelperCallback.ValidationResult("cards(com.data.storage.entity.CardEntity).\n Expected:\n" + _infoCards + "\n Found:\n" + _existingCards, false);
            }
            final Map<String, TableSchemaInfo.Column> _columnsFavoriteCards = new HashMap<>(14);
            _columnsFavoriteCards.put("number", new TableSchemaInfo.Column("number", "TEXT", true, 1, null, 1));
            _columnsFavoriteCards.put("id", new TableSchemaInfo.Column("id", "INTEGER", false, 0, null, 1));
            _columnsFavoriteCards.put("name", new TableSchemaInfo.Column("name", "TEXT", false, 0, null, 1));
            _columnsFavoriteCards.put("balance", new TableSchemaInfo.Column("balance", "INTEGER", false, 0, null, 1));
            _columnsFavoriteCards.put("cardType", new TableSchemaInfo.Column("cardType", "INTEGER", false, 0, null, 1));
            _columnsFavoriteCards.put("status", new TableSchemaInfo.Column("status", "TEXT", false, 0, null, 1));
            _columnsFavoriteCards.put("createdAt", new TableSchemaInfo.Column("createdAt", "TEXT", false, 0, null, 1));
            _columnsFavoriteCards.put("updatedAt", new TableSchemaInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
            _columnsFavoriteCards.put("planType", new TableSchemaInfo.Column("planType", "TEXT", false, 0, null, 1));
            _columnsFavoriteCards.put("unlimitedPlanInfo", new TableSchemaInfo.Column("unlimitedPlanInfo", "TEXT", false, 0, null, 1));
            _columnsFavoriteCards.put("main", new TableSchemaInfo.Column("main", "INTEGER", false, 0, null, 1));
            _columnsFavoriteCards.put("ridesLeft", new TableSchemaInfo.Column("ridesLeft", "INTEGER", false, 0, null, 1));
            _columnsFavoriteCards.put("isQrAvailable", new TableSchemaInfo.Column("isQrAvailable", "INTEGER", false, 0, null, 1));
            _columnsFavoriteCards.put("cardSubtype", new TableSchemaInfo.Column("cardSubtype", "INTEGER", false, 0, null, 1));
            final Set _foreignKeysFavoriteCards = new HashSet<>(0);
            final Set _indicesFavoriteCards = new HashSet<>(0);
            final TableSchemaInfo _infoFavoriteCards = new TableSchemaInfo("favorite_cards", _columnsFavoriteCards, _foreignKeysFavoriteCards, _indicesFavoriteCards);
            TableSchemaInfo _existingFavoriteCards = TableSchemaInfo.read(db, "favorite_cards");
            if (!_infoFavoriteCards.equals(_existingFavoriteCards)) {
               return new SchemaOpenHelperCallback.ValidationResult("favorite_cards(com.data.storage.entity.CardFavoriteEntity).\n Expected:\n" + _infoFavoriteCards + "\n Found:\n" + _existingFavoriteCards, false);
            }
            // Reached only when all four tables matched in turn; a passing result carries a null
            // message.
            return new SchemaOpenHelperCallback.ValidationResult(null, true);
         }
      }, "a54ceb312aecd7a317d86668acb1a10f", "a5dce45917a2f442cca8f35e691a6fe7");
      // Packages the context, the file name and the callback; the factory taken from config
      // decides which helper implementation is built from it.
      final SqliteOpenHelper.Configuration _sqliteConfig = new SqliteOpenHelper.Configuration(
         config.context,
         config.name,
         _openCallback,
         false,
         false
      );
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public final TableInvalidationTracker createInvalidationTracker() {
      // No shadow tables or views exist, so both maps are empty and only the four named tables are
      // tracked for changes.
      final Map<String, Set<String>> _shadowTablesMap = new HashMap<>(0);
      final Map<String, Set<String>> _viewTables = new HashMap<>(0);
      return new TableInvalidationTracker(
         this,
         _shadowTablesMap,
         _viewTables,
         "routes",
         "transports",
         "cards",
         "favorite_cards"
      );
   }

   @Override
   public final void clearAllTables() {
      // Rejects a call from the main thread before any database work starts.
      assertNotMainThread();
      final SqliteDatabaseHandle _db = getOpenHelper().getWritableDatabase();
      try {
         // All four deletes run in one transaction, so if any statement throws,
         // setTransactionSuccessful is skipped and endTransaction leaves every table as it was.
         beginTransaction();
         _db.execSQL("DELETE FROM `routes`");
         _db.execSQL("DELETE FROM `transports`");
         _db.execSQL("DELETE FROM `cards`");
         _db.execSQL("DELETE FROM `favorite_cards`");
         setTransactionSuccessful();
      } finally {
         endTransaction();
         // The checkpoint runs in finally even after a failed delete, and its cursor is closed at
         // once because only the side effect matters; VACUUM is issued only outside a transaction
         // because SQLite refuses VACUUM inside one, which can still be open if the caller began
         // its own.
         _db.rawQuery("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Each DAO type maps to an empty list, declaring that none of them needs a type converter.
      final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
      _typeConvertersMap.put(RouteDao.class, Collections.emptyList());
      _typeConvertersMap.put(CardRepositoryBase.class, Collections.emptyList());
      _typeConvertersMap.put(RecordStore2.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
      // No auto-migration specs are required, so a fresh empty set is returned.
      final Set<Class<Object>> _requiredAutoMigrationSpecsSet = new HashSet<>();
      return _requiredAutoMigrationSpecsSet;
   }

   @Override
   public final List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
      // The supplied spec map is ignored and an empty list returned, so this database contributes
      // no automatic migrations.
      final List _autoMigrations = new ArrayList<>();
      return _autoMigrations;
   }

   @Override
   public final CardRepositoryBase getPrimaryDao() {
      // Double-checked creation: the unlocked read returns the cached DAO, and the second null
      // test inside the lock stops two racing threads from each building one.
      if (routeDao != null) {
         return routeDao;
      } else {
         synchronized(this) {
            if(routeDao == null) {
               routeDao = new RoomCardDao(this);
            }
            return routeDao;
         }
      }
   }

   @Override
   public final RecordStore2 getSecondaryDao() {
      // Same lazy, locked creation as getPrimaryDao, here for the FavoriteCardDao held in cardDao.
      if (cardDao != null) {
         return cardDao;
      } else {
         synchronized(this) {
            if(cardDao == null) {
               cardDao = new FavoriteCardDao(this);
            }
            return cardDao;
         }
      }
   }
}
