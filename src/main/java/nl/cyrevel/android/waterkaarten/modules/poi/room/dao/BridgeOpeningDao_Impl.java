/*
 * Reads and writes bridge-opening rows in the poi_bridge_opening table through Room, on behalf of
 * the abstract BridgeOpeningDao. The constructor builds three statement adapters: delete by id,
 * UPDATE OR ABORT, and an upsert that pairs an INSERT with a plain UPDATE. Each write method wraps
 * its adapter call in a transaction on the shared RoomDatabase. Reads run a SupportSQLiteQuery
 * passed in by the caller, either blocking on the calling thread or through CoroutinesRoom for
 * suspend callers. Every row goes through the single mapper at the end of the class to become a
 * BridgeOpening.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening;

@SuppressWarnings("unchecked")
public final class BridgeOpeningDao_Impl extends BridgeOpeningDao {
  /**
   * Database that owns every transaction, statement and cursor in this class; all adapters are
   * bound to it in the constructor, so it must be set first.
   */
  private final RoomDatabase __db;

  /**
   * Matches the row only by id; every other field of the passed entity is ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<BridgeOpening> __deletionAdapterOfBridgeOpening;

  private final EntityDeletionOrUpdateAdapter<BridgeOpening> __updateAdapterOfBridgeOpening;

  /**
   * Per Room's EntityUpsertionAdapter, the INSERT is tried first and the UPDATE runs only when the
   * insert fails on a unique-constraint conflict.
   */
  private final EntityUpsertionAdapter<BridgeOpening> __upsertionAdapterOfBridgeOpening;

  public BridgeOpeningDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfBridgeOpening = new EntityDeletionOrUpdateAdapter<BridgeOpening>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `poi_bridge_opening` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BridgeOpening entity) {
        // A null id binds SQL NULL, and `id = NULL` never matches in SQL, so an entity without an
        // id deletes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfBridgeOpening = new EntityDeletionOrUpdateAdapter<BridgeOpening>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With the ABORT conflict clause, a constraint violation throws, so the transaction opened
        // in update() ends without being marked successful and is rolled back.
        return "UPDATE OR ABORT `poi_bridge_opening` SET `id` = ?,`poi_bridge_id` = ?,`number` = ?,`opening_type` = ?,`width` = ?,`height_closed` = ?,`height_opened` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BridgeOpening entity) {
        // Placeholders 1 to 8 follow the SET column order, and placeholder 9 binds the id again
        // for the WHERE clause, so the id column is rewritten with the value it already has.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // Bound with no null check: the mapper below reads this value into an int, and a missing
        // column gives 0 there.
        statement.bindLong(2, entity.getPoiBridgeId());
        if (entity.getNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNumber());
        }
        if (entity.getOpeningType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOpeningType());
        }
        if (entity.getWidth() == null) {
          statement.bindNull(5);
        } else {
          // Width and both heights are bound as REAL values; a null Double becomes SQL NULL rather
          // than 0.
          statement.bindDouble(5, entity.getWidth());
        }
        if (entity.getHeightClosed() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getHeightClosed());
        }
        if (entity.getHeightOpened() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getHeightOpened());
        }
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
    };
    this.__upsertionAdapterOfBridgeOpening = new EntityUpsertionAdapter<BridgeOpening>(new EntityInsertionAdapter<BridgeOpening>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eight placeholders in table column order; unlike the update statements there is no ninth
        // binding, because an insert has no WHERE clause.
        return "INSERT INTO `poi_bridge_opening` (`id`,`poi_bridge_id`,`number`,`opening_type`,`width`,`height_closed`,`height_opened`,`note`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BridgeOpening entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getPoiBridgeId());
        if (entity.getNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNumber());
        }
        if (entity.getOpeningType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOpeningType());
        }
        if (entity.getWidth() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getWidth());
        }
        if (entity.getHeightClosed() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getHeightClosed());
        }
        if (entity.getHeightOpened() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getHeightOpened());
        }
        if (entity.getNote() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNote());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<BridgeOpening>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fallback for the upsert when the insert conflicts; it binds exactly like the UPDATE OR
        // ABORT adapter, including the id repeated at placeholder 9.
        return "UPDATE `poi_bridge_opening` SET `id` = ?,`poi_bridge_id` = ?,`number` = ?,`opening_type` = ?,`width` = ?,`height_closed` = ?,`height_opened` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BridgeOpening entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getPoiBridgeId());
        if (entity.getNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNumber());
        }
        if (entity.getOpeningType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOpeningType());
        }
        if (entity.getWidth() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getWidth());
        }
        if (entity.getHeightClosed() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getHeightClosed());
        }
        if (entity.getHeightOpened() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getHeightOpened());
        }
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

  @Override
  protected void delete(@NonNull final BridgeOpening item) {
    // Blocking writes must not run inside a suspending transaction. setTransactionSuccessful is
    // reached only if the delete did not throw; otherwise endTransaction rolls the work back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBridgeOpening.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final BridgeOpening item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBridgeOpening.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass body inside one transaction, so all items commit together, or none do if
   * it throws. If that body calls the write methods here, their transactions nest inside this
   * outer one.
   */
  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends BridgeOpening> items) {
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Goes through the upsert adapter, so a row with a conflicting key is updated in place through
   * the UPDATE fallback instead of being deleted and inserted again.
   */
  @Override
  protected void insertOrReplace(@NonNull final BridgeOpening item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfBridgeOpening.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @Nullable
  protected BridgeOpening get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory, and no cancellation signal is used, so the query runs
    // to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final BridgeOpening _result;
      // Only the first row is mapped and any further rows are ignored; an empty result returns
      // null.
      if (_cursor.moveToFirst()) {
        _result = __readBridgeOpening(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  @Nullable
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super BridgeOpening> $completion) {
    // Tied to the coroutine, so cancelling the caller can cancel the query while it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction is opened. CoroutinesRoom runs the callable off the
    // calling thread and resumes $completion with the mapped row or null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BridgeOpening>() {
      @Override
      @Nullable
      public BridgeOpening call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final BridgeOpening _result;
          if (_cursor.moveToFirst()) {
            _result = __readBridgeOpening(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  protected List<BridgeOpening> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is presized to the row count; an empty result returns an empty list, never null.
      final List<BridgeOpening> _result = new ArrayList<BridgeOpening>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BridgeOpening _item;
        _item = __readBridgeOpening(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  @Nullable
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends BridgeOpening>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same cursor walk as getAll, but run through CoroutinesRoom so a suspend caller does not
    // block its thread; the query alone decides which rows count as in bounds.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends BridgeOpening>>() {
      @Override
      @NonNull
      public List<? extends BridgeOpening> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<BridgeOpening> _result = new ArrayList<BridgeOpening>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BridgeOpening _item;
            _item = __readBridgeOpening(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends BridgeOpening>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Maps rows exactly like getInBounds. If the query selects fewer columns, the mapper's -1
    // checks leave the unselected fields null, or 0 for the bridge id.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends BridgeOpening>>() {
      @Override
      @NonNull
      public List<? extends BridgeOpening> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<BridgeOpening> _result = new ArrayList<BridgeOpening>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BridgeOpening _item;
            _item = __readBridgeOpening(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  protected List<BridgeOpening> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Identical to getAll apart from its name; any matching rules come entirely from the query the
    // caller supplies.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<BridgeOpening> _result = new ArrayList<BridgeOpening>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BridgeOpening _item;
        _item = __readBridgeOpening(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected int deleteById(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The supplied query runs as a read. The result is the integer in the first column of the
    // first row, or 0 when no row comes back, so the number means whatever that query selects.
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

  public static List<Class<?>> getRequiredConverters() {
    // BridgeOpening needs no type converters; every field maps to an integer, REAL or text column.
    return Collections.emptyList();
  }

  @NonNull
  private BridgeOpening __readBridgeOpening(@NonNull final Cursor cursor) {
    // Columns are looked up by name for each row, so a query may select them in any order or leave
    // some out; a missing column gives index -1.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfPoiBridgeId = CursorUtil.getColumnIndex(cursor, "poi_bridge_id");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(cursor, "number");
    final int _cursorIndexOfOpeningType = CursorUtil.getColumnIndex(cursor, "opening_type");
    final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(cursor, "width");
    final int _cursorIndexOfHeightClosed = CursorUtil.getColumnIndex(cursor, "height_closed");
    final int _cursorIndexOfHeightOpened = CursorUtil.getColumnIndex(cursor, "height_opened");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndex(cursor, "note");
    final Integer _tmpId;
    // A missing or NULL id becomes null. Otherwise the value is read as a 32-bit int, so an id
    // above Integer.MAX_VALUE would not survive the round trip.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final int _tmpPoiBridgeId;
    // Only a missing column is checked here, with 0 as the fallback; there is no isNull check, so
    // a NULL value is passed to getInt unchanged.
    if (_cursorIndexOfPoiBridgeId == -1) {
      _tmpPoiBridgeId = 0;
    } else {
      _tmpPoiBridgeId = cursor.getInt(_cursorIndexOfPoiBridgeId);
    }
    final Integer _tmpNumber;
    // Same null handling as the id: a missing column or a NULL value leaves the opening number
    // null.
    if (_cursorIndexOfNumber == -1 || cursor.isNull(_cursorIndexOfNumber)) {
      _tmpNumber = null;
    } else {
      _tmpNumber = cursor.getInt(_cursorIndexOfNumber);
    }
    final String _tmpOpeningType;
    if (_cursorIndexOfOpeningType == -1 || cursor.isNull(_cursorIndexOfOpeningType)) {
      _tmpOpeningType = null;
    } else {
      _tmpOpeningType = cursor.getString(_cursorIndexOfOpeningType);
    }
    final Double _tmpWidth;
    // Width and both heights are read as Double, so a missing or NULL column stays null instead of
    // becoming 0.0.
    if (_cursorIndexOfWidth == -1 || cursor.isNull(_cursorIndexOfWidth)) {
      _tmpWidth = null;
    } else {
      _tmpWidth = cursor.getDouble(_cursorIndexOfWidth);
    }
    final Double _tmpHeightClosed;
    if (_cursorIndexOfHeightClosed == -1 || cursor.isNull(_cursorIndexOfHeightClosed)) {
      _tmpHeightClosed = null;
    } else {
      _tmpHeightClosed = cursor.getDouble(_cursorIndexOfHeightClosed);
    }
    final Double _tmpHeightOpened;
    if (_cursorIndexOfHeightOpened == -1 || cursor.isNull(_cursorIndexOfHeightOpened)) {
      _tmpHeightOpened = null;
    } else {
      _tmpHeightOpened = cursor.getDouble(_cursorIndexOfHeightOpened);
    }
    final String _tmpNote;
    if (_cursorIndexOfNote == -1 || cursor.isNull(_cursorIndexOfNote)) {
      _tmpNote = null;
    } else {
      _tmpNote = cursor.getString(_cursorIndexOfNote);
    }
    // Arguments must keep the constructor's order: id, bridge id, number, opening type, width,
    // closed height, opened height, note.
    final BridgeOpening _result = new BridgeOpening(_tmpId,_tmpPoiBridgeId,_tmpNumber,_tmpOpeningType,_tmpWidth,_tmpHeightClosed,_tmpHeightOpened,_tmpNote);
    return _result;
  }
}
