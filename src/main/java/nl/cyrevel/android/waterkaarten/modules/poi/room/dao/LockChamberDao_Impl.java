/*
 * Maps LockChamber objects to and from rows of the poi_lock_chamber table through Room. Each write
 * goes through an adapter built once in the constructor. An adapter holds one parameterised SQL
 * statement and a bind method that copies the entity's nine fields into its placeholders. Each
 * read runs a caller-built query through a cursor and turns rows into LockChamber objects with one
 * private converter that all read methods share. The blocking methods run on the calling thread
 * and, apart from upsertMultipleInTransaction, first assert they are not inside a suspending
 * transaction; the suspending ones run the same cursor work on Room's coroutine executor.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockChamberDao_Impl extends LockChamberDao {
  // Database behind every statement, cursor and transaction in this class; it is passed to the
  // constructor and shared with all four adapters.
  private final RoomDatabase __db;

  // Delete adapter keyed only by id; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<LockChamber> __deletionAdapterOfLockChamber;

  // Update adapter using UPDATE OR ABORT, so a constraint violation aborts the statement and
  // reaches the caller as an exception.
  private final EntityDeletionOrUpdateAdapter<LockChamber> __updateAdapterOfLockChamber;

  // Pairs a plain INSERT with a plain UPDATE. Room's upsertion adapter tries the insert first and
  // runs the update only when the insert fails on a unique or primary-key conflict.
  private final EntityUpsertionAdapter<LockChamber> __upsertionAdapterOfLockChamber;

  public LockChamberDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfLockChamber = new EntityDeletionOrUpdateAdapter<LockChamber>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is bound. A LockChamber with a null id binds NULL, and since `id` = NULL is
        // never true in SQL, nothing is deleted.
        return "DELETE FROM `poi_lock_chamber` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LockChamber entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfLockChamber = new EntityDeletionOrUpdateAdapter<LockChamber>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Ten placeholders: 1 to 9 set every column, including id, and 10 picks the row by id.
        // Both come from getId, so the SET of id writes back the same value and the row keeps its
        // key.
        return "UPDATE OR ABORT `poi_lock_chamber` SET `id` = ?,`poi_lock_id` = ?,`number` = ?,`chamber_type` = ?,`width` = ?,`length` = ?,`depth` = ?,`note` = ?,`height` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LockChamber entity) {
        // Binding order must match the placeholder order in the SQL above. Nullable wrapper fields
        // bind NULL instead of being unboxed, which would throw on null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // poi_lock_id is bound with no null check, so this column always receives a number from
        // this statement.
        statement.bindLong(2, entity.getPoiLockId());
        if (entity.getNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNumber());
        }
        if (entity.getChamberType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getChamberType());
        }
        if (entity.getWidth() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getWidth());
        }
        if (entity.getLength() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLength());
        }
        if (entity.getDepth() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getDepth());
        }
        if (entity.getNote() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNote());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getHeight());
        }
        // Placeholder 10 is the WHERE key; with a null id the update matches no row and handle
        // reports zero changed rows.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    };
    this.__upsertionAdapterOfLockChamber = new EntityUpsertionAdapter<LockChamber>(new EntityInsertionAdapter<LockChamber>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Nine columns with no WHERE clause; id is written exactly as the entity holds it, NULL
        // included.
        return "INSERT INTO `poi_lock_chamber` (`id`,`poi_lock_id`,`number`,`chamber_type`,`width`,`length`,`depth`,`note`,`height`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LockChamber entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getPoiLockId());
        if (entity.getNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNumber());
        }
        if (entity.getChamberType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getChamberType());
        }
        if (entity.getWidth() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getWidth());
        }
        if (entity.getLength() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLength());
        }
        if (entity.getDepth() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getDepth());
        }
        if (entity.getNote() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNote());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getHeight());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<LockChamber>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fallback update that runs only after the insert above hits a conflict. Unlike the
        // separate update adapter, it uses plain UPDATE, which falls back to SQLite's default
        // ABORT conflict handling.
        return "UPDATE `poi_lock_chamber` SET `id` = ?,`poi_lock_id` = ?,`number` = ?,`chamber_type` = ?,`width` = ?,`length` = ?,`depth` = ?,`note` = ?,`height` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LockChamber entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getPoiLockId());
        if (entity.getNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNumber());
        }
        if (entity.getChamberType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getChamberType());
        }
        if (entity.getWidth() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getWidth());
        }
        if (entity.getLength() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLength());
        }
        if (entity.getDepth() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getDepth());
        }
        if (entity.getNote() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNote());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getHeight());
        }
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    });
  }

  // Runs the delete in its own transaction. endTransaction in finally always closes it, and the
  // change is kept only if handle returned without throwing, so an exception rolls it back.
  @Override
  protected void delete(@NonNull final LockChamber item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLockChamber.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as delete; an exception from the OR ABORT statement skips
  // setTransactionSuccessful and rolls the update back.
  @Override
  protected void update(@NonNull final LockChamber item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLockChamber.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the base class's batch logic in one transaction so all its writes commit or roll back
  // together. Unlike the other writers, it does not assert that it is outside a suspending
  // transaction.
  @Override
  public void upsertMultipleInTransaction(
      @NonNull final List<? extends LockChamber> items) {
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Performs an upsert, not an SQL REPLACE: insert first, then update on a key conflict. An
  // existing row is therefore changed in place rather than deleted and inserted again.
  @Override
  protected void insertOrReplace(@NonNull final LockChamber item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfLockChamber.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the chamber built from the first row, or null when the query yields no rows; any
  // further rows are ignored.
  @Override
  protected LockChamber get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      LockChamber _result = null;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureLockChamber(_cursor);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even when the converter throws partway through a
      // row.
      _cursor.close();
    }
  }

  // Suspending form of get. The cancellation signal lets Room stop the running query if the
  // calling coroutine is cancelled, and the false argument means no transaction is opened around
  // it.
  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super LockChamber> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The returned Object is either the finished result or the coroutine suspension marker, as for
    // any Kotlin suspend function called from Java.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LockChamber>() {
      @Override
      public LockChamber call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          LockChamber _result = null;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureLockChamber(_cursor);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Converts every row in cursor order into the list; an empty result gives an empty list, never
  // null.
  @Override
  protected List<LockChamber> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Presized to the cursor's row count so the list does not have to grow while rows are added.
      final List<LockChamber> _result = new ArrayList<LockChamber>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockChamber _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureLockChamber(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Same row-to-list conversion as getAll, run on Room's coroutine executor with cancellation
  // support; the area limits come entirely from the caller's query.
  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends LockChamber>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends LockChamber>>() {
      @Override
      public List<? extends LockChamber> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<LockChamber> _result = new ArrayList<LockChamber>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LockChamber _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureLockChamber(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Same body as getInBounds: every row goes through the full converter. Any smaller column set
  // must come from the query itself, and columns it leaves out come back null, or 0 for
  // poi_lock_id.
  @Override
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends LockChamber>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends LockChamber>>() {
      @Override
      public List<? extends LockChamber> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<LockChamber> _result = new ArrayList<LockChamber>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LockChamber _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureLockChamber(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Blocking list read identical to getAll; the search condition is whatever the passed query
  // contains.
  @Override
  protected List<LockChamber> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<LockChamber> _result = new ArrayList<LockChamber>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LockChamber _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureLockChamber(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs the query through a cursor and returns the int in the first column of the first row, or 0
  // when no row comes back. The result is only what the query itself selects, not a changed-row
  // count taken from a statement.
  @Override
  protected int deleteById(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      int _result = 0;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list because every column maps directly to an int, double or String with no
  // type converter in between.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one LockChamber from the cursor's current row for every read method. Columns are looked
  // up by name on each call, so a query may select them in any order or leave some out. A missing
  // column gives index -1 and the field becomes null, or 0 for poi_lock_id. For example, a query
  // selecting only id and width yields a chamber with those two set and the other fields null or
  // 0.
  private LockChamber __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureLockChamber(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfPoiLockId = CursorUtil.getColumnIndex(cursor, "poi_lock_id");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(cursor, "number");
    final int _cursorIndexOfChamberType = CursorUtil.getColumnIndex(cursor, "chamber_type");
    final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(cursor, "width");
    final int _cursorIndexOfLength = CursorUtil.getColumnIndex(cursor, "length");
    final int _cursorIndexOfDepth = CursorUtil.getColumnIndex(cursor, "depth");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndex(cursor, "note");
    final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(cursor, "height");
    final LockChamber _result;
    final Integer _tmpId;
    // Two separate checks: an absent column and an SQL NULL in a present column both produce a
    // null id.
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
    }
    // poi_lock_id is the only field held as a plain int. An absent column defaults to 0, and a
    // present one is read with no isNull check.
    final int _tmpPoiLockId;
    if (_cursorIndexOfPoiLockId == -1) {
      _tmpPoiLockId = 0;
    } else {
      _tmpPoiLockId = cursor.getInt(_cursorIndexOfPoiLockId);
    }
    final Integer _tmpNumber;
    if (_cursorIndexOfNumber == -1) {
      _tmpNumber = null;
    } else {
      if (cursor.isNull(_cursorIndexOfNumber)) {
        _tmpNumber = null;
      } else {
        _tmpNumber = cursor.getInt(_cursorIndexOfNumber);
      }
    }
    final String _tmpChamberType;
    if (_cursorIndexOfChamberType == -1) {
      _tmpChamberType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfChamberType)) {
        _tmpChamberType = null;
      } else {
        _tmpChamberType = cursor.getString(_cursorIndexOfChamberType);
      }
    }
    final Double _tmpWidth;
    if (_cursorIndexOfWidth == -1) {
      _tmpWidth = null;
    } else {
      if (cursor.isNull(_cursorIndexOfWidth)) {
        _tmpWidth = null;
      } else {
        _tmpWidth = cursor.getDouble(_cursorIndexOfWidth);
      }
    }
    final Double _tmpLength;
    if (_cursorIndexOfLength == -1) {
      _tmpLength = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLength)) {
        _tmpLength = null;
      } else {
        _tmpLength = cursor.getDouble(_cursorIndexOfLength);
      }
    }
    final Double _tmpDepth;
    if (_cursorIndexOfDepth == -1) {
      _tmpDepth = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDepth)) {
        _tmpDepth = null;
      } else {
        _tmpDepth = cursor.getDouble(_cursorIndexOfDepth);
      }
    }
    final String _tmpNote;
    if (_cursorIndexOfNote == -1) {
      _tmpNote = null;
    } else {
      if (cursor.isNull(_cursorIndexOfNote)) {
        _tmpNote = null;
      } else {
        _tmpNote = cursor.getString(_cursorIndexOfNote);
      }
    }
    final Double _tmpHeight;
    if (_cursorIndexOfHeight == -1) {
      _tmpHeight = null;
    } else {
      if (cursor.isNull(_cursorIndexOfHeight)) {
        _tmpHeight = null;
      } else {
        _tmpHeight = cursor.getDouble(_cursorIndexOfHeight);
      }
    }
    // Constructor arguments follow column order: id, poi_lock_id, number, chamber_type, width,
    // length, depth, note, height.
    _result = new LockChamber(_tmpId,_tmpPoiLockId,_tmpNumber,_tmpChamberType,_tmpWidth,_tmpLength,_tmpDepth,_tmpNote,_tmpHeight);
    return _result;
  }
}
