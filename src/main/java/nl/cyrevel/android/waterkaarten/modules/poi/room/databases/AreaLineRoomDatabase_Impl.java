/*
 * Opens, checks and empties a Room-managed SQLite file with four tables, source, translation,
 * MapPolygonAreas and MapLines, and hands out one DAO for areas and one for lines.
 * createOpenHelper puts a RoomOpenHelper in front of a delegate. That delegate creates the tables
 * and indices in a new file, drops them for a destructive migration and, in onValidateSchema,
 * checks each table in turn against its expected layout. onOpen stores the connection and starts
 * the invalidation tracker that createInvalidationTracker set up for all four tables. The two DAO
 * getters each build their DAO once per database object, and clearAllTables empties every table in
 * one transaction.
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

import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.AreaDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.AreaDao_Impl;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LineDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.LineDao_Impl;

/**
 * Concrete database for the map areas and lines (areas_lines), with its own source and translation
 * tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaLineRoomDatabase_Impl extends AreaLineRoomDatabase {
  // Created on first call to areaDao(); volatile so the double-checked locking there publishes a
  // fully built DAO to threads that skip the lock.
  private volatile AreaDao _areaDao;

  // Same lazy, volatile pattern as the area DAO, guarded by the same lock in lineDao().
  private volatile LineDao _lineDao;

  // RoomOpenHelper becomes the callback of the platform helper, so every open of the file passes
  // through the delegate; the identity hash and legacy hash passed after it are what Room compares
  // with the row in room_master_table.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate version is the @Database version; the bundled asset carries the same
    // user_version and identity hash, so Room opens the copied file as it is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // These statements must match onValidateSchema table for table; the index names
        // fk_index_source and index_translation_id are compared by name there, so renaming one in
        // only one place fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `source` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `fk_index_source` ON `source` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`id` INTEGER, `en` TEXT, `nl` TEXT, `de` TEXT, `is_html` INTEGER NOT NULL, `date_modified` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_translation_id` ON `translation` (`id`)");
        // The primary key is the pair (id, country), so the same id may appear once per country;
        // country has no NOT NULL in this table, unlike in MapLines, and the Column entries below
        // mirror that difference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MapPolygonAreas` (`id` INTEGER NOT NULL, `name` TEXT, `type` INTEGER, `coordType` INTEGER, `coord` TEXT, `country` TEXT, PRIMARY KEY(`id`, `country`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MapLines` (`id` INTEGER NOT NULL, `name` TEXT, `type` INTEGER, `country` TEXT NOT NULL, `coords` TEXT, PRIMARY KEY(`id`, `country`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Same hash as the identity hash handed to RoomOpenHelper; both copies must change
        // together when a table changes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f15d93c3a6c380f263a9a3fc157f098f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Run when Room falls back to a destructive migration; all four tables go before callbacks
        // are told, and with no foreign keys declared the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS `source`");
        db.execSQL("DROP TABLE IF EXISTS `translation`");
        db.execSQL("DROP TABLE IF EXISTS `MapPolygonAreas`");
        db.execSQL("DROP TABLE IF EXISTS `MapLines`");
        // mCallbacks stays null if the builder registered none, so each loop is guarded.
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
        // The connection must be stored before internalInitInvalidationTracker uses it; user
        // callbacks see the database only after change tracking is ready.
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
        // None of these tables is an FTS table, so any Room FTS sync triggers are removed before a
        // migration and onPostMigrate has nothing to recreate.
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
        // Each Column takes name, affinity, not-null flag, primary key position, default and
        // origin; source.id is TEXT NOT NULL at key position 1, matching PRIMARY KEY(`id`) in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSource = new HashMap<String, TableInfo.Column>(2);
        _columnsSource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSource = new HashSet<TableInfo.Index>(1);
        // Non-unique index on id in ascending order; its name and column list must equal those of
        // the CREATE INDEX statement or validation fails.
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
        // is_html is the one NOT NULL column of translation, so it alone has notNull true; id is
        // the key but nullable, as in its CREATE statement.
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
        final HashMap<String, TableInfo.Column> _columnsMapPolygonAreas = new HashMap<String, TableInfo.Column>(6);
        // Key positions 1 for id and 2 for country describe the composite key (id, country); a
        // different position, such as country at 1, would not match the table's PRIMARY KEY order.
        _columnsMapPolygonAreas.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapPolygonAreas.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapPolygonAreas.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapPolygonAreas.put("coordType", new TableInfo.Column("coordType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapPolygonAreas.put("coord", new TableInfo.Column("coord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapPolygonAreas.put("country", new TableInfo.Column("country", "TEXT", false, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapPolygonAreas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapPolygonAreas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapPolygonAreas = new TableInfo("MapPolygonAreas", _columnsMapPolygonAreas, _foreignKeysMapPolygonAreas, _indicesMapPolygonAreas);
        final TableInfo _existingMapPolygonAreas = TableInfo.read(db, "MapPolygonAreas");
        if (!_infoMapPolygonAreas.equals(_existingMapPolygonAreas)) {
          return new RoomOpenHelper.ValidationResult(false, "MapPolygonAreas(nl.cyrevel.android.waterkaarten.modules.poi.models.MapPolygonArea).\n"
                  + " Expected:\n" + _infoMapPolygonAreas + "\n"
                  + " Found:\n" + _existingMapPolygonAreas);
        }
        final HashMap<String, TableInfo.Column> _columnsMapLines = new HashMap<String, TableInfo.Column>(5);
        _columnsMapLines.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapLines.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapLines.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here country is NOT NULL as well as key position 2, which is why this Column has notNull
        // true while the MapPolygonAreas one has false.
        _columnsMapLines.put("country", new TableInfo.Column("country", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapLines.put("coords", new TableInfo.Column("coords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapLines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapLines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapLines = new TableInfo("MapLines", _columnsMapLines, _foreignKeysMapLines, _indicesMapLines);
        final TableInfo _existingMapLines = TableInfo.read(db, "MapLines");
        if (!_infoMapLines.equals(_existingMapLines)) {
          return new RoomOpenHelper.ValidationResult(false, "MapLines(nl.cyrevel.android.waterkaarten.modules.poi.models.MapLine).\n"
                  + " Expected:\n" + _infoMapLines + "\n"
                  + " Found:\n" + _existingMapLines);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f15d93c3a6c380f263a9a3fc157f098f", "9ce41c2e2a35703fb6c5ebc8dbd69e4c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All four tables are observed, with no shadow tables or views; observers can be registered
    // only on tables named here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "source","translation","MapPolygonAreas","MapLines");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All deletes share one transaction, so if a statement throws, setTransactionSuccessful is
      // skipped and none of the deletes is kept; no foreign keys exist, so the order of the
      // deletes is free.
      _db.execSQL("DELETE FROM `source`");
      _db.execSQL("DELETE FROM `translation`");
      _db.execSQL("DELETE FROM `MapPolygonAreas`");
      _db.execSQL("DELETE FROM `MapLines`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged pages back into the main
      // file; the cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction; if the caller had an outer transaction open,
      // the nested endTransaction above leaves it active and this step is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the converter classes it needs; Room checks them against the converters
    // supplied to the builder when the database is set up.
    _typeConvertersMap.put(AreaDao.class, AreaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LineDao.class, LineDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist for this version, so this set and the list below stay empty.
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
  public AreaDao areaDao() {
    // Unlocked read for the common case; the second check under synchronized(this) stops two
    // threads from each building an AreaDao_Impl.
    if (_areaDao != null) {
      return _areaDao;
    } else {
      synchronized(this) {
        if(_areaDao == null) {
          _areaDao = new AreaDao_Impl(this);
        }
        return _areaDao;
      }
    }
  }

  @Override
  public LineDao lineDao() {
    // Same double-checked locking as areaDao(); both getters lock on the database object, so
    // creating one DAO briefly blocks creating the other.
    if (_lineDao != null) {
      return _lineDao;
    } else {
      synchronized(this) {
        if(_lineDao == null) {
          _lineDao = new LineDao_Impl(this);
        }
        return _lineDao;
      }
    }
  }
}
