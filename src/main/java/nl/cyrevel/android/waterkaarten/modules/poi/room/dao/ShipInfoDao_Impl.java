/*
 * Stores and reads CachedShipInfo records in the ship_info table through suspend-style methods
 * that take a Kotlin Continuation. insertShipInfo uses one shared insertion adapter, which binds
 * all twelve entity properties to numbered placeholders, and runs it inside a write transaction.
 * getAll and get run SELECT queries and rebuild entities column by column, turning SQL NULL into
 * Java null. Every method hands its work to CoroutinesRoom.execute as a Callable, and the two
 * reads attach a CancellationSignal so the query can stop when the coroutine is cancelled. Column
 * order in the INSERT, the bind indexes and the constructor calls must stay aligned with one
 * another.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nl.cyrevel.android.waterkaarten.captainai.model.CachedShipInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShipInfoDao_Impl implements ShipInfoDao {
  // Database every query and transaction runs against; set once in the constructor and shared by
  // all three methods.
  private final RoomDatabase __db;

  // Built once and reused for every insert, so the INSERT statement text and its binding logic
  // live in one place.
  private final EntityInsertionAdapter<CachedShipInfo> __insertionAdapterOfCachedShipInfo;

  public ShipInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedShipInfo = new EntityInsertionAdapter<CachedShipInfo>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a new row that collides with an existing one on a uniqueness constraint
        // replaces that row instead of failing. The twelve placeholders are filled by bind below
        // in the same order, so adding a column means changing this list, bind, and both
        // constructor calls together.
        return "INSERT OR REPLACE INTO `ship_info` (`id`,`a`,`b`,`c`,`d`,`draught`,`timestamp`,`name`,`call_sign`,`imo`,`type`,`e_pdf_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CachedShipInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }

        if (value.getA() == null) {
          stmt.bindNull(2);
        } else {
          // Integer-like properties go in through bindLong; the read methods bring them back with
          // getInt, so values outside the 32-bit range would not survive the round trip.
          stmt.bindLong(2, value.getA());
        }

        if (value.getB() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getB());
        }

        if (value.getC() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getC());
        }

        if (value.getD() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getD());
        }

        if (value.getDraught() == null) {
          stmt.bindNull(6);
        } else {
          // draught is written as a double, but getAll and get read it back with getFloat, so it
          // comes back at float precision.
          stmt.bindDouble(6, value.getDraught());
        }

        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          // timestamp is stored and read as a double on both sides, so its precision is kept.
          stmt.bindDouble(7, value.getTimestamp());
        }

        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }

        if (value.getCallSign() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCallSign());
        }

        if (value.getImo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getImo());
        }

        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getType());
        }

        if (value.getEPFDType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getEPFDType());
        }
      }
    };
  }

  @Override
  public Object insertShipInfo(final CachedShipInfo shipInfo,
      Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to treat this as a write. The Callable still opens its own
    // explicit transaction around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
        // block then rolls back. A failed insert therefore leaves no partial row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedShipInfo.insert(shipInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<CachedShipInfo>> $completion) {
    final String _sql = "SELECT * FROM ship_info";
    // The statement comes from a shared pool with zero bind arguments. It must be released once
    // the cursor is done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to execute so that cancelling the calling coroutine can abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedShipInfo>>() {
      @Override
      public List<CachedShipInfo> call() throws Exception {
        // false means the cursor is not wrapped in its own transaction, and the null argument
        // supplies no extra cancellation signal to the query call itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once, before the row loop. getColumnIndexOrThrow throws
          // if a column is absent, so a table whose schema does not match fails here instead of
          // yielding wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "a");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
          final int _cursorIndexOfD = CursorUtil.getColumnIndexOrThrow(_cursor, "d");
          final int _cursorIndexOfDraught = CursorUtil.getColumnIndexOrThrow(_cursor, "draught");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "call_sign");
          final int _cursorIndexOfImo = CursorUtil.getColumnIndexOrThrow(_cursor, "imo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEPdfType = CursorUtil.getColumnIndexOrThrow(_cursor, "e_pdf_type");
          // Sized from the row count. An empty table skips the loop and returns an empty list,
          // never null.
          final List<CachedShipInfo> _result = new ArrayList<CachedShipInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedShipInfo _item;
            final String _tmpId;
            // Each column is checked with isNull before reading. Reading a NULL with getInt or
            // getFloat would give 0 rather than null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpA;
            if (_cursor.isNull(_cursorIndexOfA)) {
              _tmpA = null;
            } else {
              _tmpA = _cursor.getInt(_cursorIndexOfA);
            }
            final Integer _tmpB;
            if (_cursor.isNull(_cursorIndexOfB)) {
              _tmpB = null;
            } else {
              _tmpB = _cursor.getInt(_cursorIndexOfB);
            }
            final Integer _tmpC;
            if (_cursor.isNull(_cursorIndexOfC)) {
              _tmpC = null;
            } else {
              _tmpC = _cursor.getInt(_cursorIndexOfC);
            }
            final Integer _tmpD;
            if (_cursor.isNull(_cursorIndexOfD)) {
              _tmpD = null;
            } else {
              _tmpD = _cursor.getInt(_cursorIndexOfD);
            }
            final Float _tmpDraught;
            if (_cursor.isNull(_cursorIndexOfDraught)) {
              _tmpDraught = null;
            } else {
              // The draught column is narrowed to Float here. For example, a stored 3.14159265
              // comes back as about 3.1415927.
              _tmpDraught = _cursor.getFloat(_cursorIndexOfDraught);
            }
            final Double _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCall_sign;
            if (_cursor.isNull(_cursorIndexOfCallSign)) {
              _tmpCall_sign = null;
            } else {
              _tmpCall_sign = _cursor.getString(_cursorIndexOfCallSign);
            }
            final Integer _tmpImo;
            if (_cursor.isNull(_cursorIndexOfImo)) {
              _tmpImo = null;
            } else {
              _tmpImo = _cursor.getInt(_cursorIndexOfImo);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpE_pdf_type;
            if (_cursor.isNull(_cursorIndexOfEPdfType)) {
              _tmpE_pdf_type = null;
            } else {
              _tmpE_pdf_type = _cursor.getInt(_cursorIndexOfEPdfType);
            }
            // Arguments must be passed in the constructor's own parameter order, which matches the
            // column order used in the INSERT.
            _item = new CachedShipInfo(_tmpId,_tmpA,_tmpB,_tmpC,_tmpD,_tmpDraught,_tmpTimestamp,_tmpName,_tmpCall_sign,_tmpImo,_tmpType,_tmpE_pdf_type);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement returned even when mapping throws. The
          // statement is released after the cursor, since the cursor was produced from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up a single record by id and returns null when no row matches.
  @Override
  public Object get(final String id, Continuation<? super CachedShipInfo> $completion) {
    final String _sql = "SELECT * FROM ship_info WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. In SQL, "id = NULL" is never true, so a null argument always
    // yields a null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedShipInfo>() {
      @Override
      public CachedShipInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "a");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
          final int _cursorIndexOfD = CursorUtil.getColumnIndexOrThrow(_cursor, "d");
          final int _cursorIndexOfDraught = CursorUtil.getColumnIndexOrThrow(_cursor, "draught");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "call_sign");
          final int _cursorIndexOfImo = CursorUtil.getColumnIndexOrThrow(_cursor, "imo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEPdfType = CursorUtil.getColumnIndexOrThrow(_cursor, "e_pdf_type");
          final CachedShipInfo _result;
          // Only the first row is mapped. If several rows shared the same id, the rest would be
          // ignored; with no rows, _result becomes null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpA;
            if (_cursor.isNull(_cursorIndexOfA)) {
              _tmpA = null;
            } else {
              _tmpA = _cursor.getInt(_cursorIndexOfA);
            }
            final Integer _tmpB;
            if (_cursor.isNull(_cursorIndexOfB)) {
              _tmpB = null;
            } else {
              _tmpB = _cursor.getInt(_cursorIndexOfB);
            }
            final Integer _tmpC;
            if (_cursor.isNull(_cursorIndexOfC)) {
              _tmpC = null;
            } else {
              _tmpC = _cursor.getInt(_cursorIndexOfC);
            }
            final Integer _tmpD;
            if (_cursor.isNull(_cursorIndexOfD)) {
              _tmpD = null;
            } else {
              _tmpD = _cursor.getInt(_cursorIndexOfD);
            }
            final Float _tmpDraught;
            if (_cursor.isNull(_cursorIndexOfDraught)) {
              _tmpDraught = null;
            } else {
              _tmpDraught = _cursor.getFloat(_cursorIndexOfDraught);
            }
            final Double _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCall_sign;
            if (_cursor.isNull(_cursorIndexOfCallSign)) {
              _tmpCall_sign = null;
            } else {
              _tmpCall_sign = _cursor.getString(_cursorIndexOfCallSign);
            }
            final Integer _tmpImo;
            if (_cursor.isNull(_cursorIndexOfImo)) {
              _tmpImo = null;
            } else {
              _tmpImo = _cursor.getInt(_cursorIndexOfImo);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpE_pdf_type;
            if (_cursor.isNull(_cursorIndexOfEPdfType)) {
              _tmpE_pdf_type = null;
            } else {
              _tmpE_pdf_type = _cursor.getInt(_cursorIndexOfEPdfType);
            }
            // Same column-to-parameter order as in getAll, so both reads build identical objects
            // from identical rows.
            _result = new CachedShipInfo(_tmpId,_tmpA,_tmpB,_tmpC,_tmpD,_tmpDraught,_tmpTimestamp,_tmpName,_tmpCall_sign,_tmpImo,_tmpType,_tmpE_pdf_type);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs whether or not a row was found, so an empty lookup still returns its
          // pooled statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column maps directly to a string, integer or
  // floating-point value, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
