/*
 * Reads and writes rows of the WaterwayDetails table for the abstract WaterwayDetailsDao. Each row
 * has its own key waterwayDetailsID, plus a waterwayID, a textheaderID, an int sort value and two
 * nullable strings, description and name. The constructor prepares delete, update and upsert
 * adapters over the single RoomDatabase, and each write uses one of them inside its own
 * transaction. Reads execute queries built by the caller and rebuild objects column by column in
 * entityFromCursor. getInBounds and getLightInBounds suspend through CoroutinesRoom, while the
 * other methods block the calling thread.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.WaterwayDetails;

/**
 * All state lives in the database handle and the three adapters; methods share nothing else
 * between calls.
 */
@SuppressWarnings("unchecked")
public final class WaterwayDetailsDao_Impl extends WaterwayDetailsDao {
  private final RoomDatabase __db;

  /**
   * Keyed only on waterwayDetailsID, so deleting one detail row leaves other rows that share its
   * waterwayID untouched.
   */
  private final EntityDeletionOrUpdateAdapter<WaterwayDetails> __deletionAdapterOfWaterwayDetails;

  /**
   * Binds seven values for six columns. Position 7 repeats the key for the WHERE clause, so an
   * update never moves a row to a new key.
   */
  private final EntityDeletionOrUpdateAdapter<WaterwayDetails> __updateAdapterOfWaterwayDetails;

  /**
   * The INSERT runs first, and the plain UPDATE is used only when the insert fails on a unique-key
   * conflict. A repeated waterwayDetailsID therefore replaces the stored row's values instead of
   * adding a second row.
   */
  private final EntityUpsertionAdapter<WaterwayDetails> __upsertionAdapterOfWaterwayDetails;

  public WaterwayDetailsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfWaterwayDetails = new EntityDeletionOrUpdateAdapter<WaterwayDetails>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WaterwayDetails entity) {
        statement.bindLong(1, entity.getWaterwayDetailsID());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `WaterwayDetails` WHERE `waterwayDetailsID` = ?";
      }
    };
    this.__updateAdapterOfWaterwayDetails = new EntityDeletionOrUpdateAdapter<WaterwayDetails>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WaterwayDetails entity) {
        statement.bindLong(1, entity.getWaterwayDetailsID());
        // waterwayID, sort and textheaderID are bound with bindLong without a null check, so these
        // columns always receive a number; the int sort value is widened to long.
        statement.bindLong(2, entity.getWaterwayID());
        // description and name are the nullable columns, so each needs a bindNull branch, because
        // bindString rejects null.
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        statement.bindLong(4, entity.getSort());
        statement.bindLong(5, entity.getTextheaderID());
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        statement.bindLong(7, entity.getWaterwayDetailsID());
      }

      @Override
      @NonNull
      public String createQuery() {
        // For example, WaterwayDetails(12, 3, null, 2, 5, "Intro") binds 12, 3, NULL, 2, 5,
        // "Intro", 12. A constraint failure aborts the statement, and update() then rolls back.
        return "UPDATE OR ABORT `WaterwayDetails` SET `waterwayDetailsID` = ?,`waterwayID` = ?,`description` = ?,`sort` = ?,`textheaderID` = ?,`name` = ? WHERE `waterwayDetailsID` = ?";
      }
    };
    this.__upsertionAdapterOfWaterwayDetails = new EntityUpsertionAdapter<WaterwayDetails>(
      new EntityInsertionAdapter<WaterwayDetails>(__db) {
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement statement,
            @NonNull final WaterwayDetails entity) {
          statement.bindLong(1, entity.getWaterwayDetailsID());
          statement.bindLong(2, entity.getWaterwayID());
          if (entity.getDescription() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, entity.getDescription());
          }
          statement.bindLong(4, entity.getSort());
          statement.bindLong(5, entity.getTextheaderID());
          if (entity.getName() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, entity.getName());
          }
        }

        @Override
        @NonNull
        protected String createQuery() {
          // The column order here must match bind positions 1 to 6 above; reordering either side
          // would store values in the wrong columns.
          return "INSERT INTO `WaterwayDetails` (`waterwayDetailsID`,`waterwayID`,`description`,`sort`,`textheaderID`,`name`) VALUES (?,?,?,?,?,?)";
        }
      },
      new EntityDeletionOrUpdateAdapter<WaterwayDetails>(__db) {
        @Override
        public void bind(@NonNull final SupportSQLiteStatement statement,
            @NonNull final WaterwayDetails entity) {
          statement.bindLong(1, entity.getWaterwayDetailsID());
          statement.bindLong(2, entity.getWaterwayID());
          if (entity.getDescription() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, entity.getDescription());
          }
          statement.bindLong(4, entity.getSort());
          statement.bindLong(5, entity.getTextheaderID());
          if (entity.getName() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, entity.getName());
          }
          statement.bindLong(7, entity.getWaterwayDetailsID());
        }

        @Override
        @NonNull
        public String createQuery() {
          return "UPDATE `WaterwayDetails` SET `waterwayDetailsID` = ?,`waterwayID` = ?,`description` = ?,`sort` = ?,`textheaderID` = ?,`name` = ? WHERE `waterwayDetailsID` = ?";
        }
      });
  }

  @Override
  protected void delete(@NonNull final WaterwayDetails item) {
    // Guards against running inside a suspending transaction before opening a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so a missing key passes silently.
      __deletionAdapterOfWaterwayDetails.handle(item);
      // Skipped if handle throws, in which case endTransaction rolls the delete back instead of
      // committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final WaterwayDetails item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Both the old and the new key come from the same getter, so the row can only be found and
      // rewritten, never re-keyed.
      __updateAdapterOfWaterwayDetails.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends WaterwayDetails> items) {
    // Wraps the superclass's batch in one transaction, so it commits only if that call returns
    // normally; an exception anywhere rolls the whole batch back. No suspending-transaction guard
    // is applied here.
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final WaterwayDetails item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An existing key makes the insert fail on the conflict, and the adapter switches to the
      // UPDATE; an unknown key is inserted as a new row.
      __upsertionAdapterOfWaterwayDetails.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected WaterwayDetails get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs the caller's query as given, with no transaction around the read; the finally block
    // closes the cursor even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Maps only the first row: a query that matches nothing returns null, and extra rows are
      // ignored.
      if (_cursor.moveToFirst()) {
        return entityFromCursor(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<WaterwayDetails> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized from getCount; no rows gives an empty list, not null.
      final List<WaterwayDetails> _result = new ArrayList<WaterwayDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WaterwayDetails _item;
        _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery internalQuery,
      final Continuation<? super List<? extends WaterwayDetails>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The callable runs on Room's query executor, and its list is delivered through the
    // continuation, so callers must be suspend functions. The false flag opens no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends WaterwayDetails>>() {
      @Override
      @NonNull
      public List<? extends WaterwayDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, internalQuery, false, null);
        try {
          final List<WaterwayDetails> _result = new ArrayList<WaterwayDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WaterwayDetails _item;
            _item = entityFromCursor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @Override
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery internalQuery,
      final Continuation<? super List<? extends WaterwayDetails>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Maps rows exactly as getInBounds does; any difference in the result comes only from the
    // query passed in, with unselected columns falling back to 0 or null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends WaterwayDetails>>() {
      @Override
      @NonNull
      public List<? extends WaterwayDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, internalQuery, false, null);
        try {
          final List<WaterwayDetails> _result = new ArrayList<WaterwayDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WaterwayDetails _item;
            _item = entityFromCursor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @Override
  protected List<WaterwayDetails> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Returns every matching row in the order the caller's query produces.
      final List<WaterwayDetails> _result = new ArrayList<WaterwayDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WaterwayDetails _item;
        _item = entityFromCursor(_cursor);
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
    // Reads the int in column 0 of the first row as the result, so the query must select one
    // number; no rows returns 0.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps directly to a long, an int or a String, so no converters are required.
    return Collections.emptyList();
  }

  private WaterwayDetails entityFromCursor(@NonNull final Cursor cursor) {
    // Column positions are found by name on each call; -1 means the query did not select that
    // column.
    final int _cursorIndexOfWaterwayDetailsID = CursorUtil.getColumnIndex(cursor, "waterwayDetailsID");
    final int _cursorIndexOfWaterwayID = CursorUtil.getColumnIndex(cursor, "waterwayID");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfSort = CursorUtil.getColumnIndex(cursor, "sort");
    final int _cursorIndexOfTextheaderID = CursorUtil.getColumnIndex(cursor, "textheaderID");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final long _tmpWaterwayDetailsID;
    // Absent numeric columns give 0 rather than an error; the same rule applies to waterwayID,
    // sort and textheaderID below.
    if (_cursorIndexOfWaterwayDetailsID == -1) {
      _tmpWaterwayDetailsID = 0;
    } else {
      _tmpWaterwayDetailsID = cursor.getLong(_cursorIndexOfWaterwayDetailsID);
    }
    final long _tmpWaterwayID;
    if (_cursorIndexOfWaterwayID == -1) {
      _tmpWaterwayID = 0;
    } else {
      _tmpWaterwayID = cursor.getLong(_cursorIndexOfWaterwayID);
    }
    final String _tmpDescription;
    // Strings are null both when the column is absent and when the stored value is NULL.
    if (_cursorIndexOfDescription == -1 || cursor.isNull(_cursorIndexOfDescription)) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final int _tmpSort;
    if (_cursorIndexOfSort == -1) {
      _tmpSort = 0;
    } else {
      // sort is the only field read with getInt, matching the int parameter of the constructor.
      _tmpSort = cursor.getInt(_cursorIndexOfSort);
    }
    final long _tmpTextheaderID;
    if (_cursorIndexOfTextheaderID == -1) {
      _tmpTextheaderID = 0;
    } else {
      _tmpTextheaderID = cursor.getLong(_cursorIndexOfTextheaderID);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    // Argument order follows the table's column order: a row (12, 3, NULL, 2, 5, 'Intro') becomes
    // WaterwayDetails(12, 3, null, 2, 5, "Intro").
    final WaterwayDetails _result = new WaterwayDetails(_tmpWaterwayDetailsID,_tmpWaterwayID,_tmpDescription,_tmpSort,_tmpTextheaderID,_tmpName);
    return _result;
  }
}
