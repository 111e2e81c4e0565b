/*
 * Opens, checks and empties a Room-managed SQLite file with three tables, SectoredLightBuoys,
 * source and translation, and hands out the one DAO for sectored buoys. createOpenHelper puts
 * RoomOpenHelper in front of a delegate. That delegate creates these tables and their indices in a
 * new file, drops them for a destructive migration and checks each in onValidateSchema against the
 * layout expected here. onOpen keeps the connection and starts change tracking for the three
 * tables named in createInvalidationTracker. The DAO is built once per database object, and
 * clearAllTables empties all three tables together.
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

import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.SectoredBuoyDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.SectoredBuoyDao_Impl;

/**
 * Concrete database for the sectored light buoys (buoys_sectored). BuoyFlag and BuoyColor have no
 * table; the buoys are SectoredLightBuoys rows with their sectors as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BuoyRoomDatabase_Impl extends BuoyRoomDatabase {
  // Built on first call to sectoredBuoyDao(); volatile so the instance assigned under the lock is
  // visible, fully constructed, to threads that read it without locking.
  private volatile SectoredBuoyDao _sectoredBuoyDao;

  // The platform helper gets RoomOpenHelper as its callback, built with the delegate plus the
  // identity hash and legacy hash that Room compares against room_master_table when the file
  // opens.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate version is the @Database version; the bundled asset carries the same
    // user_version and identity hash, so Room opens the copied file as it is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // lat, lon and range are NOT NULL REAL columns while name and sectors may be null;
        // onValidateSchema expects exactly these flags, so changing one here means changing its
        // Column too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SectoredLightBuoys` (`id` INTEGER NOT NULL, `name` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `range` REAL NOT NULL, `sectors` TEXT, PRIMARY KEY(`id`))");
        // source and translation here are defined exactly as in the area and line database, down
        // to the index names.
        db.execSQL("CREATE TABLE IF NOT EXISTS `source` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `fk_index_source` ON `source` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`id` INTEGER, `en` TEXT, `nl` TEXT, `de` TEXT, `is_html` INTEGER NOT NULL, `date_modified` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_translation_id` ON `translation` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the identity hash passed to RoomOpenHelper below; both copies change together
        // when any table changes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc0ebc82b78a58cf58d1a093272a577c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Called by Room for a destructive migration; the three tables are dropped before
        // callbacks are notified, and with no foreign keys the order of the drops does not matter.
        db.execSQL("DROP TABLE IF EXISTS `SectoredLightBuoys`");
        db.execSQL("DROP TABLE IF EXISTS `source`");
        db.execSQL("DROP TABLE IF EXISTS `translation`");
        // Null when no callbacks were registered with the builder, so each loop is guarded.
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
        // Storing the connection first gives internalInitInvalidationTracker a database to work
        // on; user onOpen callbacks run only after tracking is set up.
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
        // No FTS tables are declared, so this only removes Room FTS sync triggers, if any exist,
        // before a migration runs; onPostMigrate has nothing to rebuild.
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
        final HashMap<String, TableInfo.Column> _columnsSectoredLightBuoys = new HashMap<String, TableInfo.Column>(6);
        // Arguments are name, affinity, not-null flag, primary key position, default and origin;
        // id is INTEGER NOT NULL at key position 1, matching PRIMARY KEY(`id`).
        _columnsSectoredLightBuoys.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectoredLightBuoys.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectoredLightBuoys.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectoredLightBuoys.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectoredLightBuoys.put("range", new TableInfo.Column("range", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sectors is checked only as nullable TEXT; its contents are never inspected here.
        _columnsSectoredLightBuoys.put("sectors", new TableInfo.Column("sectors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectoredLightBuoys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSectoredLightBuoys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSectoredLightBuoys = new TableInfo("SectoredLightBuoys", _columnsSectoredLightBuoys, _foreignKeysSectoredLightBuoys, _indicesSectoredLightBuoys);
        // TableInfo.read gets the live layout from SQLite; equals compares columns, foreign keys
        // and indices, and a mismatch returns false with both layouts in the message.
        final TableInfo _existingSectoredLightBuoys = TableInfo.read(db, "SectoredLightBuoys");
        if (!_infoSectoredLightBuoys.equals(_existingSectoredLightBuoys)) {
          return new RoomOpenHelper.ValidationResult(false, "SectoredLightBuoys(nl.cyrevel.android.waterkaarten.modules.poi.models.SectoredLightBuoy).\n"
                  + " Expected:\n" + _infoSectoredLightBuoys + "\n"
                  + " Found:\n" + _existingSectoredLightBuoys);
        }
        final HashMap<String, TableInfo.Column> _columnsSource = new HashMap<String, TableInfo.Column>(2);
        _columnsSource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSource = new HashSet<TableInfo.Index>(1);
        // Non-unique ascending index on id; it must carry the same name and columns as the CREATE
        // INDEX in createAllTables.
        _indicesSource.add(new TableInfo.Index("fk_index_source", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoSource = new TableInfo("source", _columnsSource, _foreignKeysSource, _indicesSource);
        final TableInfo _existingSource = TableInfo.read(db, "source");
        if (!_infoSource.equals(_existingSource)) {
          return new RoomOpenHelper.ValidationResult(false, "source(nl.cyrevel.android.waterkaarten.modules.poi.models.Source).\n"
                  + " Expected:\n" + _infoSource + "\n"
                  + " Found:\n" + _existingSource);
        }
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(6);
        _columnsTranslation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("en", new TableInfo.Column("en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("nl", new TableInfo.Column("nl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("de", new TableInfo.Column("de", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_html is the only NOT NULL column of translation, so only its Column has notNull true;
        // id is the key at position 1 yet nullable, as declared.
        _columnsTranslation.put("is_html", new TableInfo.Column("is_html", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("date_modified", new TableInfo.Column("date_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslation = new HashSet<TableInfo.Index>(1);
        _indicesTranslation.add(new TableInfo.Index("index_translation_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTranslation = new TableInfo("translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
        final TableInfo _existingTranslation = TableInfo.read(db, "translation");
        if (!_infoTranslation.equals(_existingTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "translation(nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Translation).\n"
                  + " Expected:\n" + _infoTranslation + "\n"
                  + " Found:\n" + _existingTranslation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fc0ebc82b78a58cf58d1a093272a577c", "47e0f6d0e9e5d9aa2fd3f7c838dac9e9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can be registered only on the three tables named here; there are no shadow tables
    // or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SectoredLightBuoys","source","translation");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The three deletes share one transaction: if one throws, setTransactionSuccessful is
      // skipped and endTransaction discards all of them.
      _db.execSQL("DELETE FROM `SectoredLightBuoys`");
      _db.execSQL("DELETE FROM `source`");
      _db.execSQL("DELETE FROM `translation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint moves logged pages into the main
      // file; only the side effect is needed, so the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller's outer transaction is
      // still open after the nested endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room matches these converter classes against the ones supplied to the builder when the
    // database is initialised.
    _typeConvertersMap.put(SectoredBuoyDao.class, SectoredBuoyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist for this version, so this set and the list in getAutoMigrations are
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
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
  public SectoredBuoyDao sectoredBuoyDao() {
    // Fast path without locking; the second null check inside synchronized(this) makes sure only
    // one SectoredBuoyDao_Impl is created even if several threads arrive together.
    if (_sectoredBuoyDao != null) {
      return _sectoredBuoyDao;
    } else {
      synchronized(this) {
        if(_sectoredBuoyDao == null) {
          _sectoredBuoyDao = new SectoredBuoyDao_Impl(this);
        }
        return _sectoredBuoyDao;
      }
    }
  }
}
