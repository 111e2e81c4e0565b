/*
 * Maps rows of the Waterways table to and from WaterWays objects for the abstract WaterwayDao. The
 * constructor builds three statement adapters over one RoomDatabase: a delete by key, a full-row
 * update, and an insert/update pair that acts as an upsert. Each write method runs its adapter
 * inside its own transaction. The read methods run whatever SupportSQLiteQuery the caller passes
 * and turn each result row into a WaterWays through entityFromCursor, so the caller's query
 * decides which rows and columns come back. The two bounds queries suspend through CoroutinesRoom,
 * while every other method blocks the calling thread.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.WaterWays;

/**
 * Holds no state beyond the database and the adapters the constructor builds from it, so each call
 * stands on its own.
 */
@SuppressWarnings("unchecked")
public final class WaterwayDao_Impl extends WaterwayDao {
  private final RoomDatabase __db;

  /**
   * Binds only waterwayID, so only the key of the passed object matters and its other fields are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<WaterWays> __deletionAdapterOfWaterWays;

  /**
   * Rewrites all four columns of the row whose waterwayID matches. The key is bound both in SET
   * and in WHERE, so it never changes: WaterWays(7, null, "A", "B") binds 7, NULL, "A", "B", 7.
   */
  private final EntityDeletionOrUpdateAdapter<WaterWays> __updateAdapterOfWaterWays;

  /**
   * Pairs an INSERT with a plain UPDATE. The library tries the insert first and runs the update
   * only when the insert fails on a unique-key conflict, so an existing waterwayID is overwritten
   * rather than duplicated.
   */
  private final EntityUpsertionAdapter<WaterWays> __upsertionAdapterOfWaterWays;

  public WaterwayDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfWaterWays = new EntityDeletionOrUpdateAdapter<WaterWays>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WaterWays entity) {
        statement.bindLong(1, entity.getWaterwayID());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `Waterways` WHERE `waterwayID` = ?";
      }
    };
    this.__updateAdapterOfWaterWays = new EntityDeletionOrUpdateAdapter<WaterWays>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WaterWays entity) {
        statement.bindLong(1, entity.getWaterwayID());
        // A null string must go through bindNull, because bindString rejects null; every nullable
        // column below uses the same check.
        if (entity.getLand() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLand());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getGeneral() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGeneral());
        }
        statement.bindLong(5, entity.getWaterwayID());
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT is SQLite's default conflict handling. A constraint failure cancels this
        // statement and throws, which skips setTransactionSuccessful in update() and so rolls the
        // change back.
        return "UPDATE OR ABORT `Waterways` SET `waterwayID` = ?,`land` = ?,`name` = ?,`general` = ? WHERE `waterwayID` = ?";
      }
    };
    this.__upsertionAdapterOfWaterWays = new EntityUpsertionAdapter<WaterWays>(
      new EntityInsertionAdapter<WaterWays>(__db) {
        @Override
        protected void bind(@NonNull final SupportSQLiteStatement statement,
            @NonNull final WaterWays entity) {
          statement.bindLong(1, entity.getWaterwayID());
          if (entity.getLand() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, entity.getLand());
          }
          if (entity.getName() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, entity.getName());
          }
          if (entity.getGeneral() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, entity.getGeneral());
          }
        }

        @Override
        @NonNull
        protected String createQuery() {
          return "INSERT INTO `Waterways` (`waterwayID`,`land`,`name`,`general`) VALUES (?,?,?,?)";
        }
      },
      new EntityDeletionOrUpdateAdapter<WaterWays>(__db) {
        @Override
        public void bind(@NonNull final SupportSQLiteStatement statement,
            @NonNull final WaterWays entity) {
          statement.bindLong(1, entity.getWaterwayID());
          if (entity.getLand() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, entity.getLand());
          }
          if (entity.getName() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, entity.getName());
          }
          if (entity.getGeneral() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, entity.getGeneral());
          }
          statement.bindLong(5, entity.getWaterwayID());
        }

        @Override
        @NonNull
        public String createQuery() {
          return "UPDATE `Waterways` SET `waterwayID` = ?,`land` = ?,`name` = ?,`general` = ? WHERE `waterwayID` = ?";
        }
      });
  }

  @Override
  protected void delete(@NonNull final WaterWays item) {
    // Fails fast if a suspending transaction is in progress; every blocking method here opens with
    // the same guard.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but the count is dropped, so deleting an id
      // that is not stored does nothing and reports nothing.
      __deletionAdapterOfWaterWays.handle(item);
      // Only this mark makes endTransaction commit. If handle throws, the mark is skipped and the
      // delete is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final WaterWays item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWaterWays.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends WaterWays> items) {
    // Runs the superclass's batch inside one transaction, so the batch commits only if that call
    // returns normally, and any exception rolls it back. Unlike the other writes, this method has
    // no suspending-transaction guard.
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final WaterWays item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When the waterwayID is already stored, the insert hits the key conflict and the adapter
      // falls back to the UPDATE; a new id is simply inserted.
      __upsertionAdapterOfWaterWays.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected WaterWays get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs the caller's query as given; false means no transaction is opened around the read.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is mapped: extra rows are ignored and an empty result returns null.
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
  protected List<WaterWays> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getCount sizes the list up front; an empty cursor yields an empty list, never null.
      final List<WaterWays> _result = new ArrayList<WaterWays>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WaterWays _item;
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
      final Continuation<? super List<? extends WaterWays>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Room runs the callable on its query executor, off the caller's thread, and hands the list
    // back through the continuation, so this method must be called from a suspend context. The
    // false flag means no transaction wraps the read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends WaterWays>>() {
      @Override
      @NonNull
      public List<? extends WaterWays> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, internalQuery, false, null);
        try {
          final List<WaterWays> _result = new ArrayList<WaterWays>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WaterWays _item;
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
      final Continuation<? super List<? extends WaterWays>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Maps rows exactly as getInBounds does. Columns the query does not select fall back to 0 or
    // null in entityFromCursor, so a narrower query yields partly filled objects.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends WaterWays>>() {
      @Override
      @NonNull
      public List<? extends WaterWays> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, internalQuery, false, null);
        try {
          final List<WaterWays> _result = new ArrayList<WaterWays>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WaterWays _item;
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
  protected List<WaterWays> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Like getAll, it collects every row the caller's query returns, in that query's own order.
      final List<WaterWays> _result = new ArrayList<WaterWays>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WaterWays _item;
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
    // The result is the int in the first column of the first row, so the query passed in must
    // select a single number; a query with no rows gives 0.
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
    // No type converters are needed, since every column maps directly to a long or a String.
    return Collections.emptyList();
  }

  private WaterWays entityFromCursor(@NonNull final Cursor cursor) {
    // Columns are looked up by name, so the query may return them in any order or leave some out;
    // -1 marks a missing column.
    final int _cursorIndexOfWaterwayID = CursorUtil.getColumnIndex(cursor, "waterwayID");
    final int _cursorIndexOfLand = CursorUtil.getColumnIndex(cursor, "land");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfGeneral = CursorUtil.getColumnIndex(cursor, "general");
    final long _tmpWaterwayID;
    // A missing waterwayID column gives 0 instead of an error.
    if (_cursorIndexOfWaterwayID == -1) {
      _tmpWaterwayID = 0;
    } else {
      _tmpWaterwayID = cursor.getLong(_cursorIndexOfWaterwayID);
    }
    final String _tmpLand;
    // A string becomes null both when its column is missing and when the stored value is NULL. For
    // example, a query that selects only waterwayID and name leaves land and general null.
    if (_cursorIndexOfLand == -1 || cursor.isNull(_cursorIndexOfLand)) {
      _tmpLand = null;
    } else {
      _tmpLand = cursor.getString(_cursorIndexOfLand);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpGeneral;
    if (_cursorIndexOfGeneral == -1 || cursor.isNull(_cursorIndexOfGeneral)) {
      _tmpGeneral = null;
    } else {
      _tmpGeneral = cursor.getString(_cursorIndexOfGeneral);
    }
    final WaterWays _result = new WaterWays(_tmpWaterwayID,_tmpLand,_tmpName,_tmpGeneral);
    return _result;
  }
}
