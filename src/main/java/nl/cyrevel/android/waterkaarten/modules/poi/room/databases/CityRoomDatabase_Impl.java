/*
 * Builds and opens the SQLite database behind the city search and hands out its single DAO.
 * createOpenHelper installs a RoomOpenHelper delegate whose hooks create, drop, open and validate
 * the two tables, Cities and translation. Room calls those hooks whenever it opens or upgrades the
 * file. The same two table names also appear in the invalidation tracker and in clearAllTables,
 * and the identity hash written to room_master_table is the one passed to the helper. A schema
 * change must therefore touch every one of these places together. The DAO is created on first
 * request and shared after that.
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

import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.CityDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.CityDao_Impl;

/**
 * Concrete database for the city search (all_cities).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CityRoomDatabase_Impl extends CityRoomDatabase {
  // Assigned once by cityDao and then read without locking; volatile makes the fully built DAO
  // visible to threads that never enter the synchronized block.
  private volatile CityDao _cityDao;

  // Supplies Room with the helper it uses to reach the file; every open goes through the callback
  // built here.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate version is the @Database version; the bundled asset carries the same
    // user_version and identity hash, so Room opens the copied file as it is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs only on a fresh, empty file. The hash inserted into room_master_table row 42 is the
      // same string passed below as the identity hash. On later opens Room reads it back and
      // refuses a file whose stored hash matches neither string given to the helper.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // genonameID is the only NOT NULL column and the sole primary key; every other column,
        // including index, may hold NULL, exactly as the validation map expects column by column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Cities` (`index` INTEGER, `name` TEXT, `lat` REAL, `lon` REAL, `genonameID` INTEGER NOT NULL, `ranking` INTEGER, `population` INTEGER, `nameNL` TEXT, `nameDE` TEXT, `nameEN` TEXT, `ASCIIName` TEXT, `countryCode` TEXT, `featureCode` TEXT, `waterLat` REAL, `waterLon` REAL, `geometry` TEXT, `nameFR` TEXT, PRIMARY KEY(`genonameID`))");
        // id is INTEGER PRIMARY KEY without NOT NULL, so in SQLite it aliases the rowid and an
        // insert that leaves id NULL receives the next rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`id` INTEGER, `en` TEXT, `nl` TEXT, `de` TEXT, `is_html` INTEGER NOT NULL, `date_modified` TEXT, PRIMARY KEY(`id`))");
        // Indexes the primary-key column. The validation below requires an index with exactly this
        // name, non-unique and ascending on id, so a file without it fails the check.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_translation_id` ON `translation` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72921ec7aed892a9786a4cf6a869da44')");
      }

      // Used when Room discards data instead of migrating it. Only the entity tables are dropped
      // while room_master_table stays, and each registered callback learns of the loss through
      // onDestructiveMigration.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Cities`");
        db.execSQL("DROP TABLE IF EXISTS `translation`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a new file; it only forwards the event to the registered
      // callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase must be assigned before internalInitInvalidationTracker so the tracker sets up
      // on this connection; user callbacks run last and see a fully tracked database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes any FTS sync triggers before migrations run; this schema declares no FTS tables,
      // which is why the shadow-table map below is empty.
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
        // Capacity 17 equals the column count of Cities. Each Column gives name, declared type,
        // NOT NULL flag, primary-key position (0 means not in the key), default and origin. For
        // example, genonameID is INTEGER, not null, position 1, matching PRIMARY KEY(genonameID)
        // above.
        final HashMap<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(17);
        _columnsCities.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("genonameID", new TableInfo.Column("genonameID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("ranking", new TableInfo.Column("ranking", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("population", new TableInfo.Column("population", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("nameNL", new TableInfo.Column("nameNL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("nameDE", new TableInfo.Column("nameDE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("nameEN", new TableInfo.Column("nameEN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("ASCIIName", new TableInfo.Column("ASCIIName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("featureCode", new TableInfo.Column("featureCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("waterLat", new TableInfo.Column("waterLat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("waterLon", new TableInfo.Column("waterLon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("geometry", new TableInfo.Column("geometry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("nameFR", new TableInfo.Column("nameFR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Cities declares neither foreign keys nor indices, so both expected sets stay empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCities = new TableInfo("Cities", _columnsCities, _foreignKeysCities, _indicesCities);
        // Reads the columns, foreign keys and indices Cities actually has in the opened file, for
        // comparison with the expected description.
        final TableInfo _existingCities = TableInfo.read(db, "Cities");
        if (!_infoCities.equals(_existingCities)) {
          // The message names the table and its entity class and prints both descriptions; this
          // text is what ends up in the error Room raises when the file does not match.
          return new RoomOpenHelper.ValidationResult(false, "Cities(nl.cyrevel.android.waterkaarten.modules.poi.models.City).\n"
                  + " Expected:\n" + _infoCities + "\n"
                  + " Found:\n" + _existingCities);
        }
        // Here id is nullable with primary-key position 1, consistent with the CREATE statement
        // lacking NOT NULL on id; only is_html is marked not null.
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(6);
        _columnsTranslation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("en", new TableInfo.Column("en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("nl", new TableInfo.Column("nl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("de", new TableInfo.Column("de", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
        // Reached only when both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "72921ec7aed892a9786a4cf6a869da44", "e0396a4030e75559eef6551a76dd01a9");
    // The helper is named after config.name, so it opens the file the builder configured; the
    // callback above is what ties that file to this schema.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers are notified of changes to Cities and translation; both maps are empty because there
  // are no FTS shadow tables or views.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Cities","translation");
  }

  // Empties both tables but keeps their structure; assertNotMainThread makes a call from the main
  // thread fail before anything is touched.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction. If either throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back, leaving both tables unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Cities`");
      _db.execSQL("DELETE FROM `translation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after the transaction ends, whether or not the deletes succeeded; the
      // full checkpoint writes the write-ahead log back into the main file before the VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when the caller holds an outer transaction
      // the freed space is left unreclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps the DAO interface to the converter classes its implementation reports needing; Room
  // checks these against the converters supplied to its builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CityDao.class, CityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty: no auto-migration specs are required.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist, so moving past version 1 depends on migrations or fallback options
  // set on the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: the unlocked read serves the common case, and the second null
  // check inside the lock stops two threads that both saw null from building two instances.
  @Override
  public CityDao cityDao() {
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }
}
