/*
 * Reads and writes FairwayDepthLine rows in the FairwayDepthLines table through Room, filling in
 * the operations of FairwayDepthDao. The constructor builds three statement adapters that bind an
 * entity's fields to SQL parameters: delete by id, update by id, and an insert that falls back to
 * an update for upsert. Each write runs inside its own transaction. Reads execute whatever
 * SupportSQLiteQuery the caller passes and turn every cursor row into an entity through one shared
 * row converter. The coords and displayCoords columns hold strings written and parsed by a single
 * MapLineConverter, and isHidden is stored as an integer.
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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import nl.cyrevel.android.waterkaarten.modules.poi.models.FairwayDepthLine;
import nl.cyrevel.android.waterkaarten.modules.poi.models.HideableGeoPoint;
import nl.cyrevel.android.waterkaarten.modules.poi.room.converters.MapLineConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FairwayDepthDao_Impl extends FairwayDepthDao {
  // The database every adapter, query and transaction in this class runs against. The adapters
  // receive it in the constructor, so they share it.
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<FairwayDepthLine> __deletionAdapterOfFairwayDepthLine;

  private final EntityDeletionOrUpdateAdapter<FairwayDepthLine> __updateAdapterOfFairwayDepthLine;

  private final EntityUpsertionAdapter<FairwayDepthLine> __upsertionAdapterOfFairwayDepthLine;

  // One instance serves both binding and reading, so the same converter that writes the coordinate
  // strings also parses them back.
  private final MapLineConverter mapLineConverter = new MapLineConverter();

  public FairwayDepthDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Only the id is bound, so every other field of the passed entity is ignored when deleting.
    this.__deletionAdapterOfFairwayDepthLine = new EntityDeletionOrUpdateAdapter<FairwayDepthLine>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FairwayDepthLines` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FairwayDepthLine entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Binds all eight columns as parameters 1 to 8 and the id again as parameter 9 for the WHERE
    // clause. The row's id is therefore rewritten to the value it already has. OR ABORT stops this
    // statement on a constraint violation and undoes its changes.
    this.__updateAdapterOfFairwayDepthLine = new EntityDeletionOrUpdateAdapter<FairwayDepthLine>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FairwayDepthLines` SET `id` = ?,`name` = ?,`coords` = ?,`ref` = ?,`low` = ?,`high` = ?,`displayCoords` = ?,`isHidden` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FairwayDepthLine entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // The coordinate list goes through the converter first, and a null result from it is
        // stored as SQL NULL rather than as text.
        final String _tmp = mapLineConverter.fromAnyListToString(entity.getCoords());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getRef() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRef());
        }
        if (entity.getLow() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLow());
        }
        if (entity.getHigh() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getHigh());
        }
        final String _tmp_1 = mapLineConverter.fromHideableGeoPointListToString(entity.getDisplayCoords());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        // Maps the nullable Boolean to three states: true becomes 1, false becomes 0, and null
        // becomes SQL NULL.
        final Integer _tmp_2 = entity.isHidden() == null ? null : (entity.isHidden() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        // Matches the row by the entity's id. An entity whose id is not in the table updates zero
        // rows and raises no error.
        statement.bindLong(9, entity.getId());
      }
    };
    // Room's upsertion adapter first runs this plain INSERT. If the insert fails on a unique
    // constraint, such as an existing id, it runs the UPDATE adapter below for the same entity.
    // The INSERT has no OR clause, so a conflict throws, and that exception is what triggers the
    // fallback.
    this.__upsertionAdapterOfFairwayDepthLine = new EntityUpsertionAdapter<FairwayDepthLine>(new EntityInsertionAdapter<FairwayDepthLine>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `FairwayDepthLines` (`id`,`name`,`coords`,`ref`,`low`,`high`,`displayCoords`,`isHidden`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FairwayDepthLine entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final String _tmp = mapLineConverter.fromAnyListToString(entity.getCoords());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getRef() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRef());
        }
        if (entity.getLow() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLow());
        }
        if (entity.getHigh() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getHigh());
        }
        final String _tmp_1 = mapLineConverter.fromHideableGeoPointListToString(entity.getDisplayCoords());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final Integer _tmp_2 = entity.isHidden() == null ? null : (entity.isHidden() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<FairwayDepthLine>(__db) {
      // The fallback's SQL has no OR ABORT, but its parameters are bound in the same order as the
      // plain update adapter: eight columns, then the id for WHERE.
      @Override
      public String createQuery() {
        return "UPDATE `FairwayDepthLines` SET `id` = ?,`name` = ?,`coords` = ?,`ref` = ?,`low` = ?,`high` = ?,`displayCoords` = ?,`isHidden` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FairwayDepthLine entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        final String _tmp = mapLineConverter.fromAnyListToString(entity.getCoords());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getRef() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRef());
        }
        if (entity.getLow() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLow());
        }
        if (entity.getHigh() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getHigh());
        }
        final String _tmp_1 = mapLineConverter.fromHideableGeoPointListToString(entity.getDisplayCoords());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final Integer _tmp_2 = entity.isHidden() == null ? null : (entity.isHidden() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        statement.bindLong(9, entity.getId());
      }
    });
  }

  @Override
  protected void delete(final FairwayDepthLine item) {
    // Rejects this blocking call on a thread that is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFairwayDepthLine.handle(item);
      // Reached only if handle returns normally. If it throws, endTransaction in the finally block
      // rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final FairwayDepthLine item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFairwayDepthLine.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertMultipleInTransaction(final List<? extends FairwayDepthLine> items) {
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(final FairwayDepthLine item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the insert-then-update path set up in the constructor, so an existing id ends up
      // updated instead of causing an error.
      __upsertionAdapterOfFairwayDepthLine.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected FairwayDepthLine get(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs the caller's query directly, with no cursor copy and no cancellation signal. The cursor
    // is closed in finally on every path.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is mapped and any further rows are ignored. An empty result returns
      // null.
      if (_cursor.moveToFirst()) {
        final FairwayDepthLine _result = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsFairwayDepthLine(_cursor);
        return _result;
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<FairwayDepthLine> getAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is presized to the row count. An empty result gives an empty list, never null.
      final List<FairwayDepthLine> _result = new ArrayList<FairwayDepthLine>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FairwayDepthLine _item;
        _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsFairwayDepthLine(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(final SupportSQLiteQuery _internalQuery,
      final Continuation<? super List<? extends FairwayDepthLine>> $completion) {
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Executes the callable outside a transaction on Room's query dispatcher. The Object return
    // follows Kotlin's suspend convention: either the finished list or a suspension marker, with
    // the result later delivered to $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends FairwayDepthLine>>() {
      @Override
      public List<? extends FairwayDepthLine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<FairwayDepthLine> _result = new ArrayList<FairwayDepthLine>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FairwayDepthLine _item;
            _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsFairwayDepthLine(_cursor);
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
  protected Object getLightInBounds(final SupportSQLiteQuery _internalQuery,
      final Continuation<? super List<? extends FairwayDepthLine>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Maps rows exactly as getInBounds does. Which columns come back depends only on the query
    // passed in, and the row converter tolerates absent columns.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends FairwayDepthLine>>() {
      @Override
      public List<? extends FairwayDepthLine> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<FairwayDepthLine> _result = new ArrayList<FairwayDepthLine>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FairwayDepthLine _item;
            _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsFairwayDepthLine(_cursor);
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
  protected List<FairwayDepthLine> search(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FairwayDepthLine> _result = new ArrayList<FairwayDepthLine>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FairwayDepthLine _item;
        _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsFairwayDepthLine(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected int deleteById(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reports no converters for Room to supply, because mapLineConverter is created directly as a
  // field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private FairwayDepthLine __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsFairwayDepthLine(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfCoords = CursorUtil.getColumnIndex(cursor, "coords");
    final int _cursorIndexOfRef = CursorUtil.getColumnIndex(cursor, "ref");
    final int _cursorIndexOfLow = CursorUtil.getColumnIndex(cursor, "low");
    final int _cursorIndexOfHigh = CursorUtil.getColumnIndex(cursor, "high");
    final int _cursorIndexOfDisplayCoords = CursorUtil.getColumnIndex(cursor, "displayCoords");
    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(cursor, "isHidden");
    final long _tmpId;
    // An absent id column yields 0, not null, because the id is a primitive long.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
    }
    final ArrayList<Object> _tmpCoords;
    // When the column exists but the cell is NULL, the null string is still handed to the
    // converter, so its handling of null decides the field's value.
    if (_cursorIndexOfCoords == -1) {
      _tmpCoords = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfCoords)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCoords);
      }
      final ArrayList<Object> _tmp_1;
      _tmp_1 = mapLineConverter.fromStringToAnyList(_tmp);
      _tmpCoords = _tmp_1;
    }
    final String _tmpRef;
    if (_cursorIndexOfRef == -1) {
      _tmpRef = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRef)) {
        _tmpRef = null;
      } else {
        _tmpRef = cursor.getString(_cursorIndexOfRef);
      }
    }
    final Double _tmpLow;
    if (_cursorIndexOfLow == -1) {
      _tmpLow = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLow)) {
        _tmpLow = null;
      } else {
        _tmpLow = cursor.getDouble(_cursorIndexOfLow);
      }
    }
    final Double _tmpHigh;
    if (_cursorIndexOfHigh == -1) {
      _tmpHigh = null;
    } else {
      if (cursor.isNull(_cursorIndexOfHigh)) {
        _tmpHigh = null;
      } else {
        _tmpHigh = cursor.getDouble(_cursorIndexOfHigh);
      }
    }
    final HashMap<String, HideableGeoPoint> _tmpDisplayCoords;
    if (_cursorIndexOfDisplayCoords == -1) {
      _tmpDisplayCoords = null;
    } else {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfDisplayCoords)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfDisplayCoords);
      }
      final HashMap<String, HideableGeoPoint> _tmp_3;
      // Parses the displayCoords text back into a map keyed by string, using the same converter
      // that wrote it.
      _tmp_3 = mapLineConverter.fromStringToHideableGeoPointList(_tmp_2);
      _tmpDisplayCoords = _tmp_3;
    }
    final Boolean _tmpIsHidden;
    if (_cursorIndexOfIsHidden == -1) {
      _tmpIsHidden = null;
    } else {
      final Integer _tmp_4;
      if (cursor.isNull(_cursorIndexOfIsHidden)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getInt(_cursorIndexOfIsHidden);
      }
      // Any nonzero integer reads as true: 1 or 2 gives true, 0 gives false, and NULL stays null.
      _tmpIsHidden = _tmp_4 == null ? null : _tmp_4 != 0;
    }
    // Arguments follow the entity constructor's order: id, name, coords, ref, low, high,
    // displayCoords, isHidden.
    return new FairwayDepthLine(_tmpId,_tmpName,_tmpCoords,_tmpRef,_tmpLow,_tmpHigh,_tmpDisplayCoords,_tmpIsHidden);
  }
}
