/*
 * Maps `LightHouse` entities to rows of the `Restaurants` table, and maps the rows of
 * caller-supplied raw queries back to `LightHouseWKPoi` and `LightHouseLite` objects. The
 * constructor builds three statement adapters once: delete, update, and an upsert that pairs an
 * insert with an update. The protected write methods each run one adapter inside their own
 * database transaction. The read methods take a prepared `SupportSQLiteQuery`, look up result
 * columns by name, and fill in defaults for any column the query does not return. `getInBounds`
 * and `getLightInBounds` run their cursor work through Room's coroutine executor and return its
 * suspend result, while the other readers block the calling thread.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import nl.cyrevel.android.waterkaarten.modules.poi.models.LightHouse;
import nl.cyrevel.android.waterkaarten.modules.poi.models.LightHouseWKPoi;
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.LightHouseLite;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LightHouseDao_Impl extends LightHouseDao {
  // The one Room database handle shared by the adapters and every query method; all transactions
  // and cursors in this class come from it.
  private final RoomDatabase db;

  // Deletes a row by primary key alone; the other entity fields are never bound.
  private final EntityDeletionOrUpdateAdapter<LightHouse> __deletionAdapterOfLightHouse;

  // Rewrites every column of the row whose `id` matches the entity's id, using `OR ABORT` conflict
  // handling.
  private final EntityDeletionOrUpdateAdapter<LightHouse> __updateAdapterOfLightHouse;

  // Combines an insert adapter and an update adapter so one call can either add a new row or
  // overwrite an existing one.
  private final EntityUpsertionAdapter<LightHouse> __upsertionAdapterOfLightHouse;

  // Only compiles the adapter definitions; no SQL runs here, so building this class has no effect
  // on stored data.
  public LightHouseDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__deletionAdapterOfLightHouse = new EntityDeletionOrUpdateAdapter<LightHouse>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // One placeholder, filled from the entity id by the `bind` override below.
        return "DELETE FROM `Restaurants` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LightHouse entity) {
        // A null id binds SQL NULL, and `id = NULL` is never true in SQL, so deleting an entity
        // without an id removes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfLightHouse = new EntityDeletionOrUpdateAdapter<LightHouse>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Nine placeholders: positions 1 to 8 are the new column values and position 9 is the
        // `WHERE` key. On a constraint conflict, `OR ABORT` stops the statement and throws, and
        // the caller's transaction then rolls back.
        return "UPDATE OR ABORT `Restaurants` SET `id` = ?,`poi_id` = ?,`light_characteristic` = ?,`light_range_nautical_miles` = ?,`building_height_meters` = ?,`building_structure` = ?,`is_active` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LightHouse entity) {
        // The id is bound twice, here as the new value and again at position 9 as the lookup key,
        // so the `SET id` clause writes back the same id.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // `poiId` is a primitive and is bound with no null check, so a row written here never has
        // a NULL `poi_id`.
        statement.bindLong(2, entity.getPoiId());
        if (entity.getLightCharacteristic() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLightCharacteristic());
        }
        // The range is a nullable `Integer`. A null range binds SQL NULL; any other value is
        // widened to long for `bindLong`.
        if (entity.getLightRangeNauticalMiles() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLightRangeNauticalMiles());
        }
        // Building height is a primitive double, so it is bound directly and cannot be NULL.
        statement.bindDouble(5, entity.getBuildingHeightMeters());
        if (entity.getBuildingStructure() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBuildingStructure());
        }
        // SQLite has no boolean type, so the active flag is stored as 1 for true and 0 for false;
        // the readers below get it back as that raw int.
        final int _tmp = entity.getActive() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getNote() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNote());
        }
        // The key for `WHERE id = ?`. For example, an entity with id 7 becomes `SET id = 7, ...
        // WHERE id = 7`. A null id matches no row, so the update then changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getId());
        }
      }
    };
    // Room's upsertion adapter tries the insert first. When the insert hits a unique-constraint
    // conflict, it runs the update statement instead.
    this.__upsertionAdapterOfLightHouse = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<LightHouse>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The eight placeholders follow the column list in order, and `bind` must fill positions 1
        // to 8 in that same order.
        return "INSERT INTO `Restaurants` (`id`,`poi_id`,`light_characteristic`,`light_range_nautical_miles`,`building_height_meters`,`building_structure`,`is_active`,`note`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LightHouse entity) {
        // A null id is passed to SQLite as NULL; what the table does with that depends on how its
        // key column is declared.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getPoiId());
        if (entity.getLightCharacteristic() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLightCharacteristic());
        }
        if (entity.getLightRangeNauticalMiles() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLightRangeNauticalMiles());
        }
        statement.bindDouble(5, entity.getBuildingHeightMeters());
        if (entity.getBuildingStructure() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBuildingStructure());
        }
        final int _tmp = entity.getActive() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getNote() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNote());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<LightHouse>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The update half of the upsert. Unlike the standalone update adapter, it has no `OR
        // ABORT` clause, so SQLite applies its default conflict handling.
        return "UPDATE `Restaurants` SET `id` = ?,`poi_id` = ?,`light_characteristic` = ?,`light_range_nautical_miles` = ?,`building_height_meters` = ?,`building_structure` = ?,`is_active` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LightHouse entity) {
        // The binding matches the standalone update adapter exactly, including the id at both
        // position 1 and position 9.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getPoiId());
        if (entity.getLightCharacteristic() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLightCharacteristic());
        }
        if (entity.getLightRangeNauticalMiles() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLightRangeNauticalMiles());
        }
        statement.bindDouble(5, entity.getBuildingHeightMeters());
        if (entity.getBuildingStructure() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBuildingStructure());
        }
        final int _tmp = entity.getActive() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getNote() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNote());
        }
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getId());
        }
      }
    });
  }

  // Runs the delete adapter in a transaction of its own.
  @Override
  protected void delete(@NonNull final LightHouse item) {
    // Room throws here if the call is made while a suspending (coroutine) transaction is active,
    // which keeps this blocking write out of that transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfLightHouse.handle(item);
      // The transaction is marked successful only after `handle` returns. If `handle` throws,
      // `endTransaction` in the `finally` block rolls the work back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Runs the update adapter in a transaction of its own; a conflict aborts the update and the
  // transaction rolls back.
  @Override
  protected void update(@NonNull final LightHouse item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfLightHouse.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Wraps the inherited batch logic in one transaction, so all of its writes commit together or,
  // if it throws, none of them do.
  @Override
  public void upsertMultipleInTransaction(final List<? extends LightHouse> items) {
    // Unlike the single-item writers, this method skips the suspending-transaction assertion
    // before it opens its transaction.
    db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Despite the method name, this runs the adapter's upsert (insert, then update on conflict), not
  // a SQL `REPLACE`.
  @Override
  protected void insertOrReplace(@NonNull final LightHouse item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __upsertionAdapterOfLightHouse.upsert(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Runs a caller-built query and maps its first row, or returns null when the query yields no
  // rows.
  @Override
  protected LightHouseWKPoi get(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    db.assertNotSuspendingTransaction();
    final RoomDatabase _db = db;
    // The cursor is read in place: it is not copied first, and no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(_db, _internalQuery, false, null);
    try {
      // `getColumnIndex` returns -1 for a column the query does not select, so the query may
      // project any subset of these ten columns.
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfLightCharacteristic = CursorUtil.getColumnIndex(_cursor, "light_characteristic");
      final int _cursorIndexOfLightRangeNauticalMiles = CursorUtil.getColumnIndex(_cursor, "light_range_nautical_miles");
      final int _cursorIndexOfBuildingHeightMeters = CursorUtil.getColumnIndex(_cursor, "building_height_meters");
      final int _cursorIndexOfBuildingStructure = CursorUtil.getColumnIndex(_cursor, "building_structure");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndex(_cursor, "is_active");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
      final LightHouseWKPoi _result;
      // Only the first row is read; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpPoiId;
        // A missing `poi_id` column gives 0 rather than an error.
        if (_cursorIndexOfPoiId == -1) {
          _tmpPoiId = 0;
        } else {
          _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
        }
        final String _tmpName;
        // Text columns become null either when the column is absent or when its value is SQL NULL.
        if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // Latitude and longitude have no NULL check; a missing column gives 0.0.
        final double _tmpLatitude;
        if (_cursorIndexOfLatitude == -1) {
          _tmpLatitude = 0.0;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final double _tmpLongitude;
        if (_cursorIndexOfLongitude == -1) {
          _tmpLongitude = 0.0;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpLightCharacteristic;
        if (_cursorIndexOfLightCharacteristic == -1 || _cursor.isNull(_cursorIndexOfLightCharacteristic)) {
          _tmpLightCharacteristic = null;
        } else {
          _tmpLightCharacteristic = _cursor.getString(_cursorIndexOfLightCharacteristic);
        }
        // An `Integer` keeps an absent or NULL range apart from a real range of 0.
        final Integer _tmpLightRangeNauticalMiles;
        if (_cursorIndexOfLightRangeNauticalMiles == -1 || _cursor.isNull(_cursorIndexOfLightRangeNauticalMiles)) {
          _tmpLightRangeNauticalMiles = null;
        } else {
          _tmpLightRangeNauticalMiles = _cursor.getInt(_cursorIndexOfLightRangeNauticalMiles);
        }
        final double _tmpBuildingHeightMeters;
        if (_cursorIndexOfBuildingHeightMeters == -1) {
          _tmpBuildingHeightMeters = 0.0;
        } else {
          _tmpBuildingHeightMeters = _cursor.getDouble(_cursorIndexOfBuildingHeightMeters);
        }
        final String _tmpBuildingStructure;
        if (_cursorIndexOfBuildingStructure == -1 || _cursor.isNull(_cursorIndexOfBuildingStructure)) {
          _tmpBuildingStructure = null;
        } else {
          _tmpBuildingStructure = _cursor.getString(_cursorIndexOfBuildingStructure);
        }
        // The active flag stays an int, as stored (1 or 0), and is passed to the constructor
        // without being turned into a boolean; a missing column gives 0.
        final int _tmpActive;
        if (_cursorIndexOfActive == -1) {
          _tmpActive = 0;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        }
        final String _tmpNote;
        if (_cursorIndexOfNote == -1 || _cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        // The constructor arguments are positional, so this order must match `LightHouseWKPoi`'s
        // constructor.
        _result = new LightHouseWKPoi(_tmpPoiId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpLightCharacteristic,_tmpLightRangeNauticalMiles,_tmpBuildingHeightMeters,_tmpBuildingStructure,_tmpActive,_tmpNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor in `finally` releases it even when a read or a constructor call throws.
      _cursor.close();
    }
  }

  // Maps every row of a caller-built query into a list, with the same per-column defaults as
  // `get`.
  @Override
  protected List<LightHouseWKPoi> getAll(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    db.assertNotSuspendingTransaction();
    final RoomDatabase _db = db;
    final Cursor _cursor = DBUtil.query(_db, _internalQuery, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfLightCharacteristic = CursorUtil.getColumnIndex(_cursor, "light_characteristic");
      final int _cursorIndexOfLightRangeNauticalMiles = CursorUtil.getColumnIndex(_cursor, "light_range_nautical_miles");
      final int _cursorIndexOfBuildingHeightMeters = CursorUtil.getColumnIndex(_cursor, "building_height_meters");
      final int _cursorIndexOfBuildingStructure = CursorUtil.getColumnIndex(_cursor, "building_structure");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndex(_cursor, "is_active");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
      // The list is pre-sized to the cursor's row count; a query with no rows returns an empty
      // list, never null.
      final List<LightHouseWKPoi> _result = new ArrayList<LightHouseWKPoi>(_cursor.getCount());
      // A fresh cursor sits before its first row, so the first `moveToNext` lands on row one, and
      // the loop ends after the last row.
      while (_cursor.moveToNext()) {
        final LightHouseWKPoi _item;
        final long _tmpPoiId;
        if (_cursorIndexOfPoiId == -1) {
          _tmpPoiId = 0;
        } else {
          _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
        }
        final String _tmpName;
        if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final double _tmpLatitude;
        if (_cursorIndexOfLatitude == -1) {
          _tmpLatitude = 0.0;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final double _tmpLongitude;
        if (_cursorIndexOfLongitude == -1) {
          _tmpLongitude = 0.0;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpLightCharacteristic;
        if (_cursorIndexOfLightCharacteristic == -1 || _cursor.isNull(_cursorIndexOfLightCharacteristic)) {
          _tmpLightCharacteristic = null;
        } else {
          _tmpLightCharacteristic = _cursor.getString(_cursorIndexOfLightCharacteristic);
        }
        final Integer _tmpLightRangeNauticalMiles;
        if (_cursorIndexOfLightRangeNauticalMiles == -1 || _cursor.isNull(_cursorIndexOfLightRangeNauticalMiles)) {
          _tmpLightRangeNauticalMiles = null;
        } else {
          _tmpLightRangeNauticalMiles = _cursor.getInt(_cursorIndexOfLightRangeNauticalMiles);
        }
        final double _tmpBuildingHeightMeters;
        if (_cursorIndexOfBuildingHeightMeters == -1) {
          _tmpBuildingHeightMeters = 0.0;
        } else {
          _tmpBuildingHeightMeters = _cursor.getDouble(_cursorIndexOfBuildingHeightMeters);
        }
        final String _tmpBuildingStructure;
        if (_cursorIndexOfBuildingStructure == -1 || _cursor.isNull(_cursorIndexOfBuildingStructure)) {
          _tmpBuildingStructure = null;
        } else {
          _tmpBuildingStructure = _cursor.getString(_cursorIndexOfBuildingStructure);
        }
        final int _tmpActive;
        if (_cursorIndexOfActive == -1) {
          _tmpActive = 0;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        }
        final String _tmpNote;
        if (_cursorIndexOfNote == -1 || _cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        // Each row becomes its own `LightHouseWKPoi` and is appended in cursor order, so the list
        // keeps the query's `ORDER BY`, if it has one.
        _item = new LightHouseWKPoi(_tmpPoiId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpLightCharacteristic,_tmpLightRangeNauticalMiles,_tmpBuildingHeightMeters,_tmpBuildingStructure,_tmpActive,_tmpNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // The suspend counterpart of `getAll`. The returned `Object` is either the list or Kotlin's
  // suspension marker, and the coroutine receives the list through `$completion`.
  @Override
  protected Object getInBounds(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends LightHouseWKPoi>> $completion) {
    final SupportSQLiteQuery _internalQuery = query;
    // The signal is handed to `CoroutinesRoom` so that cancelling the coroutine can cancel the
    // work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The `false` argument runs the callable outside a database transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<? extends LightHouseWKPoi>>() {
      @Override
      @NonNull
      public List<? extends LightHouseWKPoi> call() throws Exception {
        // The cursor is opened inside the callable, so the query runs wherever `CoroutinesRoom`
        // schedules it, not on the thread that called this method.
        final Cursor _cursor = DBUtil.query(db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfLightCharacteristic = CursorUtil.getColumnIndex(_cursor, "light_characteristic");
          final int _cursorIndexOfLightRangeNauticalMiles = CursorUtil.getColumnIndex(_cursor, "light_range_nautical_miles");
          final int _cursorIndexOfBuildingHeightMeters = CursorUtil.getColumnIndex(_cursor, "building_height_meters");
          final int _cursorIndexOfBuildingStructure = CursorUtil.getColumnIndex(_cursor, "building_structure");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndex(_cursor, "is_active");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
          // The list is pre-sized to the row count; no matching rows gives an empty list.
          final List<LightHouseWKPoi> _result = new ArrayList<LightHouseWKPoi>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LightHouseWKPoi _item;
            final long _tmpPoiId;
            if (_cursorIndexOfPoiId == -1) {
              _tmpPoiId = 0;
            } else {
              _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpLatitude;
            if (_cursorIndexOfLatitude == -1) {
              _tmpLatitude = 0.0;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final double _tmpLongitude;
            if (_cursorIndexOfLongitude == -1) {
              _tmpLongitude = 0.0;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpLightCharacteristic;
            if (_cursorIndexOfLightCharacteristic == -1 || _cursor.isNull(_cursorIndexOfLightCharacteristic)) {
              _tmpLightCharacteristic = null;
            } else {
              _tmpLightCharacteristic = _cursor.getString(_cursorIndexOfLightCharacteristic);
            }
            final Integer _tmpLightRangeNauticalMiles;
            if (_cursorIndexOfLightRangeNauticalMiles == -1 || _cursor.isNull(_cursorIndexOfLightRangeNauticalMiles)) {
              _tmpLightRangeNauticalMiles = null;
            } else {
              _tmpLightRangeNauticalMiles = _cursor.getInt(_cursorIndexOfLightRangeNauticalMiles);
            }
            final double _tmpBuildingHeightMeters;
            if (_cursorIndexOfBuildingHeightMeters == -1) {
              _tmpBuildingHeightMeters = 0.0;
            } else {
              _tmpBuildingHeightMeters = _cursor.getDouble(_cursorIndexOfBuildingHeightMeters);
            }
            final String _tmpBuildingStructure;
            if (_cursorIndexOfBuildingStructure == -1 || _cursor.isNull(_cursorIndexOfBuildingStructure)) {
              _tmpBuildingStructure = null;
            } else {
              _tmpBuildingStructure = _cursor.getString(_cursorIndexOfBuildingStructure);
            }
            final int _tmpActive;
            if (_cursorIndexOfActive == -1) {
              _tmpActive = 0;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            final String _tmpNote;
            if (_cursorIndexOfNote == -1 || _cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            // The same positional constructor call as in `getAll`; the argument order must match
            // the model.
            _item = new LightHouseWKPoi(_tmpPoiId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpLightCharacteristic,_tmpLightRangeNauticalMiles,_tmpBuildingHeightMeters,_tmpBuildingStructure,_tmpActive,_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // A lighter suspend query that reads only id, name, coordinates and an optional selection flag
  // into `LightHouseLite`.
  @Override
  protected Object getLightInBounds(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends LightHouseLite>> $completion) {
    final SupportSQLiteQuery _internalQuery = query;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<? extends LightHouseLite>>() {
      @Override
      @NonNull
      public List<? extends LightHouseLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          // `isSelected` is optional in the result set; queries that do not select it leave the
          // object's own default selection state in place.
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<LightHouseLite> _result = new ArrayList<LightHouseLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LightHouseLite _item;
            final long _tmpPoiId;
            if (_cursorIndexOfPoiId == -1) {
              _tmpPoiId = 0;
            } else {
              _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpLatitude;
            if (_cursorIndexOfLatitude == -1) {
              _tmpLatitude = 0.0;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final double _tmpLongitude;
            if (_cursorIndexOfLongitude == -1) {
              _tmpLongitude = 0.0;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            // The constructor takes only the four core fields; selection is applied separately
            // afterwards through a setter.
            _item = new LightHouseLite(_tmpPoiId,_tmpName,_tmpLatitude,_tmpLongitude);
            // The setter runs only when the query returned the column.
            if (_cursorIndexOfIsSelected != -1) {
              final boolean _tmpIsSelected;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
              // Any non-zero value counts as selected: for example, 1 or 2 gives true and 0 gives
              // false. A SQL NULL in this column is not checked separately.
              _tmpIsSelected = _tmp != 0;
              _item.setSelected(_tmpIsSelected);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Reads rows exactly as `getAll` does, so search results share its column defaults and its
  // ordering.
  @Override
  protected List<LightHouseWKPoi> search(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    db.assertNotSuspendingTransaction();
    final RoomDatabase _db = db;
    final Cursor _cursor = DBUtil.query(_db, _internalQuery, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfLightCharacteristic = CursorUtil.getColumnIndex(_cursor, "light_characteristic");
      final int _cursorIndexOfLightRangeNauticalMiles = CursorUtil.getColumnIndex(_cursor, "light_range_nautical_miles");
      final int _cursorIndexOfBuildingHeightMeters = CursorUtil.getColumnIndex(_cursor, "building_height_meters");
      final int _cursorIndexOfBuildingStructure = CursorUtil.getColumnIndex(_cursor, "building_structure");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndex(_cursor, "is_active");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
      // An empty result gives an empty list.
      final List<LightHouseWKPoi> _result = new ArrayList<LightHouseWKPoi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LightHouseWKPoi _item;
        final long _tmpPoiId;
        if (_cursorIndexOfPoiId == -1) {
          _tmpPoiId = 0;
        } else {
          _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
        }
        final String _tmpName;
        if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final double _tmpLatitude;
        if (_cursorIndexOfLatitude == -1) {
          _tmpLatitude = 0.0;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final double _tmpLongitude;
        if (_cursorIndexOfLongitude == -1) {
          _tmpLongitude = 0.0;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpLightCharacteristic;
        if (_cursorIndexOfLightCharacteristic == -1 || _cursor.isNull(_cursorIndexOfLightCharacteristic)) {
          _tmpLightCharacteristic = null;
        } else {
          _tmpLightCharacteristic = _cursor.getString(_cursorIndexOfLightCharacteristic);
        }
        final Integer _tmpLightRangeNauticalMiles;
        if (_cursorIndexOfLightRangeNauticalMiles == -1 || _cursor.isNull(_cursorIndexOfLightRangeNauticalMiles)) {
          _tmpLightRangeNauticalMiles = null;
        } else {
          _tmpLightRangeNauticalMiles = _cursor.getInt(_cursorIndexOfLightRangeNauticalMiles);
        }
        final double _tmpBuildingHeightMeters;
        if (_cursorIndexOfBuildingHeightMeters == -1) {
          _tmpBuildingHeightMeters = 0.0;
        } else {
          _tmpBuildingHeightMeters = _cursor.getDouble(_cursorIndexOfBuildingHeightMeters);
        }
        final String _tmpBuildingStructure;
        if (_cursorIndexOfBuildingStructure == -1 || _cursor.isNull(_cursorIndexOfBuildingStructure)) {
          _tmpBuildingStructure = null;
        } else {
          _tmpBuildingStructure = _cursor.getString(_cursorIndexOfBuildingStructure);
        }
        final int _tmpActive;
        if (_cursorIndexOfActive == -1) {
          _tmpActive = 0;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        }
        final String _tmpNote;
        if (_cursorIndexOfNote == -1 || _cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item = new LightHouseWKPoi(_tmpPoiId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpLightCharacteristic,_tmpLightRangeNauticalMiles,_tmpBuildingHeightMeters,_tmpBuildingStructure,_tmpActive,_tmpNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs a caller-built query and returns the integer in the first column of its first row.
  @Override
  public int deleteById(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    db.assertNotSuspendingTransaction();
    final RoomDatabase _db = db;
    final Cursor _cursor = DBUtil.query(_db, _internalQuery, false, null);
    try {
      final int _result;
      // If the query returns no rows, the result is 0.
      if (_cursor.moveToFirst()) {
        // Only column 0 is read, so the query must put the wanted count or value first.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed whether or not reading column 0 succeeds.
      _cursor.close();
    }
  }

  // Returns an empty list, because this DAO uses no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
