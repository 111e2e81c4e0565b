/*
 * Room database implementation for the tracks table. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops, opens and validates the schema, and the helper factory taken from
 * the configuration opens the file with that callback. onOpen stores the opened database and
 * starts the invalidation tracker, which watches the single tracks table. trackDao lazily creates
 * one TrackDao_Impl bound to this database and hands out that same instance afterwards.
 * clearAllTables empties tracks inside a transaction, then checkpoints and compacts the file.
 */
package nl.cyrevel.android.waterkaarten.modules.route.room.databases;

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

import nl.cyrevel.android.waterkaarten.modules.route.room.dao.TrackDao;
import nl.cyrevel.android.waterkaarten.modules.route.room.dao.TrackDao_Impl;

/**
 * Concrete database for the saved routes and tracks (tracks). is_temporary keeps the DEFAULT 0 that
 * MIGRATION_1_2 gives it, so a migrated file validates like a new one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RouteRoomDatabase_Impl extends RouteRoomDatabase {
  // Written once, under the lock in trackDao; volatile so that a thread skipping the lock sees a
  // fully built DAO.
  private volatile TrackDao _trackDao;

  // RoomDatabase calls this while initialising; the delegate methods below run when the file is
  // created, upgraded, validated and opened.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate version is the @Database version; the bundled asset carries the same
    // user_version and identity hash, so Room opens the copied file as it is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column names, types and nullability here must match the expectations built in
        // onValidateSchema, or a freshly created file would fail its own validation on the next
        // open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tracks` (`id` TEXT NOT NULL, `server_id` TEXT, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `distance` REAL NOT NULL, `num_points` INTEGER NOT NULL, `duration` REAL NOT NULL, `date_created` INTEGER NOT NULL, `date_start` INTEGER, `date_end` INTEGER, `date_modified` INTEGER NOT NULL, `is_temporary` INTEGER NOT NULL DEFAULT 0, `needs_upload` INTEGER NOT NULL, `is_top10_route` INTEGER NOT NULL, `file_name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash; on open RoomOpenHelper compares it with the hash
        // passed to its constructor below, and a mismatch stops the open with an error.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6da7b132c17ab09a36ea22d319199f2')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used for destructive migration: only tracks is dropped, then every registered callback
        // gets onDestructiveMigration before createAllTables rebuilds the schema.
        db.execSQL("DROP TABLE IF EXISTS `tracks`");
        // The callback list is read into a local once so the loop walks a single list; null means
        // no callbacks were registered.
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
        // mDatabase is set first so that the invalidation tracker and the user callbacks after it
        // work against the database that has just been opened.
        mDatabase = db;
        // Prepares change tracking on this connection, so writes to tracks reach the observers
        // registered with the tracker.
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
        // Drops FTS content sync triggers before migrations run, so they can be recreated for the
        // new schema; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing to recreate after a migration, as the schema has no FTS table and no view.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table in the file with the expected columns, keys and indices and stops at
      // the first one that differs.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTracks = new HashMap<String, TableInfo.Column>(15);
        // Column arguments are name, SQL type, not-null, position in the primary key (1 for id, 0
        // for every column outside it), default value and the source of the information.
        _columnsTracks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("num_points", new TableInfo.Column("num_points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("date_created", new TableInfo.Column("date_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("date_start", new TableInfo.Column("date_start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("date_end", new TableInfo.Column("date_end", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("date_modified", new TableInfo.Column("date_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only column with an expected default, given as the text "0"; TableInfo compares
        // defaults, so a tracks table whose is_temporary lacks it fails validation.
        _columnsTracks.put("is_temporary", new TableInfo.Column("is_temporary", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("needs_upload", new TableInfo.Column("needs_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("is_top10_route", new TableInfo.Column("is_top10_route", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracks.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so a tracks table that carries any foreign key or index counts as
        // different.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTracks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTracks = new TableInfo("tracks", _columnsTracks, _foreignKeysTracks, _indicesTracks);
        // Reads the actual layout of tracks from the open file; a missing table yields no columns
        // and so fails the comparison.
        final TableInfo _existingTracks = TableInfo.read(db, "tracks");
        if (!_infoTracks.equals(_existingTracks)) {
          // The message names the table and its entity class and prints both layouts;
          // RoomOpenHelper turns an invalid result into an exception while the file is being
          // opened.
          return new RoomOpenHelper.ValidationResult(false, "tracks(nl.cyrevel.android.waterkaarten.model.Track).\n"
                  + " Expected:\n" + _infoTracks + "\n"
                  + " Found:\n" + _existingTracks);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a6da7b132c17ab09a36ea22d319199f2", "1fdafeb5e0abff71428af2d197ff3685");
    // Joins the file name from the configuration with the open callback above; the factory in the
    // configuration chooses the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so the tracker watches tracks alone, and observing
    // queries on tracks are invalidated by writes to it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tracks");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so a call on the main thread is refused unless the builder
    // allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through RoomDatabase rather than on _db, so the invalidation
      // tracker learns of the delete when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tracks`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the delete throws: a full WAL checkpoint writes the log back into the main
      // file, then VACUUM shrinks it; VACUUM cannot run inside a transaction, so it is skipped
      // while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters TrackDao_Impl depends on, so Room can check that each one was supplied
    // to the builder.
    _typeConvertersMap.put(TrackDao.class, TrackDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the database declares no auto-migrations; for the same reason
    // getAutoMigrations returns an empty list.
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
  public TrackDao trackDao() {
    // Double-checked locking: the unlocked read serves the common case, and the recheck under the
    // lock keeps two threads from each building their own DAO.
    if (_trackDao != null) {
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = new TrackDao_Impl(this);
        }
        return _trackDao;
      }
    }
  }
}
