/*
 * Reads and writes Fairway rows in the `fairway` table of a Room database. The constructor builds
 * three statement adapters once over the shared database handle: a delete keyed on id, an UPDATE
 * OR ABORT, and an upsert that pairs an INSERT with a plain UPDATE. Each write method wraps one
 * adapter call, or the superclass's batch work, in a transaction. The entity read methods run a
 * caller-supplied SupportSQLiteQuery, walk the cursor and build each Fairway through the private
 * cursor converter, either blocking on the calling thread or handed to CoroutinesRoom for the
 * suspending variants.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Fairway;

/**
 * Fills in the protected hooks of FairwayDao; because most hooks take a raw SupportSQLiteQuery,
 * the SQL text and its arguments come from the superclass, and this class only decides how the
 * cursor is consumed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FairwayDao_Impl extends FairwayDao {
  // Single database handle shared by every adapter and query here, so all transactions begun below
  // nest on the same connection.
  private final RoomDatabase __db;

  // Binds only the id, so a delete matches purely by primary key and ignores every other field of
  // the passed Fairway.
  private final EntityDeletionOrUpdateAdapter<Fairway> __deletionAdapterOfFairway;

  // Used only by update(); it differs from the update half of the upsert adapter by its OR ABORT
  // conflict clause.
  private final EntityDeletionOrUpdateAdapter<Fairway> __updateAdapterOfFairway;

  // Tries the INSERT first and falls back to the paired UPDATE when the insert hits a
  // unique-constraint conflict, giving insert-or-update without deleting the existing row.
  private final EntityUpsertionAdapter<Fairway> __upsertionAdapterOfFairway;

  public FairwayDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfFairway = new EntityDeletionOrUpdateAdapter<Fairway>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A null id is bound as NULL, and `id` = NULL is never true in SQL, so deleting a Fairway
        // without an id removes no row.
        return "DELETE FROM `fairway` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Fairway entity) {
        // The Integer id is widened to long for binding; null must be checked first because
        // unboxing a null Integer would throw.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfFairway = new EntityDeletionOrUpdateAdapter<Fairway>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation, such as changing the id to one already in use,
        // fail this statement and throw, so update() ends its transaction without marking it
        // successful.
        return "UPDATE OR ABORT `fairway` SET `id` = ?,`name` = ?,`translation_id_description` = ?,`center_latitude` = ?,`center_longitude` = ?,`date_modified` = ?,`coordinate_list` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Fairway entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getTranslationIdDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTranslationIdDescription());
        }
        // Latitude and longitude are primitive doubles on Fairway, so unlike the other columns
        // there is no null branch.
        statement.bindDouble(4, entity.getCenterLatitude());
        statement.bindDouble(5, entity.getCenterLongitude());
        if (entity.getDateModified() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDateModified());
        }
        if (entity.getCoordinateList() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCoordinateList());
        }
        // Parameter 8 is the WHERE key; the id is bound twice, so for id 42 the row with id 42 has
        // its id set to 42 again and only the other columns really change.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getId());
        }
      }
    };
    // The INSERT has no conflict clause, so an existing id raises the constraint error that
    // triggers the UPDATE fallback instead of silently replacing the row.
    this.__upsertionAdapterOfFairway = new EntityUpsertionAdapter<Fairway>(new EntityInsertionAdapter<Fairway>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `fairway` (`id`,`name`,`translation_id_description`,`center_latitude`,`center_longitude`,`date_modified`,`coordinate_list`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Fairway entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getTranslationIdDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTranslationIdDescription());
        }
        statement.bindDouble(4, entity.getCenterLatitude());
        statement.bindDouble(5, entity.getCenterLongitude());
        if (entity.getDateModified() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDateModified());
        }
        if (entity.getCoordinateList() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCoordinateList());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<Fairway>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain UPDATE used only as the upsert fallback; its bindings match the update adapter
        // exactly, including the id bound at positions 1 and 8.
        return "UPDATE `fairway` SET `id` = ?,`name` = ?,`translation_id_description` = ?,`center_latitude` = ?,`center_longitude` = ?,`date_modified` = ?,`coordinate_list` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Fairway entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getTranslationIdDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTranslationIdDescription());
        }
        statement.bindDouble(4, entity.getCenterLatitude());
        statement.bindDouble(5, entity.getCenterLongitude());
        if (entity.getDateModified() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDateModified());
        }
        if (entity.getCoordinateList() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCoordinateList());
        }
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getId());
        }
      }
    });
  }

  @Override
  protected void delete(@NonNull final Fairway item) {
    // Fails fast if called from inside a suspending coroutine transaction on this thread, where
    // this blocking transaction would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count returned by handle is discarded, so deleting a missing id completes
      // without any signal.
      __deletionAdapterOfFairway.handle(item);
      // Must come after the adapter call: if handle throws, this line is skipped and
      // endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final Fairway item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFairway.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends Fairway> items) {
    // Unlike the single-item writes there is no suspending-transaction assertion here; the whole
    // superclass batch runs inside this one transaction, which commits only if the superclass
    // returns without throwing.
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final Fairway item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Insert-then-update happens inside this transaction, so a failure in either step leaves the
      // table as it was.
      __upsertionAdapterOfFairway.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @Nullable
  protected Fairway get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread without copying the cursor into memory first and
    // without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is used; extra rows are ignored, and an empty result yields null rather
      // than throwing.
      if (_cursor.moveToFirst()) {
        return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureFairway(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super Fairway> $completion) {
    // Signal handed to CoroutinesRoom so that cancelling the calling coroutine can cancel the
    // pending work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the query is not wrapped in a transaction; the returned Object
    // follows the Kotlin suspend convention of either the result or a suspension marker, with the
    // Fairway delivered through $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Fairway>() {
      @Override
      @Nullable
      public Fairway call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureFairway(_cursor);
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
  protected List<Fairway> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is presized to the cursor's row count, so an empty result returns an empty list,
      // never null.
      final List<Fairway> _result = new ArrayList<Fairway>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop once
      // the rows run out.
      while (_cursor.moveToNext()) {
        final Fairway _item;
        _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureFairway(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends Fairway>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Fairway>>() {
      @Override
      @NonNull
      public List<? extends Fairway> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Same mapping as getAll, but executed off the calling thread through CoroutinesRoom and
          // resumed via $completion.
          final List<Fairway> _result = new ArrayList<Fairway>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Fairway _item;
            _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureFairway(_cursor);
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
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends Fairway>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Fairway>>() {
      @Override
      @NonNull
      public List<? extends Fairway> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Shares the full converter with getInBounds; if the lighter query selects fewer
          // columns, each absent column becomes null, or 0.0 for the coordinates, instead of
          // failing.
          final List<Fairway> _result = new ArrayList<Fairway>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Fairway _item;
            _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureFairway(_cursor);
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
  @NonNull
  protected List<Fairway> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Identical cursor walk to getAll; any filtering or ordering of the results lives entirely
      // in the query passed in.
      final List<Fairway> _result = new ArrayList<Fairway>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Fairway _item;
        _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureFairway(_cursor);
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
    // The statement is executed as a query and its result read back, so the int returned is
    // whatever the query's first column holds, not a row count the driver reports.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // For example, a query whose single row holds 3 returns 3; a query returning no rows
        // returns 0.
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
    // Empty because every column is stored directly as an integer, real or text and read back with
    // the matching cursor getter.
    return Collections.emptyList();
  }

  // Maps the cursor's current row to a Fairway; it never advances the cursor, so callers position
  // it first.
  @NonNull
  private Fairway __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureFairway(
      @NonNull final Cursor cursor) {
    final Integer _id;
    // Column indexes are looked up by name on each call, so a query may return the columns in any
    // order; a missing column gives -1.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final String _name;
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final Integer _translationIdDescription;
    final int _cursorIndexOfTranslationIdDescription = CursorUtil.getColumnIndex(cursor, "translation_id_description");
    final double _centerLatitude;
    final int _cursorIndexOfCenterLatitude = CursorUtil.getColumnIndex(cursor, "center_latitude");
    final double _centerLongitude;
    final int _cursorIndexOfCenterLongitude = CursorUtil.getColumnIndex(cursor, "center_longitude");
    final String _dateModified;
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(cursor, "date_modified");
    final String _coordinateList;
    final int _cursorIndexOfCoordinateList = CursorUtil.getColumnIndex(cursor, "coordinate_list");
    // A missing column and a SQL NULL are treated alike, both leaving the boxed field null.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _id = null;
    } else {
      _id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _name = null;
    } else {
      _name = cursor.getString(_cursorIndexOfName);
    }
    if (_cursorIndexOfTranslationIdDescription == -1 || cursor.isNull(_cursorIndexOfTranslationIdDescription)) {
      _translationIdDescription = null;
    } else {
      _translationIdDescription = cursor.getInt(_cursorIndexOfTranslationIdDescription);
    }
    // The coordinates check only for a missing column and fall back to 0.0; a present column is
    // read with getDouble without an isNull check.
    final double _tmpCenterLatitude;
    if (_cursorIndexOfCenterLatitude == -1) {
      _tmpCenterLatitude = 0.0;
    } else {
      _tmpCenterLatitude = cursor.getDouble(_cursorIndexOfCenterLatitude);
    }
    _centerLatitude = _tmpCenterLatitude;
    final double _tmpCenterLongitude;
    if (_cursorIndexOfCenterLongitude == -1) {
      _tmpCenterLongitude = 0.0;
    } else {
      _tmpCenterLongitude = cursor.getDouble(_cursorIndexOfCenterLongitude);
    }
    _centerLongitude = _tmpCenterLongitude;
    if (_cursorIndexOfDateModified == -1 || cursor.isNull(_cursorIndexOfDateModified)) {
      _dateModified = null;
    } else {
      _dateModified = cursor.getString(_cursorIndexOfDateModified);
    }
    if (_cursorIndexOfCoordinateList == -1 || cursor.isNull(_cursorIndexOfCoordinateList)) {
      _coordinateList = null;
    } else {
      _coordinateList = cursor.getString(_cursorIndexOfCoordinateList);
    }
    // Arguments must stay in the Fairway constructor's order: id, name, description translation
    // id, latitude, longitude, modification date, coordinate list.
    return new Fairway(_id,_name,_translationIdDescription,_centerLatitude,_centerLongitude,_dateModified,_coordinateList);
  }
}
