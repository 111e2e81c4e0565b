/*
 * Stores and loads `PoiMarker` rows in the `poi_marker` table through Room. Each write passes the
 * entity to an adapter, which binds its fields into a prepared statement and runs inside a
 * transaction on the shared database. Each read runs a caller-built `SupportSQLiteQuery` and turns
 * each row into a `PoiMarker` with `entityFromCursor`. Blocking reads run on the calling thread.
 * Suspending reads hand the same cursor loop to `CoroutinesRoom.execute`, and their result arrives
 * through the continuation.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.PoiMarker;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PoiMarkerDao_Impl extends PoiMarkerDao {
  // Database shared by every adapter and query here, and the owner of each transaction opened
  // below.
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<PoiMarker> __deletionAdapterOfPoiMarker;

  private final EntityDeletionOrUpdateAdapter<PoiMarker> __updateAdapterOfPoiMarker;

  // Pairs an insert adapter with an update adapter. Room's upsert tries the INSERT first and runs
  // the UPDATE only when the insert hits a unique-key conflict.
  private final EntityUpsertionAdapter<PoiMarker> __upsertionAdapterOfPoiMarker;

  public PoiMarkerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfPoiMarker = new EntityDeletionOrUpdateAdapter<PoiMarker>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the primary key is bound, so other field values on the passed entity play no part
        // in which row goes.
        return "DELETE FROM `poi_marker` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PoiMarker entity) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such a delete matches no
        // row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfPoiMarker = new EntityDeletionOrUpdateAdapter<PoiMarker>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is bound twice: at position 1 as the new value and at position 5 in the WHERE
        // clause. The matched row therefore keeps its key while the other three columns are
        // overwritten.
        return "UPDATE OR ABORT `poi_marker` SET `id` = ?,`poi_id` = ?,`label` = ?,`param_map` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PoiMarker entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // `poiId` is read as a primitive, so it is bound without a null check, unlike the other
        // columns.
        statement.bindLong(2, entity.getPoiId());
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        if (entity.getParamMap() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getParamMap());
        }
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
      }
    };
    this.__upsertionAdapterOfPoiMarker = new EntityUpsertionAdapter<PoiMarker>(
        new EntityInsertionAdapter<PoiMarker>(__db) {
          @Override
          @NonNull
          protected String createQuery() {
            // Column order here must match bind positions 1 to 4 below. Reordering one without the
            // other stores values in the wrong columns.
            return "INSERT INTO `poi_marker` (`id`,`poi_id`,`label`,`param_map`) VALUES (?,?,?,?)";
          }

          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final PoiMarker entity) {
            if (entity.getId() == null) {
              statement.bindNull(1);
            } else {
              statement.bindLong(1, entity.getId());
            }
            statement.bindLong(2, entity.getPoiId());
            if (entity.getLabel() == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, entity.getLabel());
            }
            if (entity.getParamMap() == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, entity.getParamMap());
            }
          }
        }, new EntityDeletionOrUpdateAdapter<PoiMarker>(__db) {
          @Override
          @NonNull
          protected String createQuery() {
            // Reached only when the paired insert conflicts. It binds the same five positions as
            // the standalone update adapter.
            return "UPDATE `poi_marker` SET `id` = ?,`poi_id` = ?,`label` = ?,`param_map` = ? WHERE `id` = ?";
          }

          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final PoiMarker entity) {
            if (entity.getId() == null) {
              statement.bindNull(1);
            } else {
              statement.bindLong(1, entity.getId());
            }
            statement.bindLong(2, entity.getPoiId());
            if (entity.getLabel() == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, entity.getLabel());
            }
            if (entity.getParamMap() == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, entity.getParamMap());
            }
            if (entity.getId() == null) {
              statement.bindNull(5);
            } else {
              statement.bindLong(5, entity.getId());
            }
          }
        });
  }

  @Override
  protected void delete(@NonNull final PoiMarker item) {
    // Room's guard against calling this blocking write from inside a transaction opened by a
    // suspending function.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPoiMarker.handle(item);
      // Marking success before `endTransaction` makes the delete commit. If `handle` throws, this
      // line is skipped and the `finally` rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final PoiMarker item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPoiMarker.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends PoiMarker> items) {
    // Whatever writes the superclass method issues all share this one transaction. They commit
    // together, or they roll back together if any of them throws.
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final PoiMarker item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Delegates the insert-then-update choice to the upsertion adapter. Both statements bind the
      // same entity fields.
      __upsertionAdapterOfPoiMarker.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @Nullable
  protected PoiMarker get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, with no copy and no cancellation signal. It must be closed in
    // the `finally` block below.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is mapped and any further rows are ignored. An empty result returns
      // null instead of throwing.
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
  @Nullable
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super PoiMarker> $completion) {
    // The signal is handed to `CoroutinesRoom`, which cancels it if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // With `inTransaction` false, the query runs on Room's query executor, not the caller's
    // thread. The method itself returns the coroutine suspension marker or the finished result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PoiMarker>() {
      @Override
      @Nullable
      public PoiMarker call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return entityFromCursor(_cursor);
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  @Override
  @NonNull
  protected List<PoiMarker> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Presizing from `getCount` avoids regrowing the list. An empty cursor yields an empty list,
      // never null.
      final List<PoiMarker> _result = new ArrayList<PoiMarker>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  @Nullable
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends PoiMarker>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Maps every row the supplied query returns. Any filtering by bounds has to be written into
    // that query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends PoiMarker>>() {
      @Override
      @NonNull
      public List<? extends PoiMarker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<PoiMarker> _result = new ArrayList<PoiMarker>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(entityFromCursor(_cursor));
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
      @NonNull final Continuation<? super List<? extends PoiMarker>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Uses the same full mapper as `getInBounds`. If the query selects fewer columns, the missing
    // ones come back as null, or 0 for `poiId`.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends PoiMarker>>() {
      @Override
      @NonNull
      public List<? extends PoiMarker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<PoiMarker> _result = new ArrayList<PoiMarker>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(entityFromCursor(_cursor));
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
  protected List<PoiMarker> search(@NonNull final SupportSQLiteQuery query) {
    // Runs the caller's search query as a blocking read and maps all matching rows. No matches
    // gives an empty list.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<PoiMarker> _result = new ArrayList<PoiMarker>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reads no entity. It returns the integer in the first column of the first row, or 0 when the
  // query yields no row. For example, a query answering a single row holding 3 returns 3.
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

  // Empty because every column is bound and read as a plain integer or string, so no type
  // converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @NonNull
  private PoiMarker entityFromCursor(@NonNull final Cursor cursor) {
    // Columns are looked up by name on each call, so queries may return them in any order or leave
    // some out. A missing column gives index -1.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(cursor, "poi_id");
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(cursor, "label");
    final int _cursorIndexOfParamMap = CursorUtil.getColumnIndex(cursor, "param_map");
    final Integer _tmpId;
    // Both a missing column and an SQL NULL give a null id.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final int _tmpPoiId;
    // Only a missing column is checked here, with 0 as the fallback. The value is never read as
    // null because the field is a primitive.
    if (_cursorIndexOfPoiId == -1) {
      _tmpPoiId = 0;
    } else {
      _tmpPoiId = cursor.getInt(_cursorIndexOfPoiId);
    }
    final String _tmpLabel;
    if (_cursorIndexOfLabel == -1 || cursor.isNull(_cursorIndexOfLabel)) {
      _tmpLabel = null;
    } else {
      _tmpLabel = cursor.getString(_cursorIndexOfLabel);
    }
    final String _tmpParamMap;
    if (_cursorIndexOfParamMap == -1 || cursor.isNull(_cursorIndexOfParamMap)) {
      _tmpParamMap = null;
    } else {
      _tmpParamMap = cursor.getString(_cursorIndexOfParamMap);
    }
    // Constructor arguments follow the order id, poi id, label, param map.
    return new PoiMarker(_tmpId,_tmpPoiId,_tmpLabel,_tmpParamMap);
  }
}
