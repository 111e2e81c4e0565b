/*
 * Stores and reads `operating_time_period` rows as OperatingTimePeriod objects in the Room
 * database passed to the constructor. The constructor builds three statement adapters once: a
 * delete keyed on id, a full-row update, and an upsert that inserts and falls back to an update.
 * Each blocking write opens its own transaction and commits it only if the adapter call returns
 * normally. Reads run a query supplied by the caller and turn each cursor row into an object
 * through one shared mapper. The suspending reads do the same work through CoroutinesRoom.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTimePeriod;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class OperatingTimePeriodDao_Impl extends OperatingTimePeriodDao {
  // The database that every adapter and every query in this class runs against.
  private final RoomDatabase __db;

  // Deletes by id only; the other fields of the object passed in play no part.
  private final EntityDeletionOrUpdateAdapter<OperatingTimePeriod> __deletionAdapterOfOperatingTimePeriod;

  // Full-row update used by update(); it is separate from the update half of the upsert adapter,
  // which uses plain UPDATE rather than UPDATE OR ABORT.
  private final EntityDeletionOrUpdateAdapter<OperatingTimePeriod> __updateAdapterOfOperatingTimePeriod;

  // Used by insertOrReplace; it pairs the insert adapter and the update adapter built below.
  private final EntityUpsertionAdapter<OperatingTimePeriod> __upsertionAdapterOfOperatingTimePeriod;

  public OperatingTimePeriodDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfOperatingTimePeriod = new EntityDeletionOrUpdateAdapter<OperatingTimePeriod>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SQLite parameters are numbered from 1, so the id binds to index 1; with a null id, `id`
        // = NULL is never true in SQL, so no row is deleted.
        return "DELETE FROM `operating_time_period` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatingTimePeriod entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfOperatingTimePeriod = new EntityDeletionOrUpdateAdapter<OperatingTimePeriod>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id appears twice: index 1 rewrites the key to the same value and index 6 picks the
        // row, e.g. id 42 gives SET `id` = 42 … WHERE `id` = 42; OR ABORT makes a constraint
        // violation throw, which skips setTransactionSuccessful in update().
        return "UPDATE OR ABORT `operating_time_period` SET `id` = ?,`operating_time_id` = ?,`date` = ?,`note` = ?,`sequence` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatingTimePeriod entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // operating_time_id and sequence are ints in the model, so they bind with bindLong and can
        // never be NULL.
        statement.bindLong(2, entity.getOperatingTimeId());
        if (entity.getDateString() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDateString());
        }
        if (entity.getNote() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNote());
        }
        statement.bindLong(5, entity.getSequence());
        // The same id as index 1, now feeding the WHERE clause; a null id matches no row.
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
      }
    };
    // Upsert tries the plain INSERT first and, on a primary-key conflict, runs the UPDATE for the
    // same entity, so an existing row is changed in place.
    this.__upsertionAdapterOfOperatingTimePeriod = new EntityUpsertionAdapter<OperatingTimePeriod>(
        new EntityInsertionAdapter<OperatingTimePeriod>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes parameter indexes 1 to 5 used by bind below.
        return "INSERT INTO `operating_time_period` (`id`,`operating_time_id`,`date`,`note`,`sequence`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatingTimePeriod entity) {
        // A null id is bound as SQL NULL; which key the row then gets depends on how the table
        // defines `id`.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getOperatingTimeId());
        if (entity.getDateString() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDateString());
        }
        if (entity.getNote() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNote());
        }
        statement.bindLong(5, entity.getSequence());
      }
    }, new EntityDeletionOrUpdateAdapter<OperatingTimePeriod>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Runs only after the insert hits a key conflict, and unlike the standalone update adapter
        // it has no OR ABORT clause.
        return "UPDATE `operating_time_period` SET `id` = ?,`operating_time_id` = ?,`date` = ?,`note` = ?,`sequence` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatingTimePeriod entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getOperatingTimeId());
        if (entity.getDateString() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDateString());
        }
        if (entity.getNote() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNote());
        }
        statement.bindLong(5, entity.getSequence());
        if (entity.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getId());
        }
      }
    });
  }

  @Override
  protected void delete(@NonNull final OperatingTimePeriod item) {
    // Stops this blocking call from running inside a suspending Room transaction on the same
    // thread.
    __db.assertNotSuspendingTransaction();
    // The order begin, mark successful, end matters: if handle throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls the change back.
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected; that number is dropped, so deleting a missing
      // row is silent.
      __deletionAdapterOfOperatingTimePeriod.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final OperatingTimePeriod item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, nothing changes and no error is raised.
      __updateAdapterOfOperatingTimePeriod.handle(item);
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
      @NonNull final List<? extends OperatingTimePeriod> items) {
    // Transactions opened inside the inherited call nest in this one, so nothing is committed
    // until this outer endTransaction runs.
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final OperatingTimePeriod item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert runs first; a primary-key conflict turns into the update keyed on the same id.
      __upsertionAdapterOfOperatingTimePeriod.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only the first row is used; no row gives null.
   */
  @Override
  protected OperatingTimePeriod get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query decides which columns come back; the mapper copes with any subset.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final OperatingTimePeriod _result;
      // moveToFirst is false on an empty result; any rows after the first are never read.
      if (_cursor.moveToFirst()) {
        _result = __readOperatingTimePeriod(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when mapping throws.
      _cursor.close();
    }
  }

  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super OperatingTimePeriod> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // From Java a suspend function returns either the row or the coroutine suspension marker;
    // false means the query is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OperatingTimePeriod>() {
      @Override
      @Nullable
      public OperatingTimePeriod call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final OperatingTimePeriod _result;
          if (_cursor.moveToFirst()) {
            _result = __readOperatingTimePeriod(_cursor);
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
  protected List<OperatingTimePeriod> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Capacity is taken from the row count so the list never has to grow; an empty result gives
      // an empty list, not null.
      final List<OperatingTimePeriod> _result = new ArrayList<OperatingTimePeriod>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one.
      while (_cursor.moveToNext()) {
        final OperatingTimePeriod _item;
        _item = __readOperatingTimePeriod(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends OperatingTimePeriod>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends OperatingTimePeriod>>() {
      @Override
      @NonNull
      public List<? extends OperatingTimePeriod> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Same loop as getAll, run inside the callable that CoroutinesRoom executes.
          final List<OperatingTimePeriod> _result = new ArrayList<OperatingTimePeriod>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperatingTimePeriod _item;
            _item = __readOperatingTimePeriod(_cursor);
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
      @NonNull final Continuation<? super List<? extends OperatingTimePeriod>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends OperatingTimePeriod>>() {
      @Override
      @NonNull
      public List<? extends OperatingTimePeriod> call() throws Exception {
        // Uses the same mapper as the full queries, so a narrower select still yields whole
        // objects with unset fields.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<OperatingTimePeriod> _result = new ArrayList<OperatingTimePeriod>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperatingTimePeriod _item;
            _item = __readOperatingTimePeriod(_cursor);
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
  protected List<OperatingTimePeriod> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Same mapping loop as getAll; only the query decides which rows match.
      final List<OperatingTimePeriod> _result = new ArrayList<OperatingTimePeriod>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OperatingTimePeriod _item;
        _item = __readOperatingTimePeriod(_cursor);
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
        // Column 0 is read as an int; when the statement returns no row the result is 0.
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
    // An empty list means no converter classes have to be registered for this DAO.
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row by column name; a column missing from the result reads as null
   * (or zero for primitives).
   */
  private OperatingTimePeriod __readOperatingTimePeriod(@NonNull final Cursor _cursor) {
    // Indexes are looked up by name for every row mapped, so a query may select columns in any
    // order or leave some out; -1 marks an absent column.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfOperatingTimeId = CursorUtil.getColumnIndex(_cursor, "operating_time_id");
    final int _cursorIndexOfDateString = CursorUtil.getColumnIndex(_cursor, "date");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
    final int _cursorIndexOfSequence = CursorUtil.getColumnIndex(_cursor, "sequence");
    final OperatingTimePeriod _result;
    final Long _tmpId;
    // id is a nullable Long, so both an absent column and an SQL NULL give null.
    if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final int _tmpOperatingTimeId;
    // Primitive int fields get 0 when the column is absent, and they are read without a null
    // check.
    if (_cursorIndexOfOperatingTimeId == -1) {
      _tmpOperatingTimeId = 0;
    } else {
      _tmpOperatingTimeId = _cursor.getInt(_cursorIndexOfOperatingTimeId);
    }
    final String _tmpDateString;
    // The date stays as the stored string; nothing is parsed here.
    if (_cursorIndexOfDateString == -1 || _cursor.isNull(_cursorIndexOfDateString)) {
      _tmpDateString = null;
    } else {
      _tmpDateString = _cursor.getString(_cursorIndexOfDateString);
    }
    final String _tmpNote;
    if (_cursorIndexOfNote == -1 || _cursor.isNull(_cursorIndexOfNote)) {
      _tmpNote = null;
    } else {
      _tmpNote = _cursor.getString(_cursorIndexOfNote);
    }
    final int _tmpSequence;
    if (_cursorIndexOfSequence == -1) {
      _tmpSequence = 0;
    } else {
      _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
    }
    // Arguments follow the model constructor's order: id, operating time id, date string, note,
    // sequence.
    _result = new OperatingTimePeriod(_tmpId,_tmpOperatingTimeId,_tmpDateString,_tmpNote,_tmpSequence);
    return _result;
  }
}
