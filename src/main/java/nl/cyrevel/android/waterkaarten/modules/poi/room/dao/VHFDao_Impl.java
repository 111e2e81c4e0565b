/*
 * Maps rows of the `poi_radio_call_in_point` table to and from radio call-in point objects,
 * implementing the data-access methods of VHFDao against one RoomDatabase. Writes (delete, update,
 * upsert) go through three statement adapters built once in the constructor, each wrapped in its
 * own database transaction. Reads take a caller-built SupportSQLiteQuery, find the result columns
 * by name, and turn each cursor row into a RadioCallInPointWKPoi or, for the light variant, a
 * VHFLite. Two reads are suspending and run through CoroutinesRoom. The others block the calling
 * thread and assert that no suspending transaction is open. The database handle and the adapters
 * are the only shared state, and they never change after construction.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.RadioCallInPoint;
import nl.cyrevel.android.waterkaarten.modules.poi.models.RadioCallInPointWKPoi;
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.VHFLite;

/**
 * Concrete DAO for VHFDao. Every method reaches the database through `__db`. Write methods hand an
 * entity to one of the adapters below, and read methods interpret whatever columns the supplied
 * query returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VHFDao_Impl extends VHFDao {
  // The single database handle shared by all adapters and methods, used both to run queries and to
  // open and close transactions.
  private final RoomDatabase __db;

  // Deletes by primary key only. Every other field of the entity is ignored, so any object
  // carrying the right id deletes that row.
  private final EntityDeletionOrUpdateAdapter<RadioCallInPoint> __deletionAdapterOfRadioCallInPoint;

  // Runs a full-row UPDATE keyed on id. It is used by update() and is separate from the update
  // half of the upsertion adapter, which has no OR ABORT clause.
  private final EntityDeletionOrUpdateAdapter<RadioCallInPoint> __updateAdapterOfRadioCallInPoint;

  // Pairs a plain INSERT with a plain UPDATE. Room's upsert first tries the insert and, on a
  // unique-constraint conflict, runs the update for the same entity instead.
  private final EntityUpsertionAdapter<RadioCallInPoint> __upsertionAdapterOfRadioCallInPoint;

  // The adapters only store the query text and the bind logic here. Statements are prepared and
  // executed when a write method hands them an entity.
  public VHFDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfRadioCallInPoint = new EntityDeletionOrUpdateAdapter<RadioCallInPoint>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The single placeholder is the key, so binding fills exactly index 1.
        return "DELETE FROM `poi_radio_call_in_point` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RadioCallInPoint entity) {
        // A null id binds SQL NULL. Since `id = NULL` is never true in SQL, deleting an entity
        // without an id removes no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfRadioCallInPoint = new EntityDeletionOrUpdateAdapter<RadioCallInPoint>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and undo its changes.
        // Placeholders 1 to 9 are the SET values in column order, and placeholder 10 is the WHERE
        // key.
        return "UPDATE OR ABORT `poi_radio_call_in_point` SET `id` = ?,`poi_id` = ?,`radio_call_in_point_type` = ?,`radio_traffic` = ?,`radio_orientation` = ?,`radio_status` = ?,`vhf_channel_list` = ?,`priority` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RadioCallInPoint entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // poi_id, orientation and priority are bound without a null branch, so their getters must
        // always yield a number.
        statement.bindLong(2, entity.getPoiId());
        if (entity.getRadioCallInPointType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRadioCallInPointType());
        }
        if (entity.getRadioTraffic() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRadioTraffic());
        }
        // radio_orientation is stored as a floating-point value via bindDouble.
        statement.bindDouble(5, entity.getRadioOrientation());
        if (entity.getRadioStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRadioStatus());
        }
        if (entity.getVhfChannelList() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVhfChannelList());
        }
        // Placeholder 8 carries priority as an integer. Note (9) is the last SET value before the
        // key.
        statement.bindLong(8, entity.getPriority());
        if (entity.getNote() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNote());
        }
        // The key is bound a second time for the WHERE clause. For id 7 the statement becomes SET
        // id = 7, ... WHERE id = 7, so the key is rewritten to itself and only the other columns
        // change.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    };
    // The insert half has no OR clause, so an existing id raises the constraint error that makes
    // the upsertion adapter fall back to the update half below.
    this.__upsertionAdapterOfRadioCallInPoint = new EntityUpsertionAdapter<RadioCallInPoint>(new EntityInsertionAdapter<RadioCallInPoint>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `poi_radio_call_in_point` (`id`,`poi_id`,`radio_call_in_point_type`,`radio_traffic`,`radio_orientation`,`radio_status`,`vhf_channel_list`,`priority`,`note`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RadioCallInPoint entity) {
        // Bind order must follow the column list in the INSERT text. Index 1 is id, through index
        // 9, which is note.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getPoiId());
        if (entity.getRadioCallInPointType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRadioCallInPointType());
        }
        if (entity.getRadioTraffic() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRadioTraffic());
        }
        statement.bindDouble(5, entity.getRadioOrientation());
        if (entity.getRadioStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRadioStatus());
        }
        if (entity.getVhfChannelList() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVhfChannelList());
        }
        statement.bindLong(8, entity.getPriority());
        if (entity.getNote() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNote());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<RadioCallInPoint>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `poi_radio_call_in_point` SET `id` = ?,`poi_id` = ?,`radio_call_in_point_type` = ?,`radio_traffic` = ?,`radio_orientation` = ?,`radio_status` = ?,`vhf_channel_list` = ?,`priority` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RadioCallInPoint entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getPoiId());
        if (entity.getRadioCallInPointType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRadioCallInPointType());
        }
        if (entity.getRadioTraffic() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRadioTraffic());
        }
        statement.bindDouble(5, entity.getRadioOrientation());
        if (entity.getRadioStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRadioStatus());
        }
        if (entity.getVhfChannelList() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getVhfChannelList());
        }
        statement.bindLong(8, entity.getPriority());
        if (entity.getNote() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNote());
        }
        // The WHERE key at index 10 selects the conflicting row. A null id here would match no
        // row.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    });
  }

  // Removes the row whose id equals the item's id. A missing row is not an error, because the
  // affected-row count from handle is discarded.
  @Override
  protected void delete(@NonNull final RadioCallInPoint item) {
    // This blocking call must not run inside a coroutine-based transaction. The assertion fails
    // fast instead of risking a deadlock with the suspending transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and executes the prepared DELETE once.
      __deletionAdapterOfRadioCallInPoint.handle(item);
      // Only a transaction marked successful is committed. If handle throws, this line is skipped
      // and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, whether the delete
      // succeeded or threw.
      __db.endTransaction();
    }
  }

  // Overwrites every column of the row with the same id. If no such row exists, nothing is written
  // and no error is raised.
  @Override
  protected void update(@NonNull final RadioCallInPoint item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint violation during the UPDATE OR ABORT throws out of handle, which leaves the
      // transaction unmarked and rolls it back.
      __updateAdapterOfRadioCallInPoint.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass's batch logic inside one outer transaction. Either all of its writes
  // commit together or, if anything throws, none of them do.
  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends RadioCallInPoint> items) {
    __db.beginTransaction();
    try {
      // Transactions begun by calls made inside super nest within this one. On Android SQLite, an
      // inner transaction that is not marked successful rolls back the whole outer one.
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Despite the method's name, the row is not replaced by delete-and-insert. Upsert inserts new
  // ids and updates existing rows in place, keeping the same key.
  @Override
  protected void insertOrReplace(@NonNull final RadioCallInPoint item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // upsert tries the INSERT first and switches to the UPDATE only when the insert hits a
      // unique-constraint conflict. Other errors propagate and roll back.
      __upsertionAdapterOfRadioCallInPoint.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs an arbitrary read query and maps only its first row. Any further rows are ignored, and an
  // empty result returns null.
  @Override
  protected RadioCallInPointWKPoi get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so this read cannot be interrupted once started.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getColumnIndex returns -1 for a column the query did not select. The query may therefore
      // return any subset of these columns, and absent ones get default values below.
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfRadioCallInPointType = CursorUtil.getColumnIndex(_cursor, "radio_call_in_point_type");
      final int _cursorIndexOfRadioTraffic = CursorUtil.getColumnIndex(_cursor, "radio_traffic");
      final int _cursorIndexOfRadioOrientation = CursorUtil.getColumnIndex(_cursor, "radio_orientation");
      final int _cursorIndexOfRadioStatus = CursorUtil.getColumnIndex(_cursor, "radio_status");
      final int _cursorIndexOfVhfChannelList = CursorUtil.getColumnIndex(_cursor, "vhf_channel_list");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
      final RadioCallInPointWKPoi _result;
      if (_cursor.moveToFirst()) {
        final long _tmpPoiId;
        // An absent poi_id becomes 0. Numeric columns are read without an isNull check, unlike the
        // string columns.
        if (_cursorIndexOfPoiId == -1) {
          _tmpPoiId = 0;
        } else {
          _tmpPoiId = _cursor.getLong(_cursorIndexOfPoiId);
        }
        final String _tmpName;
        // String fields become null either when the column is absent or when it holds SQL NULL.
        if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final double _tmpLatitude;
        // Latitude and longitude default to 0.0 when the query does not select them.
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
        final String _tmpRadioCallInPointType;
        if (_cursorIndexOfRadioCallInPointType == -1 || _cursor.isNull(_cursorIndexOfRadioCallInPointType)) {
          _tmpRadioCallInPointType = null;
        } else {
          _tmpRadioCallInPointType = _cursor.getString(_cursorIndexOfRadioCallInPointType);
        }
        final String _tmpRadioTraffic;
        if (_cursorIndexOfRadioTraffic == -1 || _cursor.isNull(_cursorIndexOfRadioTraffic)) {
          _tmpRadioTraffic = null;
        } else {
          _tmpRadioTraffic = _cursor.getString(_cursorIndexOfRadioTraffic);
        }
        final double _tmpRadioOrientation;
        // radio_orientation is read as a double, matching the bindDouble used on the write side.
        if (_cursorIndexOfRadioOrientation == -1) {
          _tmpRadioOrientation = 0.0;
        } else {
          _tmpRadioOrientation = _cursor.getDouble(_cursorIndexOfRadioOrientation);
        }
        final String _tmpRadioStatus;
        if (_cursorIndexOfRadioStatus == -1 || _cursor.isNull(_cursorIndexOfRadioStatus)) {
          _tmpRadioStatus = null;
        } else {
          _tmpRadioStatus = _cursor.getString(_cursorIndexOfRadioStatus);
        }
        final String _tmpVhfChannelList;
        if (_cursorIndexOfVhfChannelList == -1 || _cursor.isNull(_cursorIndexOfVhfChannelList)) {
          _tmpVhfChannelList = null;
        } else {
          _tmpVhfChannelList = _cursor.getString(_cursorIndexOfVhfChannelList);
        }
        final String _tmpNote;
        if (_cursorIndexOfNote == -1 || _cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        // Argument order must match the RadioCallInPointWKPoi constructor. Name, latitude and
        // longitude come from the query's result set, not from the columns this class writes.
        _result = new RadioCallInPointWKPoi(_tmpPoiId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpRadioCallInPointType,_tmpRadioTraffic,_tmpRadioOrientation,_tmpRadioStatus,_tmpVhfChannelList,_tmpNote);
      } else {
        // An empty result is signalled by null, not by an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is released even when a getter or the constructor
      // throws.
      _cursor.close();
    }
  }

  // Maps every row of the supplied query, in the cursor's order, to RadioCallInPointWKPoi. An
  // empty result yields an empty list, never null.
  @Override
  protected List<RadioCallInPointWKPoi> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the caller's thread, which is why the suspending-transaction
    // assertion precedes it.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfRadioCallInPointType = CursorUtil.getColumnIndex(_cursor, "radio_call_in_point_type");
      final int _cursorIndexOfRadioTraffic = CursorUtil.getColumnIndex(_cursor, "radio_traffic");
      final int _cursorIndexOfRadioOrientation = CursorUtil.getColumnIndex(_cursor, "radio_orientation");
      final int _cursorIndexOfRadioStatus = CursorUtil.getColumnIndex(_cursor, "radio_status");
      final int _cursorIndexOfVhfChannelList = CursorUtil.getColumnIndex(_cursor, "vhf_channel_list");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
      // The list is presized to the cursor's row count. For example, with 12 rows no internal
      // array growth happens while adding.
      final List<RadioCallInPointWKPoi> _result = new ArrayList<RadioCallInPointWKPoi>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and exits
      // immediately on an empty cursor.
      while (_cursor.moveToNext()) {
        final RadioCallInPointWKPoi _item;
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
        final String _tmpRadioCallInPointType;
        if (_cursorIndexOfRadioCallInPointType == -1 || _cursor.isNull(_cursorIndexOfRadioCallInPointType)) {
          _tmpRadioCallInPointType = null;
        } else {
          _tmpRadioCallInPointType = _cursor.getString(_cursorIndexOfRadioCallInPointType);
        }
        final String _tmpRadioTraffic;
        if (_cursorIndexOfRadioTraffic == -1 || _cursor.isNull(_cursorIndexOfRadioTraffic)) {
          _tmpRadioTraffic = null;
        } else {
          _tmpRadioTraffic = _cursor.getString(_cursorIndexOfRadioTraffic);
        }
        final double _tmpRadioOrientation;
        if (_cursorIndexOfRadioOrientation == -1) {
          _tmpRadioOrientation = 0.0;
        } else {
          _tmpRadioOrientation = _cursor.getDouble(_cursorIndexOfRadioOrientation);
        }
        final String _tmpRadioStatus;
        if (_cursorIndexOfRadioStatus == -1 || _cursor.isNull(_cursorIndexOfRadioStatus)) {
          _tmpRadioStatus = null;
        } else {
          _tmpRadioStatus = _cursor.getString(_cursorIndexOfRadioStatus);
        }
        final String _tmpVhfChannelList;
        if (_cursorIndexOfVhfChannelList == -1 || _cursor.isNull(_cursorIndexOfVhfChannelList)) {
          _tmpVhfChannelList = null;
        } else {
          _tmpVhfChannelList = _cursor.getString(_cursorIndexOfVhfChannelList);
        }
        final String _tmpNote;
        if (_cursorIndexOfNote == -1 || _cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        // Each row builds a new object, so no instance is shared between list entries.
        _item = new RadioCallInPointWKPoi(_tmpPoiId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpRadioCallInPointType,_tmpRadioTraffic,_tmpRadioOrientation,_tmpRadioStatus,_tmpVhfChannelList,_tmpNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Suspending form of the full-row read. The continuation parameter and Object return type are
  // how a Kotlin suspend function appears to Java. The result is either the list or the coroutine
  // suspension marker.
  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends RadioCallInPointWKPoi>> $completion) {
    // The cancellation signal is handed to CoroutinesRoom.execute, which ties it to the calling
    // coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument false means the callable runs without a wrapping transaction. Room runs
    // it on its query executor rather than the caller's thread.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends RadioCallInPointWKPoi>>() {
      @Override
      @NonNull
      public List<? extends RadioCallInPointWKPoi> call() throws Exception {
        // This code already runs off the caller's coroutine, so there is no suspending-transaction
        // assertion here, unlike the blocking reads.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfRadioCallInPointType = CursorUtil.getColumnIndex(_cursor, "radio_call_in_point_type");
          final int _cursorIndexOfRadioTraffic = CursorUtil.getColumnIndex(_cursor, "radio_traffic");
          final int _cursorIndexOfRadioOrientation = CursorUtil.getColumnIndex(_cursor, "radio_orientation");
          final int _cursorIndexOfRadioStatus = CursorUtil.getColumnIndex(_cursor, "radio_status");
          final int _cursorIndexOfVhfChannelList = CursorUtil.getColumnIndex(_cursor, "vhf_channel_list");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
          // Same column-by-name mapping as getAll, with the list presized to the row count.
          final List<RadioCallInPointWKPoi> _result = new ArrayList<RadioCallInPointWKPoi>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RadioCallInPointWKPoi _item;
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
            final String _tmpRadioCallInPointType;
            if (_cursorIndexOfRadioCallInPointType == -1 || _cursor.isNull(_cursorIndexOfRadioCallInPointType)) {
              _tmpRadioCallInPointType = null;
            } else {
              _tmpRadioCallInPointType = _cursor.getString(_cursorIndexOfRadioCallInPointType);
            }
            final String _tmpRadioTraffic;
            if (_cursorIndexOfRadioTraffic == -1 || _cursor.isNull(_cursorIndexOfRadioTraffic)) {
              _tmpRadioTraffic = null;
            } else {
              _tmpRadioTraffic = _cursor.getString(_cursorIndexOfRadioTraffic);
            }
            final double _tmpRadioOrientation;
            if (_cursorIndexOfRadioOrientation == -1) {
              _tmpRadioOrientation = 0.0;
            } else {
              _tmpRadioOrientation = _cursor.getDouble(_cursorIndexOfRadioOrientation);
            }
            final String _tmpRadioStatus;
            if (_cursorIndexOfRadioStatus == -1 || _cursor.isNull(_cursorIndexOfRadioStatus)) {
              _tmpRadioStatus = null;
            } else {
              _tmpRadioStatus = _cursor.getString(_cursorIndexOfRadioStatus);
            }
            final String _tmpVhfChannelList;
            if (_cursorIndexOfVhfChannelList == -1 || _cursor.isNull(_cursorIndexOfVhfChannelList)) {
              _tmpVhfChannelList = null;
            } else {
              _tmpVhfChannelList = _cursor.getString(_cursorIndexOfVhfChannelList);
            }
            final String _tmpNote;
            if (_cursorIndexOfNote == -1 || _cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item = new RadioCallInPointWKPoi(_tmpPoiId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpRadioCallInPointType,_tmpRadioTraffic,_tmpRadioOrientation,_tmpRadioStatus,_tmpVhfChannelList,_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Suspending read that builds the smaller VHFLite objects from six mapped columns plus an
  // optional selection flag. Traffic, orientation, status and note are not read even if the query
  // returns them.
  @Override
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends VHFLite>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends VHFLite>>() {
      @Override
      @NonNull
      public List<? extends VHFLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfRadioCallInPointType = CursorUtil.getColumnIndex(_cursor, "radio_call_in_point_type");
          final int _cursorIndexOfVhfChannelList = CursorUtil.getColumnIndex(_cursor, "vhf_channel_list");
          // isSelected is not one of the columns this class writes. A query that wants the flag
          // must produce a column with exactly this name, for example as a computed expression.
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<VHFLite> _result = new ArrayList<VHFLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VHFLite _item;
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
            final String _tmpRadioCallInPointType;
            if (_cursorIndexOfRadioCallInPointType == -1 || _cursor.isNull(_cursorIndexOfRadioCallInPointType)) {
              _tmpRadioCallInPointType = null;
            } else {
              _tmpRadioCallInPointType = _cursor.getString(_cursorIndexOfRadioCallInPointType);
            }
            final String _tmpVhfChannelList;
            if (_cursorIndexOfVhfChannelList == -1 || _cursor.isNull(_cursorIndexOfVhfChannelList)) {
              _tmpVhfChannelList = null;
            } else {
              _tmpVhfChannelList = _cursor.getString(_cursorIndexOfVhfChannelList);
            }
            _item = new VHFLite(_tmpPoiId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpRadioCallInPointType,_tmpVhfChannelList);
            // The flag is set only when the column exists. Otherwise the VHFLite keeps whatever
            // selection state its constructor gave it.
            if (_cursorIndexOfIsSelected != -1) {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
              // Any nonzero integer counts as selected. A value of 1 or 2 gives true, and 0 gives
              // false.
              _item.setSelected(_tmp != 0);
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

  // Blocking read with the same mapping as getAll. The caller's query decides what matches, and no
  // matches give an empty list.
  @Override
  protected List<RadioCallInPointWKPoi> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The search text, if any, must already be bound into the supplied query. This method adds no
    // parameters of its own.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfRadioCallInPointType = CursorUtil.getColumnIndex(_cursor, "radio_call_in_point_type");
      final int _cursorIndexOfRadioTraffic = CursorUtil.getColumnIndex(_cursor, "radio_traffic");
      final int _cursorIndexOfRadioOrientation = CursorUtil.getColumnIndex(_cursor, "radio_orientation");
      final int _cursorIndexOfRadioStatus = CursorUtil.getColumnIndex(_cursor, "radio_status");
      final int _cursorIndexOfVhfChannelList = CursorUtil.getColumnIndex(_cursor, "vhf_channel_list");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
      final List<RadioCallInPointWKPoi> _result = new ArrayList<RadioCallInPointWKPoi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RadioCallInPointWKPoi _item;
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
        final String _tmpRadioCallInPointType;
        if (_cursorIndexOfRadioCallInPointType == -1 || _cursor.isNull(_cursorIndexOfRadioCallInPointType)) {
          _tmpRadioCallInPointType = null;
        } else {
          _tmpRadioCallInPointType = _cursor.getString(_cursorIndexOfRadioCallInPointType);
        }
        final String _tmpRadioTraffic;
        if (_cursorIndexOfRadioTraffic == -1 || _cursor.isNull(_cursorIndexOfRadioTraffic)) {
          _tmpRadioTraffic = null;
        } else {
          _tmpRadioTraffic = _cursor.getString(_cursorIndexOfRadioTraffic);
        }
        final double _tmpRadioOrientation;
        if (_cursorIndexOfRadioOrientation == -1) {
          _tmpRadioOrientation = 0.0;
        } else {
          _tmpRadioOrientation = _cursor.getDouble(_cursorIndexOfRadioOrientation);
        }
        final String _tmpRadioStatus;
        if (_cursorIndexOfRadioStatus == -1 || _cursor.isNull(_cursorIndexOfRadioStatus)) {
          _tmpRadioStatus = null;
        } else {
          _tmpRadioStatus = _cursor.getString(_cursorIndexOfRadioStatus);
        }
        final String _tmpVhfChannelList;
        if (_cursorIndexOfVhfChannelList == -1 || _cursor.isNull(_cursorIndexOfVhfChannelList)) {
          _tmpVhfChannelList = null;
        } else {
          _tmpVhfChannelList = _cursor.getString(_cursorIndexOfVhfChannelList);
        }
        final String _tmpNote;
        if (_cursorIndexOfNote == -1 || _cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item = new RadioCallInPointWKPoi(_tmpPoiId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpRadioCallInPointType,_tmpRadioTraffic,_tmpRadioOrientation,_tmpRadioStatus,_tmpVhfChannelList,_tmpNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Executes the supplied query as a read through a cursor, not as an update statement. It returns
  // the integer in the first column of the first result row.
  @Override
  public int deleteById(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // With no result rows the method returns 0. For a query whose first row starts with 3, it
      // returns 3, and later rows or columns are ignored.
      if (_cursor.moveToFirst()) {
        // Column 0 is read by position, so the query's first selected expression must be the count
        // or value the caller expects.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reports that this DAO needs no type converters: every value it binds or reads is a long,
  // double, int or String handled directly by the cursor and statement APIs.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
