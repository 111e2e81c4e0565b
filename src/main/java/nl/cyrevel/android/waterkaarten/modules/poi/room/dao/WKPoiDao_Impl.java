/*
 * Implements WKPoiDao against the `poi` table through Room's RoomDatabase. The constructor builds
 * three statement adapters once: a DELETE keyed on id, an UPDATE OR ABORT, and an upsert that
 * pairs an INSERT with a fallback UPDATE. delete, update and insertOrReplace each run one adapter
 * inside its own transaction, and upsertMultipleInTransaction wraps the inherited batch in one
 * outer transaction. Reads take a caller-built SupportSQLiteQuery, and each returned row goes
 * through __readWKPoi, which finds columns by name, so queries may select any subset of columns.
 * Blocking methods run on the calling thread, while getSuspended, getInBounds and getLightInBounds
 * pass the same cursor work to CoroutinesRoom.execute and suspend.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.WKPoi;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class WKPoiDao_Impl extends WKPoiDao {
  // Database that every adapter and query below runs against; its begin, mark and end calls
  // bracket each write method.
  private final RoomDatabase __db;

  // Binds only the id, so a POI is deleted by key alone, whatever its name, type or coordinates
  // hold.
  private final EntityDeletionOrUpdateAdapter<WKPoi> __deletionAdapterOfWKPoi;

  // Single-row update used by update; a POI not yet stored stays absent, since an UPDATE that
  // matches nothing changes nothing.
  private final EntityDeletionOrUpdateAdapter<WKPoi> __updateAdapterOfWKPoi;

  // Used by insertOrReplace: an existing POI with the same key is updated in place, not deleted
  // and inserted again.
  private final EntityUpsertionAdapter<WKPoi> __upsertionAdapterOfWKPoi;

  public WKPoiDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfWKPoi = new EntityDeletionOrUpdateAdapter<WKPoi>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `poi` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WKPoi entity) {
        // A null id binds NULL, and because `id = NULL` is never true in SQL the DELETE then
        // removes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfWKPoi = new EntityDeletionOrUpdateAdapter<WKPoi>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eight parameters: seven for the SET list and an eighth repeating the id for WHERE, so
        // the row keeps its own key. OR ABORT makes a constraint failure throw from the statement.
        return "UPDATE OR ABORT `poi` SET `id` = ?,`type` = ?,`name` = ?,`latitude` = ?,`longitude` = ?,`parent_id` = ?,`date_modified` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WKPoi entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // Latitude and longitude are primitive doubles, so they always bind a number and can never
        // bind NULL.
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        // parent_id is optional: a POI without a parent binds NULL here instead of a number.
        if (entity.getParentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getParentId());
        }
        if (entity.getDateModified() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDateModified());
        }
        // Binds the WHERE key; with a null id the condition matches no row, so the update changes
        // nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getId());
        }
      }
    };
    // Upsert tries the plain INSERT first and, on a primary-key conflict, runs the UPDATE for the
    // same entity, so an existing row is changed in place.
    this.__upsertionAdapterOfWKPoi = new EntityUpsertionAdapter<WKPoi>(
        new EntityInsertionAdapter<WKPoi>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists all seven columns in the same order the bind below fills parameters 1 to 7;
        // changing one side means changing the other.
        return "INSERT INTO `poi` (`id`,`type`,`name`,`latitude`,`longitude`,`parent_id`,`date_modified`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WKPoi entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        if (entity.getParentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getParentId());
        }
        if (entity.getDateModified() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDateModified());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<WKPoi>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Runs only after the INSERT above hits a key conflict, so a row with this id already
        // exists; with no OR clause SQLite applies its default ABORT conflict behaviour.
        return "UPDATE `poi` SET `id` = ?,`type` = ?,`name` = ?,`latitude` = ?,`longitude` = ?,`parent_id` = ?,`date_modified` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WKPoi entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindDouble(4, entity.getLatitude());
        statement.bindDouble(5, entity.getLongitude());
        if (entity.getParentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getParentId());
        }
        if (entity.getDateModified() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDateModified());
        }
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getId());
        }
      }
    });
  }

  @Override
  protected void delete(@NonNull final WKPoi item) {
    // Throws instead of writing when called from inside a suspending Room transaction, which
    // blocking DAO calls must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWKPoi.handle(item);
      // Reached only when handle returned normally; if it throws, endTransaction in finally runs
      // without this mark and the delete is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final WKPoi item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An OR ABORT constraint failure throws out of handle, so the transaction ends unmarked and
      // the POI keeps its old values.
      __updateAdapterOfWKPoi.handle(item);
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
      @NonNull final List<? extends WKPoi> items) {
    __db.beginTransaction();
    try {
      // Any exception from the inherited call skips the mark, and endTransaction rolls back every
      // POI written so far; a failure on the 40th of 100 keeps none of them.
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final WKPoi item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT and, on a key conflict, the fallback UPDATE both run inside this one transaction,
      // so a failure in either leaves the table as it was.
      __upsertionAdapterOfWKPoi.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only the first row is used; no row gives null.
   */
  @Override
  protected WKPoi get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The false argument tells DBUtil not to copy the cursor into memory, so rows are read
    // straight from the query and the finally below must close it.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final WKPoi _result;
      if (_cursor.moveToFirst()) {
        _result = __readWKPoi(_cursor);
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
      @NonNull final Continuation<? super WKPoi> continuation) {
    // The signal is handed to CoroutinesRoom.execute, which cancels it when the awaiting coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false, so the callable is not wrapped in a transaction; the returned Object
    // is either the WKPoi or Kotlin's suspended marker while the result is pending.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WKPoi>() {
      @Override
      @Nullable
      public WKPoi call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final WKPoi _result;
          if (_cursor.moveToFirst()) {
            _result = __readWKPoi(_cursor);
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
  protected List<WKPoi> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Pre-sized to the cursor's row count so adding never grows the list; a query with no rows
      // returns an empty list, never null.
      final List<WKPoi> _result = new ArrayList<WKPoi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WKPoi _item;
        _item = __readWKPoi(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends WKPoi>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same cursor-to-list loop as getAll, but run through CoroutinesRoom.execute so the caller's
    // coroutine suspends until the POIs are loaded.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends WKPoi>>() {
      @Override
      @NonNull
      public List<? extends WKPoi> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<WKPoi> _result = new ArrayList<WKPoi>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WKPoi _item;
            _item = __readWKPoi(_cursor);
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
      @NonNull final Continuation<? super List<? extends WKPoi>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The body matches getInBounds line for line; only the caller's query differs, so a query
    // selecting fewer columns gives lighter POIs without separate mapping code.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends WKPoi>>() {
      @Override
      @NonNull
      public List<? extends WKPoi> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<WKPoi> _result = new ArrayList<WKPoi>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WKPoi _item;
            _item = __readWKPoi(_cursor);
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
  protected List<WKPoi> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Rows are added in cursor order, so any ranking of search hits has to come from the query's
      // ORDER BY.
      final List<WKPoi> _result = new ArrayList<WKPoi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WKPoi _item;
        _item = __readWKPoi(_cursor);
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
  private WKPoi __readWKPoi(@NonNull final Cursor _cursor) {
    // Column indices are looked up by name on every call, so the mapping works for any column
    // order or subset the caller's query selects; -1 marks a column that is not there.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
    final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parent_id");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(_cursor, "date_modified");
    final WKPoi _result;
    final Long _tmpId;
    // Two separate null cases: -1 for a column the query did not select, and isNull for a stored
    // NULL; both give a null id.
    if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      // Read with getLong into the Long id, so the full 64-bit key value comes back.
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpType;
    if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = _cursor.getString(_cursorIndexOfType);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final double _tmpLatitude;
    // Primitive coordinates have no null, so an unselected column becomes 0.0; a query selecting
    // only id and name yields POIs at (0.0, 0.0).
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
    final Long _tmpParentId;
    // A stored NULL or an unselected parent_id both give a null parent.
    if (_cursorIndexOfParentId == -1 || _cursor.isNull(_cursorIndexOfParentId)) {
      _tmpParentId = null;
    } else {
      _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
    }
    final String _tmpDateModified;
    if (_cursorIndexOfDateModified == -1 || _cursor.isNull(_cursorIndexOfDateModified)) {
      _tmpDateModified = null;
    } else {
      _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
    }
    // Arguments go by position in the order id, type, name, latitude, longitude, parentId,
    // dateModified; latitude and longitude are both doubles, so swapping the matching constructor
    // parameters would compile and mirror every point.
    _result = new WKPoi(_tmpId,_tmpType,_tmpName,_tmpLatitude,_tmpLongitude,_tmpParentId,_tmpDateModified);
    return _result;
  }
}
