/*
 * Maps rows of the `FuelStations` table to and from `FuelStation` objects for the Room database
 * passed to the constructor. The constructor builds three write adapters once: a delete keyed on
 * `fuelID`, an `UPDATE OR ABORT`, and an upsert that pairs a plain `INSERT` with a plain `UPDATE`.
 * `delete`, `update` and `insertOrReplace` each run their adapter inside their own transaction.
 * Reads take a caller-built `SupportSQLiteQuery` and run it either blocking on the calling thread
 * or through `CoroutinesRoom` for the suspending variants. Full rows become `FuelStation` objects
 * through `__readFuelStation`, while `getLightInBounds` builds the smaller `FuelStationLite` from
 * a handful of columns.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.FuelStation;
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.FuelStationLite;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FuelStationDao_Impl extends FuelStationDao {
  // The single database every adapter, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Deletes by primary key only: the statement binds just `fuelID`, so all other fields of the
  // passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<FuelStation> __deletionAdapterOfFuelStation;

  // Rewrites every column of an existing row, matched by `fuelID`; used only by `update`.
  private final EntityDeletionOrUpdateAdapter<FuelStation> __updateAdapterOfFuelStation;

  // Room's upsert pairs an insert adapter with an update adapter: it tries the insert first and,
  // when that fails on a unique-key conflict, runs the update for the same entity instead.
  private final EntityUpsertionAdapter<FuelStation> __upsertionAdapterOfFuelStation;

  public FuelStationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfFuelStation = new EntityDeletionOrUpdateAdapter<FuelStation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A `fuelID` that matches no row deletes nothing and raises no error.
        return "DELETE FROM `FuelStations` WHERE `fuelID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FuelStation entity) {
        // Index 1 is the only placeholder in the `DELETE` statement.
        statement.bindLong(1, entity.getFuelID());
      }
    };
    this.__updateAdapterOfFuelStation = new EntityDeletionOrUpdateAdapter<FuelStation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twenty-one placeholders: 1 to 20 set every column, and 21 is the `WHERE` key. `OR ABORT`
        // means a constraint conflict makes the statement fail with an exception and undoes that
        // statement's changes.
        return "UPDATE OR ABORT `FuelStations` SET `fuelID` = ?,`name` = ?,`toelichting` = ?,`gtLat` = ?,`gtLong` = ?,`fuel_pump_type` = ?,`fuel_diesel` = ?,`fuel_lpg` = ?,`fuel_octane_95` = ?,`fuel_octane_92` = ?,`fuel_brand` = ?,`fuel_1_50` = ?,`fuel_gtl` = ?,`web` = ?,`email` = ?,`telefoon` = ?,`openingstijden` = ?,`displayLat` = ?,`displayLon` = ?,`isHidden` = ? WHERE `fuelID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FuelStation entity) {
        // Values must be bound in the same order as the `SET` list in `createQuery`; moving a
        // column there without moving its bind here writes values into the wrong columns. Each
        // nullable field binds SQL NULL explicitly instead of passing null to `bindString`,
        // `bindLong` or `bindDouble`.
        statement.bindLong(1, entity.getFuelID());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getToelichting() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getToelichting());
        }
        // `gtLat` and `gtLong` are bound with no null check, matching `__readFuelStation`, which
        // reads them as primitive doubles.
        statement.bindDouble(4, entity.getGtLat());
        statement.bindDouble(5, entity.getGtLong());
        if (entity.getFuel_pump_type() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFuel_pump_type());
        }
        if (entity.getFuel_diesel() == null) {
          statement.bindNull(7);
        } else {
          // The nullable `Integer` is unboxed to a long only after the null check above, so a null
          // never reaches the unboxing.
          statement.bindLong(7, entity.getFuel_diesel());
        }
        if (entity.getFuel_lpg() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getFuel_lpg());
        }
        if (entity.getFuel_octane_95() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getFuel_octane_95());
        }
        if (entity.getFuel_octane_92() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getFuel_octane_92());
        }
        if (entity.getFuel_brand() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFuel_brand());
        }
        if (entity.getFuel_1_50() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getFuel_1_50());
        }
        if (entity.getFuel_gtl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getFuel_gtl());
        }
        if (entity.getWeb() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getWeb());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getEmail());
        }
        if (entity.getTelefoon() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTelefoon());
        }
        if (entity.getOpeningstijden() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getOpeningstijden());
        }
        if (entity.getDisplayLat() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getDisplayLon());
        }
        // `isHidden` is stored as an integer in three states: `true` binds 1, `false` binds 0, and
        // null binds SQL NULL. `__readFuelStation` reverses this mapping.
        final Integer _tmp;
        if (entity.isHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp);
        }
        // Index 21 feeds the `WHERE` clause with the same id as index 1, so the row is found by
        // its current key and its key stays the same.
        statement.bindLong(21, entity.getFuelID());
      }
    };
    // Both halves of the upsert bind the same twenty columns in the same order. The update half
    // also needs the key a second time for its `WHERE` clause.
    this.__upsertionAdapterOfFuelStation = new EntityUpsertionAdapter<FuelStation>(
        new EntityInsertionAdapter<FuelStation>(__db) {
          @Override
          @NonNull
          protected String createQuery() {
            // A plain `INSERT` with no conflict clause, so a duplicate `fuelID` raises the
            // constraint error that makes the upsert switch to its update half.
            return "INSERT INTO `FuelStations` (`fuelID`,`name`,`toelichting`,`gtLat`,`gtLong`,`fuel_pump_type`,`fuel_diesel`,`fuel_lpg`,`fuel_octane_95`,`fuel_octane_92`,`fuel_brand`,`fuel_1_50`,`fuel_gtl`,`web`,`email`,`telefoon`,`openingstijden`,`displayLat`,`displayLon`,`isHidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
          }

          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final FuelStation entity) {
            // Twenty placeholders with no `WHERE` key; the order must match the column list of the
            // `INSERT` above.
            statement.bindLong(1, entity.getFuelID());
            if (entity.getName() == null) {
              statement.bindNull(2);
            } else {
              statement.bindString(2, entity.getName());
            }
            if (entity.getToelichting() == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, entity.getToelichting());
            }
            statement.bindDouble(4, entity.getGtLat());
            statement.bindDouble(5, entity.getGtLong());
            if (entity.getFuel_pump_type() == null) {
              statement.bindNull(6);
            } else {
              statement.bindString(6, entity.getFuel_pump_type());
            }
            if (entity.getFuel_diesel() == null) {
              statement.bindNull(7);
            } else {
              statement.bindLong(7, entity.getFuel_diesel());
            }
            if (entity.getFuel_lpg() == null) {
              statement.bindNull(8);
            } else {
              statement.bindLong(8, entity.getFuel_lpg());
            }
            if (entity.getFuel_octane_95() == null) {
              statement.bindNull(9);
            } else {
              statement.bindLong(9, entity.getFuel_octane_95());
            }
            if (entity.getFuel_octane_92() == null) {
              statement.bindNull(10);
            } else {
              statement.bindLong(10, entity.getFuel_octane_92());
            }
            if (entity.getFuel_brand() == null) {
              statement.bindNull(11);
            } else {
              statement.bindString(11, entity.getFuel_brand());
            }
            if (entity.getFuel_1_50() == null) {
              statement.bindNull(12);
            } else {
              statement.bindLong(12, entity.getFuel_1_50());
            }
            if (entity.getFuel_gtl() == null) {
              statement.bindNull(13);
            } else {
              statement.bindLong(13, entity.getFuel_gtl());
            }
            if (entity.getWeb() == null) {
              statement.bindNull(14);
            } else {
              statement.bindString(14, entity.getWeb());
            }
            if (entity.getEmail() == null) {
              statement.bindNull(15);
            } else {
              statement.bindString(15, entity.getEmail());
            }
            if (entity.getTelefoon() == null) {
              statement.bindNull(16);
            } else {
              statement.bindString(16, entity.getTelefoon());
            }
            if (entity.getOpeningstijden() == null) {
              statement.bindNull(17);
            } else {
              statement.bindString(17, entity.getOpeningstijden());
            }
            if (entity.getDisplayLat() == null) {
              statement.bindNull(18);
            } else {
              statement.bindDouble(18, entity.getDisplayLat());
            }
            if (entity.getDisplayLon() == null) {
              statement.bindNull(19);
            } else {
              statement.bindDouble(19, entity.getDisplayLon());
            }
            // Same boolean-to-integer mapping as the update adapter: `true` gives 1, `false` gives
            // 0, null gives NULL.
            final Integer _tmp;
            if (entity.isHidden() == null) {
              _tmp = null;
            } else {
              _tmp = entity.isHidden() ? 1 : 0;
            }
            if (_tmp == null) {
              statement.bindNull(20);
            } else {
              statement.bindLong(20, _tmp);
            }
          }
        },
        new EntityDeletionOrUpdateAdapter<FuelStation>(__db) {
          @Override
          @NonNull
          protected String createQuery() {
            // The update half of the upsert. It runs only after the insert has hit an existing
            // `fuelID`, and it overwrites all twenty columns of that row.
            return "UPDATE `FuelStations` SET `fuelID` = ?,`name` = ?,`toelichting` = ?,`gtLat` = ?,`gtLong` = ?,`fuel_pump_type` = ?,`fuel_diesel` = ?,`fuel_lpg` = ?,`fuel_octane_95` = ?,`fuel_octane_92` = ?,`fuel_brand` = ?,`fuel_1_50` = ?,`fuel_gtl` = ?,`web` = ?,`email` = ?,`telefoon` = ?,`openingstijden` = ?,`displayLat` = ?,`displayLon` = ?,`isHidden` = ? WHERE `fuelID` = ?";
          }

          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final FuelStation entity) {
            statement.bindLong(1, entity.getFuelID());
            if (entity.getName() == null) {
              statement.bindNull(2);
            } else {
              statement.bindString(2, entity.getName());
            }
            if (entity.getToelichting() == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, entity.getToelichting());
            }
            statement.bindDouble(4, entity.getGtLat());
            statement.bindDouble(5, entity.getGtLong());
            if (entity.getFuel_pump_type() == null) {
              statement.bindNull(6);
            } else {
              statement.bindString(6, entity.getFuel_pump_type());
            }
            if (entity.getFuel_diesel() == null) {
              statement.bindNull(7);
            } else {
              statement.bindLong(7, entity.getFuel_diesel());
            }
            if (entity.getFuel_lpg() == null) {
              statement.bindNull(8);
            } else {
              statement.bindLong(8, entity.getFuel_lpg());
            }
            if (entity.getFuel_octane_95() == null) {
              statement.bindNull(9);
            } else {
              statement.bindLong(9, entity.getFuel_octane_95());
            }
            if (entity.getFuel_octane_92() == null) {
              statement.bindNull(10);
            } else {
              statement.bindLong(10, entity.getFuel_octane_92());
            }
            if (entity.getFuel_brand() == null) {
              statement.bindNull(11);
            } else {
              statement.bindString(11, entity.getFuel_brand());
            }
            if (entity.getFuel_1_50() == null) {
              statement.bindNull(12);
            } else {
              statement.bindLong(12, entity.getFuel_1_50());
            }
            if (entity.getFuel_gtl() == null) {
              statement.bindNull(13);
            } else {
              statement.bindLong(13, entity.getFuel_gtl());
            }
            if (entity.getWeb() == null) {
              statement.bindNull(14);
            } else {
              statement.bindString(14, entity.getWeb());
            }
            if (entity.getEmail() == null) {
              statement.bindNull(15);
            } else {
              statement.bindString(15, entity.getEmail());
            }
            if (entity.getTelefoon() == null) {
              statement.bindNull(16);
            } else {
              statement.bindString(16, entity.getTelefoon());
            }
            if (entity.getOpeningstijden() == null) {
              statement.bindNull(17);
            } else {
              statement.bindString(17, entity.getOpeningstijden());
            }
            if (entity.getDisplayLat() == null) {
              statement.bindNull(18);
            } else {
              statement.bindDouble(18, entity.getDisplayLat());
            }
            if (entity.getDisplayLon() == null) {
              statement.bindNull(19);
            } else {
              statement.bindDouble(19, entity.getDisplayLon());
            }
            final Integer _tmp;
            if (entity.isHidden() == null) {
              _tmp = null;
            } else {
              _tmp = entity.isHidden() ? 1 : 0;
            }
            if (_tmp == null) {
              statement.bindNull(20);
            } else {
              statement.bindLong(20, _tmp);
            }
            // Binds the `WHERE` key; the upsert uses the incoming entity's own `fuelID` to find
            // the row that blocked the insert.
            statement.bindLong(21, entity.getFuelID());
          }
        });
  }

  @Override
  protected void delete(@NonNull final FuelStation item) {
    // Throws when called from inside a suspending transaction, where a blocking write on this
    // thread is not allowed. If `handle` throws, `setTransactionSuccessful` is skipped and
    // `endTransaction` rolls the delete back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFuelStation.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final FuelStation item) {
    // Same guard and transaction pattern as `delete`. If the `UPDATE OR ABORT` fails, the
    // exception leaves the transaction unmarked and it is rolled back in `finally`.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFuelStation.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the inherited implementation in one transaction, so either all of its writes commit or a
  // thrown exception rolls every one of them back. Unlike the other writes, this method does not
  // call `assertNotSuspendingTransaction` before it begins.
  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends FuelStation> items) {
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or overwrites one station. For example, if no row with `fuelID` 7 exists, the `INSERT`
  // adds it. If row 7 already exists, the `INSERT` fails on the key and the `UPDATE` rewrites all
  // twenty of its columns with the entity's values.
  @Override
  protected void insertOrReplace(@NonNull final FuelStation entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfFuelStation.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the station built from the first row of the query result, or null when the query
  // returns no rows. Any further rows are ignored.
  @Override
  protected FuelStation get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments ask for the cursor without copying it and without a cancellation
    // signal; the cursor is closed in `finally` even if reading a row throws.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      return _cursor.moveToFirst() ? __readFuelStation(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super FuelStation> $completion) {
    // The cancellation signal lets Room stop the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `CoroutinesRoom.execute` runs the callable outside a transaction (`false`) and delivers its
    // result to `$completion`. The `Object` return carries either that result or the coroutine
    // suspension marker.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FuelStation>() {
      @Override
      public FuelStation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Same first-row-or-null rule as `get`.
          return _cursor.moveToFirst() ? __readFuelStation(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Blocking read of every row of the query. An empty result gives an empty list, never null, and
  // the list is pre-sized to the cursor's row count.
  @Override
  protected List<FuelStation> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FuelStation> _result = new ArrayList<FuelStation>(_cursor.getCount());
      // Starts before the first row, so `moveToNext` visits every row exactly once and
      // `__readFuelStation` always sees a positioned cursor.
      while (_cursor.moveToNext()) {
        final FuelStation _item = __readFuelStation(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Suspending counterpart of `getAll`, run through `CoroutinesRoom` with a cancellation signal.
  // Any bounds filtering comes entirely from the query the caller passes in.
  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends FuelStation>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends FuelStation>>() {
      @Override
      public List<? extends FuelStation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<FuelStation> _result = new ArrayList<FuelStation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FuelStation _item = __readFuelStation(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Builds `FuelStationLite` objects from at most seven columns. The query decides which of these
  // columns exist, so it can select a narrow projection or a computed `isSelected` column.
  @Override
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends FuelStationLite>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends FuelStationLite>>() {
      @Override
      public List<? extends FuelStationLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Column positions are looked up by name once per query, before the row loop. A name the
          // query did not select gives -1, and every read below checks for that.
          final int _cursorIndexOfFuelID = CursorUtil.getColumnIndex(_cursor, "fuelID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfGtLat = CursorUtil.getColumnIndex(_cursor, "gtLat");
          final int _cursorIndexOfGtLong = CursorUtil.getColumnIndex(_cursor, "gtLong");
          final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(_cursor, "displayLat");
          final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(_cursor, "displayLon");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<FuelStationLite> _result = new ArrayList<FuelStationLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpFuelID;
            // A result without a `fuelID` column yields id 0 for every row rather than failing.
            if (_cursorIndexOfFuelID == -1) {
              _tmpFuelID = 0L;
            } else {
              _tmpFuelID = _cursor.getLong(_cursorIndexOfFuelID);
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
            final double _tmpGtLat;
            // The coordinates are primitives, so a missing column becomes 0.0 rather than null.
            if (_cursorIndexOfGtLat == -1) {
              _tmpGtLat = 0.0;
            } else {
              _tmpGtLat = _cursor.getDouble(_cursorIndexOfGtLat);
            }
            final double _tmpGtLong;
            if (_cursorIndexOfGtLong == -1) {
              _tmpGtLong = 0.0;
            } else {
              _tmpGtLong = _cursor.getDouble(_cursorIndexOfGtLong);
            }
            final Double _tmpDisplayLat;
            // The display coordinates are nullable: both a missing column and a NULL value give
            // null.
            if (_cursorIndexOfDisplayLat == -1) {
              _tmpDisplayLat = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDisplayLat)) {
                _tmpDisplayLat = null;
              } else {
                _tmpDisplayLat = _cursor.getDouble(_cursorIndexOfDisplayLat);
              }
            }
            final Double _tmpDisplayLon;
            if (_cursorIndexOfDisplayLon == -1) {
              _tmpDisplayLon = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDisplayLon)) {
                _tmpDisplayLon = null;
              } else {
                _tmpDisplayLon = _cursor.getDouble(_cursorIndexOfDisplayLon);
              }
            }
            // The constructor takes only these six values, so `isSelected` has to be applied
            // afterwards through its setter.
            final FuelStationLite _item = new FuelStationLite(_tmpFuelID,_tmpName,_tmpGtLat,_tmpGtLong,_tmpDisplayLat,_tmpDisplayLon);
            // `isSelected` is applied only when the query provides that column; otherwise the
            // object keeps whatever its constructor set.
            if (_cursorIndexOfIsSelected != -1) {
              final boolean _tmpIsSelected;
              final int _tmp;
              // The integer is read as a boolean: any nonzero value is true, for example 1 is true
              // and 0 is false.
              _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
              _tmpIsSelected = _tmp != 0;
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

  // Blocking read with the same row mapping as `getAll`. What gets matched depends entirely on the
  // query passed in.
  @Override
  protected List<FuelStation> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<FuelStation> _result = new ArrayList<FuelStation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FuelStation _item = __readFuelStation(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs the caller's query as a read and returns the integer in the first column of the first
  // result row, or 0 when the query returns no rows.
  @Override
  protected int deleteById(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Reads column 0 by position, so the caller's query must put the wanted count or value
        // first.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No type converters are required: the only non-primitive mapping, `isHidden`, is converted
  // inline to and from an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one `FuelStation` from the row the cursor currently points at, without moving the
  // cursor. Column positions are looked up by name on every call, so a query may select any subset
  // of columns: missing ones fall back to 0, 0.0 or null.
  private FuelStation __readFuelStation(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfFuelID = CursorUtil.getColumnIndex(_cursor, "fuelID");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfToelichting = CursorUtil.getColumnIndex(_cursor, "toelichting");
    final int _cursorIndexOfGtLat = CursorUtil.getColumnIndex(_cursor, "gtLat");
    final int _cursorIndexOfGtLong = CursorUtil.getColumnIndex(_cursor, "gtLong");
    final int _cursorIndexOfFuelPumpType = CursorUtil.getColumnIndex(_cursor, "fuel_pump_type");
    final int _cursorIndexOfFuelDiesel = CursorUtil.getColumnIndex(_cursor, "fuel_diesel");
    final int _cursorIndexOfFuelLpg = CursorUtil.getColumnIndex(_cursor, "fuel_lpg");
    final int _cursorIndexOfFuelOctane_95 = CursorUtil.getColumnIndex(_cursor, "fuel_octane_95");
    final int _cursorIndexOfFuelOctane_92 = CursorUtil.getColumnIndex(_cursor, "fuel_octane_92");
    final int _cursorIndexOfFuelBrand = CursorUtil.getColumnIndex(_cursor, "fuel_brand");
    final int _cursorIndexOfFuel_1_50 = CursorUtil.getColumnIndex(_cursor, "fuel_1_50");
    final int _cursorIndexOfFuelGtl = CursorUtil.getColumnIndex(_cursor, "fuel_gtl");
    final int _cursorIndexOfWeb = CursorUtil.getColumnIndex(_cursor, "web");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
    final int _cursorIndexOfTelefoon = CursorUtil.getColumnIndex(_cursor, "telefoon");
    final int _cursorIndexOfOpeningstijden = CursorUtil.getColumnIndex(_cursor, "openingstijden");
    final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(_cursor, "displayLat");
    final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(_cursor, "displayLon");
    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(_cursor, "isHidden");
    final long _tmpFuelID;
    // `fuelID` is a primitive long; a query that leaves it out produces stations with id 0.
    if (_cursorIndexOfFuelID == -1) {
      _tmpFuelID = 0L;
    } else {
      _tmpFuelID = _cursor.getLong(_cursorIndexOfFuelID);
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
    final String _tmpToelichting;
    if (_cursorIndexOfToelichting == -1) {
      _tmpToelichting = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfToelichting)) {
        _tmpToelichting = null;
      } else {
        _tmpToelichting = _cursor.getString(_cursorIndexOfToelichting);
      }
    }
    final double _tmpGtLat;
    // Primitive coordinates are read with no `isNull` check, and a missing column gives 0.0.
    if (_cursorIndexOfGtLat == -1) {
      _tmpGtLat = 0.0;
    } else {
      _tmpGtLat = _cursor.getDouble(_cursorIndexOfGtLat);
    }
    final double _tmpGtLong;
    if (_cursorIndexOfGtLong == -1) {
      _tmpGtLong = 0.0;
    } else {
      _tmpGtLong = _cursor.getDouble(_cursorIndexOfGtLong);
    }
    final String _tmpFuel_pump_type;
    if (_cursorIndexOfFuelPumpType == -1) {
      _tmpFuel_pump_type = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfFuelPumpType)) {
        _tmpFuel_pump_type = null;
      } else {
        _tmpFuel_pump_type = _cursor.getString(_cursorIndexOfFuelPumpType);
      }
    }
    // The fuel fields are nullable integers. The `isNull` check keeps SQL NULL as null instead of
    // letting `getInt` turn it into a number.
    final Integer _tmpFuel_diesel;
    if (_cursorIndexOfFuelDiesel == -1) {
      _tmpFuel_diesel = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfFuelDiesel)) {
        _tmpFuel_diesel = null;
      } else {
        _tmpFuel_diesel = _cursor.getInt(_cursorIndexOfFuelDiesel);
      }
    }
    final Integer _tmpFuel_lpg;
    if (_cursorIndexOfFuelLpg == -1) {
      _tmpFuel_lpg = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfFuelLpg)) {
        _tmpFuel_lpg = null;
      } else {
        _tmpFuel_lpg = _cursor.getInt(_cursorIndexOfFuelLpg);
      }
    }
    final Integer _tmpFuel_octane_95;
    if (_cursorIndexOfFuelOctane_95 == -1) {
      _tmpFuel_octane_95 = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfFuelOctane_95)) {
        _tmpFuel_octane_95 = null;
      } else {
        _tmpFuel_octane_95 = _cursor.getInt(_cursorIndexOfFuelOctane_95);
      }
    }
    final Integer _tmpFuel_octane_92;
    if (_cursorIndexOfFuelOctane_92 == -1) {
      _tmpFuel_octane_92 = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfFuelOctane_92)) {
        _tmpFuel_octane_92 = null;
      } else {
        _tmpFuel_octane_92 = _cursor.getInt(_cursorIndexOfFuelOctane_92);
      }
    }
    final String _tmpFuel_brand;
    if (_cursorIndexOfFuelBrand == -1) {
      _tmpFuel_brand = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfFuelBrand)) {
        _tmpFuel_brand = null;
      } else {
        _tmpFuel_brand = _cursor.getString(_cursorIndexOfFuelBrand);
      }
    }
    final Integer _tmpFuel_1_50;
    if (_cursorIndexOfFuel_1_50 == -1) {
      _tmpFuel_1_50 = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfFuel_1_50)) {
        _tmpFuel_1_50 = null;
      } else {
        _tmpFuel_1_50 = _cursor.getInt(_cursorIndexOfFuel_1_50);
      }
    }
    final Integer _tmpFuel_gtl;
    if (_cursorIndexOfFuelGtl == -1) {
      _tmpFuel_gtl = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfFuelGtl)) {
        _tmpFuel_gtl = null;
      } else {
        _tmpFuel_gtl = _cursor.getInt(_cursorIndexOfFuelGtl);
      }
    }
    final String _tmpWeb;
    if (_cursorIndexOfWeb == -1) {
      _tmpWeb = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfWeb)) {
        _tmpWeb = null;
      } else {
        _tmpWeb = _cursor.getString(_cursorIndexOfWeb);
      }
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail == -1) {
      _tmpEmail = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfEmail)) {
        _tmpEmail = null;
      } else {
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
      }
    }
    final String _tmpTelefoon;
    if (_cursorIndexOfTelefoon == -1) {
      _tmpTelefoon = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfTelefoon)) {
        _tmpTelefoon = null;
      } else {
        _tmpTelefoon = _cursor.getString(_cursorIndexOfTelefoon);
      }
    }
    final String _tmpOpeningstijden;
    if (_cursorIndexOfOpeningstijden == -1) {
      _tmpOpeningstijden = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfOpeningstijden)) {
        _tmpOpeningstijden = null;
      } else {
        _tmpOpeningstijden = _cursor.getString(_cursorIndexOfOpeningstijden);
      }
    }
    final Double _tmpDisplayLat;
    if (_cursorIndexOfDisplayLat == -1) {
      _tmpDisplayLat = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfDisplayLat)) {
        _tmpDisplayLat = null;
      } else {
        _tmpDisplayLat = _cursor.getDouble(_cursorIndexOfDisplayLat);
      }
    }
    final Double _tmpDisplayLon;
    if (_cursorIndexOfDisplayLon == -1) {
      _tmpDisplayLon = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfDisplayLon)) {
        _tmpDisplayLon = null;
      } else {
        _tmpDisplayLon = _cursor.getDouble(_cursorIndexOfDisplayLon);
      }
    }
    // Three-state decode that mirrors the binding in the adapters: a missing column or a NULL
    // value gives null, 0 gives `false`, and any other integer gives `true` (for example, 2 gives
    // `true`).
    final Boolean _tmpIsHidden;
    if (_cursorIndexOfIsHidden == -1) {
      _tmpIsHidden = null;
    } else {
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfIsHidden)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
      }
      _tmpIsHidden = _tmp == null ? null : _tmp != 0;
    }
    // Arguments are passed by position, so their order must match `FuelStation`'s twenty-parameter
    // constructor. Swapping two arguments of the same type would compile and still fill the wrong
    // fields.
    return new FuelStation(_tmpFuelID,_tmpName,_tmpToelichting,_tmpGtLat,_tmpGtLong,_tmpFuel_pump_type,_tmpFuel_diesel,_tmpFuel_lpg,_tmpFuel_octane_95,_tmpFuel_octane_92,_tmpFuel_brand,_tmpFuel_1_50,_tmpFuel_gtl,_tmpWeb,_tmpEmail,_tmpTelefoon,_tmpOpeningstijden,_tmpDisplayLat,_tmpDisplayLon,_tmpIsHidden);
  }
}
