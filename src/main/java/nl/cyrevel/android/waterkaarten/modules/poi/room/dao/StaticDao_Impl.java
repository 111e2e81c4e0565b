/*
 * Implements the abstract StaticDao on top of a RoomDatabase for the `StaticMapItems` table. The
 * constructor builds statement adapters once, and each one binds a StaticMapItem's fields to a
 * prepared DELETE, UPDATE or INSERT statement. The write methods run an adapter inside a database
 * transaction. The read methods execute a caller-supplied SupportSQLiteQuery, either blocking on
 * the calling thread or through CoroutinesRoom.execute for suspending callers. Each row is mapped
 * either by the shared private cursor converter or inline into a StaticMapItemLite. A column
 * missing from a query's result does not fail the read: it becomes 0, 0.0 or null.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.StaticMapItem;
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.StaticMapItemLite;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StaticDao_Impl extends StaticDao {
  // Shared by every adapter and query method; all transactions and cursors go through this one
  // database.
  private final RoomDatabase __db;

  // Matches rows by primary key only, so every field of the passed item except its id is ignored.
  private final EntityDeletionOrUpdateAdapter<StaticMapItem> __deletionAdapterOfStaticMapItem;

  // UPDATE OR ABORT: a constraint conflict aborts just this statement and throws, which makes the
  // surrounding transaction in update roll back.
  private final EntityDeletionOrUpdateAdapter<StaticMapItem> __updateAdapterOfStaticMapItem;

  // Pairs an insert with a fallback update so that one call writes a row whether or not its id
  // already exists.
  private final EntityUpsertionAdapter<StaticMapItem> __upsertionAdapterOfStaticMapItem;

  // Only builds the adapters. Each adapter pairs an SQL string from createQuery with a bind
  // routine that fills the statement's `?` placeholders, in order, for one entity.
  public StaticDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfStaticMapItem = new EntityDeletionOrUpdateAdapter<StaticMapItem>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `StaticMapItems` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StaticMapItem entity) {
        // Placeholder 1 is the WHERE `id` = ? of the query above. If no row has that id, the
        // delete changes nothing.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfStaticMapItem = new EntityDeletionOrUpdateAdapter<StaticMapItem>(__db) {
      @Override
      protected String createQuery() {
        // Ten placeholders: nine SET values, then the id again for WHERE. Both id slots come from
        // getId, so this statement can rewrite every other column but never moves a row to a new
        // id.
        return "UPDATE OR ABORT `StaticMapItems` SET `id` = ?,`name` = ?,`lat` = ?,`lon` = ?,`text` = ?,`itemType` = ?,`displayLat` = ?,`displayLon` = ?,`isHidden` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StaticMapItem entity) {
        statement.bindLong(1, entity.getId());
        // Nullable text columns need bindNull; the primitive columns (id, lat, lon, itemType) are
        // always bound directly.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindDouble(3, entity.getLat());
        statement.bindDouble(4, entity.getLon());
        if (entity.getText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getText());
        }
        statement.bindLong(6, entity.getItemType());
        if (entity.getDisplayLat() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getDisplayLon());
        }
        // The nullable Boolean is stored as an integer column: true binds 1, false binds 0, null
        // binds SQL NULL. The three states stay distinct when read back by the converter below.
        final Integer _tmp;
        if (entity.isHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        // WHERE id, bound from the same getId as placeholder 1.
        statement.bindLong(10, entity.getId());
      }
    };
    // Room's upsertion adapter runs the insert first. If that fails with a unique-constraint
    // conflict on the key, it runs the update adapter given as the second argument for the same
    // entity.
    this.__upsertionAdapterOfStaticMapItem = new EntityUpsertionAdapter<StaticMapItem>(new EntityInsertionAdapter<StaticMapItem>(__db) {
      @Override
      protected String createQuery() {
        // Plain INSERT with no OR REPLACE clause, so an existing id raises a constraint error
        // instead of silently replacing the row; the upsert fallback depends on that error.
        return "INSERT INTO `StaticMapItems` (`id`,`name`,`lat`,`lon`,`text`,`itemType`,`displayLat`,`displayLon`,`isHidden`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StaticMapItem entity) {
        // The same nine bindings as the update adapter, minus the trailing WHERE id.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindDouble(3, entity.getLat());
        statement.bindDouble(4, entity.getLon());
        if (entity.getText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getText());
        }
        statement.bindLong(6, entity.getItemType());
        if (entity.getDisplayLat() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getDisplayLon());
        }
        final Integer _tmp;
        if (entity.isHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<StaticMapItem>(__db) {
      @Override
      protected String createQuery() {
        // No OR clause here, so SQLite's default conflict handling applies, and that default is
        // ABORT: this behaves the same as the standalone update statement.
        return "UPDATE `StaticMapItems` SET `id` = ?,`name` = ?,`lat` = ?,`lon` = ?,`text` = ?,`itemType` = ?,`displayLat` = ?,`displayLon` = ?,`isHidden` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StaticMapItem entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindDouble(3, entity.getLat());
        statement.bindDouble(4, entity.getLon());
        if (entity.getText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getText());
        }
        statement.bindLong(6, entity.getItemType());
        if (entity.getDisplayLat() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getDisplayLon());
        }
        final Integer _tmp;
        if (entity.isHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        statement.bindLong(10, entity.getId());
      }
    });
  }

  // The assertion rejects calls made while a suspending (coroutine) transaction is active on this
  // thread. If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the
  // delete back.
  @Override
  protected void delete(@NonNull final StaticMapItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStaticMapItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as delete. If the item's id has no row, nothing is written and no
  // error is raised.
  @Override
  protected void update(@NonNull final StaticMapItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStaticMapItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the base class body in a single transaction, so everything it writes commits together,
  // or, if it throws, is rolled back together. Unlike the other write methods, there is no
  // assertNotSuspendingTransaction check here.
  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends StaticMapItem> items) {
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates to the upsert adapter, so a new id is inserted and an existing id has its row
  // updated in place rather than deleted and reinserted.
  @Override
  protected void insertOrReplace(@NonNull final StaticMapItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfStaticMapItem.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking single-row read that returns the first row, or null when the query matches nothing.
  // Any further rows are ignored.
  @Nullable
  @Override
  protected StaticMapItem get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so it must stay open while rows are
    // mapped; the finally block closes it on every path.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsStaticMapItem(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  // Suspending counterpart of get. CoroutinesRoom.execute runs the Callable outside a transaction
  // (the false argument), and its result reaches the caller through $completion. Following the
  // Kotlin suspend convention, the returned Object is either that result or the suspension marker.
  @Nullable
  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super StaticMapItem> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StaticMapItem>() {
      @Override
      @Nullable
      public StaticMapItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsStaticMapItem(_cursor);
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Blocking read of every row through the full-entity converter. A query with no rows yields an
  // empty list, never null.
  @NonNull
  @Override
  protected List<StaticMapItem> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Presized from the row count, which for this cursor is known before iteration starts.
      final List<StaticMapItem> _result = new ArrayList<StaticMapItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsStaticMapItem(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Suspending version of getAll, with the same mapping; the list is built inside the Callable and
  // delivered through $completion.
  @Nullable
  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends StaticMapItem>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends StaticMapItem>>() {
      @Override
      @NonNull
      public List<? extends StaticMapItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<StaticMapItem> _result = new ArrayList<StaticMapItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsStaticMapItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Maps rows to the lighter StaticMapItemLite instead of StaticMapItem. It reads an `isSelected`
  // column and never reads `isHidden`.
  @Nullable
  @Override
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends StaticMapItemLite>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends StaticMapItemLite>>() {
      @Override
      @NonNull
      public List<? extends StaticMapItemLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // getColumnIndex returns -1 for a column the query did not select, so the query may
          // return any subset of these nine columns. Indices are resolved once per call, not per
          // row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndex(_cursor, "lon");
          final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndex(_cursor, "itemType");
          final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(_cursor, "displayLat");
          final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(_cursor, "displayLon");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<StaticMapItemLite> _result = new ArrayList<StaticMapItemLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StaticMapItemLite _item;
            final long _tmpId;
            // Absent non-null columns take type defaults. For example, a query selecting only id,
            // lat and lon gives name and text null, itemType 0, and both display coordinates null.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0L;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            // For nullable columns, a missing column and an SQL NULL both give null.
            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpLat;
            if (_cursorIndexOfLat == -1) {
              _tmpLat = 0.0;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final double _tmpLon;
            if (_cursorIndexOfLon == -1) {
              _tmpLon = 0.0;
            } else {
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            }
            final String _tmpText;
            if (_cursorIndexOfText == -1 || _cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpItemType;
            if (_cursorIndexOfItemType == -1) {
              _tmpItemType = 0;
            } else {
              _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
            }
            final Double _tmpDisplayLat;
            if (_cursorIndexOfDisplayLat == -1 || _cursor.isNull(_cursorIndexOfDisplayLat)) {
              _tmpDisplayLat = null;
            } else {
              _tmpDisplayLat = _cursor.getDouble(_cursorIndexOfDisplayLat);
            }
            final Double _tmpDisplayLon;
            if (_cursorIndexOfDisplayLon == -1 || _cursor.isNull(_cursorIndexOfDisplayLon)) {
              _tmpDisplayLon = null;
            } else {
              _tmpDisplayLon = _cursor.getDouble(_cursorIndexOfDisplayLon);
            }
            _item = new StaticMapItemLite(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpText,_tmpItemType,_tmpDisplayLat,_tmpDisplayLon);
            // isSelected is applied after construction and only when the column exists. Any
            // nonzero stored value counts as true, for example 1 or 5. Without the column, the
            // item keeps whatever its constructor set.
            if (_cursorIndexOfIsSelected != -1) {
              final boolean _tmpIsSelected;
              _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
              _item.setSelected(_tmpIsSelected);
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

  // Same blocking read-and-map as getAll; the name and the caller's query are the only
  // differences.
  @NonNull
  @Override
  protected List<StaticMapItem> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<StaticMapItem> _result = new ArrayList<StaticMapItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsStaticMapItem(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Executes the supplied query as a read, not through a delete statement. It returns the integer
  // in the first column of the first row, or 0 when there are no rows. No transaction is opened
  // here.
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

  // Empty because the only non-primitive mapping, isHidden's Boolean, is converted inline in the
  // bind routines and the converter below.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds a StaticMapItem from the cursor's current row without moving the cursor; callers
  // position it with moveToFirst or moveToNext. Column indices are looked up again on every call,
  // so a query with fewer columns still maps using the defaults below.
  private StaticMapItem __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsStaticMapItem(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndex(cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndex(cursor, "lon");
    final int _cursorIndexOfText = CursorUtil.getColumnIndex(cursor, "text");
    final int _cursorIndexOfItemType = CursorUtil.getColumnIndex(cursor, "itemType");
    final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(cursor, "displayLat");
    final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(cursor, "displayLon");
    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(cursor, "isHidden");
    final StaticMapItem _item;
    final long _tmpId;
    // A missing id column gives 0 rather than an error, so a query must select id for the entity
    // to refer to a real row.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0L;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final double _tmpLat;
    if (_cursorIndexOfLat == -1) {
      _tmpLat = 0.0;
    } else {
      _tmpLat = cursor.getDouble(_cursorIndexOfLat);
    }
    final double _tmpLon;
    if (_cursorIndexOfLon == -1) {
      _tmpLon = 0.0;
    } else {
      _tmpLon = cursor.getDouble(_cursorIndexOfLon);
    }
    final String _tmpText;
    if (_cursorIndexOfText == -1 || cursor.isNull(_cursorIndexOfText)) {
      _tmpText = null;
    } else {
      _tmpText = cursor.getString(_cursorIndexOfText);
    }
    final int _tmpItemType;
    if (_cursorIndexOfItemType == -1) {
      _tmpItemType = 0;
    } else {
      _tmpItemType = cursor.getInt(_cursorIndexOfItemType);
    }
    final Double _tmpDisplayLat;
    if (_cursorIndexOfDisplayLat == -1 || cursor.isNull(_cursorIndexOfDisplayLat)) {
      _tmpDisplayLat = null;
    } else {
      _tmpDisplayLat = cursor.getDouble(_cursorIndexOfDisplayLat);
    }
    final Double _tmpDisplayLon;
    if (_cursorIndexOfDisplayLon == -1 || cursor.isNull(_cursorIndexOfDisplayLon)) {
      _tmpDisplayLon = null;
    } else {
      _tmpDisplayLon = cursor.getDouble(_cursorIndexOfDisplayLon);
    }
    final Boolean _tmpIsHidden;
    // isHidden has three results: column missing or SQL NULL gives null, 0 gives false, and any
    // other integer gives true. A stored 2, for example, reads as true.
    if (_cursorIndexOfIsHidden == -1) {
      _tmpIsHidden = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfIsHidden)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfIsHidden);
      }
      if (_tmp == null) {
        _tmpIsHidden = null;
      } else {
        _tmpIsHidden = _tmp != 0;
      }
    }
    // Unlike the lite mapping, isHidden is passed to the constructor and no selection flag is
    // read.
    _item = new StaticMapItem(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpText,_tmpItemType,_tmpDisplayLat,_tmpDisplayLon,_tmpIsHidden);
    return _item;
  }
}
