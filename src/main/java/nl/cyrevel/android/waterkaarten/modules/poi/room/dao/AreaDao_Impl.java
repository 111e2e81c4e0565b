/*
 * Implements `AreaDao` against the `MapPolygonAreas` table, where a row is identified by both `id`
 * and `country`. Delete, update and upsert write through statement adapters that bind
 * `MapPolygonArea` fields to placeholders, storing `coord` as a string through `MapLineConverter`.
 * The read methods run a caller-built `SupportSQLiteQuery` and turn each row into an entity with
 * one shared cursor-mapping method. Blocking methods first assert they are not inside a suspending
 * transaction, and wrap each write in a begin/commit/end transaction. Suspending methods run their
 * query through `CoroutinesRoom.execute` with a cancellation signal.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import nl.cyrevel.android.waterkaarten.modules.poi.models.MapPolygonArea;
import nl.cyrevel.android.waterkaarten.modules.poi.room.converters.MapLineConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaDao_Impl extends AreaDao {
  // The one database that every adapter, transaction and query in this class runs against.
  private final RoomDatabase __db;

  // Deletes the row whose `id` and `country` equal the item's.
  private final EntityDeletionOrUpdateAdapter<MapPolygonArea> __deletionAdapterOfMapPolygonArea;

  private final EntityDeletionOrUpdateAdapter<MapPolygonArea> __updateAdapterOfMapPolygonArea;

  private final EntityUpsertionAdapter<MapPolygonArea> __upsertionAdapterOfMapPolygonArea;

  // Converts `coord` to a string when binding, and back from the string when reading rows.
  private final MapLineConverter __mapLineConverter = new MapLineConverter();

  public AreaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfMapPolygonArea = new EntityDeletionOrUpdateAdapter<MapPolygonArea>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `MapPolygonAreas` WHERE `id` = ? AND `country` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MapPolygonArea entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getCountry() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCountry());
        }
      }
    };
    this.__updateAdapterOfMapPolygonArea = new EntityDeletionOrUpdateAdapter<MapPolygonArea>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 6 hold the new values, and 7 to 8 hold the key, both taken from the
        // same entity. So the row that gets updated is the one matching the entity's current `id`
        // and `country`.
        return "UPDATE OR ABORT `MapPolygonAreas` SET `id` = ?,`name` = ?,`type` = ?,`coordType` = ?,`coord` = ?,`country` = ? WHERE `id` = ? AND `country` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MapPolygonArea entity) {
        // Placeholder indices start at 1. Each nullable field is bound as NULL when it is null,
        // rather than passing null to `bindString` or `bindLong`.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getType());
        }
        if (entity.getCoordType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCoordType());
        }
        // If the converter returns null, the `coord` column is stored as NULL.
        final String _tmp = __mapLineConverter.fromAnyListToString(entity.getCoord());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getCountry() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCountry());
        }
        statement.bindLong(7, entity.getId());
        if (entity.getCountry() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCountry());
        }
      }
    };
    // Room's upsertion adapter tries the insert first. If that fails on a unique constraint, it
    // runs the update below for the same entity instead.
    this.__upsertionAdapterOfMapPolygonArea = new EntityUpsertionAdapter<MapPolygonArea>(new EntityInsertionAdapter<MapPolygonArea>(__db) {
      @Override
      protected String createQuery() {
        // This insert has no conflict clause, so a duplicate key raises the constraint error that
        // triggers the update fallback.
        return "INSERT INTO `MapPolygonAreas` (`id`,`name`,`type`,`coordType`,`coord`,`country`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MapPolygonArea entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getType());
        }
        if (entity.getCoordType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCoordType());
        }
        final String _tmp = __mapLineConverter.fromAnyListToString(entity.getCoord());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getCountry() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCountry());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<MapPolygonArea>(__db) {
      @Override
      protected String createQuery() {
        // The fallback update. Its bindings match the update adapter above, but the statement has
        // no OR ABORT clause.
        return "UPDATE `MapPolygonAreas` SET `id` = ?,`name` = ?,`type` = ?,`coordType` = ?,`coord` = ?,`country` = ? WHERE `id` = ? AND `country` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MapPolygonArea entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getType());
        }
        if (entity.getCoordType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCoordType());
        }
        final String _tmp = __mapLineConverter.fromAnyListToString(entity.getCoord());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getCountry() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCountry());
        }
        statement.bindLong(7, entity.getId());
        if (entity.getCountry() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCountry());
        }
      }
    });
  }

  @Override
  protected void delete(final MapPolygonArea item) {
    // Room throws here if this blocking call is made inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    // If `handle` throws, `setTransactionSuccessful` is skipped, and `endTransaction` in the
    // finally block rolls the delete back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfMapPolygonArea.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final MapPolygonArea item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMapPolygonArea.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertMultipleInTransaction(final List<? extends MapPolygonArea> items) {
    // Whatever the base implementation writes for `items` is committed together or rolled back
    // together. This method makes no suspending-transaction check of its own.
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(final MapPolygonArea item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Insert-or-update through the upsertion adapter, not an SQL REPLACE. An existing row with
      // the same key is updated in place, not deleted and re-inserted.
      __upsertionAdapterOfMapPolygonArea.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected MapPolygonArea get(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The cursor is opened without a cancellation signal and is closed in the finally block,
    // including on the early returns.
    final Cursor _tmpResultCursor = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is mapped, and any further rows are ignored. An empty result gives
      // null.
      if (_tmpResultCursor.moveToFirst()) {
        return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsMapPolygonArea(_tmpResultCursor);
      } else {
        return null;
      }
    } finally {
      _tmpResultCursor.close();
    }
  }

  @Override
  protected Object getSuspended(final SupportSQLiteQuery query,
      final Continuation<? super MapPolygonArea> $completion) {
    // The signal lets coroutine cancellation stop the running query. The method returns Object
    // because it is a suspend function and may hand back the suspension marker in place of the
    // result.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MapPolygonArea>() {
      @Override
      public MapPolygonArea call() throws Exception {
        final Cursor _tmpResultCursor = DBUtil.query(__db, query, false, null);
        try {
          if (_tmpResultCursor.moveToFirst()) {
            return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsMapPolygonArea(_tmpResultCursor);
          } else {
            return null;
          }
        } finally {
          _tmpResultCursor.close();
        }
      }
    }, $completion);
  }

  @Override
  protected List<MapPolygonArea> getAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _tmpResultCursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized to the row count up front. A query with no rows gives an empty list, not
      // null.
      final List<MapPolygonArea> _tmpResultList = new ArrayList<MapPolygonArea>(_tmpResultCursor.getCount());
      while(_tmpResultCursor.moveToNext()) {
        final MapPolygonArea _tmpResultItem = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsMapPolygonArea(_tmpResultCursor);
        _tmpResultList.add(_tmpResultItem);
      }
      return _tmpResultList;
    } finally {
      _tmpResultCursor.close();
    }
  }

  @Override
  protected Object getInBounds(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends MapPolygonArea>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MapPolygonArea>>() {
      @Override
      public List<? extends MapPolygonArea> call() throws Exception {
        final Cursor _tmpResultCursor = DBUtil.query(__db, query, false, null);
        try {
          final List<MapPolygonArea> _tmpResultList = new ArrayList<MapPolygonArea>(_tmpResultCursor.getCount());
          while(_tmpResultCursor.moveToNext()) {
            final MapPolygonArea _tmpResultItem = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsMapPolygonArea(_tmpResultCursor);
            _tmpResultList.add(_tmpResultItem);
          }
          return _tmpResultList;
        } finally {
          _tmpResultCursor.close();
        }
      }
    }, $completion);
  }

  // Uses the same row mapper as `getInBounds`. Columns that a lighter query leaves out come back
  // as 0 or null instead of causing an error.
  @Override
  protected Object getLightInBounds(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends MapPolygonArea>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MapPolygonArea>>() {
      @Override
      public List<? extends MapPolygonArea> call() throws Exception {
        final Cursor _tmpResultCursor = DBUtil.query(__db, query, false, null);
        try {
          final List<MapPolygonArea> _tmpResultList = new ArrayList<MapPolygonArea>(_tmpResultCursor.getCount());
          while(_tmpResultCursor.moveToNext()) {
            final MapPolygonArea _tmpResultItem = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsMapPolygonArea(_tmpResultCursor);
            _tmpResultList.add(_tmpResultItem);
          }
          return _tmpResultList;
        } finally {
          _tmpResultCursor.close();
        }
      }
    }, $completion);
  }

  @Override
  protected List<MapPolygonArea> search(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _tmpResultCursor = DBUtil.query(__db, query, false, null);
    try {
      final List<MapPolygonArea> _tmpResultList = new ArrayList<MapPolygonArea>(_tmpResultCursor.getCount());
      while(_tmpResultCursor.moveToNext()) {
        final MapPolygonArea _tmpResultItem = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsMapPolygonArea(_tmpResultCursor);
        _tmpResultList.add(_tmpResultItem);
      }
      return _tmpResultList;
    } finally {
      _tmpResultCursor.close();
    }
  }

  // Runs the given query as a read, returns the first column of the first row as an int, and
  // returns 0 when there is no row. No transaction is opened here.
  @Override
  protected int deleteById(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _tmpResultCursor = DBUtil.query(__db, query, false, null);
    try {
      if (_tmpResultCursor.moveToFirst()) {
        final int result = _tmpResultCursor.getInt(0);
        return result;
      } else {
        return 0;
      }
    } finally {
      _tmpResultCursor.close();
    }
  }

  // This DAO depends on no converters supplied from outside, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Columns are looked up by name, so any projection works. A missing `id` column gives 0, and
  // every other missing column gives null. For example, a query selecting only `id` and `name`
  // yields an area with null `type`, `coordType`, `coord` and `country`.
  private MapPolygonArea __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsMapPolygonArea(
      final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfCoordType = CursorUtil.getColumnIndex(cursor, "coordType");
    final int _cursorIndexOfCoord = CursorUtil.getColumnIndex(cursor, "coord");
    final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(cursor, "country");
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final Integer _tmpType;
    if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      // Read as an int and boxed, so a stored value outside the int range would not survive.
      _tmpType = cursor.getInt(_cursorIndexOfType);
    }
    final Integer _tmpCoordType;
    if (_cursorIndexOfCoordType == -1 || cursor.isNull(_cursorIndexOfCoordType)) {
      _tmpCoordType = null;
    } else {
      _tmpCoordType = cursor.getInt(_cursorIndexOfCoordType);
    }
    final ArrayList<Object> _tmpCoord;
    // When the column is missing, `coord` is null without calling the converter. When the column
    // is present but NULL, the converter is still called, with null.
    if (_cursorIndexOfCoord == -1) {
      _tmpCoord = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfCoord)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCoord);
      }
      _tmpCoord = __mapLineConverter.fromStringToAnyList(_tmp);
    }
    final String _tmpCountry;
    if (_cursorIndexOfCountry == -1 || cursor.isNull(_cursorIndexOfCountry)) {
      _tmpCountry = null;
    } else {
      _tmpCountry = cursor.getString(_cursorIndexOfCountry);
    }
    return new MapPolygonArea(_tmpId,_tmpName,_tmpType,_tmpCoordType,_tmpCoord,_tmpCountry);
  }
}
