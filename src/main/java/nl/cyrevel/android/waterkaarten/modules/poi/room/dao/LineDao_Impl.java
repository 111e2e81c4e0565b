/*
 * Stores and loads MapLine rows through Room, using statements prepared once in the constructor
 * and queries supplied by the caller. Delete, update and insertOrReplace each wrap a single
 * adapter call in a transaction. Every read method runs a caller-given SupportSQLiteQuery and
 * turns each row into a MapLine through __readMapLine. The suspend variants run the same cursor
 * loop inside CoroutinesRoom.execute. One MapLineConverter instance turns coords into text when
 * binding and back into lists when reading.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.MapLine;
import nl.cyrevel.android.waterkaarten.modules.poi.room.converters.MapLineConverter;

/**
 * MapLines table of AreaLineRoomDatabase, keyed like MapPolygonAreas by id and country. coords is
 * stored as JSON text; its nested arrays come back as ArrayList<Double>.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LineDao_Impl extends LineDao {
  // Every query, adapter and transaction in this class goes through this one database handle.
  private final RoomDatabase __db;

  // Binds only id and country. A null country binds NULL, and in SQL `country = NULL` is never
  // true, so such an entity deletes no row.
  private final EntityDeletionOrUpdateAdapter<MapLine> __deletionAdapterOfMapLine;

  private final EntityDeletionOrUpdateAdapter<MapLine> __updateAdapterOfMapLine;

  private final EntityUpsertionAdapter<MapLine> __upsertionAdapterOfMapLine;

  // Shared by every adapter and by __readMapLine, so coords are written and read with the same
  // conversion.
  private final MapLineConverter __mapLineConverter = new MapLineConverter();

  public LineDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are bound by position, so the bind indexes must follow the order of the ? marks
    // in the query.
    this.__deletionAdapterOfMapLine = new EntityDeletionOrUpdateAdapter<MapLine>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MapLines` WHERE `id` = ? AND `country` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MapLine entity) {
        // The id is a primitive long, so it needs no null check, unlike the nullable columns
        // below.
        statement.bindLong(1, entity.getId());
        if (entity.getCountry() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCountry());
        }
      }
    };
    this.__updateAdapterOfMapLine = new EntityDeletionOrUpdateAdapter<MapLine>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw. The exception skips setTransactionSuccessful
        // in update(), so the transaction rolls back.
        return "UPDATE OR ABORT `MapLines` SET `id` = ?,`name` = ?,`type` = ?,`country` = ?,`coords` = ? WHERE `id` = ? AND `country` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MapLine entity) {
        // Positions 1 to 5 are the SET values; 6 and 7 repeat id and country for the WHERE. Only
        // the row whose key already equals the entity's key changes: entity (7, "NL") updates row
        // (7, "NL"), and with no such row nothing changes and no error is raised.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          // type is a nullable Integer; bindLong widens a present value to long.
          statement.bindLong(3, entity.getType());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCountry());
        }
        // coords is passed to the converter as a raw ArrayList. A null result from the converter
        // is stored as SQL NULL.
        final String _tmp5 = __mapLineConverter.fromAnyListToString((ArrayList) entity.getCoords());
        if (_tmp5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp5);
        }
        statement.bindLong(6, entity.getId());
        if (entity.getCountry() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCountry());
        }
      }
    };
    // Upsert tries the plain INSERT first and, on a primary-key conflict, runs the UPDATE for the
    // same entity, so an existing row is changed in place.
    this.__upsertionAdapterOfMapLine = new EntityUpsertionAdapter<MapLine>(
        new EntityInsertionAdapter<MapLine>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain INSERT with no OR REPLACE or OR IGNORE, so a duplicate key raises the constraint
        // error that the upsertion adapter needs in order to fall back to the UPDATE below.
        return "INSERT INTO `MapLines` (`id`,`name`,`type`,`country`,`coords`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MapLine entity) {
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
        if (entity.getCountry() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCountry());
        }
        final String _tmp5 = __mapLineConverter.fromAnyListToString((ArrayList) entity.getCoords());
        if (_tmp5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp5);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<MapLine>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // No conflict clause here. SQLite's default resolution is ABORT, so this behaves like the
        // explicit OR ABORT update above.
        return "UPDATE `MapLines` SET `id` = ?,`name` = ?,`type` = ?,`country` = ?,`coords` = ? WHERE `id` = ? AND `country` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MapLine entity) {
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
        if (entity.getCountry() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCountry());
        }
        final String _tmp5 = __mapLineConverter.fromAnyListToString((ArrayList) entity.getCoords());
        if (_tmp5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp5);
        }
        statement.bindLong(6, entity.getId());
        if (entity.getCountry() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCountry());
        }
      }
    });
  }

  @Override
  protected void delete(@NonNull final MapLine item) {
    // Fails fast if this blocking call is made from within a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of rows changed, which is dropped here, so deleting a missing
      // row is not an error.
      __deletionAdapterOfMapLine.handle(item);
      // Marks the work for commit. If an exception skips this line, endTransaction in the finally
      // block rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final MapLine item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMapLine.handle(item);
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
      @NonNull final List<? extends MapLine> items) {
    // Any transaction opened inside the call below nests within this one and commits only when
    // this outer one ends successfully.
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final MapLine item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts a new row, or updates the row with the same key if the insert hits a key conflict.
      __upsertionAdapterOfMapLine.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only the first row is used; no row gives null.
   */
  @Override
  protected MapLine get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal. The finally block closes
    // the cursor on every path, including when mapping throws.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final MapLine _result;
      // moveToFirst is false for an empty result, which leads to the null branch.
      if (_cursor.moveToFirst()) {
        _result = __readMapLine(_cursor);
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
      @NonNull final Continuation<? super MapLine> continuation) {
    // Passed to CoroutinesRoom so that cancelling the coroutine can also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query is not run in a transaction. Following the Kotlin suspend convention,
    // the Object returned is either the result or a marker that the continuation will be resumed
    // later.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MapLine>() {
      @Override
      @Nullable
      public MapLine call() throws Exception {
        // Same single-row mapping as get(), run inside the callable.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final MapLine _result;
          if (_cursor.moveToFirst()) {
            _result = __readMapLine(_cursor);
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
  protected List<MapLine> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getCount sizes the list up front. A query with no rows returns an empty list, not null.
      final List<MapLine> _result = new ArrayList<MapLine>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MapLine _item;
        _item = __readMapLine(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends MapLine>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Reads every row, the same way as getAll, but through the coroutine path.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MapLine>>() {
      @Override
      @NonNull
      public List<? extends MapLine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<MapLine> _result = new ArrayList<MapLine>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MapLine _item;
            _item = __readMapLine(_cursor);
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
      @NonNull final Continuation<? super List<? extends MapLine>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MapLine>>() {
      @Override
      @NonNull
      public List<? extends MapLine> call() throws Exception {
        // Uses the same row mapper as the full queries, so rows from any projection become MapLine
        // objects.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<MapLine> _result = new ArrayList<MapLine>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MapLine _item;
            _item = __readMapLine(_cursor);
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
  protected List<MapLine> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Same blocking all-rows loop as getAll.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<MapLine> _result = new ArrayList<MapLine>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MapLine _item;
        _item = __readMapLine(_cursor);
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
      // Reads column 0 as an int. A result with no rows, such as a DELETE without RETURNING, takes
      // the else branch and returns 0.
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
   * The converters are created in this class, so none has to be supplied.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row by column name; a column missing from the result reads as null
   * (or zero for primitives).
   */
  private MapLine __readMapLine(@NonNull final Cursor _cursor) {
    // Indexes are looked up by name for each row, so columns may come in any order. -1 marks a
    // column the query did not select.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(_cursor, "country");
    final int _cursorIndexOfCoords = CursorUtil.getColumnIndex(_cursor, "coords");
    final MapLine _result;
    final long _tmpId;
    // A missing id column gives 0, because a primitive long cannot hold null.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final Integer _tmpType;
    // The isNull check keeps a stored NULL as a null Integer instead of letting getInt turn it
    // into 0.
    if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = _cursor.getInt(_cursorIndexOfType);
    }
    final String _tmpCountry;
    if (_cursorIndexOfCountry == -1 || _cursor.isNull(_cursorIndexOfCountry)) {
      _tmpCountry = null;
    } else {
      _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
    }
    final ArrayList<ArrayList<Double>> _tmpCoords;
    // A missing coords column gives null without calling the converter. A column that is present
    // but NULL passes null to the converter.
    if (_cursorIndexOfCoords == -1) {
      _tmpCoords = null;
    } else {
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfCoords)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfCoords);
      }
      // The raw cast is unchecked, so a wrong element type would only fail later, where the
      // coordinates are read.
      _tmpCoords = (ArrayList) __mapLineConverter.fromStringToAnyList(_tmp);
    }
    // Constructor order: id, name, type, country, coords, matching the column order in the INSERT.
    _result = new MapLine(_tmpId,_tmpName,_tmpType,_tmpCountry,_tmpCoords);
    return _result;
  }
}
