/*
 * Opens and maintains the Room database that holds two tables, Waterways and WaterwayDetails.
 * createOpenHelper wraps a RoomOpenHelper delegate, which creates, drops, validates and opens the
 * schema, and hands it to the configured SQLite open-helper factory. On open, the delegate stores
 * the connection in mDatabase and starts the invalidation tracker, which watches both tables. Each
 * DAO accessor builds its implementation on first call and reuses it afterwards, bound to this
 * database. clearAllTables empties both tables in one transaction, then checkpoints and vacuums.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.databases;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WaterwayDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WaterwayDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WaterwayDetailsDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.WaterwayDetailsDao_Impl;

/**
 * Concrete database for the waterways and their detail texts (waterways).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WaterwayRoomDatabase_Impl extends WaterwayRoomDatabase {
  // Created on first call to waterwayDao(). It is volatile so the unlocked first read in that
  // method sees a fully constructed instance published by another thread.
  private volatile WaterwayDao _waterwayDao;

  // Lazily created by waterwayDetailsDao() with the same double-checked pattern.
  private volatile WaterwayDetailsDao _waterwayDetailsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate version is the @Database version; the bundled asset carries the same
    // user_version and identity hash, so Room opens the copied file as it is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column types, NOT NULL flags and primary keys here must match the TableInfo entries
        // in onValidateSchema, or validation fails when the file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Waterways` (`waterwayID` INTEGER NOT NULL, `land` TEXT, `name` TEXT, `general` TEXT, PRIMARY KEY(`waterwayID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WaterwayDetails` (`waterwayDetailsID` INTEGER NOT NULL, `waterwayID` INTEGER NOT NULL, `description` TEXT, `sort` INTEGER NOT NULL, `textheaderID` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`waterwayDetailsID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps a single row at id 42, and INSERT OR REPLACE overwrites it. The
        // literal must equal the first hash passed to the RoomOpenHelper constructor, which is
        // compared against this row on open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ca6bdec009631769b2b08ea5f528e38')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped here; room_master_table stays. Registered
        // callbacks are then told that the data was destroyed.
        db.execSQL("DROP TABLE IF EXISTS `Waterways`");
        db.execSQL("DROP TABLE IF EXISTS `WaterwayDetails`");
        // The null check covers a database that was built without any callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker is initialised so that the tracker and later
        // queries use this connection. Callbacks run last, so they see a fully initialised
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table in the file with the expected columns, keys and indices and stops at
      // the first one that differs.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsWaterways = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, type, notNull, primary-key position (1 means first key
        // column, 0 means not part of the key) and default value (none).
        _columnsWaterways.put("waterwayID", new TableInfo.Column("waterwayID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterways.put("land", new TableInfo.Column("land", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterways.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterways.put("general", new TableInfo.Column("general", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign-key and index sets are empty, so a file whose table has any index or foreign
        // key will not compare equal and fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaterways = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaterways = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaterways = new TableInfo("Waterways", _columnsWaterways, _foreignKeysWaterways, _indicesWaterways);
        // Reads the live schema of the table from the opened file, for comparison with the
        // expected description.
        final TableInfo _existingWaterways = TableInfo.read(db, "Waterways");
        if (!_infoWaterways.equals(_existingWaterways)) {
          // The message names the entity class and prints both schemas side by side, so a mismatch
          // can be diagnosed.
          return new RoomOpenHelper.ValidationResult(false, "Waterways(nl.cyrevel.android.waterkaarten.modules.poi.models.WaterWays).\n"
                  + " Expected:\n" + _infoWaterways + "\n"
                  + " Found:\n" + _existingWaterways);
        }
        final HashMap<String, TableInfo.Column> _columnsWaterwayDetails = new HashMap<String, TableInfo.Column>(6);
        _columnsWaterwayDetails.put("waterwayDetailsID", new TableInfo.Column("waterwayDetailsID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // waterwayID is NOT NULL, but no foreign key ties it to Waterways, so the database does
        // not check that the referenced waterway exists.
        _columnsWaterwayDetails.put("waterwayID", new TableInfo.Column("waterwayID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterwayDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterwayDetails.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterwayDetails.put("textheaderID", new TableInfo.Column("textheaderID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterwayDetails.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaterwayDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaterwayDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaterwayDetails = new TableInfo("WaterwayDetails", _columnsWaterwayDetails, _foreignKeysWaterwayDetails, _indicesWaterwayDetails);
        final TableInfo _existingWaterwayDetails = TableInfo.read(db, "WaterwayDetails");
        if (!_infoWaterwayDetails.equals(_existingWaterwayDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "WaterwayDetails(nl.cyrevel.android.waterkaarten.modules.poi.models.WaterwayDetails).\n"
                  + " Expected:\n" + _infoWaterwayDetails + "\n"
                  + " Found:\n" + _existingWaterwayDetails);
        }
        // Both tables matched, so the result is valid and carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5ca6bdec009631769b2b08ea5f528e38", "199e147b95dd5d82943310b3a0633037");
    // The file name comes from config.name, and the configured factory decides which SQLite helper
    // implementation opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty. Observers are notified only
    // for writes to the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Waterways","WaterwayDetails");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Waterways`");
      _db.execSQL("DELETE FROM `WaterwayDetails`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even after a failed delete. VACUUM runs only when no
      // outer transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO type to the converter classes its implementation reports. Both implementations
    // are consulted even if their lists are empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WaterwayDao.class, WaterwayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WaterwayDetailsDao.class, WaterwayDetailsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs are declared, so this set is always empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // No auto-migrations are declared, so an empty list is returned whatever specs are passed in.
    return _autoMigrations;
  }

  @Override
  public WaterwayDao waterwayDao() {
    // Fast path: once the DAO exists, it is returned without taking the lock.
    if (_waterwayDao != null) {
      return _waterwayDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock so that two threads passing the first check still
        // create only one instance.
        if(_waterwayDao == null) {
          _waterwayDao = new WaterwayDao_Impl(this);
        }
        return _waterwayDao;
      }
    }
  }

  @Override
  public WaterwayDetailsDao waterwayDetailsDao() {
    if (_waterwayDetailsDao != null) {
      return _waterwayDetailsDao;
    } else {
      synchronized(this) {
        // This is the same second check as in waterwayDao(), guarding against two instances.
        if(_waterwayDetailsDao == null) {
          _waterwayDetailsDao = new WaterwayDetailsDao_Impl(this);
        }
        return _waterwayDetailsDao;
      }
    }
  }
}
