/*
 * Implements DepthPointDao's abstract operations on the depth_point table (id, latitude,
 * longitude, value_meter, priority). Writes go through three statement adapters built once in the
 * constructor: a delete by id, an update by id, and an upsert that inserts and falls back to an
 * update. Each single write runs in its own transaction. Reads take a SupportSQLiteQuery built by
 * the caller, run it on a cursor and map each row by column name through __readDepthPoint or
 * __readDeptPointLite, so the query's SQL decides which rows and columns arrive. The suspend
 * variants run the same mapping through CoroutinesRoom on a background executor.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.DeptPointLite;
import nl.cyrevel.android.waterkaarten.modules.poi.models.DepthPoint;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DepthPointDao_Impl extends DepthPointDao {
  // Every adapter and every read runs against this database, and each transaction below begins and
  // ends on it.
  private final RoomDatabase __db;

  // Binds only the id into the DELETE; the entity's other fields are ignored, so any DepthPoint
  // carrying the right id removes that row.
  private final EntityDeletionOrUpdateAdapter<DepthPoint> __deletionAdapterOfDepthPoint;

  // Rewrites all five columns of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<DepthPoint> __updateAdapterOfDepthPoint;

  // Used by insertOrReplace: the point is written whether or not its id already exists.
  private final EntityUpsertionAdapter<DepthPoint> __upsertionAdapterOfDepthPoint;

  // Each adapter pairs its SQL with a bind method, and the bind indexes must match the order of
  // that SQL's placeholders exactly. Adding a column therefore means touching the INSERT, both
  // UPDATEs, all three bind methods and both readers.
  public DepthPointDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfDepthPoint = new EntityDeletionOrUpdateAdapter<DepthPoint>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `depth_point` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DepthPoint entity) {
        // A null id binds NULL, and NULL never compares equal in SQL, so the DELETE then matches
        // no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfDepthPoint = new EntityDeletionOrUpdateAdapter<DepthPoint>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id appears twice: parameter 1 sets it and parameter 6 selects the row, both from the
        // same entity, so the key is rewritten to itself. An entity whose id has no row updates
        // nothing.
        return "UPDATE OR ABORT `depth_point` SET `id` = ?,`latitude` = ?,`longitude` = ?,`value_meter` = ?,`priority` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DepthPoint entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // Latitude, longitude and value_meter are primitive doubles and are always bound; the int
        // priority is widened to a long.
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindDouble(4, entity.getValueMeter());
        statement.bindLong(5, entity.getPriority());
        // This is the WHERE key; a null id binds NULL here too and the UPDATE then matches
        // nothing.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
      }
    };
    // Upsert tries the plain INSERT first and, on a primary-key conflict, runs the UPDATE for the
    // same entity, so an existing row is changed in place.
    this.__upsertionAdapterOfDepthPoint = new EntityUpsertionAdapter<DepthPoint>(
        new EntityInsertionAdapter<DepthPoint>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Five columns in declaration order, with one placeholder each and no WHERE, so this bind
        // stops at index 5.
        return "INSERT INTO `depth_point` (`id`,`latitude`,`longitude`,`value_meter`,`priority`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DepthPoint entity) {
        // A null id goes in as NULL, and the insert leaves the key to the table.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindDouble(4, entity.getValueMeter());
        statement.bindLong(5, entity.getPriority());
      }
    }, new EntityDeletionOrUpdateAdapter<DepthPoint>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Runs only when the INSERT hit a key conflict. It lacks the OR ABORT of the standalone
        // update, but ABORT is SQLite's default conflict action anyway.
        return "UPDATE `depth_point` SET `id` = ?,`latitude` = ?,`longitude` = ?,`value_meter` = ?,`priority` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DepthPoint entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindDouble(4, entity.getValueMeter());
        statement.bindLong(5, entity.getPriority());
        // The WHERE key finds the row that made the INSERT fail, so that row is updated in place.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
      }
    });
  }

  @Override
  protected void delete(@NonNull final DepthPoint item) {
    // Throws when called from inside a suspending (coroutine) transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed; the count is dropped, so deleting a point that
      // is not stored goes unnoticed.
      __deletionAdapterOfDepthPoint.handle(item);
      // Marking success before endTransaction commits the change; if handle throws, endTransaction
      // in finally rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final DepthPoint item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so updating a row that does not exist is not reported.
      __updateAdapterOfDepthPoint.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the inherited loop in one transaction, so either all items are written or none are.
   */
  @Override
  public void upsertMultipleInTransaction(
      @NonNull final List<? extends DepthPoint> items) {
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final DepthPoint item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An insert, or an update on a key conflict, in one transaction: two calls with the same id
      // leave one row holding the second call's values.
      __upsertionAdapterOfDepthPoint.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only the first row is used; no row gives null.
   */
  @Override
  protected DepthPoint get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal; finally closes the cursor
    // even when mapping throws.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final DepthPoint _result;
      // Only the first row is read, in whatever order the query returns them.
      if (_cursor.moveToFirst()) {
        _result = __readDepthPoint(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super DepthPoint> continuation) {
    // Same single-row read as get, but CoroutinesRoom.execute runs it on Room's query executor
    // outside a transaction. The Object returned is either the DepthPoint (or null) or the
    // coroutine-suspended marker, as usual for a suspend function.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DepthPoint>() {
      @Override
      @Nullable
      public DepthPoint call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final DepthPoint _result;
          if (_cursor.moveToFirst()) {
            _result = __readDepthPoint(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @NonNull
  @Override
  protected List<DepthPoint> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sized from the row count, so the list never grows while it fills; an empty result gives an
      // empty list, not null.
      final List<DepthPoint> _result = new ArrayList<DepthPoint>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DepthPoint _item;
        _item = __readDepthPoint(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends DepthPoint>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The bounds live entirely in the caller's query; this method only runs it off the calling
    // thread and maps every row with the full reader.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends DepthPoint>>() {
      @Override
      @NonNull
      public List<? extends DepthPoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<DepthPoint> _result = new ArrayList<DepthPoint>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DepthPoint _item;
            _item = __readDepthPoint(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Maps the columns the light query selects; columns it leaves out read as null or zero.
  @Override
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends DeptPointLite>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends DeptPointLite>>() {
      @Override
      @NonNull
      public List<? extends DeptPointLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<DeptPointLite> _result = new ArrayList<DeptPointLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeptPointLite _item;
            // Same loop as getInBounds, but each row becomes the lighter DeptPointLite from the
            // same five columns.
            _item = __readDeptPointLite(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @NonNull
  @Override
  protected List<DepthPoint> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Blocking like getAll; the matching rules come only from the query, and each row is mapped
    // with the full reader.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<DepthPoint> _result = new ArrayList<DepthPoint>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DepthPoint _item;
        _item = __readDepthPoint(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs the DELETE as a read and returns the first column of the first row, or 0.
   */
  @Override
  protected int deleteById(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * All mapped fields bind directly, so no type converters are required.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row by column name; a column missing from the result reads as null
   * (or zero for primitives).
   */
  private DepthPoint __readDepthPoint(@NonNull final Cursor _cursor) {
    // Indexes are looked up by name on every row read, so a query may select the columns in any
    // order.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
    final int _cursorIndexOfValueMeter = CursorUtil.getColumnIndex(_cursor, "value_meter");
    final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, "priority");
    final DepthPoint _result;
    final Long _tmpId;
    // id is the only nullable field: a missing column and a NULL value both give a null id.
    if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final double _tmpLatitude;
    // The primitive doubles default to 0.0 only when the column is absent; a present column is
    // read without a NULL check.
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
    final double _tmpValueMeter;
    if (_cursorIndexOfValueMeter == -1) {
      _tmpValueMeter = 0.0;
    } else {
      _tmpValueMeter = _cursor.getDouble(_cursorIndexOfValueMeter);
    }
    final int _tmpPriority;
    // priority is read as an int; an absent column gives 0.
    if (_cursorIndexOfPriority == -1) {
      _tmpPriority = 0;
    } else {
      _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
    }
    // Argument order follows DepthPoint's constructor: id, latitude, longitude, value_meter,
    // priority.
    _result = new DepthPoint(_tmpId,_tmpLatitude,_tmpLongitude,_tmpValueMeter,_tmpPriority);
    return _result;
  }

  // Reads the same five columns with the same defaults as __readDepthPoint, for the light query;
  // DeptPointLite takes them in the same order.
  private DeptPointLite __readDeptPointLite(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
    final int _cursorIndexOfValue_meter = CursorUtil.getColumnIndex(_cursor, "value_meter");
    final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, "priority");
    final DeptPointLite _result;
    final Long _tmpId;
    if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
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
    final double _tmpValue_meter;
    if (_cursorIndexOfValue_meter == -1) {
      _tmpValue_meter = 0.0;
    } else {
      _tmpValue_meter = _cursor.getDouble(_cursorIndexOfValue_meter);
    }
    final int _tmpPriority;
    if (_cursorIndexOfPriority == -1) {
      _tmpPriority = 0;
    } else {
      _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
    }
    // A light point with all five columns absent would come out as a null id, 0.0 coordinates, 0.0
    // value and priority 0.
    _result = new DeptPointLite(_tmpId,_tmpLatitude,_tmpLongitude,_tmpValue_meter,_tmpPriority);
    return _result;
  }
}
