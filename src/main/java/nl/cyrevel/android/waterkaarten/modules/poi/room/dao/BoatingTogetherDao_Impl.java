/*
 * Maps rows of the BoatingTogether table in a Room SQLite database to and from BoatingTogether and
 * BoatingTogetherLite objects, implementing the data access methods of BoatingTogetherDao. The
 * constructor builds three write adapters (delete by key, update, and an insert paired with an
 * update for upserts), and every write method runs one of them inside its own database
 * transaction. Read methods take a query the caller has already built, open a cursor on it, and
 * turn rows into objects through __readBoatingTogether, except getLightInBounds, which reads its
 * own reduced column set. Blocking methods run on the calling thread, while the methods taking a
 * Continuation hand the same cursor work to CoroutinesRoom and resume the caller with the result.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.BoatingTogether;
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.BoatingTogetherLite;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BoatingTogetherDao_Impl extends BoatingTogetherDao {
  // Database that every adapter and query in this class runs against; all transactions are opened
  // and closed on it.
  private final RoomDatabase __db;

  // Deletes one row chosen only by its boatingTogetherID key; the other fields of the entity
  // passed in are ignored.
  private final EntityDeletionOrUpdateAdapter<BoatingTogether> __deletionAdapterOfBoatingTogether;

  // Rewrites every column of the row whose key matches the entity's boatingTogetherID.
  private final EntityDeletionOrUpdateAdapter<BoatingTogether> __updateAdapterOfBoatingTogether;

  // Pairs an INSERT adapter with an UPDATE adapter, so insertOrReplace can write a row whether or
  // not its key already exists.
  private final EntityUpsertionAdapter<BoatingTogether> __upsertionAdapterOfBoatingTogether;

  // Builds all statement adapters up front from the same database, so later calls only bind values
  // and execute.
  public BoatingTogetherDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfBoatingTogether = new EntityDeletionOrUpdateAdapter<BoatingTogether>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `BoatingTogether` WHERE `boatingTogetherID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BoatingTogether entity) {
        // Only placeholder 1 exists in the DELETE, so the key alone decides which row goes.
        statement.bindLong(1, entity.getBoatingTogetherID());
      }
    };
    this.__updateAdapterOfBoatingTogether = new EntityDeletionOrUpdateAdapter<BoatingTogether>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT is SQLite's default conflict handling, so a constraint failure aborts this
        // statement and surfaces as an exception inside update's transaction.
        return "UPDATE OR ABORT `BoatingTogether` SET `boatingTogetherID` = ?,`gtLat` = ?,`gtLong` = ?,`general` = ?,`indexName` = ?,`displayLat` = ?,`displayLon` = ?,`isHidden` = ? WHERE `boatingTogetherID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BoatingTogether entity) {
        statement.bindLong(1, entity.getBoatingTogetherID());
        statement.bindDouble(2, entity.getGtLat());
        statement.bindDouble(3, entity.getGtLong());
        // Nullable fields are bound with bindNull, because the typed bind calls cannot carry a
        // Java null.
        if (entity.getGeneral() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getGeneral());
        }
        if (entity.getIndexName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIndexName());
        }
        if (entity.getDisplayLat() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getDisplayLon());
        }
        // SQLite has no boolean type, so the nullable isHidden is stored as an integer:
        // Boolean.TRUE binds 1, Boolean.FALSE binds 0, and null binds SQL NULL.
        final Integer _tmp;
        if (entity.isHidden() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isHidden() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        // Placeholder 9 is the WHERE key; it repeats the ID bound at 1, so an update rewrites the
        // key to the value it already has.
        statement.bindLong(9, entity.getBoatingTogetherID());
      }
    };
    // Room's upsertion adapter runs the INSERT first and, when it fails on a unique or primary key
    // constraint, runs the paired UPDATE with the same entity instead.
    this.__upsertionAdapterOfBoatingTogether = new EntityUpsertionAdapter<BoatingTogether>(
        new EntityInsertionAdapter<BoatingTogether>(__db) {
          @Override
          protected String createQuery() {
            // Column order here must match the bind indexes below: ID 1, gtLat 2, gtLong 3,
            // general 4, indexName 5, displayLat 6, displayLon 7, isHidden 8.
            return "INSERT INTO `BoatingTogether` (`boatingTogetherID`,`gtLat`,`gtLong`,`general`,`indexName`,`displayLat`,`displayLon`,`isHidden`) VALUES (?,?,?,?,?,?,?,?)";
          }

          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final BoatingTogether entity) {
            statement.bindLong(1, entity.getBoatingTogetherID());
            statement.bindDouble(2, entity.getGtLat());
            statement.bindDouble(3, entity.getGtLong());
            if (entity.getGeneral() == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, entity.getGeneral());
            }
            if (entity.getIndexName() == null) {
              statement.bindNull(5);
            } else {
              statement.bindString(5, entity.getIndexName());
            }
            if (entity.getDisplayLat() == null) {
              statement.bindNull(6);
            } else {
              statement.bindDouble(6, entity.getDisplayLat());
            }
            if (entity.getDisplayLon() == null) {
              statement.bindNull(7);
            } else {
              statement.bindDouble(7, entity.getDisplayLon());
            }
            final Integer _tmp;
            if (entity.isHidden() == null) {
              _tmp = null;
            } else {
              _tmp = entity.isHidden() ? 1 : 0;
            }
            if (_tmp == null) {
              statement.bindNull(8);
            } else {
              statement.bindLong(8, _tmp);
            }
          }
        }, new EntityDeletionOrUpdateAdapter<BoatingTogether>(__db) {
          @Override
          protected String createQuery() {
            // Fallback for the upsert when the insert hits an existing key; it binds like the
            // standalone update adapter, with the key again at placeholder 9.
            return "UPDATE `BoatingTogether` SET `boatingTogetherID` = ?,`gtLat` = ?,`gtLong` = ?,`general` = ?,`indexName` = ?,`displayLat` = ?,`displayLon` = ?,`isHidden` = ? WHERE `boatingTogetherID` = ?";
          }

          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final BoatingTogether entity) {
            statement.bindLong(1, entity.getBoatingTogetherID());
            statement.bindDouble(2, entity.getGtLat());
            statement.bindDouble(3, entity.getGtLong());
            if (entity.getGeneral() == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, entity.getGeneral());
            }
            if (entity.getIndexName() == null) {
              statement.bindNull(5);
            } else {
              statement.bindString(5, entity.getIndexName());
            }
            if (entity.getDisplayLat() == null) {
              statement.bindNull(6);
            } else {
              statement.bindDouble(6, entity.getDisplayLat());
            }
            if (entity.getDisplayLon() == null) {
              statement.bindNull(7);
            } else {
              statement.bindDouble(7, entity.getDisplayLon());
            }
            final Integer _tmp;
            if (entity.isHidden() == null) {
              _tmp = null;
            } else {
              _tmp = entity.isHidden() ? 1 : 0;
            }
            if (_tmp == null) {
              statement.bindNull(8);
            } else {
              statement.bindLong(8, _tmp);
            }
            statement.bindLong(9, entity.getBoatingTogetherID());
          }
        });
  }

  @Override
  protected void delete(@NonNull final BoatingTogether item) {
    // Throws if the calling thread is inside a suspending transaction, where a blocking write here
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the item's key and executes the DELETE; a missing row simply deletes nothing.
      __deletionAdapterOfBoatingTogether.handle(item);
      // Marking success before endTransaction commits; if handle throws, this step is skipped and
      // endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final BoatingTogether item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An item whose key matches no row changes nothing and raises no error.
      __updateAdapterOfBoatingTogether.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs whatever the superclass implementation writes through this database inside one
  // transaction, so a failure part way rolls back every item in the list.
  @Override
  public void upsertMultipleInTransaction(
      @NonNull final List<? extends BoatingTogether> items) {
    // Unlike the single-item methods, this one does not assert against a surrounding suspending
    // transaction.
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final BoatingTogether item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Example: for an item with ID 7, the INSERT runs if no row has key 7; if one exists, the
      // insert fails on the key and all columns of row 7 are updated instead.
      __upsertionAdapterOfBoatingTogether.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first row of the caller's query as a full BoatingTogether, or null when the query
  // yields no rows; any further rows are ignored.
  @Override
  protected BoatingTogether get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return __readBoatingTogether(_cursor);
      } else {
        return null;
      }
    } finally {
      // Closing in finally releases the cursor even when reading a row throws.
      _cursor.close();
    }
  }

  // Suspending form of get: the returned Object is either the result or the coroutine suspension
  // marker, and the continuation later receives the row or null.
  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      final Continuation<? super BoatingTogether> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means no transaction is opened around the read; CoroutinesRoom runs the
    // Callable off the caller's thread.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BoatingTogether>() {
      @Override
      public BoatingTogether call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return __readBoatingTogether(_cursor);
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Reads every row the caller's query returns into a list; an empty result gives an empty list,
  // never null.
  @Override
  protected List<BoatingTogether> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized from the cursor's row count, so adding rows never has to grow it.
      final List<BoatingTogether> _result = new ArrayList<BoatingTogether>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BoatingTogether _item = __readBoatingTogether(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Suspending list read; the bounds filter lives entirely in the query passed in, and this method
  // only maps each returned row through __readBoatingTogether.
  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      final Continuation<? super List<? extends BoatingTogether>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends BoatingTogether>>() {
      @Override
      public List<? extends BoatingTogether> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<BoatingTogether> _result = new ArrayList<BoatingTogether>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BoatingTogether _item = __readBoatingTogether(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Builds lighter BoatingTogetherLite objects, reading only ID, coordinates, general, display
  // coordinates and an optional isSelected column; indexName and isHidden are never read here.
  @Override
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      final Continuation<? super List<? extends BoatingTogetherLite>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends BoatingTogetherLite>>() {
      @Override
      public List<? extends BoatingTogetherLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Indexes are resolved once before the loop; -1 marks a column absent from the query's
          // result.
          final int _cursorIndexOfBoatingTogetherID = CursorUtil.getColumnIndex(_cursor, "boatingTogetherID");
          final int _cursorIndexOfGtLat = CursorUtil.getColumnIndex(_cursor, "gtLat");
          final int _cursorIndexOfGtLong = CursorUtil.getColumnIndex(_cursor, "gtLong");
          final int _cursorIndexOfGeneral = CursorUtil.getColumnIndex(_cursor, "general");
          final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(_cursor, "displayLat");
          final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(_cursor, "displayLon");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<BoatingTogetherLite> _result = new ArrayList<BoatingTogetherLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BoatingTogetherLite _item;
            final long _tmpBoatingTogetherID;
            // A missing column falls back to 0 for numbers and null for nullable values, so a
            // query selecting fewer columns still produces objects.
            if (_cursorIndexOfBoatingTogetherID == -1) {
              _tmpBoatingTogetherID = 0;
            } else {
              _tmpBoatingTogetherID = _cursor.getLong(_cursorIndexOfBoatingTogetherID);
            }
            final double _tmpGtLat;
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
            final String _tmpGeneral;
            if (_cursorIndexOfGeneral == -1) {
              _tmpGeneral = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfGeneral)) {
                _tmpGeneral = null;
              } else {
                _tmpGeneral = _cursor.getString(_cursorIndexOfGeneral);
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
            _item = new BoatingTogetherLite(_tmpBoatingTogetherID,_tmpGtLat,_tmpGtLong,_tmpGeneral,_tmpDisplayLat,_tmpDisplayLon);
            // isSelected is not a constructor argument; it is set afterwards only when the query
            // returned that column, and any non-zero integer reads as true.
            if (_cursorIndexOfIsSelected != -1) {
              final boolean _tmpIsSelected;
              final int _tmp;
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
    }, continuation);
  }

  // Maps rows exactly as getAll does; the search condition comes wholly from the query the caller
  // supplies.
  @Override
  protected List<BoatingTogether> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<BoatingTogether> _result = new ArrayList<BoatingTogether>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BoatingTogether _item = __readBoatingTogether(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns the integer in the first column of the query's first row, or 0 when the query yields
  // no rows; the count is whatever that query selects.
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

  // No type converters are needed, because isHidden's Boolean-to-integer mapping is done inline in
  // the bind and read code.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Turns the cursor's current row into a BoatingTogether; the caller must have moved the cursor
  // onto a row first.
  private BoatingTogether __readBoatingTogether(@NonNull final Cursor _cursor) {
    final BoatingTogether _result;
    // Column indexes are looked up anew on every call, so each row read by the list methods
    // repeats these lookups.
    final int _cursorIndexOfBoatingTogetherID = CursorUtil.getColumnIndex(_cursor, "boatingTogetherID");
    final int _cursorIndexOfGtLat = CursorUtil.getColumnIndex(_cursor, "gtLat");
    final int _cursorIndexOfGtLong = CursorUtil.getColumnIndex(_cursor, "gtLong");
    final int _cursorIndexOfGeneral = CursorUtil.getColumnIndex(_cursor, "general");
    final int _cursorIndexOfIndexName = CursorUtil.getColumnIndex(_cursor, "indexName");
    final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(_cursor, "displayLat");
    final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(_cursor, "displayLon");
    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(_cursor, "isHidden");
    final long _tmpBoatingTogetherID;
    // Non-null fields fall back to 0 or 0.0 when their column is missing, while nullable fields
    // fall back to null.
    if (_cursorIndexOfBoatingTogetherID == -1) {
      _tmpBoatingTogetherID = 0;
    } else {
      _tmpBoatingTogetherID = _cursor.getLong(_cursorIndexOfBoatingTogetherID);
    }
    final double _tmpGtLat;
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
    final String _tmpGeneral;
    if (_cursorIndexOfGeneral == -1) {
      _tmpGeneral = null;
    } else {
      // A column that exists but holds SQL NULL is read as null rather than through getString or
      // getDouble.
      if (_cursor.isNull(_cursorIndexOfGeneral)) {
        _tmpGeneral = null;
      } else {
        _tmpGeneral = _cursor.getString(_cursorIndexOfGeneral);
      }
    }
    final String _tmpIndexName;
    if (_cursorIndexOfIndexName == -1) {
      _tmpIndexName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfIndexName)) {
        _tmpIndexName = null;
      } else {
        _tmpIndexName = _cursor.getString(_cursorIndexOfIndexName);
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
    // isHidden keeps three states: a missing column or SQL NULL gives null, stored 0 gives false,
    // and any other integer, such as 1, gives true.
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
    // Constructor argument order must match the entity's eight columns as bound by the insert and
    // update adapters.
    _result = new BoatingTogether(_tmpBoatingTogetherID,_tmpGtLat,_tmpGtLong,_tmpGeneral,_tmpIndexName,_tmpDisplayLat,_tmpDisplayLon,_tmpIsHidden);
    return _result;
  }
}
