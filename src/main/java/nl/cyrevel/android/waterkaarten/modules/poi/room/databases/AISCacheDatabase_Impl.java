/*
 * Opens, checks and empties a Room-managed SQLite file holding one table, ship_info, and hands out
 * the DAO that reads it. createOpenHelper puts a RoomOpenHelper in front of a delegate.
 * RoomOpenHelper calls that delegate to create the table in a new file, to drop it for a
 * destructive migration, and to compare the file's layout with the one built in onValidateSchema.
 * onOpen then stores the connection and starts the invalidation tracker that
 * createInvalidationTracker set up for ship_info. shipInfoDao builds its DAO once per database
 * object, and clearAllTables deletes every row off the main thread.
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

import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.ShipInfoDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.ShipInfoDao_Impl;

/**
 * Concrete database for the cached AIS ship details (ais_cache).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AISCacheDatabase_Impl extends AISCacheDatabase {
  // Set on first use by shipInfoDao(); volatile so that a DAO assigned under the lock is seen
  // fully built by threads that read it without taking the lock.
  private volatile ShipInfoDao _shipInfoDao;

  // The helper is built from the configuration's context, file name and factory, with
  // RoomOpenHelper as its callback so each open passes through the delegate below. The two strings
  // after the delegate are the identity hash and the legacy hash that RoomOpenHelper checks
  // against the row stored in room_master_table.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate version is the @Database version; the bundled asset carries the same
    // user_version and identity hash, so Room opens the copied file as it is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // This column list has to stay in step with the Column entries in onValidateSchema; a
        // type, nullability or key change made in only one place makes validation fail. id carries
        // no NOT NULL here, which is why its Column has notNull false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ship_info` (`id` TEXT, `a` INTEGER, `b` INTEGER, `c` INTEGER, `d` INTEGER, `draught` REAL, `timestamp` REAL, `name` TEXT, `call_sign` TEXT, `imo` INTEGER, `type` INTEGER, `e_pdf_type` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string handed to RoomOpenHelper below; Room reads it
        // back on later opens to confirm the file matches this schema, so a schema change needs
        // both copies updated.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '938e83ce7b45963714792c45373b46f0')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Room calls this when it falls back to a destructive migration; callbacks hear of it only
        // after the table has been dropped.
        db.execSQL("DROP TABLE IF EXISTS `ship_info`");
        // mCallbacks is null when the builder registered no callbacks, hence the guard before each
        // loop.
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
        // The connection is stored before the tracker starts because
        // internalInitInvalidationTracker works on this open database; user onOpen callbacks run
        // last, once change tracking is in place.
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
        // This schema declares no FTS tables; the call removes any Room FTS sync triggers before a
        // migration alters tables.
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
        final HashMap<String, TableInfo.Column> _columnsShip_info = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, type affinity, not-null flag, primary key position, default
        // value and origin; id is key position 1 and every other column is 0, which matches the
        // single-column PRIMARY KEY(`id`).
        _columnsShip_info.put("id", new TableInfo.Column("id", "TEXT", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShip_info.put("a", new TableInfo.Column("a", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShip_info.put("b", new TableInfo.Column("b", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShip_info.put("c", new TableInfo.Column("c", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShip_info.put("d", new TableInfo.Column("d", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShip_info.put("draught", new TableInfo.Column("draught", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShip_info.put("timestamp", new TableInfo.Column("timestamp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShip_info.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShip_info.put("call_sign", new TableInfo.Column("call_sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShip_info.put("imo", new TableInfo.Column("imo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShip_info.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShip_info.put("e_pdf_type", new TableInfo.Column("e_pdf_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShip_info = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShip_info = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShip_info = new TableInfo("ship_info", _columnsShip_info, _foreignKeysShip_info, _indicesShip_info);
        // TableInfo.read takes the live layout from SQLite; equals compares it with the expected
        // one, and on a mismatch the result carries both layouts so the differing column can be
        // found in the message.
        final TableInfo _existingShip_info = TableInfo.read(db, "ship_info");
        if (!_infoShip_info.equals(_existingShip_info)) {
          return new RoomOpenHelper.ValidationResult(false, "ship_info(nl.cyrevel.android.waterkaarten.captainai.model.CachedShipInfo).\n"
                  + " Expected:\n" + _infoShip_info + "\n"
                  + " Found:\n" + _existingShip_info);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "938e83ce7b45963714792c45373b46f0", "39d7d0c409f6f95e58b6d32fc51d5b2e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ship_info is observed, with no shadow tables or views, so observers can be registered
    // on this table alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ship_info");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ship_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint copies the log back into the main file;
      // the returned cursor is closed at once since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when clearAllTables was called within an outer
      // transaction the nested endTransaction leaves it open and the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks the converter classes listed for each DAO against those given to the builder
    // when the database is set up.
    _typeConvertersMap.put(ShipInfoDao.class, ShipInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty because this version has no auto-migrations; the list in getAutoMigrations is empty
    // for the same reason.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ShipInfoDao shipInfoDao() {
    // The unlocked read serves the common case, and the second check inside synchronized(this)
    // keeps two threads from each creating a DAO, so one instance exists per database object.
    if (_shipInfoDao != null) {
      return _shipInfoDao;
    } else {
      synchronized(this) {
        if(_shipInfoDao == null) {
          _shipInfoDao = new ShipInfoDao_Impl(this);
        }
        return _shipInfoDao;
      }
    }
  }
}
