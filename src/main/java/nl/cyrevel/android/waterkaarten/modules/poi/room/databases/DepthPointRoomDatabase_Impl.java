/*
 * Opens the SQLite database holding the depth_point and source tables and hands out its single
 * DAO. createOpenHelper installs a RoomOpenHelper delegate that creates, drops, opens and
 * validates these two tables, and Room calls those hooks as it opens or upgrades the file. The
 * table names recur in the invalidation tracker and in clearAllTables. The identity hash written
 * to room_master_table matches the one passed to the open helper, so a schema change must update
 * all of these together.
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

import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.DepthPointDao;
import nl.cyrevel.android.waterkaarten.modules.poi.room.dao.DepthPointDao_Impl;

/**
 * Concrete database for the depth points (depth_point), replaced as a whole by DepthDatabaseManager.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DepthPointRoomDatabase_Impl extends DepthPointRoomDatabase {
  // volatile so the DAO built inside depthPointDao's lock is seen fully constructed by threads
  // that read it without locking.
  private volatile DepthPointDao _depthPointDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate version is the @Database version; the bundled asset carries the same
    // user_version and identity hash, so Room opens the copied file as it is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs only on a new, empty file. The hash stored in room_master_table row 42 equals the
      // identity hash given to RoomOpenHelper below, and that is the value Room compares on later
      // opens.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY without NOT NULL, so SQLite assigns a rowid when an insert
        // leaves it NULL; the four data columns are all NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `depth_point` (`id` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `value_meter` REAL NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `source` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // fk_index_source indexes source.id, which is already the primary key; validation expects
        // an index of exactly this name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `fk_index_source` ON `source` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d37074e4aa4f0ffc79a91230c3e18a5')");
      }

      // Drops only the two entity tables, leaving room_master_table, then tells each registered
      // callback that the data was discarded.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `depth_point`");
        db.execSQL("DROP TABLE IF EXISTS `source`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a fresh file; it only forwards the event to the registered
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

      // Assigns mDatabase before starting the invalidation tracker, which works on that
      // connection; user callbacks run last.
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

      // Clears FTS sync triggers ahead of migrations; no FTS table is declared in this schema.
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
        // Five entries, one per column. latitude, longitude, value_meter and priority are marked
        // not null (true) with key position 0; only id has position 1, and it is nullable to match
        // its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDepth_point = new HashMap<String, TableInfo.Column>(5);
        _columnsDepth_point.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepth_point.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepth_point.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepth_point.put("value_meter", new TableInfo.Column("value_meter", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepth_point.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepth_point = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepth_point = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepth_point = new TableInfo("depth_point", _columnsDepth_point, _foreignKeysDepth_point, _indicesDepth_point);
        // Reads the real description of depth_point from the file; this is compared field by field
        // with the expected one above.
        final TableInfo _existingDepth_point = TableInfo.read(db, "depth_point");
        if (!_infoDepth_point.equals(_existingDepth_point)) {
          return new RoomOpenHelper.ValidationResult(false, "depth_point(nl.cyrevel.android.waterkaarten.modules.poi.models.DepthPoint).\n"
                  + " Expected:\n" + _infoDepth_point + "\n"
                  + " Found:\n" + _existingDepth_point);
        }
        // source.id is TEXT, NOT NULL and key position 1, unlike depth_point.id, which may be
        // null; name is not null as well.
        final HashMap<String, TableInfo.Column> _columnsSource = new HashMap<String, TableInfo.Column>(2);
        _columnsSource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSource = new HashSet<TableInfo.Index>(1);
        // The expected index is non-unique, on id, ascending; a file lacking an index with this
        // name fails here.
        _indicesSource.add(new TableInfo.Index("fk_index_source", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoSource = new TableInfo("source", _columnsSource, _foreignKeysSource, _indicesSource);
        final TableInfo _existingSource = TableInfo.read(db, "source");
        if (!_infoSource.equals(_existingSource)) {
          return new RoomOpenHelper.ValidationResult(false, "source(nl.cyrevel.android.waterkaarten.modules.poi.models.Source).\n"
                  + " Expected:\n" + _infoSource + "\n"
                  + " Found:\n" + _existingSource);
        }
        // Returned only after both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d37074e4aa4f0ffc79a91230c3e18a5", "68141f19189712dd3c64a4769a6d6073");
    // The helper opens the file named by config.name, with the callback above attached so the
    // schema checks run on it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers are notified of changes to depth_point and source; both maps are empty because there
  // are no FTS shadow tables or views.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "depth_point","source");
  }

  // Deletes every row of both tables and is rejected on the main thread. No foreign keys are
  // declared, so the order of the DELETEs carries no constraint.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction; a failure in either rolls back both.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `depth_point`");
      _db.execSQL("DELETE FROM `source`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after the transaction ends and whether or not the deletes succeeded; the
      // full checkpoint folds the write-ahead log into the main file ahead of VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so VACUUM is skipped while a caller's outer
      // transaction is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Links DepthPointDao to the converters its implementation reports, which Room checks against
  // those given to its builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DepthPointDao.class, DepthPointDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty: no auto-migration specs are required.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist, so a version change relies on migrations or fallback options set on
  // the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // The first call builds DepthPointDao_Impl under the lock on this database; the re-check inside
  // the lock keeps racing callers to one instance, and later calls return it without locking.
  @Override
  public DepthPointDao depthPointDao() {
    if (_depthPointDao != null) {
      return _depthPointDao;
    } else {
      synchronized(this) {
        if(_depthPointDao == null) {
          _depthPointDao = new DepthPointDao_Impl(this);
        }
        return _depthPointDao;
      }
    }
  }
}
