/*
 * Stores, updates, deletes and loads lock points of interest in the `poi_lock` table on behalf of
 * the abstract `LockDao`. The constructor builds three statement adapters that bind a `Lock` to
 * SQL in one fixed 14-column order, and `delete`, `update` and `insertOrReplace` each run one
 * adapter call inside its own transaction. The read methods run a `SupportSQLiteQuery` built by
 * the caller and turn rows into objects, either full `Lock` objects through `__cursorToLock` or
 * `LocksLite` summaries mapped inline. Blocking methods run on the calling thread, while the
 * suspending ones hand the same cursor work to `CoroutinesRoom.execute` with a cancellation
 * signal. `upsertMultipleInTransaction` wraps the superclass's batch logic in one outer
 * transaction.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.LocksLite;
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Lock;

/**
 * Concrete `LockDao` whose write paths bind `Lock` fields to numbered placeholders and whose read
 * paths accept any query. Reads resolve columns by name, so a query may return a subset of
 * `poi_lock` columns, in any order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LockDao_Impl extends LockDao {
  // Shared by every adapter, transaction and cursor in this class. All reads and writes go through
  // this one database.
  private final RoomDatabase __db;

  // Binds only the id, so no other field of the passed `Lock` affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<Lock> __deletionAdapterOfLock;

  // Full-row update keyed on id. `OR ABORT` makes a constraint violation stop this statement with
  // an error.
  private final EntityDeletionOrUpdateAdapter<Lock> __updateAdapterOfLock;

  // Pairs an insert adapter with a plain update adapter. `upsert` tries the insert first and falls
  // back to the update when the insert fails on a uniqueness conflict.
  private final EntityUpsertionAdapter<Lock> __upsertionAdapterOfLock;

  public LockDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfLock = new EntityDeletionOrUpdateAdapter<Lock>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so that delete matches no
        // row.
        return "DELETE FROM `poi_lock` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Lock entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          // The Integer id is unboxed to int and widened to long for `bindLong`.
          statement.bindLong(1, entity.getId().intValue());
        }
      }
    };
    this.__updateAdapterOfLock = new EntityDeletionOrUpdateAdapter<Lock>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 14 set every column and placeholder 15 is the WHERE key. Because the
        // id fills both slot 1 and slot 15, an update writes the row's id back unchanged and can
        // never move a row to a new id.
        return "UPDATE OR ABORT `poi_lock` SET `id` = ?,`poi_id` = ?,`fairway_id` = ?,`operating_time_id` = ?,`translation_id_marker_text` = ?,`call_sign` = ?,`is_remote_controlled` = ?,`is_self_service` = ?,`city` = ?,`phone_number` = ?,`vhf` = ?,`passage_fee` = ?,`note` = ?,`decline` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Lock entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId().intValue());
        }
        // `poiId` is a primitive, so it is always bound and this column never receives NULL from
        // the adapter.
        statement.bindLong(2, entity.getPoiId());
        if (entity.getFairwayId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getFairwayId().intValue());
        }
        if (entity.getOperatingTimeId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOperatingTimeId().intValue());
        }
        if (entity.getTranslationIdMarkerText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTranslationIdMarkerText().intValue());
        }
        if (entity.getCallSign() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCallSign());
        }
        // A nullable Boolean is stored as an SQLite integer: null stays NULL, true becomes 1 and
        // false becomes 0. `__cursorToLock` reverses this and reads any nonzero value as true.
        final Integer _tmp;
        if (entity.isRemoteControlled() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoteControlled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp.intValue());
        }
        final Integer _tmp_1;
        if (entity.isSelfService() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isSelfService() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1.intValue());
        }
        if (entity.getCity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCity());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPhoneNumber());
        }
        if (entity.getVhf() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getVhf());
        }
        if (entity.getPassageFee() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPassageFee());
        }
        if (entity.getNote() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNote());
        }
        // `decline` is the only floating-point column and is the only value sent through
        // `bindDouble`.
        if (entity.getDecline() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getDecline());
        }
        // This binds the WHERE key. It must stay in slot 15 to match the last `?` in the query
        // above.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getId().intValue());
        }
      }
    };
    // Plain INSERT with no conflict clause, so a duplicate id raises a constraint failure instead
    // of replacing the row. The upsertion adapter relies on that failure to switch to the update
    // half.
    this.__upsertionAdapterOfLock = new EntityUpsertionAdapter<Lock>(new EntityInsertionAdapter<Lock>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `poi_lock` (`id`,`poi_id`,`fairway_id`,`operating_time_id`,`translation_id_marker_text`,`call_sign`,`is_remote_controlled`,`is_self_service`,`city`,`phone_number`,`vhf`,`passage_fee`,`note`,`decline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Lock entity) {
        // Binds 14 values in the same order as the INSERT column list. Any column added to the
        // query needs a matching slot here, in the update adapters and in `__cursorToLock`.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId().intValue());
        }
        statement.bindLong(2, entity.getPoiId());
        if (entity.getFairwayId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getFairwayId().intValue());
        }
        if (entity.getOperatingTimeId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOperatingTimeId().intValue());
        }
        if (entity.getTranslationIdMarkerText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTranslationIdMarkerText().intValue());
        }
        if (entity.getCallSign() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCallSign());
        }
        final Integer _tmp;
        if (entity.isRemoteControlled() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoteControlled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp.intValue());
        }
        final Integer _tmp_1;
        if (entity.isSelfService() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isSelfService() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1.intValue());
        }
        if (entity.getCity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCity());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPhoneNumber());
        }
        if (entity.getVhf() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getVhf());
        }
        if (entity.getPassageFee() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPassageFee());
        }
        if (entity.getNote() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNote());
        }
        if (entity.getDecline() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getDecline());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<Lock>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Unlike the standalone update adapter, this has no `OR ABORT`. SQLite's default conflict
        // handling is also ABORT, so both updates behave alike on a constraint clash.
        return "UPDATE `poi_lock` SET `id` = ?,`poi_id` = ?,`fairway_id` = ?,`operating_time_id` = ?,`translation_id_marker_text` = ?,`call_sign` = ?,`is_remote_controlled` = ?,`is_self_service` = ?,`city` = ?,`phone_number` = ?,`vhf` = ?,`passage_fee` = ?,`note` = ?,`decline` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Lock entity) {
        // Binding mirrors the standalone update adapter, including the id repeated in slot 15 for
        // the WHERE clause.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId().intValue());
        }
        statement.bindLong(2, entity.getPoiId());
        if (entity.getFairwayId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getFairwayId().intValue());
        }
        if (entity.getOperatingTimeId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOperatingTimeId().intValue());
        }
        if (entity.getTranslationIdMarkerText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTranslationIdMarkerText().intValue());
        }
        if (entity.getCallSign() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCallSign());
        }
        final Integer _tmp;
        if (entity.isRemoteControlled() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoteControlled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp.intValue());
        }
        final Integer _tmp_1;
        if (entity.isSelfService() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isSelfService() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1.intValue());
        }
        if (entity.getCity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCity());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPhoneNumber());
        }
        if (entity.getVhf() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getVhf());
        }
        if (entity.getPassageFee() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPassageFee());
        }
        if (entity.getNote() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNote());
        }
        if (entity.getDecline() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getDecline());
        }
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getId().intValue());
        }
      }
    });
  }

  @Override
  protected void delete(@NonNull final Lock item) {
    // Throws if called from inside a coroutine-held transaction, because a blocking call from
    // there can't take part in it.
    __db.assertNotSuspendingTransaction();
    // `setTransactionSuccessful` runs only if `handle` returns. If `handle` throws, the
    // `endTransaction` in `finally` rolls the delete back.
    __db.beginTransaction();
    try {
      // `handle` returns the number of rows affected; here that count is discarded, so deleting an
      // absent lock is silent.
      __deletionAdapterOfLock.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final Lock item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A `Lock` whose id matches no row changes nothing and raises no error. The affected-row
      // count is dropped.
      __updateAdapterOfLock.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertMultipleInTransaction(
      @NonNull final List<? extends Lock> objs) {
    // Everything the superclass does for the list runs in one outer transaction. The whole batch
    // commits together, or rolls back together if any step throws. An empty list just opens and
    // commits an empty transaction.
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final Lock obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert attempt and any fallback update share this transaction, so they commit or roll
      // back as a unit.
      __upsertionAdapterOfLock.upsert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected Lock get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs the caller's query unchanged, with no cancellation signal and no transaction.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is mapped and any later rows are ignored. A query with no match returns
      // null.
      if (_cursor.moveToFirst()) {
        return __cursorToLock(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super Lock> continuation) {
    // Passed into the query so that cancelling the calling coroutine can also cancel the SQLite
    // query still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` means the callable runs without a wrapping transaction. `CoroutinesRoom.execute`
    // runs it off the caller's thread and resumes the continuation with the `Lock` or null. The
    // returned Object is either that value or Kotlin's suspension marker.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Lock>() {
      @Override
      @Nullable
      public Lock call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return __cursorToLock(_cursor);
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @Override
  protected List<Lock> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Presizing with `getCount` makes the cursor count all rows up front. An empty result gives
      // an empty list, never null.
      final List<Lock> _result = new ArrayList<Lock>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Lock _item;
        // `__cursorToLock` looks up the column indexes again for every row, since it takes only
        // the cursor.
        _item = __cursorToLock(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends Lock>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same row mapping as `getAll`, moved onto the coroutine executor. Any bounds filtering lives
    // entirely in the query the caller builds.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Lock>>() {
      @Override
      @NonNull
      public List<? extends Lock> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // An empty result gives an empty list, which is what the `@NonNull` return promises.
          final List<Lock> _result = new ArrayList<Lock>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Lock _item;
            _item = __cursorToLock(_cursor);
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
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends LocksLite>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Produces lightweight `LocksLite` rows. Their columns come from the caller's query, not from
    // the `poi_lock` schema.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends LocksLite>>() {
      @Override
      @NonNull
      public List<? extends LocksLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Columns are matched by alias, so the query should name them `lockID`, `name`, `city`,
          // `fairwayName`, `lat`, `lng`, `markerLabel`, `translationId` and optionally
          // `isSelected`. A missing alias gives index -1, which each field handles below.
          final int _cursorIndexOfLockID = CursorUtil.getColumnIndex(_cursor, "lockID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndex(_cursor, "city");
          final int _cursorIndexOfFairwayName = CursorUtil.getColumnIndex(_cursor, "fairwayName");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_cursor, "lng");
          final int _cursorIndexOfMarkerLabel = CursorUtil.getColumnIndex(_cursor, "markerLabel");
          final int _cursorIndexOfTranslationId = CursorUtil.getColumnIndex(_cursor, "translationId");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<LocksLite> _result = new ArrayList<LocksLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocksLite _item;
            final long _tmpLockID;
            // Primitive fields fall back to 0 when their column is absent. For example, a query
            // without `lat` and `lng` yields summaries at 0,0 instead of failing.
            if (_cursorIndexOfLockID == -1) {
              _tmpLockID = 0;
            } else {
              _tmpLockID = _cursor.getLong(_cursorIndexOfLockID);
            }
            final String _tmpName;
            // Nullable text becomes null both when the column is absent and when the row holds SQL
            // NULL.
            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCity;
            if (_cursorIndexOfCity == -1 || _cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpFairwayName;
            if (_cursorIndexOfFairwayName == -1 || _cursor.isNull(_cursorIndexOfFairwayName)) {
              _tmpFairwayName = null;
            } else {
              _tmpFairwayName = _cursor.getString(_cursorIndexOfFairwayName);
            }
            final double _tmpLat;
            if (_cursorIndexOfLat == -1) {
              _tmpLat = 0;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final double _tmpLng;
            if (_cursorIndexOfLng == -1) {
              _tmpLng = 0;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            final String _tmpMarkerLabel;
            if (_cursorIndexOfMarkerLabel == -1 || _cursor.isNull(_cursorIndexOfMarkerLabel)) {
              _tmpMarkerLabel = null;
            } else {
              _tmpMarkerLabel = _cursor.getString(_cursorIndexOfMarkerLabel);
            }
            final Integer _tmpTranslationId;
            // `translationId` keeps a separate null state, so a missing translation can be told
            // apart from id 0.
            if (_cursorIndexOfTranslationId == -1 || _cursor.isNull(_cursorIndexOfTranslationId)) {
              _tmpTranslationId = null;
            } else {
              _tmpTranslationId = _cursor.getInt(_cursorIndexOfTranslationId);
            }
            // `isSelected` is not a constructor argument. It is set afterwards, and only when that
            // column exists; otherwise `LocksLite` keeps whatever default it sets itself.
            _item = new LocksLite(_tmpLockID,_tmpName,_tmpCity,_tmpFairwayName,_tmpLat,_tmpLng,_tmpMarkerLabel,_tmpTranslationId);
            if (_cursorIndexOfIsSelected != -1) {
              final boolean _tmpIsSelected;
              // Any nonzero integer counts as selected. For example, 1 or 5 gives true and 0 gives
              // false.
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
    }, continuation);
  }

  @Override
  protected List<Lock> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Lock> _result = new ArrayList<Lock>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Lock _item;
        _item = __cursorToLock(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs the query through a read cursor, not a write statement. The result is column 0 of the
  // first row as an int, or 0 when there are no rows. For example, a query returning a single row
  // holding 3 gives 3.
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

  // Neither `Lock` nor `LocksLite` needs a type converter here, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the cursor's current row into a `Lock` without moving the cursor, so callers must
  // position it first. Indexes are looked up by name on each call, so queries may reorder or omit
  // columns, and omitted fields get null, or 0 for `poiId`.
  private Lock __cursorToLock(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
    final int _cursorIndexOfFairwayId = CursorUtil.getColumnIndex(_cursor, "fairway_id");
    final int _cursorIndexOfOperatingTimeId = CursorUtil.getColumnIndex(_cursor, "operating_time_id");
    final int _cursorIndexOfTranslationIdMarkerText = CursorUtil.getColumnIndex(_cursor, "translation_id_marker_text");
    final int _cursorIndexOfCallSign = CursorUtil.getColumnIndex(_cursor, "call_sign");
    final int _cursorIndexOfIsRemoteControlled = CursorUtil.getColumnIndex(_cursor, "is_remote_controlled");
    final int _cursorIndexOfIsSelfService = CursorUtil.getColumnIndex(_cursor, "is_self_service");
    final int _cursorIndexOfCity = CursorUtil.getColumnIndex(_cursor, "city");
    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndex(_cursor, "phone_number");
    final int _cursorIndexOfVhf = CursorUtil.getColumnIndex(_cursor, "vhf");
    final int _cursorIndexOfPassageFee = CursorUtil.getColumnIndex(_cursor, "passage_fee");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
    final int _cursorIndexOfDecline = CursorUtil.getColumnIndex(_cursor, "decline");
    final Lock _result;
    final Integer _tmpId;
    // Nullable numeric fields become null when the column is absent or holds NULL; otherwise they
    // are read as ints.
    if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getInt(_cursorIndexOfId);
    }
    final int _tmpPoiId;
    // `poiId` is a primitive int. An absent column gives 0, and unlike the nullable fields no
    // `isNull` check is made here.
    if (_cursorIndexOfPoiId == -1) {
      _tmpPoiId = 0;
    } else {
      _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
    }
    final Integer _tmpFairwayId;
    if (_cursorIndexOfFairwayId == -1 || _cursor.isNull(_cursorIndexOfFairwayId)) {
      _tmpFairwayId = null;
    } else {
      _tmpFairwayId = _cursor.getInt(_cursorIndexOfFairwayId);
    }
    final Integer _tmpOperatingTimeId;
    if (_cursorIndexOfOperatingTimeId == -1 || _cursor.isNull(_cursorIndexOfOperatingTimeId)) {
      _tmpOperatingTimeId = null;
    } else {
      _tmpOperatingTimeId = _cursor.getInt(_cursorIndexOfOperatingTimeId);
    }
    final Integer _tmpTranslationIdMarkerText;
    if (_cursorIndexOfTranslationIdMarkerText == -1 || _cursor.isNull(_cursorIndexOfTranslationIdMarkerText)) {
      _tmpTranslationIdMarkerText = null;
    } else {
      _tmpTranslationIdMarkerText = _cursor.getInt(_cursorIndexOfTranslationIdMarkerText);
    }
    final String _tmpCallSign;
    if (_cursorIndexOfCallSign == -1 || _cursor.isNull(_cursorIndexOfCallSign)) {
      _tmpCallSign = null;
    } else {
      _tmpCallSign = _cursor.getString(_cursorIndexOfCallSign);
    }
    final Boolean _tmpIsRemoteControlled;
    final Integer _tmp;
    // Booleans are read through an Integer so NULL stays null. For example, stored 2 becomes true,
    // 0 becomes false and NULL becomes null.
    if (_cursorIndexOfIsRemoteControlled == -1) {
      _tmp = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfIsRemoteControlled)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoteControlled);
      }
    }
    _tmpIsRemoteControlled = _tmp == null ? null : _tmp != 0;
    final Boolean _tmpIsSelfService;
    final Integer _tmp_1;
    if (_cursorIndexOfIsSelfService == -1) {
      _tmp_1 = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfIsSelfService)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelfService);
      }
    }
    _tmpIsSelfService = _tmp_1 == null ? null : _tmp_1 != 0;
    final String _tmpCity;
    if (_cursorIndexOfCity == -1 || _cursor.isNull(_cursorIndexOfCity)) {
      _tmpCity = null;
    } else {
      _tmpCity = _cursor.getString(_cursorIndexOfCity);
    }
    final String _tmpPhoneNumber;
    if (_cursorIndexOfPhoneNumber == -1 || _cursor.isNull(_cursorIndexOfPhoneNumber)) {
      _tmpPhoneNumber = null;
    } else {
      _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
    }
    final String _tmpVhf;
    if (_cursorIndexOfVhf == -1 || _cursor.isNull(_cursorIndexOfVhf)) {
      _tmpVhf = null;
    } else {
      _tmpVhf = _cursor.getString(_cursorIndexOfVhf);
    }
    final String _tmpPassageFee;
    if (_cursorIndexOfPassageFee == -1 || _cursor.isNull(_cursorIndexOfPassageFee)) {
      _tmpPassageFee = null;
    } else {
      _tmpPassageFee = _cursor.getString(_cursorIndexOfPassageFee);
    }
    final String _tmpNote;
    if (_cursorIndexOfNote == -1 || _cursor.isNull(_cursorIndexOfNote)) {
      _tmpNote = null;
    } else {
      _tmpNote = _cursor.getString(_cursorIndexOfNote);
    }
    final Double _tmpDecline;
    // `decline` is read as a Double, matching the `bindDouble` used when writing, and stays null
    // for an absent or NULL column.
    if (_cursorIndexOfDecline == -1 || _cursor.isNull(_cursorIndexOfDecline)) {
      _tmpDecline = null;
    } else {
      _tmpDecline = _cursor.getDouble(_cursorIndexOfDecline);
    }
    // The arguments follow the same 14-field order the adapters bind. Changing `Lock`'s
    // constructor means updating this call and every adapter's bind order together.
    _result = new Lock(_tmpId,_tmpPoiId,_tmpFairwayId,_tmpOperatingTimeId,_tmpTranslationIdMarkerText,_tmpCallSign,_tmpIsRemoteControlled,_tmpIsSelfService,_tmpCity,_tmpPhoneNumber,_tmpVhf,_tmpPassageFee,_tmpNote,_tmpDecline);
    return _result;
  }
}
