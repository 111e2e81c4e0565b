/*
 * Maps `Slipway` rows in the `Slipways` table to objects and back, for the operations declared by
 * `SlipwayDao`. The constructor builds three write adapters over the shared `RoomDatabase`: delete
 * by id, update by id, and an upsert that pairs an insert with an update. Each single-row write
 * runs in its own transaction. The read methods run a caller-supplied `SupportSQLiteQuery` and
 * turn each cursor row into a `Slipway`, or a `SlipwayLite` for the light query, through the
 * shared converter at the end of the class.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.Slipway;
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SlipwayLite;

/**
 * Concrete DAO whose writes use statements fixed in the constructor, while every read takes its
 * SQL from the caller. The adapters and the cursor converter rely on one fixed column order: id,
 * comment, name, fee, website, lat, lon, isHidden, displayLat, displayLon.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SlipwayDao_Impl extends SlipwayDao {
  // Database every adapter, transaction and query in this class runs against.
  private final RoomDatabase __db;

  // Deletes the row whose `id` equals the entity's id; no other field is read.
  private final EntityDeletionOrUpdateAdapter<Slipway> __deletionAdapterOfSlipway;

  // Rewrites every column of the row matched by id, using `UPDATE OR ABORT` so a constraint
  // conflict aborts the statement.
  private final EntityDeletionOrUpdateAdapter<Slipway> __updateAdapterOfSlipway;

  // Tries an insert and, when that insert hits a unique-key conflict, runs the paired update
  // statement for the same entity.
  private final EntityUpsertionAdapter<Slipway> __upsertionAdapterOfSlipway;

  // Each adapter compiles its SQL lazily from `createQuery` and binds values per entity, so the
  // placeholder positions in every `bind` must match the column list in its query.
  public SlipwayDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfSlipway = new EntityDeletionOrUpdateAdapter<Slipway>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Slipways` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Slipway entity) {
        // Position 1 is the only placeholder, the `WHERE id = ?` key.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSlipway = new EntityDeletionOrUpdateAdapter<Slipway>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `Slipways` SET `id` = ?,`comment` = ?,`name` = ?,`fee` = ?,`website` = ?,`lat` = ?,`lon` = ?,`isHidden` = ?,`displayLat` = ?,`displayLon` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Slipway entity) {
        // Position 1 sets `id` to its own value; the key for `WHERE` is bound again at position
        // 11.
        statement.bindLong(1, entity.getId());
        if (entity.getComment() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getComment());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getFee() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFee());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWebsite());
        }
        statement.bindDouble(6, entity.getLat());
        statement.bindDouble(7, entity.getLon());
        final Integer _tmp;
        // Stores the nullable Boolean as SQL NULL, 1 or 0; for example, `true` binds 1 and `false`
        // binds 0. The converter reads any non-zero value back as true.
        _tmp = entity.isHidden() == null ? null : (entity.isHidden() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        if (entity.getDisplayLat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getDisplayLon());
        }
        // Binds the match key; a change of id between a read and this update leaves no row for the
        // `WHERE` to match.
        statement.bindLong(11, entity.getId());
      }
    };
    // The insert half binds ten values and never binds the `WHERE` key, so position 11 appears
    // only in the update half.
    this.__upsertionAdapterOfSlipway = new EntityUpsertionAdapter<Slipway>(new EntityInsertionAdapter<Slipway>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain `INSERT` with no conflict clause, so an existing id raises the constraint error
        // that the upsertion adapter catches before falling back to the update below.
        return "INSERT INTO `Slipways` (`id`,`comment`,`name`,`fee`,`website`,`lat`,`lon`,`isHidden`,`displayLat`,`displayLon`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Slipway entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getComment() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getComment());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getFee() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFee());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWebsite());
        }
        statement.bindDouble(6, entity.getLat());
        statement.bindDouble(7, entity.getLon());
        final Integer _tmp;
        _tmp = entity.isHidden() == null ? null : (entity.isHidden() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        if (entity.getDisplayLat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getDisplayLon());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<Slipway>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fallback update for an upsert whose insert found the id already present; unlike the
        // standalone update it carries no `OR ABORT` clause.
        return "UPDATE `Slipways` SET `id` = ?,`comment` = ?,`name` = ?,`fee` = ?,`website` = ?,`lat` = ?,`lon` = ?,`isHidden` = ?,`displayLat` = ?,`displayLon` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Slipway entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getComment() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getComment());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getFee() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFee());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWebsite());
        }
        statement.bindDouble(6, entity.getLat());
        statement.bindDouble(7, entity.getLon());
        final Integer _tmp;
        _tmp = entity.isHidden() == null ? null : (entity.isHidden() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        if (entity.getDisplayLat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getDisplayLon());
        }
        // Same key binding as in the standalone update, so the fallback rewrites exactly the row
        // whose id caused the conflict.
        statement.bindLong(11, entity.getId());
      }
    });
  }

  // Removes the row with the item's id; an id that matches no row changes nothing and throws no
  // error.
  @Override
  protected void delete(@NonNull final Slipway item) {
    // Rejects this blocking call when the current thread is inside a coroutine-held transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSlipway.handle(item);
      // Marking success only after `handle` returns means an exception skips this line and
      // `endTransaction` rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row matched by the item's id; if no row has that id, nothing is written.
  @Override
  protected void update(@NonNull final Slipway item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSlipway.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the parent class's batch logic in one transaction, so all items are written together or,
  // on an exception, none are. Unlike the single-row writes, it makes no suspending-transaction
  // check first.
  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends Slipway> items) {
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the item or, when its id already exists, overwrites that row in place.
  @Override
  protected void insertOrReplace(@NonNull final Slipway item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert, the conflict check and the fallback update all run inside this one
      // transaction.
      __upsertionAdapterOfSlipway.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the caller's query on the calling thread and maps only its first row.
  @Override
  protected Slipway get(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // A query with no rows yields `null`; any rows after the first are ignored.
      if (_cursor.moveToFirst()) {
        return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsSlipway(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  // Suspending form of `get`: the same first-row-or-null mapping, run through
  // `CoroutinesRoom.execute` with a cancellation signal instead of on the caller's thread.
  @Override
  protected Object getSuspended(final SupportSQLiteQuery query,
      final Continuation<? super Slipway> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` means the query is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Slipway>() {
      @Override
      public Slipway call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsSlipway(_cursor);
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Maps every row of the caller's query, in cursor order.
  @Override
  protected List<Slipway> getAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized to the row count up front; an empty result gives an empty list, never
      // `null`.
      final List<Slipway> _result = new ArrayList<Slipway>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Slipway _item;
        _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsSlipway(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Suspending full-entity list query; the bounds themselves live in the caller's SQL, and this
  // method only maps every returned row.
  @Override
  protected Object getInBounds(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends Slipway>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Slipway>>() {
      @Override
      public List<? extends Slipway> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Slipway> _result = new ArrayList<Slipway>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Slipway _item;
            _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsSlipway(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Reads the reduced `SlipwayLite` shape: id, name, coordinates, display coordinates and an
  // optional selection flag.
  @Override
  protected Object getLightInBounds(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends SlipwayLite>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends SlipwayLite>>() {
      @Override
      public List<? extends SlipwayLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Indexes are looked up once per query, not per row; a column the query did not select
          // gets -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndex(_cursor, "lon");
          final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(_cursor, "displayLat");
          final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(_cursor, "displayLon");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<SlipwayLite> _result = new ArrayList<SlipwayLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SlipwayLite _item;
            final long _tmpId;
            // Missing non-null columns fall back to 0 or 0.0; for example, a query selecting only
            // `id` and `name` yields lat 0.0 and lon 0.0.
            _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpLat;
            _tmpLat = _cursorIndexOfLat == -1 ? 0.0 : _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursorIndexOfLon == -1 ? 0.0 : _cursor.getDouble(_cursorIndexOfLon);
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
            _item = new SlipwayLite(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpDisplayLat,_tmpDisplayLon);
            // `isSelected` is not a table column, so it is set only when the query produces it,
            // for instance as a computed alias; otherwise the item keeps the value its constructor
            // gives it. A stored 0 maps to false and any other integer to true.
            if (_cursorIndexOfIsSelected != -1) {
              _item.setSelected(_cursor.getInt(_cursorIndexOfIsSelected) != 0);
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

  // Same full-row mapping as `getAll`; which rows match is decided entirely by the caller's query.
  @Override
  protected List<Slipway> search(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Slipway> _result = new ArrayList<Slipway>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Slipway _item;
        _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsSlipway(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs the given statement as a query and returns the integer in the first column of the first
  // row, or 0 when there are no rows. The rows removed are only those the caller's SQL selects.
  @Override
  protected int deleteById(final SupportSQLiteQuery query) {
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

  // No custom type converters are needed, because the nullable Boolean is encoded inline as an
  // integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Turns the cursor's current row into a `Slipway`; the callers move the cursor first, and this
  // method does not advance it.
  private Slipway __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsSlipway(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfComment = CursorUtil.getColumnIndex(cursor, "comment");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfFee = CursorUtil.getColumnIndex(cursor, "fee");
    final int _cursorIndexOfWebsite = CursorUtil.getColumnIndex(cursor, "website");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndex(cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndex(cursor, "lon");
    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(cursor, "isHidden");
    final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(cursor, "displayLat");
    final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(cursor, "displayLon");
    final Slipway _result;
    final long _tmpId;
    // Columns are resolved by name, so their order in the query does not matter; an absent `id`
    // becomes 0.
    _tmpId = _cursorIndexOfId == -1 ? 0 : cursor.getLong(_cursorIndexOfId);
    final String _tmpComment;
    if (_cursorIndexOfComment == -1 || cursor.isNull(_cursorIndexOfComment)) {
      _tmpComment = null;
    } else {
      _tmpComment = cursor.getString(_cursorIndexOfComment);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final String _tmpFee;
    if (_cursorIndexOfFee == -1 || cursor.isNull(_cursorIndexOfFee)) {
      _tmpFee = null;
    } else {
      _tmpFee = cursor.getString(_cursorIndexOfFee);
    }
    final String _tmpWebsite;
    if (_cursorIndexOfWebsite == -1 || cursor.isNull(_cursorIndexOfWebsite)) {
      _tmpWebsite = null;
    } else {
      _tmpWebsite = cursor.getString(_cursorIndexOfWebsite);
    }
    final double _tmpLat;
    _tmpLat = _cursorIndexOfLat == -1 ? 0.0 : cursor.getDouble(_cursorIndexOfLat);
    final double _tmpLon;
    _tmpLon = _cursorIndexOfLon == -1 ? 0.0 : cursor.getDouble(_cursorIndexOfLon);
    final Boolean _tmpIsHidden;
    // Keeps three states: an absent or NULL column gives null, 0 gives false, and any other
    // integer, such as 2, gives true.
    if (_cursorIndexOfIsHidden == -1) {
      _tmpIsHidden = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfIsHidden)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfIsHidden);
      }
      _tmpIsHidden = _tmp == null ? null : _tmp != 0;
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
    // Constructor arguments follow the table's column order, the same order the write adapters
    // bind.
    _result = new Slipway(_tmpId,_tmpComment,_tmpName,_tmpFee,_tmpWebsite,_tmpLat,_tmpLon,_tmpIsHidden,_tmpDisplayLat,_tmpDisplayLon);
    return _result;
  }
}
