/*
 * Stores and loads Bridge rows of the poi_bridge table through a Room database. The constructor
 * builds three adapters that hold the SQL for deleting by id, updating by id and an
 * insert-or-update upsert. Each adapter binds Bridge getters to numbered statement parameters, and
 * the write methods run these adapters inside a database transaction. The read methods run a
 * SupportSQLiteQuery supplied by the caller, either blocking on the calling thread or through
 * CoroutinesRoom.execute for suspending callers. Every full-entity read turns a row into a Bridge
 * through one private cursor converter, while getLightInBounds builds BridgeLite objects from its
 * own column names.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.BridgeLite;
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge;

/**
 * Concrete BridgeDao. Its only state is the database handle and the three adapters, all final and
 * set once in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BridgeDao_Impl extends BridgeDao {
  // Every method either queries this database or opens a transaction on it. The adapters are built
  // on the same handle, so their statements run against the same database.
  private final RoomDatabase __db;

  // Used only by update(). It rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<Bridge> __updateAdapterOfBridge;

  // Used only by delete(). It matches rows by id alone, so no other field of the passed Bridge
  // affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<Bridge> __deletionAdapterOfBridge;

  // Used only by insertOrReplace(). Room's upsertion adapter first tries the insert adapter and
  // falls back to the update adapter when the insert fails on a unique constraint.
  private final EntityUpsertionAdapter<Bridge> __upsertionAdapterOfBridge;

  public BridgeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapters are built before any method can run, and the upsertion adapter gets its own
    // insert and update adapters rather than reusing __updateAdapterOfBridge.
    this.__deletionAdapterOfBridge = new EntityDeletionOrUpdateAdapter<Bridge>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `poi_bridge` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Bridge entity) {
        // A null id binds NULL, and in SQL `id = NULL` is never true, so deleting a Bridge with no
        // id removes no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfBridge = new EntityDeletionOrUpdateAdapter<Bridge>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are 17 placeholders: the 16 SET columns in table order, then the id for WHERE. The
        // id is therefore bound twice, at 1 and 17. Any change to this column list must keep the
        // bind indices below in the same order. OR ABORT makes SQLite undo this statement and
        // raise an error on a constraint conflict.
        return "UPDATE OR ABORT `poi_bridge` SET `id` = ?,`poi_id` = ?,`fairway_id` = ?,`operating_time_id` = ?,`translation_id_marker_text` = ?,`call_sign` = ?,`can_open` = ?,`is_remote_controlled` = ?,`is_self_service` = ?,`water_level_id` = ?,`water_level_reference` = ?,`city` = ?,`phone_number` = ?,`vhf` = ?,`passage_fee` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Bridge entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // The poi id is bound without a null check, unlike the other numeric columns, so it always
        // produces a number in the poi_id column.
        statement.bindLong(2, entity.getPoiId());
        if (entity.getFairwayId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getFairwayId());
        }
        if (entity.getOperatingTimeId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOperatingTimeId());
        }
        if (entity.getTranslationIdMarkerText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTranslationIdMarkerText());
        }
        if (entity.getCallSign() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCallSign());
        }
        // Nullable Booleans are stored as integers: true binds 1, false binds 0 and null binds
        // NULL. For example, canOpen = false writes 0 into can_open.
        final Integer _tmp = entity.getCanOpen() == null ? null : (entity.getCanOpen() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Integer _tmp_1 = entity.isRemoteControlled() == null ? null : (entity.isRemoteControlled() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2 = entity.isSelfService() == null ? null : (entity.isSelfService() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        if (entity.getWaterLevelId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getWaterLevelId());
        }
        if (entity.getWaterLevelReference() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getWaterLevelReference());
        }
        if (entity.getCity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCity());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhoneNumber());
        }
        if (entity.getVhf() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getVhf());
        }
        if (entity.getPassageFee() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPassageFee());
        }
        if (entity.getNote() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNote());
        }
        // This is the WHERE id. If it is null, the UPDATE matches no row and changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getId());
        }
      }
    };
    // Pairs an insert adapter with an update adapter so that a single upsert call can handle both
    // a new row and an existing one.
    this.__upsertionAdapterOfBridge = new EntityUpsertionAdapter<Bridge>(new EntityInsertionAdapter<Bridge>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This is a plain INSERT with no conflict clause, so an existing id raises a constraint
        // error. That error is the signal for the upsertion adapter to run the update below
        // instead. The 16 parameters use the same order and indices as positions 1 to 16 of the
        // update statement.
        return "INSERT INTO `poi_bridge` (`id`,`poi_id`,`fairway_id`,`operating_time_id`,`translation_id_marker_text`,`call_sign`,`can_open`,`is_remote_controlled`,`is_self_service`,`water_level_id`,`water_level_reference`,`city`,`phone_number`,`vhf`,`passage_fee`,`note`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Bridge entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // The binding matches the standalone update adapter except that there is no parameter 17,
        // because an INSERT has no WHERE clause.
        statement.bindLong(2, entity.getPoiId());
        if (entity.getFairwayId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getFairwayId());
        }
        if (entity.getOperatingTimeId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOperatingTimeId());
        }
        if (entity.getTranslationIdMarkerText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTranslationIdMarkerText());
        }
        if (entity.getCallSign() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCallSign());
        }
        final Integer _tmp = entity.getCanOpen() == null ? null : (entity.getCanOpen() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Integer _tmp_1 = entity.isRemoteControlled() == null ? null : (entity.isRemoteControlled() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2 = entity.isSelfService() == null ? null : (entity.isSelfService() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        if (entity.getWaterLevelId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getWaterLevelId());
        }
        if (entity.getWaterLevelReference() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getWaterLevelReference());
        }
        if (entity.getCity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCity());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhoneNumber());
        }
        if (entity.getVhf() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getVhf());
        }
        if (entity.getPassageFee() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPassageFee());
        }
        if (entity.getNote() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNote());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<Bridge>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This is the upsert's fallback update. Unlike the standalone update adapter it has no OR
        // ABORT clause, so SQLite's default conflict handling, which is also ABORT, applies.
        return "UPDATE `poi_bridge` SET `id` = ?,`poi_id` = ?,`fairway_id` = ?,`operating_time_id` = ?,`translation_id_marker_text` = ?,`call_sign` = ?,`can_open` = ?,`is_remote_controlled` = ?,`is_self_service` = ?,`water_level_id` = ?,`water_level_reference` = ?,`city` = ?,`phone_number` = ?,`vhf` = ?,`passage_fee` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Bridge entity) {
        // The bind order must stay identical to the SET list above. Parameter 17 again repeats the
        // id for the WHERE clause.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getPoiId());
        if (entity.getFairwayId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getFairwayId());
        }
        if (entity.getOperatingTimeId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getOperatingTimeId());
        }
        if (entity.getTranslationIdMarkerText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTranslationIdMarkerText());
        }
        if (entity.getCallSign() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCallSign());
        }
        final Integer _tmp = entity.getCanOpen() == null ? null : (entity.getCanOpen() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Integer _tmp_1 = entity.isRemoteControlled() == null ? null : (entity.isRemoteControlled() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2 = entity.isSelfService() == null ? null : (entity.isSelfService() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        if (entity.getWaterLevelId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getWaterLevelId());
        }
        if (entity.getWaterLevelReference() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getWaterLevelReference());
        }
        if (entity.getCity() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCity());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhoneNumber());
        }
        if (entity.getVhf() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getVhf());
        }
        if (entity.getPassageFee() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPassageFee());
        }
        if (entity.getNote() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNote());
        }
        if (entity.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getId());
        }
      }
    });
  }

  // Deletes the row whose id equals item's id. If handle throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the delete back.
  @Override
  protected void delete(@NonNull final Bridge item) {
    // This is a blocking call. The assert stops it from being made inside a suspending Room
    // transaction, where it would run outside that transaction's connection handling.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBridge.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The count of changed rows returned by handle is discarded. A Bridge whose id matches no row is
  // therefore a silent no-op rather than an error.
  @Override
  protected void update(@NonNull final Bridge item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBridge.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass implementation in one transaction. Writes it makes through this database
  // commit together, or are all rolled back if an exception escapes. This method, unlike the other
  // write methods, does not call assertNotSuspendingTransaction first.
  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends Bridge> items) {
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs an upsert rather than SQL REPLACE. A row with the same id is updated in place through the
  // fallback UPDATE, not deleted and reinserted, and a new id is inserted.
  @Override
  protected void insertOrReplace(@NonNull final Bridge item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfBridge.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first row the query yields as a Bridge, or null when it yields none. Any further
  // rows are ignored.
  @Override
  @Nullable
  protected Bridge get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied into memory first, and no cancellation signal
    // is passed. The finally block closes it whether the conversion succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Bridge _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureBridge(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Suspending version of get(). Returning Object follows the Kotlin suspend convention: the value
  // is either the result or the suspension marker, and the result arrives through $completion.
  @Override
  @Nullable
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super Bridge> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Because the second argument is false, the query runs on Room's query executor without
    // opening a transaction. The row-to-Bridge logic is the same as in get().
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Bridge>() {
      @Override
      @Nullable
      public Bridge call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final Bridge _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureBridge(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Converts every row the query yields, in cursor order. An empty result gives an empty list,
  // never null.
  @Override
  @NonNull
  protected List<Bridge> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is presized to the cursor's row count, so adding the rows does not grow it. For
      // example, 40 matching bridges give an ArrayList with capacity 40.
      final List<Bridge> _result = new ArrayList<Bridge>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Bridge _item;
        _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureBridge(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Suspending list read that follows the same row loop as getAll(). Which bridges are returned
  // depends entirely on the WHERE clause inside the query passed in.
  @Override
  @Nullable
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends Bridge>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Bridge>>() {
      @Override
      @NonNull
      public List<? extends Bridge> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Bridge> _result = new ArrayList<Bridge>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Bridge _item;
            _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureBridge(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Builds BridgeLite items from whatever columns the query selects, matched by the aliases
  // bridgeID, name, city, fairwayName, lat, lng, canOpen, markerLabel, paramMap and isSelected.
  @Override
  @Nullable
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends BridgeLite>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends BridgeLite>>() {
      @Override
      @NonNull
      public List<? extends BridgeLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // The column indexes are looked up once per query, before the loop. CursorUtil returns
          // -1 when the query does not produce a column, and each field below then falls back to a
          // default instead of failing.
          final int _cursorIndexOfBridgeID = CursorUtil.getColumnIndex(_cursor, "bridgeID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndex(_cursor, "city");
          final int _cursorIndexOfFairwayName = CursorUtil.getColumnIndex(_cursor, "fairwayName");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_cursor, "lng");
          final int _cursorIndexOfCanOpen = CursorUtil.getColumnIndex(_cursor, "canOpen");
          final int _cursorIndexOfMarkerLabel = CursorUtil.getColumnIndex(_cursor, "markerLabel");
          final int _cursorIndexOfParamMap = CursorUtil.getColumnIndex(_cursor, "paramMap");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<BridgeLite> _result = new ArrayList<BridgeLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BridgeLite _item;
            final long _tmpBridgeID;
            // A missing bridgeID column gives 0 for every item. A present column is read as a long
            // without a null check.
            if (_cursorIndexOfBridgeID == -1) {
              _tmpBridgeID = 0;
            } else {
              _tmpBridgeID = _cursor.getLong(_cursorIndexOfBridgeID);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
            }
            final String _tmpCity;
            if (_cursorIndexOfCity == -1) {
              _tmpCity = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
              }
            }
            final String _tmpFairwayName;
            if (_cursorIndexOfFairwayName == -1) {
              _tmpFairwayName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfFairwayName)) {
                _tmpFairwayName = null;
              } else {
                _tmpFairwayName = _cursor.getString(_cursorIndexOfFairwayName);
              }
            }
            // A missing lat or lng column gives 0.0. A present column is read as a double without
            // a null check.
            final double _tmpLat;
            if (_cursorIndexOfLat == -1) {
              _tmpLat = 0.0;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final double _tmpLng;
            if (_cursorIndexOfLng == -1) {
              _tmpLng = 0.0;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            // A missing column or a NULL value gives null, 0 gives false, and any other integer
            // gives true. For example, a stored 1 becomes Boolean.TRUE.
            final Boolean _tmpCanOpen;
            if (_cursorIndexOfCanOpen == -1) {
              _tmpCanOpen = null;
            } else {
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfCanOpen)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfCanOpen);
              }
              if (_tmp == null) {
                _tmpCanOpen = null;
              } else {
                _tmpCanOpen = _tmp != 0;
              }
            }
            final String _tmpMarkerLabel;
            if (_cursorIndexOfMarkerLabel == -1) {
              _tmpMarkerLabel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMarkerLabel)) {
                _tmpMarkerLabel = null;
              } else {
                _tmpMarkerLabel = _cursor.getString(_cursorIndexOfMarkerLabel);
              }
            }
            // paramMap is passed on as the raw string from the query, with no parsing at this
            // point.
            final String _tmpParamMap;
            if (_cursorIndexOfParamMap == -1) {
              _tmpParamMap = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfParamMap)) {
                _tmpParamMap = null;
              } else {
                _tmpParamMap = _cursor.getString(_cursorIndexOfParamMap);
              }
            }
            _item = new BridgeLite(_tmpBridgeID,_tmpName,_tmpCity,_tmpFairwayName,_tmpLat,_tmpLng,_tmpCanOpen,_tmpMarkerLabel,_tmpParamMap);
            // isSelected is not a constructor argument. It is applied through setSelected only
            // when the query selects it, and otherwise stays at BridgeLite's own default.
            if (_cursorIndexOfIsSelected != -1) {
              final boolean _tmpIsSelected;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
              _tmpIsSelected = _tmp_1 != 0;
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

  // Blocking read with the same body as getAll(): all rows are converted in cursor order, and no
  // rows gives an empty list.
  @Override
  @NonNull
  protected List<Bridge> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Bridge> _result = new ArrayList<Bridge>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Bridge _item;
        _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureBridge(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs the query through a cursor, not as an update statement. The result is the integer in the
  // first column of the first returned row, or 0 when no row comes back, so the value reflects
  // whatever the query selects.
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

  /**
   * @return an empty list, as there are no required converters
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads columns by name rather than position, so any query whose column names match works
  // regardless of column order or extra columns. The column indexes are looked up again on each
  // call, and the callers above call this once per row.
  @NonNull
  private Bridge __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureBridge(
      @NonNull final Cursor cursor) {
    final Bridge _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(cursor, "poi_id");
    final int _cursorIndexOfFairwayId = CursorUtil.getColumnIndex(cursor, "fairway_id");
    final int _cursorIndexOfOperatingTimeId = CursorUtil.getColumnIndex(cursor, "operating_time_id");
    final int _cursorIndexOfTranslationIdMarkerText = CursorUtil.getColumnIndex(cursor, "translation_id_marker_text");
    final int _cursorIndexOfCallSign = CursorUtil.getColumnIndex(cursor, "call_sign");
    final int _cursorIndexOfCanOpen = CursorUtil.getColumnIndex(cursor, "can_open");
    final int _cursorIndexOfIsRemoteControlled = CursorUtil.getColumnIndex(cursor, "is_remote_controlled");
    final int _cursorIndexOfIsSelfService = CursorUtil.getColumnIndex(cursor, "is_self_service");
    final int _cursorIndexOfWaterLevelId = CursorUtil.getColumnIndex(cursor, "water_level_id");
    final int _cursorIndexOfWaterLevelReference = CursorUtil.getColumnIndex(cursor, "water_level_reference");
    final int _cursorIndexOfCity = CursorUtil.getColumnIndex(cursor, "city");
    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndex(cursor, "phone_number");
    final int _cursorIndexOfVhf = CursorUtil.getColumnIndex(cursor, "vhf");
    final int _cursorIndexOfPassageFee = CursorUtil.getColumnIndex(cursor, "passage_fee");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndex(cursor, "note");
    final Integer _tmpId;
    // A missing id column and a NULL id both give a null id, which the adapters then bind as NULL.
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
    }
    // poi_id has no null handling: a missing column gives 0, and a present column is read with
    // getInt.
    final int _tmpPoiId;
    if (_cursorIndexOfPoiId == -1) {
      _tmpPoiId = 0;
    } else {
      _tmpPoiId = cursor.getInt(_cursorIndexOfPoiId);
    }
    final Integer _tmpFairwayId;
    if (_cursorIndexOfFairwayId == -1) {
      _tmpFairwayId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFairwayId)) {
        _tmpFairwayId = null;
      } else {
        _tmpFairwayId = cursor.getInt(_cursorIndexOfFairwayId);
      }
    }
    final Integer _tmpOperatingTimeId;
    if (_cursorIndexOfOperatingTimeId == -1) {
      _tmpOperatingTimeId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfOperatingTimeId)) {
        _tmpOperatingTimeId = null;
      } else {
        _tmpOperatingTimeId = cursor.getInt(_cursorIndexOfOperatingTimeId);
      }
    }
    final Integer _tmpTranslationIdMarkerText;
    if (_cursorIndexOfTranslationIdMarkerText == -1) {
      _tmpTranslationIdMarkerText = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTranslationIdMarkerText)) {
        _tmpTranslationIdMarkerText = null;
      } else {
        _tmpTranslationIdMarkerText = cursor.getInt(_cursorIndexOfTranslationIdMarkerText);
      }
    }
    final String _tmpCallSign;
    if (_cursorIndexOfCallSign == -1) {
      _tmpCallSign = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCallSign)) {
        _tmpCallSign = null;
      } else {
        _tmpCallSign = cursor.getString(_cursorIndexOfCallSign);
      }
    }
    // The three flags share one rule: a missing column or NULL gives null, 0 gives false, and any
    // nonzero integer gives true.
    final Boolean _tmpCanOpen;
    if (_cursorIndexOfCanOpen == -1) {
      _tmpCanOpen = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfCanOpen)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfCanOpen);
      }
      if (_tmp == null) {
        _tmpCanOpen = null;
      } else {
        _tmpCanOpen = _tmp != 0;
      }
    }
    final Boolean _tmpIsRemoteControlled;
    if (_cursorIndexOfIsRemoteControlled == -1) {
      _tmpIsRemoteControlled = null;
    } else {
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfIsRemoteControlled)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfIsRemoteControlled);
      }
      if (_tmp_1 == null) {
        _tmpIsRemoteControlled = null;
      } else {
        _tmpIsRemoteControlled = _tmp_1 != 0;
      }
    }
    final Boolean _tmpIsSelfService;
    if (_cursorIndexOfIsSelfService == -1) {
      _tmpIsSelfService = null;
    } else {
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfIsSelfService)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfIsSelfService);
      }
      if (_tmp_2 == null) {
        _tmpIsSelfService = null;
      } else {
        _tmpIsSelfService = _tmp_2 != 0;
      }
    }
    // The nullable integer ids use the same two-step check as the id: a missing column or a NULL
    // value gives null, and otherwise getInt is used.
    final Integer _tmpWaterLevelId;
    if (_cursorIndexOfWaterLevelId == -1) {
      _tmpWaterLevelId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfWaterLevelId)) {
        _tmpWaterLevelId = null;
      } else {
        _tmpWaterLevelId = cursor.getInt(_cursorIndexOfWaterLevelId);
      }
    }
    // Text columns come back as null when the column is missing or NULL, and otherwise as the
    // stored string.
    final String _tmpWaterLevelReference;
    if (_cursorIndexOfWaterLevelReference == -1) {
      _tmpWaterLevelReference = null;
    } else {
      if (cursor.isNull(_cursorIndexOfWaterLevelReference)) {
        _tmpWaterLevelReference = null;
      } else {
        _tmpWaterLevelReference = cursor.getString(_cursorIndexOfWaterLevelReference);
      }
    }
    final String _tmpCity;
    if (_cursorIndexOfCity == -1) {
      _tmpCity = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCity)) {
        _tmpCity = null;
      } else {
        _tmpCity = cursor.getString(_cursorIndexOfCity);
      }
    }
    final String _tmpPhoneNumber;
    if (_cursorIndexOfPhoneNumber == -1) {
      _tmpPhoneNumber = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
        _tmpPhoneNumber = null;
      } else {
        _tmpPhoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
      }
    }
    final String _tmpVhf;
    if (_cursorIndexOfVhf == -1) {
      _tmpVhf = null;
    } else {
      if (cursor.isNull(_cursorIndexOfVhf)) {
        _tmpVhf = null;
      } else {
        _tmpVhf = cursor.getString(_cursorIndexOfVhf);
      }
    }
    final String _tmpPassageFee;
    if (_cursorIndexOfPassageFee == -1) {
      _tmpPassageFee = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPassageFee)) {
        _tmpPassageFee = null;
      } else {
        _tmpPassageFee = cursor.getString(_cursorIndexOfPassageFee);
      }
    }
    final String _tmpNote;
    if (_cursorIndexOfNote == -1) {
      _tmpNote = null;
    } else {
      if (cursor.isNull(_cursorIndexOfNote)) {
        _tmpNote = null;
      } else {
        _tmpNote = cursor.getString(_cursorIndexOfNote);
      }
    }
    // The constructor arguments follow the table's column order. If Bridge's constructor changes,
    // this order must change with it, or values will land in the wrong fields.
    _entity = new Bridge(_tmpId,_tmpPoiId,_tmpFairwayId,_tmpOperatingTimeId,_tmpTranslationIdMarkerText,_tmpCallSign,_tmpCanOpen,_tmpIsRemoteControlled,_tmpIsSelfService,_tmpWaterLevelId,_tmpWaterLevelReference,_tmpCity,_tmpPhoneNumber,_tmpVhf,_tmpPassageFee,_tmpNote);
    return _entity;
  }
}
