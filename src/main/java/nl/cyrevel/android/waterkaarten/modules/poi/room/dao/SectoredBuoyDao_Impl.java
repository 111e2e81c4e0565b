/*
 * Stores, updates, deletes and reads sectored light buoys in the `SectoredLightBuoys` table of a
 * Room database, turning each buoy's sector list to and from a single text column through one
 * shared converter. Writes go through statement adapters built once in the constructor, and each
 * write runs in its own transaction that is rolled back when the adapter throws. Reads run
 * caller-supplied queries, either blocking on the calling thread or suspending through coroutines,
 * and map each cursor row back into a full buoy or a lite buoy. Columns missing from a query's
 * result fall back to zero or null instead of failing.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.LightSector;
import nl.cyrevel.android.waterkaarten.modules.poi.models.SectoredLightBuoy;
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SectoredLightBuoyLite;
import nl.cyrevel.android.waterkaarten.modules.poi.room.converters.BuoyConverter;

public final class SectoredBuoyDao_Impl extends SectoredBuoyDao {
  private final RoomDatabase __db;

  /**
   * Shared by every adapter and by both row readers, so the stored text form of a sector list and
   * its parsing always come from the same converter instance.
   */
  private final BuoyConverter __buoyConverter = new BuoyConverter();

  /**
   * Binds only the id, so a delete matches on primary key alone and ignores every other field of
   * the passed buoy.
   */
  private final EntityDeletionOrUpdateAdapter<SectoredLightBuoy> __deletionAdapterOfSectoredLightBuoy;

  private final EntityDeletionOrUpdateAdapter<SectoredLightBuoy> __updateAdapterOfSectoredLightBuoy;

  private final EntityUpsertionAdapter<SectoredLightBuoy> __upsertionAdapterOfSectoredLightBuoy;

  public SectoredBuoyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfSectoredLightBuoy = new EntityDeletionOrUpdateAdapter<SectoredLightBuoy>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `SectoredLightBuoys` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SectoredLightBuoy entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // The id is bound twice, at position 1 in SET and at position 7 in WHERE, both from getId(),
    // so this update rewrites the row with the buoy's current id and never moves a row to a new
    // key.
    this.__updateAdapterOfSectoredLightBuoy = new EntityDeletionOrUpdateAdapter<SectoredLightBuoy>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation cancel this one statement and throw, and the
        // surrounding transaction in update() then rolls back.
        return "UPDATE OR ABORT `SectoredLightBuoys` SET `id` = ?,`name` = ?,`lat` = ?,`lon` = ?,`range` = ?,`sectors` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SectoredLightBuoy entity) {
        statement.bindLong(1, entity.getId());
        // A null name is bound as SQL NULL, since binding a null string directly would throw.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindDouble(3, entity.getLat());
        statement.bindDouble(4, entity.getLon());
        statement.bindDouble(5, entity.getRange());
        // The sector list is stored as one text column; if the converter gives null, NULL is
        // stored and a later read hands that null back to the converter.
        final String _tmp = __buoyConverter.fromLightSectorListToString(entity.getSectors());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        statement.bindLong(7, entity.getId());
      }
    };
    // Pairs a plain INSERT with an UPDATE keyed on id; Room's upsertion adapter tries the insert
    // first and, when it fails on a unique or primary-key conflict, runs the update for the same
    // buoy instead.
    this.__upsertionAdapterOfSectoredLightBuoy = new EntityUpsertionAdapter<SectoredLightBuoy>(new EntityInsertionAdapter<SectoredLightBuoy>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `SectoredLightBuoys` (`id`,`name`,`lat`,`lon`,`range`,`sectors`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SectoredLightBuoy entity) {
        // Binding the id explicitly means the caller's id is kept instead of SQLite assigning one.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindDouble(3, entity.getLat());
        statement.bindDouble(4, entity.getLon());
        statement.bindDouble(5, entity.getRange());
        final String _tmp = __buoyConverter.fromLightSectorListToString(entity.getSectors());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<SectoredLightBuoy>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Unlike the standalone update adapter this one has no OR ABORT, so SQLite's default
        // conflict handling applies; the binding order matches, with the id again at positions 1
        // and 7.
        return "UPDATE `SectoredLightBuoys` SET `id` = ?,`name` = ?,`lat` = ?,`lon` = ?,`range` = ?,`sectors` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SectoredLightBuoy entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindDouble(3, entity.getLat());
        statement.bindDouble(4, entity.getLon());
        statement.bindDouble(5, entity.getRange());
        final String _tmp = __buoyConverter.fromLightSectorListToString(entity.getSectors());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        statement.bindLong(7, entity.getId());
      }
    });
  }

  @Override
  protected void delete(@NonNull final SectoredLightBuoy item) {
    // Refuses blocking use from inside a suspending transaction, where running on the calling
    // thread could break the transaction's thread confinement.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSectoredLightBuoy.handle(item);
      // Marked successful only after handle() returns; if it throws, this line is skipped and
      // endTransaction() rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final SectoredLightBuoy item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows changed is discarded, so updating a buoy whose id has no row silently
      // does nothing.
      __updateAdapterOfSectoredLightBuoy.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends SectoredLightBuoy> items) {
    // Wraps the superclass's batch in one outer transaction so every buoy in the list is committed
    // together or, on any exception, none are.
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final SectoredLightBuoy item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes one buoy by insert-then-update on conflict, so a new id adds a row and an existing
      // id overwrites it.
      __upsertionAdapterOfSectoredLightBuoy.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected SectoredLightBuoy get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The query is run without a cancellation signal and without extra syncing; the caller owns
    // the SQL and its bound arguments.
    final Cursor c = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is read; any further rows are ignored, and an empty result gives null.
      if (c.moveToFirst()) {
        return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsSectoredLightBuoy(c);
      } else {
        return null;
      }
    } finally {
      // Closed in finally so the cursor is released on both the return path and when row
      // conversion throws.
      c.close();
    }
  }

  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super SectoredLightBuoy> $completion) {
    // The signal is handed to CoroutinesRoom.execute, which runs the callable away from the caller
    // and suspends until it finishes, with no transaction around the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SectoredLightBuoy>() {
      @Override
      @Nullable
      public SectoredLightBuoy call() throws Exception {
        final Cursor c = DBUtil.query(__db, query, false, null);
        try {
          if (c.moveToFirst()) {
            return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsSectoredLightBuoy(c);
          } else {
            return null;
          }
        } finally {
          c.close();
        }
      }
    }, $completion);
  }

  @Override
  protected List<SectoredLightBuoy> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sized from the row count so adding every row needs no regrowth; an empty result yields an
      // empty list, never null.
      final List<SectoredLightBuoy> _result = new ArrayList<SectoredLightBuoy>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SectoredLightBuoy _item;
        _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsSectoredLightBuoy(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends SectoredLightBuoy>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same row-by-row mapping as getAll, but suspending; the bounding area lives entirely in the
    // caller's query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends SectoredLightBuoy>>() {
      @Override
      @NonNull
      public List<? extends SectoredLightBuoy> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<SectoredLightBuoy> _result = new ArrayList<SectoredLightBuoy>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SectoredLightBuoy _item;
            _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsSectoredLightBuoy(_cursor);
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
      @NonNull final Continuation<? super List<? extends SectoredLightBuoyLite>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends SectoredLightBuoyLite>>() {
      @Override
      @NonNull
      public List<? extends SectoredLightBuoyLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Indexes are looked up once per query rather than per row; a column absent from the
          // result gives -1 and its field takes the default below.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndex(_cursor, "lon");
          final int _cursorIndexOfRange = CursorUtil.getColumnIndex(_cursor, "range");
          final int _cursorIndexOfSectors = CursorUtil.getColumnIndex(_cursor, "sectors");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<SectoredLightBuoyLite> _result = new ArrayList<SectoredLightBuoyLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SectoredLightBuoyLite _item;
            final long _tmpId;
            // Example: a query selecting only id and name gives lat, lon and range of 0.0 and null
            // sectors for every row.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final double _tmpRange;
            if (_cursorIndexOfRange == -1) {
              _tmpRange = 0.0;
            } else {
              _tmpRange = _cursor.getDouble(_cursorIndexOfRange);
            }
            // The converter is only called when the column exists; when it exists but holds NULL,
            // the converter still receives null and decides the result.
            final ArrayList<LightSector> _tmpSectors;
            if (_cursorIndexOfSectors == -1) {
              _tmpSectors = null;
            } else {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfSectors)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfSectors);
              }
              _tmpSectors = __buoyConverter.fromStringToLightSectorList(_tmp);
            }
            // The lite buoy is built from the same six fields as the full one; selection is
            // applied afterwards because it is set through a setter, not the constructor.
            _item = new SectoredLightBuoyLite(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpRange,_tmpSectors);
            // When the query has no isSelected column the item keeps whatever selection state its
            // constructor gave it.
            if (_cursorIndexOfIsSelected != -1) {
              final boolean _tmpIsSelected;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
              // SQLite has no boolean type, so any nonzero integer reads as selected: 1 gives
              // true, 0 gives false.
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

  /**
   * Identical mapping to getAll; matching rules are whatever the caller's query encodes.
   */
  @Override
  protected List<SectoredLightBuoy> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<SectoredLightBuoy> _result = new ArrayList<SectoredLightBuoy>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SectoredLightBuoy _item;
        _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsSectoredLightBuoy(_cursor);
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
    // The statement runs as a read through a cursor, and the result is the integer in the first
    // column of the first row.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // When the statement returns no rows, 0 is reported.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Reports no converters needing outside instances, since this class creates its own converter.
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row into a full buoy without moving the cursor; callers position it
   * first with moveToFirst or moveToNext.
   */
  @NonNull
  private SectoredLightBuoy __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsSectoredLightBuoy(
      @NonNull final Cursor cursor) {
    // Indexes are looked up by name on every call, so a list query repeats these lookups for each
    // row.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndex(cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndex(cursor, "lon");
    final int _cursorIndexOfRange = CursorUtil.getColumnIndex(cursor, "range");
    final int _cursorIndexOfSectors = CursorUtil.getColumnIndex(cursor, "sectors");
    final long _tmpId;
    // Missing columns default to 0 for id, null for name, 0.0 for the coordinates and range, and
    // null for sectors, so a narrow projection still yields a buoy.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      // A NULL name is read as a Java null rather than through getString.
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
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
    final double _tmpRange;
    if (_cursorIndexOfRange == -1) {
      _tmpRange = 0.0;
    } else {
      _tmpRange = cursor.getDouble(_cursorIndexOfRange);
    }
    final ArrayList<LightSector> _tmpSectors;
    if (_cursorIndexOfSectors == -1) {
      _tmpSectors = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfSectors)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfSectors);
      }
      // Parses the stored text back into the sector list using the same converter that wrote it in
      // the adapters above.
      _tmpSectors = __buoyConverter.fromStringToLightSectorList(_tmp);
    }
    return new SectoredLightBuoy(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpRange,_tmpSectors);
  }
}
