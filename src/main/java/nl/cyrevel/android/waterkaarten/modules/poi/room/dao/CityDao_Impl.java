/*
 * Maps City rows of the Cities table to and from SQLite through Room, and runs caller-built
 * SupportSQLiteQuery objects for reads and counts. Writes go through three adapters built once in
 * the constructor: a delete keyed on genonameID, an UPDATE OR ABORT keyed on genonameID, and an
 * upsert that pairs a plain INSERT with a plain UPDATE. Each single-row write opens its own
 * transaction and commits only when the adapter call returns normally. Blocking reads run on the
 * calling thread, while the suspending variants hand the same cursor loop to CoroutinesRoom. Full
 * rows are built by entityFromCursor, and a reduced CityLite shape is built inline in
 * getLightInBounds.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.City;
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.CityLite;

/**
 * Every statement built in this class names the City columns explicitly, so a new field on City
 * has to be added in step to the three bind methods, the three SQL column lists and
 * entityFromCursor, keeping the same placeholder positions everywhere.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDao_Impl extends CityDao {
  // Database that owns the connection, the transactions and query execution for every method here;
  // the adapters are created against it and run their statements on it.
  private final RoomDatabase __db;

  // Deletes by genonameID alone; every other City field is ignored when binding, so a City holding
  // only the right key is enough to remove the row.
  private final EntityDeletionOrUpdateAdapter<City> __deletionAdapterOfCity;

  // Rewrites all 17 columns of the row whose genonameID matches; used only by update().
  private final EntityDeletionOrUpdateAdapter<City> __updateAdapterOfCity;

  // Insert-then-update pair used only by insertOrReplace().
  private final EntityUpsertionAdapter<City> __upsertionAdapterOfCity;

  // Builds all write adapters up front, so the write methods below only bind an entity and
  // execute.
  public CityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfCity = new EntityDeletionOrUpdateAdapter<City>(__db) {
      @Override
      protected String createQuery() {
        // The single placeholder is filled by bind() below with genonameID, the row key used by
        // all three write statements.
        return "DELETE FROM `Cities` WHERE `genonameID` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final City entity) {
        // genonameID is bound without a null check, unlike the boxed fields, and it is the only
        // value this statement needs.
        statement.bindLong(1, entity.getGenonameID());
      }
    };
    this.__updateAdapterOfCity = new EntityDeletionOrUpdateAdapter<City>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and throw, so the caller skips
        // setTransactionSuccessful and the transaction rolls back. Placeholders 1 to 17 follow the
        // SET list order, and placeholder 18 is the WHERE key.
        return "UPDATE OR ABORT `Cities` SET `index` = ?,`name` = ?,`lat` = ?,`lon` = ?,`genonameID` = ?,`ranking` = ?,`population` = ?,`nameNL` = ?,`nameDE` = ?,`nameEN` = ?,`ASCIIName` = ?,`countryCode` = ?,`featureCode` = ?,`waterLat` = ?,`waterLon` = ?,`geometry` = ?,`nameFR` = ? WHERE `genonameID` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final City entity) {
        // Each nullable field binds SQL NULL when absent instead of skipping the position, so a
        // null field on the City clears that column in the stored row rather than leaving its old
        // value.
        if (entity.getIndex() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getIndex());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getLat() == null) {
          statement.bindNull(3);
        } else {
          // Latitude is written with bindDouble; entityFromCursor later reads the same column back
          // with getFloat.
          statement.bindDouble(3, entity.getLat());
        }
        if (entity.getLon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getLon());
        }
        // Position 5 sets genonameID to its own value, because the WHERE clause at position 18
        // already selects the row by that same key.
        statement.bindLong(5, entity.getGenonameID());
        if (entity.getRanking() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getRanking());
        }
        if (entity.getPopulation() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPopulation());
        }
        if (entity.getNameNL() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNameNL());
        }
        if (entity.getNameDE() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNameDE());
        }
        if (entity.getNameEN() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNameEN());
        }
        if (entity.getASCIIName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getASCIIName());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCountryCode());
        }
        if (entity.getFeatureCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFeatureCode());
        }
        // waterLat and waterLon are bound independently of lat and lon; either pair may be NULL
        // while the other is set.
        if (entity.getWaterLat() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getWaterLat());
        }
        if (entity.getWaterLon() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getWaterLon());
        }
        // geometry is stored as text exactly as the City holds it; nothing here parses or checks
        // its content.
        if (entity.getGeometry() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getGeometry());
        }
        if (entity.getNameFR() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getNameFR());
        }
        // Same key as position 5; only the row whose genonameID equals it changes, and a key that
        // is not stored updates nothing and raises no error.
        statement.bindLong(18, entity.getGenonameID());
      }
    };
    // Room's upsertion adapter tries the INSERT first and, when that fails on a unique-constraint
    // conflict, runs the UPDATE given second for the same entity instead.
    this.__upsertionAdapterOfCity = new EntityUpsertionAdapter<City>(new EntityInsertionAdapter<City>(__db) {
      @Override
      protected String createQuery() {
        // Plain INSERT without a conflict clause, so a row with an already stored key raises the
        // constraint error that sends the upsert to its update branch.
        return "INSERT INTO `Cities` (`index`,`name`,`lat`,`lon`,`genonameID`,`ranking`,`population`,`nameNL`,`nameDE`,`nameEN`,`ASCIIName`,`countryCode`,`featureCode`,`waterLat`,`waterLon`,`geometry`,`nameFR`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final City entity) {
        // The binding order must match the column list of the INSERT, which is also the SET order
        // of both UPDATE statements.
        if (entity.getIndex() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getIndex());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getLat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getLat());
        }
        if (entity.getLon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getLon());
        }
        // Key bound unconditionally; the INSERT has no WHERE clause, so it has 17 placeholders,
        // one fewer than the updates.
        statement.bindLong(5, entity.getGenonameID());
        if (entity.getRanking() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getRanking());
        }
        if (entity.getPopulation() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPopulation());
        }
        if (entity.getNameNL() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNameNL());
        }
        if (entity.getNameDE() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNameDE());
        }
        if (entity.getNameEN() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNameEN());
        }
        if (entity.getASCIIName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getASCIIName());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCountryCode());
        }
        if (entity.getFeatureCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFeatureCode());
        }
        if (entity.getWaterLat() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getWaterLat());
        }
        if (entity.getWaterLon() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getWaterLon());
        }
        if (entity.getGeometry() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getGeometry());
        }
        if (entity.getNameFR() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getNameFR());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<City>(__db) {
      @Override
      protected String createQuery() {
        // Fallback update without OR ABORT, reached only after the INSERT conflicts; it matches
        // the existing row by genonameID at position 18.
        return "UPDATE `Cities` SET `index` = ?,`name` = ?,`lat` = ?,`lon` = ?,`genonameID` = ?,`ranking` = ?,`population` = ?,`nameNL` = ?,`nameDE` = ?,`nameEN` = ?,`ASCIIName` = ?,`countryCode` = ?,`featureCode` = ?,`waterLat` = ?,`waterLon` = ?,`geometry` = ?,`nameFR` = ? WHERE `genonameID` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final City entity) {
        if (entity.getIndex() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getIndex());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getLat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getLat());
        }
        if (entity.getLon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getLon());
        }
        statement.bindLong(5, entity.getGenonameID());
        if (entity.getRanking() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getRanking());
        }
        if (entity.getPopulation() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPopulation());
        }
        if (entity.getNameNL() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNameNL());
        }
        if (entity.getNameDE() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getNameDE());
        }
        if (entity.getNameEN() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNameEN());
        }
        if (entity.getASCIIName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getASCIIName());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCountryCode());
        }
        if (entity.getFeatureCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFeatureCode());
        }
        if (entity.getWaterLat() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getWaterLat());
        }
        if (entity.getWaterLon() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getWaterLon());
        }
        if (entity.getGeometry() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getGeometry());
        }
        if (entity.getNameFR() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getNameFR());
        }
        // WHERE key; since the INSERT just failed on this key, a matching row is expected to
        // exist.
        statement.bindLong(18, entity.getGenonameID());
      }
    });
  }

  // Runs the DELETE in its own transaction; setTransactionSuccessful is reached only if handle
  // returns, so an exception makes endTransaction roll back. Deleting a key that is not stored
  // changes nothing and raises no error.
  @Override
  protected void delete(@NonNull final City item) {
    // Throws if this thread is inside a suspending Room transaction, since this blocking call
    // would not take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as delete, applied to the UPDATE OR ABORT adapter; a conflict during
  // the update throws and the row keeps its previous values.
  @Override
  protected void update(@NonNull final City item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the parent class's implementation in one transaction so everything it writes commits
  // together; an exception from any row skips setTransactionSuccessful and rolls the whole batch
  // back. Unlike the single-row methods it does not first assert against a suspending transaction.
  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends City> item) {
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Works as an upsert rather than SQLite's INSERT OR REPLACE: a new key is inserted, and an
  // existing key is updated in place through the second adapter, all inside this method's own
  // transaction.
  @Override
  protected void insertOrReplace(@NonNull final City item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfCity.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first row of the caller's query mapped to a City, or null when the query yields no
  // rows; any further rows are ignored. The cursor is closed in finally even when mapping throws.
  @Override
  protected City get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, and null passes no cancellation signal to
    // this blocking read.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return entityFromCursor(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
    }
  }

  // Suspending form of get: CoroutinesRoom.execute runs the same first-row lookup outside a
  // transaction, as the false flag requests, and resumes arg1 with the City or null. The Object
  // returned follows Kotlin's convention of either a result or a suspension marker.
  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super City> arg1) {
    // Handed to CoroutinesRoom, which cancels it when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<City>() {
      @Override
      public City call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return entityFromCursor(_cursor);
          }
          return null;
        } finally {
          _cursor.close();
        }
      }
    }, arg1);
  }

  // Maps every row of the caller's query in cursor order; a query with no rows gives an empty
  // list, never null.
  @Override
  protected List<City> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getCount sizes the list up front; for example a query returning 40 rows allocates room for
      // exactly 40 entries.
      final List<City> _result = new ArrayList<City>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row 0 and the
      // call returns false after the last row.
      while (_cursor.moveToNext()) {
        final City _item;
        _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Suspending full-row list read; the bounds live entirely in the query passed in, and this
  // method only maps whatever rows that query returns.
  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends City>> arg1) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends City>>() {
      @Override
      public List<? extends City> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<City> _result = new ArrayList<City>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final City _item;
            _item = entityFromCursor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, arg1);
  }

  // Maps rows to CityLite, which takes no index, population, geometry, country code or water
  // coordinates. Columns are found by name, so the query may select any subset or alias columns;
  // each missing one falls back to a default.
  @Override
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends CityLite>> arg1) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends CityLite>>() {
      @Override
      public List<? extends CityLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // -1 marks a column absent from the result set; these lookups run once, before the row
          // loop, and every row reuses them.
          final int _cursorIndexOfGenonameID = CursorUtil.getColumnIndex(_cursor, "genonameID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          // nameUTF8 and isSelected are not columns in the Cities statements above, so they are
          // filled only if the passed query selects or aliases them.
          final int _cursorIndexOfNameUTF8 = CursorUtil.getColumnIndex(_cursor, "nameUTF8");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndex(_cursor, "lon");
          final int _cursorIndexOfRanking = CursorUtil.getColumnIndex(_cursor, "ranking");
          final int _cursorIndexOfNameNL = CursorUtil.getColumnIndex(_cursor, "nameNL");
          final int _cursorIndexOfNameEN = CursorUtil.getColumnIndex(_cursor, "nameEN");
          final int _cursorIndexOfNameDE = CursorUtil.getColumnIndex(_cursor, "nameDE");
          final int _cursorIndexOfFeatureCode = CursorUtil.getColumnIndex(_cursor, "featureCode");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<CityLite> _result = new ArrayList<CityLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CityLite _item;
            final long _tmpGenonameID;
            // Only absence of the column is handled here; genonameID is a primitive long, so a
            // missing column gives 0.
            if (_cursorIndexOfGenonameID == -1) {
              _tmpGenonameID = 0;
            } else {
              _tmpGenonameID = _cursor.getLong(_cursorIndexOfGenonameID);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNameUTF8;
            if (_cursorIndexOfNameUTF8 == -1 || _cursor.isNull(_cursorIndexOfNameUTF8)) {
              _tmpNameUTF8 = null;
            } else {
              _tmpNameUTF8 = _cursor.getString(_cursorIndexOfNameUTF8);
            }
            final double _tmpLat;
            // lat and lon are primitive doubles in CityLite, so a missing column yields 0.0 rather
            // than null, unlike City where they are nullable Floats.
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
            final Integer _tmpRanking;
            // ranking stays nullable: both a missing column and a stored NULL give null instead of
            // 0.
            if (_cursorIndexOfRanking == -1 || _cursor.isNull(_cursorIndexOfRanking)) {
              _tmpRanking = null;
            } else {
              _tmpRanking = _cursor.getInt(_cursorIndexOfRanking);
            }
            final String _tmpNameNL;
            if (_cursorIndexOfNameNL == -1 || _cursor.isNull(_cursorIndexOfNameNL)) {
              _tmpNameNL = null;
            } else {
              _tmpNameNL = _cursor.getString(_cursorIndexOfNameNL);
            }
            final String _tmpNameEN;
            if (_cursorIndexOfNameEN == -1 || _cursor.isNull(_cursorIndexOfNameEN)) {
              _tmpNameEN = null;
            } else {
              _tmpNameEN = _cursor.getString(_cursorIndexOfNameEN);
            }
            final String _tmpNameDE;
            if (_cursorIndexOfNameDE == -1 || _cursor.isNull(_cursorIndexOfNameDE)) {
              _tmpNameDE = null;
            } else {
              _tmpNameDE = _cursor.getString(_cursorIndexOfNameDE);
            }
            final String _tmpFeatureCode;
            if (_cursorIndexOfFeatureCode == -1 || _cursor.isNull(_cursorIndexOfFeatureCode)) {
              _tmpFeatureCode = null;
            } else {
              _tmpFeatureCode = _cursor.getString(_cursorIndexOfFeatureCode);
            }
            // CityLite takes the names in NL, EN, DE order, matching the lookups above, while
            // City's constructor takes NL, DE, EN.
            _item = new CityLite(_tmpGenonameID,_tmpName,_tmpNameUTF8,_tmpLat,_tmpLon,_tmpRanking,_tmpNameNL,_tmpNameEN,_tmpNameDE,_tmpFeatureCode);
            // isSelected is not a constructor argument, so it is set afterwards and only when the
            // query supplies it; a stored 1 gives true and 0 gives false, and without the column
            // the CityLite keeps its own default.
            if (_cursorIndexOfSelected != -1) {
              _item.setSelected(_cursor.getInt(_cursorIndexOfSelected) != 0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, arg1);
  }

  // Same mapping as getAll; what makes it a search lies entirely in the query text the caller
  // supplies.
  @Override
  protected List<City> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<City> _result = new ArrayList<City>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final City _item;
        _item = entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs the caller's statement as a query and returns the integer in the first column of the
  // first row, or 0 when no row comes back. The value is whatever that statement selects; this
  // method computes no affected-row count of its own.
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

  // No type converters are required, because every City column is bound as a long, double or
  // string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one City from the cursor's current row without moving the cursor, so callers must
  // position it first. Column indexes are resolved by name on each call, so a query may return the
  // columns in any order or leave some out.
  @NonNull
  private City entityFromCursor(@NonNull final Cursor cursor) {
    final City _result;
    final int _cursorIndexOfIndex = CursorUtil.getColumnIndex(cursor, "index");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndex(cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndex(cursor, "lon");
    final int _cursorIndexOfGenonameID = CursorUtil.getColumnIndex(cursor, "genonameID");
    final int _cursorIndexOfRanking = CursorUtil.getColumnIndex(cursor, "ranking");
    final int _cursorIndexOfPopulation = CursorUtil.getColumnIndex(cursor, "population");
    final int _cursorIndexOfNameNL = CursorUtil.getColumnIndex(cursor, "nameNL");
    final int _cursorIndexOfNameDE = CursorUtil.getColumnIndex(cursor, "nameDE");
    final int _cursorIndexOfNameEN = CursorUtil.getColumnIndex(cursor, "nameEN");
    final int _cursorIndexOfASCIIName = CursorUtil.getColumnIndex(cursor, "ASCIIName");
    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndex(cursor, "countryCode");
    final int _cursorIndexOfFeatureCode = CursorUtil.getColumnIndex(cursor, "featureCode");
    final int _cursorIndexOfWaterLat = CursorUtil.getColumnIndex(cursor, "waterLat");
    final int _cursorIndexOfWaterLon = CursorUtil.getColumnIndex(cursor, "waterLon");
    final int _cursorIndexOfGeometry = CursorUtil.getColumnIndex(cursor, "geometry");
    final int _cursorIndexOfNameFR = CursorUtil.getColumnIndex(cursor, "nameFR");
    final Long _tmpIndex;
    // index is nullable: a missing column and a stored NULL both give null.
    if (_cursorIndexOfIndex == -1 || cursor.isNull(_cursorIndexOfIndex)) {
      _tmpIndex = null;
    } else {
      _tmpIndex = cursor.getLong(_cursorIndexOfIndex);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    // Read with getFloat although written with bindDouble, so a value stored with double precision
    // comes back narrowed to the nearest float.
    final Float _tmpLat;
    if (_cursorIndexOfLat == -1 || cursor.isNull(_cursorIndexOfLat)) {
      _tmpLat = null;
    } else {
      _tmpLat = cursor.getFloat(_cursorIndexOfLat);
    }
    final Float _tmpLon;
    if (_cursorIndexOfLon == -1 || cursor.isNull(_cursorIndexOfLon)) {
      _tmpLon = null;
    } else {
      _tmpLon = cursor.getFloat(_cursorIndexOfLon);
    }
    final long _tmpGenonameID;
    // Only column absence is handled; genonameID is a primitive long in City, so a missing column
    // gives 0 rather than null.
    if (_cursorIndexOfGenonameID == -1) {
      _tmpGenonameID = 0;
    } else {
      _tmpGenonameID = cursor.getLong(_cursorIndexOfGenonameID);
    }
    final Integer _tmpRanking;
    if (_cursorIndexOfRanking == -1 || cursor.isNull(_cursorIndexOfRanking)) {
      _tmpRanking = null;
    } else {
      _tmpRanking = cursor.getInt(_cursorIndexOfRanking);
    }
    final Integer _tmpPopulation;
    // population stays nullable: a missing column or stored NULL leaves it null instead of 0.
    if (_cursorIndexOfPopulation == -1 || cursor.isNull(_cursorIndexOfPopulation)) {
      _tmpPopulation = null;
    } else {
      _tmpPopulation = cursor.getInt(_cursorIndexOfPopulation);
    }
    final String _tmpNameNL;
    if (_cursorIndexOfNameNL == -1 || cursor.isNull(_cursorIndexOfNameNL)) {
      _tmpNameNL = null;
    } else {
      _tmpNameNL = cursor.getString(_cursorIndexOfNameNL);
    }
    final String _tmpNameDE;
    if (_cursorIndexOfNameDE == -1 || cursor.isNull(_cursorIndexOfNameDE)) {
      _tmpNameDE = null;
    } else {
      _tmpNameDE = cursor.getString(_cursorIndexOfNameDE);
    }
    final String _tmpNameEN;
    if (_cursorIndexOfNameEN == -1 || cursor.isNull(_cursorIndexOfNameEN)) {
      _tmpNameEN = null;
    } else {
      _tmpNameEN = cursor.getString(_cursorIndexOfNameEN);
    }
    final String _tmpASCIIName;
    if (_cursorIndexOfASCIIName == -1 || cursor.isNull(_cursorIndexOfASCIIName)) {
      _tmpASCIIName = null;
    } else {
      _tmpASCIIName = cursor.getString(_cursorIndexOfASCIIName);
    }
    final String _tmpCountryCode;
    if (_cursorIndexOfCountryCode == -1 || cursor.isNull(_cursorIndexOfCountryCode)) {
      _tmpCountryCode = null;
    } else {
      _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
    }
    final String _tmpFeatureCode;
    if (_cursorIndexOfFeatureCode == -1 || cursor.isNull(_cursorIndexOfFeatureCode)) {
      _tmpFeatureCode = null;
    } else {
      _tmpFeatureCode = cursor.getString(_cursorIndexOfFeatureCode);
    }
    // waterLat and waterLon are read as nullable Floats, like lat and lon, and either may be null
    // independently.
    final Float _tmpWaterLat;
    if (_cursorIndexOfWaterLat == -1 || cursor.isNull(_cursorIndexOfWaterLat)) {
      _tmpWaterLat = null;
    } else {
      _tmpWaterLat = cursor.getFloat(_cursorIndexOfWaterLat);
    }
    final Float _tmpWaterLon;
    if (_cursorIndexOfWaterLon == -1 || cursor.isNull(_cursorIndexOfWaterLon)) {
      _tmpWaterLon = null;
    } else {
      _tmpWaterLon = cursor.getFloat(_cursorIndexOfWaterLon);
    }
    final String _tmpGeometry;
    if (_cursorIndexOfGeometry == -1 || cursor.isNull(_cursorIndexOfGeometry)) {
      _tmpGeometry = null;
    } else {
      _tmpGeometry = cursor.getString(_cursorIndexOfGeometry);
    }
    final String _tmpNameFR;
    if (_cursorIndexOfNameFR == -1 || cursor.isNull(_cursorIndexOfNameFR)) {
      _tmpNameFR = null;
    } else {
      _tmpNameFR = cursor.getString(_cursorIndexOfNameFR);
    }
    // Argument order follows City's constructor and the table's column order: names NL, DE, EN,
    // then ASCIIName, with nameFR last after geometry.
    _result = new City(_tmpIndex,_tmpName,_tmpLat,_tmpLon,_tmpGenonameID,_tmpRanking,_tmpPopulation,_tmpNameNL,_tmpNameDE,_tmpNameEN,_tmpASCIIName,_tmpCountryCode,_tmpFeatureCode,_tmpWaterLat,_tmpWaterLon,_tmpGeometry,_tmpNameFR);
    return _result;
  }
}
