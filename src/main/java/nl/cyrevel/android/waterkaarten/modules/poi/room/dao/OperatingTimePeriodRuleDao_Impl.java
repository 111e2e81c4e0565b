/*
 * Stores and reads `operating_time_period_rule` rows as OperatingTimePeriodRule objects in the
 * Room database given to the constructor. Each rule carries a day, a time string, a note and a
 * sequence, and links to a period through operating_time_period_id. The constructor builds delete,
 * update and upsert adapters once, and each blocking write runs one adapter call inside its own
 * transaction. Every read, blocking or suspending, runs a query the caller supplies and maps rows
 * through one shared private mapper, which tolerates missing columns.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTimePeriodRule;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class OperatingTimePeriodRuleDao_Impl extends OperatingTimePeriodRuleDao {
  // The single database that the three adapters and all queries below share.
  private final RoomDatabase __db;

  // Matches on id alone; day, time, note and sequence of the passed object are ignored.
  private final EntityDeletionOrUpdateAdapter<OperatingTimePeriodRule> __deletionAdapterOfOperatingTimePeriodRule;

  // Full-row update behind update(); it uses UPDATE OR ABORT, while the upsert's update half uses
  // plain UPDATE.
  private final EntityDeletionOrUpdateAdapter<OperatingTimePeriodRule> __updateAdapterOfOperatingTimePeriodRule;

  // Backs insertOrReplace by combining the insert adapter and the update adapter defined below.
  private final EntityUpsertionAdapter<OperatingTimePeriodRule> __upsertionAdapterOfOperatingTimePeriodRule;

  public OperatingTimePeriodRuleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfOperatingTimePeriodRule = new EntityDeletionOrUpdateAdapter<OperatingTimePeriodRule>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameter 1 is the id; a null id binds NULL, and `id` = NULL never matches, so nothing
        // is removed.
        return "DELETE FROM `operating_time_period_rule` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatingTimePeriodRule entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfOperatingTimePeriodRule = new EntityDeletionOrUpdateAdapter<OperatingTimePeriodRule>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Seven parameters: indexes 1 to 6 set every column, and index 7 repeats the id for the
        // WHERE clause, e.g. id 7 yields SET `id` = 7 … WHERE `id` = 7, so the key stays the same;
        // OR ABORT throws on a constraint violation.
        return "UPDATE OR ABORT `operating_time_period_rule` SET `id` = ?,`operating_time_period_id` = ?,`day` = ?,`time` = ?,`note` = ?,`sequence` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatingTimePeriodRule entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // The period id and sequence are ints in the model, so bindLong always gets a value and
        // these columns are never bound as NULL.
        statement.bindLong(2, entity.getOperatingTimePeriodId());
        // day, time and note are nullable strings and bind NULL when unset.
        if (entity.getDay() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDay());
        }
        if (entity.getTimeString() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTimeString());
        }
        if (entity.getNote() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNote());
        }
        statement.bindLong(6, entity.getSequence());
        // The WHERE id again; with a null id no row matches and the update changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getId());
        }
      }
    };
    // Upsert tries the plain INSERT first and, on a primary-key conflict, runs the UPDATE for the
    // same entity, so an existing row is changed in place.
    this.__upsertionAdapterOfOperatingTimePeriodRule = new EntityUpsertionAdapter<OperatingTimePeriodRule>(
        new EntityInsertionAdapter<OperatingTimePeriodRule>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here sets parameter indexes 1 to 6 for the bind method below.
        return "INSERT INTO `operating_time_period_rule` (`id`,`operating_time_period_id`,`day`,`time`,`note`,`sequence`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatingTimePeriodRule entity) {
        // A null id goes in as SQL NULL; the key the row then gets depends on the table's
        // definition of `id`.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getOperatingTimePeriodId());
        if (entity.getDay() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDay());
        }
        if (entity.getTimeString() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTimeString());
        }
        if (entity.getNote() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNote());
        }
        statement.bindLong(6, entity.getSequence());
      }
    }, new EntityDeletionOrUpdateAdapter<OperatingTimePeriodRule>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Used only after the insert above fails on a key conflict; this statement has no OR ABORT
        // clause.
        return "UPDATE `operating_time_period_rule` SET `id` = ?,`operating_time_period_id` = ?,`day` = ?,`time` = ?,`note` = ?,`sequence` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatingTimePeriodRule entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getOperatingTimePeriodId());
        if (entity.getDay() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDay());
        }
        if (entity.getTimeString() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTimeString());
        }
        if (entity.getNote() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNote());
        }
        statement.bindLong(6, entity.getSequence());
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getId());
        }
      }
    });
  }

  @Override
  protected void delete(@NonNull final OperatingTimePeriodRule item) {
    // Rejects this blocking call if the thread is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful never runs and endTransaction in finally rolls
    // the delete back.
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned, so a missing row raises no error.
      __deletionAdapterOfOperatingTimePeriodRule.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final OperatingTimePeriodRule item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A rule whose id has no row leaves the table untouched.
      __updateAdapterOfOperatingTimePeriodRule.handle(item);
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
      @NonNull final List<? extends OperatingTimePeriodRule> items) {
    // Any transactions begun inside the inherited call nest in this one, so the whole batch
    // commits only at this endTransaction.
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final OperatingTimePeriodRule item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert is tried first; a primary-key conflict switches to the update for the same id.
      __upsertionAdapterOfOperatingTimePeriodRule.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only the first row is used; no row gives null.
   */
  @Override
  protected OperatingTimePeriodRule get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query fixes the columns and filter; the mapper accepts any subset of columns.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final OperatingTimePeriodRule _result;
      // An empty result makes moveToFirst false; rows after the first are ignored.
      if (_cursor.moveToFirst()) {
        _result = __readOperatingTimePeriodRule(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is freed even when mapping throws.
      _cursor.close();
    }
  }

  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super OperatingTimePeriodRule> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // From Java this suspend function returns the rule or the coroutine suspension marker; false
    // means no transaction wraps the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OperatingTimePeriodRule>() {
      @Override
      @Nullable
      public OperatingTimePeriodRule call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final OperatingTimePeriodRule _result;
          if (_cursor.moveToFirst()) {
            _result = __readOperatingTimePeriodRule(_cursor);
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
  protected List<OperatingTimePeriodRule> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Capacity comes from the row count, so no resizing happens; zero rows give an empty list
      // rather than null.
      final List<OperatingTimePeriodRule> _result = new ArrayList<OperatingTimePeriodRule>(_cursor.getCount());
      // The cursor starts before the first row, so each moveToNext, including the first, moves to
      // the next unread row.
      while (_cursor.moveToNext()) {
        final OperatingTimePeriodRule _item;
        _item = __readOperatingTimePeriodRule(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends OperatingTimePeriodRule>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends OperatingTimePeriodRule>>() {
      @Override
      @NonNull
      public List<? extends OperatingTimePeriodRule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // The same loop as getAll, executed inside the callable passed to CoroutinesRoom.
          final List<OperatingTimePeriodRule> _result = new ArrayList<OperatingTimePeriodRule>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperatingTimePeriodRule _item;
            _item = __readOperatingTimePeriodRule(_cursor);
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
      @NonNull final Continuation<? super List<? extends OperatingTimePeriodRule>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends OperatingTimePeriodRule>>() {
      @Override
      @NonNull
      public List<? extends OperatingTimePeriodRule> call() throws Exception {
        // Shares the mapper with the full queries, so a narrow select still yields complete
        // objects whose unselected fields stay unset.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<OperatingTimePeriodRule> _result = new ArrayList<OperatingTimePeriodRule>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperatingTimePeriodRule _item;
            _item = __readOperatingTimePeriodRule(_cursor);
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
  protected List<OperatingTimePeriodRule> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Same mapping as getAll; only the supplied query decides which rules match.
      final List<OperatingTimePeriodRule> _result = new ArrayList<OperatingTimePeriodRule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OperatingTimePeriodRule _item;
        _item = __readOperatingTimePeriodRule(_cursor);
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
      // Column 0 is read as an int; if the statement returns no row the result falls back to 0.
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
    // Empty: no converter classes have to be registered for this DAO.
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row by column name; a column missing from the result reads as null
   * (or zero for primitives).
   */
  private OperatingTimePeriodRule __readOperatingTimePeriodRule(@NonNull final Cursor _cursor) {
    // Indexes are resolved by name for every row mapped, so columns may come in any order or be
    // left out; an absent column gives -1.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfOperatingTimePeriodId = CursorUtil.getColumnIndex(_cursor, "operating_time_period_id");
    final int _cursorIndexOfDay = CursorUtil.getColumnIndex(_cursor, "day");
    final int _cursorIndexOfTimeString = CursorUtil.getColumnIndex(_cursor, "time");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
    final int _cursorIndexOfSequence = CursorUtil.getColumnIndex(_cursor, "sequence");
    final OperatingTimePeriodRule _result;
    final Long _tmpId;
    // The id is a nullable Long: an absent column or an SQL NULL both produce null.
    if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final int _tmpOperatingTimePeriodId;
    // int fields fall back to 0 when the column is absent and are read with getInt without a null
    // check.
    if (_cursorIndexOfOperatingTimePeriodId == -1) {
      _tmpOperatingTimePeriodId = 0;
    } else {
      _tmpOperatingTimePeriodId = _cursor.getInt(_cursorIndexOfOperatingTimePeriodId);
    }
    final String _tmpDay;
    // The day is kept as the stored string; it is not checked or parsed.
    if (_cursorIndexOfDay == -1 || _cursor.isNull(_cursorIndexOfDay)) {
      _tmpDay = null;
    } else {
      _tmpDay = _cursor.getString(_cursorIndexOfDay);
    }
    final String _tmpTimeString;
    // The time column is likewise kept as its raw string.
    if (_cursorIndexOfTimeString == -1 || _cursor.isNull(_cursorIndexOfTimeString)) {
      _tmpTimeString = null;
    } else {
      _tmpTimeString = _cursor.getString(_cursorIndexOfTimeString);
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
    // Arguments must match the model constructor's order: id, period id, day, time string, note,
    // sequence.
    _result = new OperatingTimePeriodRule(_tmpId,_tmpOperatingTimePeriodId,_tmpDay,_tmpTimeString,_tmpNote,_tmpSequence);
    return _result;
  }
}
