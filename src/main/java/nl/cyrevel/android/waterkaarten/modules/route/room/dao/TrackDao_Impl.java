/*
 * Writes, reads and deletes Track rows in the tracks table. The constructor prepares one INSERT OR
 * REPLACE adapter over fifteen columns, one delete-by-id adapter, and two reusable statements: one
 * renames an id and one purges temporary rows. Each write method runs its statement in its own
 * transaction on the shared RoomDatabase. Every read method turns each cursor row into a Track
 * through __readTrack, which finds columns by name and converts epoch-millisecond values back to
 * Dates with the same DateConverter used for writing. Cursors, and any query objects acquired
 * here, are closed or released in finally blocks.
 */
package nl.cyrevel.android.waterkaarten.modules.route.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.cyrevel.android.waterkaarten.model.Track;
import nl.cyrevel.android.waterkaarten.modules.route.room.converters.DateConverter;

/**
 * The tracks table of RouteRoomDatabase. Dates are stored as epoch milliseconds through the
 * database's DateConverter; the tracker's runtime state (isBeingTracked, renameToAfterTracking)
 * is not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDao_Impl extends TrackDao {
  // The shared database, used for transactions, cursors and the pools behind the prepared
  // statements.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Track> __insertionAdapterOfTrack;

  // A single instance converts in both directions: Date to Long when binding and Long to Date when
  // reading.
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityDeletionOrUpdateAdapter<Track> __deletionAdapterOfTrack;

  // The statement is compiled once and then reused. Each acquire() must be matched by release(),
  // which the callers do in finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdateId;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllTemporary;

  public TrackDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrack = new EntityInsertionAdapter<Track>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The placeholders are numbered 1 to 15 in this column order, and bind() must use the same
        // indices. On a uniqueness conflict, SQLite deletes the old row and inserts the new one,
        // so the whole Track is rewritten.
        return "INSERT OR REPLACE INTO `tracks` (`id`,`server_id`,`name`,`type`,`distance`,`num_points`,`duration`,`date_created`,`date_start`,`date_end`,`date_modified`,`is_temporary`,`needs_upload`,`is_top10_route`,`file_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Track entity) {
        // Null strings bind SQL NULL explicitly, because bindString is not given null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getServerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getServerId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // Primitives are bound directly. Distance is written as a double here but read back as a
        // float in __readTrack.
        statement.bindLong(4, entity.getType());
        statement.bindDouble(5, entity.getDistance());
        statement.bindLong(6, entity.getNumPoints());
        statement.bindDouble(7, entity.getDuration());
        // Each Date is converted to a Long first, and a null result binds SQL NULL.
        final Long _tmp8 = __dateConverter.dateToTimestamp(entity.getDateCreated());
        if (_tmp8 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp8);
        }
        final Long _tmp9 = __dateConverter.dateToTimestamp(entity.getDateStart());
        if (_tmp9 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp9);
        }
        final Long _tmp10 = __dateConverter.dateToTimestamp(entity.getDateEnd());
        if (_tmp10 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp10);
        }
        final Long _tmp11 = __dateConverter.dateToTimestamp(entity.getDateModified());
        if (_tmp11 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp11);
        }
        // Booleans are stored as 1 or 0. removeAllTemporary and getAllNonTemporary compare
        // is_temporary against exactly these values.
        final int _tmp12 = entity.isTemporary() ? 1 : 0;
        statement.bindLong(12, _tmp12);
        final int _tmp13 = entity.getNeedsUpload() ? 1 : 0;
        statement.bindLong(13, _tmp13);
        final int _tmp14 = entity.isTop10Route() ? 1 : 0;
        statement.bindLong(14, _tmp14);
        if (entity.getFileName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFileName());
        }
      }
    };
    this.__deletionAdapterOfTrack = new EntityDeletionOrUpdateAdapter<Track>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id of the passed Track is used; its other fields are ignored. A Track with a
        // null id binds NULL, and `id = NULL` matches no row, so nothing is deleted.
        return "DELETE FROM `tracks` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Track entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE tracks SET id = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfRemoveAllTemporary = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM tracks WHERE is_temporary = 1";
      }
    };
  }

  @Override
  protected void insertOrReplace(final Track item) {
    // Fails when called inside a suspending (coroutine) transaction, which this blocking path does
    // not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __insertionAdapterOfTrack.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void delete(final Track item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of deleted rows, but that count is discarded here.
      __deletionAdapterOfTrack.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void updateId(final String oldId, final String withId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateId.acquire();
    // Arguments bind in the order they appear in the SQL: the new id first, then the old one.
    _stmt.bindString(1, withId);
    // Both ids go through bindString without a null check, so callers must pass non-null values.
    _stmt.bindString(2, oldId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement goes back to the pool even if the transaction failed, so a later call can
      // acquire it again.
      __preparedStmtOfUpdateId.release(_stmt);
    }
  }

  @Override
  protected void removeAllTemporary() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllTemporary.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row whose is_temporary is exactly 1, which is the value insertOrReplace
        // writes for temporary tracks.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveAllTemporary.release(_stmt);
    }
  }

  @Override
  public List<Track> getAllNonTemporary() {
    // The query has zero bind arguments and returns only rows stored with is_temporary = 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tracks WHERE is_temporary = 0", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount() sizes the list up front. The loop then maps rows until the cursor is exhausted.
      final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readTrack(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Track getLastAddedTrack() {
    // Rows are sorted by the stored id values, descending, and only the first row is kept. The
    // method returns null when the table is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tracks ORDER BY id DESC LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Track _result;
      if (_cursor.moveToFirst()) {
        _result = __readTrack(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<Track> getAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller supplies and owns this query, so only the cursor is closed here. The fixed-SQL
    // methods also release their RoomSQLiteQuery.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readTrack(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Track get(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Track _result;
      // Only the first matching row is mapped; any further rows are ignored. The result is null
      // when no row matches.
      if (_cursor.moveToFirst()) {
        _result = __readTrack(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<Track> search(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The mapping is the same as in getAll. Only the caller-built query differs.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readTrack(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty, so the database needs to supply no converter instances for this DAO.
    return Collections.emptyList();
  }

  /**
   * Builds the Track from its constructor columns, then sets the remaining stored fields.
   */
  private Track __readTrack(@NonNull final Cursor _cursor) {
    // Indices are looked up by name for each row because the raw queries of getAll, get and search
    // may return any subset of columns. -1 marks a column the cursor does not have.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndex(_cursor, "server_id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
    final int _cursorIndexOfNumPoints = CursorUtil.getColumnIndex(_cursor, "num_points");
    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(_cursor, "date_created");
    final int _cursorIndexOfDateStart = CursorUtil.getColumnIndex(_cursor, "date_start");
    final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndex(_cursor, "date_end");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(_cursor, "date_modified");
    final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndex(_cursor, "is_temporary");
    final int _cursorIndexOfNeedsUpload = CursorUtil.getColumnIndex(_cursor, "needs_upload");
    final int _cursorIndexOfIsTop10Route = CursorUtil.getColumnIndex(_cursor, "is_top10_route");
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "file_name");
    final Track _result;
    final String _tmpId;
    // A string field is null both when its column is missing and when the stored value is SQL
    // NULL.
    if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getString(_cursorIndexOfId);
    }
    final String _tmpServerId;
    if (_cursorIndexOfServerId == -1 || _cursor.isNull(_cursorIndexOfServerId)) {
      _tmpServerId = null;
    } else {
      _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final int _tmpType;
    // A missing numeric column falls back to 0, or 0f for distance. Present values are read
    // without a NULL check.
    if (_cursorIndexOfType == -1) {
      _tmpType = 0;
    } else {
      _tmpType = _cursor.getInt(_cursorIndexOfType);
    }
    final float _tmpDistance;
    if (_cursorIndexOfDistance == -1) {
      _tmpDistance = 0f;
    } else {
      // The value is read as a float, so a stored double such as 1234.56789 loses precision beyond
      // float range.
      _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
    }
    final int _tmpNumPoints;
    if (_cursorIndexOfNumPoints == -1) {
      _tmpNumPoints = 0;
    } else {
      _tmpNumPoints = _cursor.getInt(_cursorIndexOfNumPoints);
    }
    final Date _tmpDateCreated;
    // Date columns have two null paths. A missing column gives null, and a present SQL NULL passes
    // null into the converter.
    if (_cursorIndexOfDateCreated == -1) {
      _tmpDateCreated = null;
    } else {
      final Long _tmp;
      if (_cursor.isNull(_cursorIndexOfDateCreated)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfDateCreated);
      }
      _tmpDateCreated = __dateConverter.fromTimestamp(_tmp);
    }
    final Date _tmpDateStart;
    if (_cursorIndexOfDateStart == -1) {
      _tmpDateStart = null;
    } else {
      final Long _tmp;
      if (_cursor.isNull(_cursorIndexOfDateStart)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfDateStart);
      }
      _tmpDateStart = __dateConverter.fromTimestamp(_tmp);
    }
    final Date _tmpDateEnd;
    if (_cursorIndexOfDateEnd == -1) {
      _tmpDateEnd = null;
    } else {
      final Long _tmp;
      if (_cursor.isNull(_cursorIndexOfDateEnd)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfDateEnd);
      }
      _tmpDateEnd = __dateConverter.fromTimestamp(_tmp);
    }
    // The first nine values go through the constructor. Duration, dateModified, the three flags
    // and fileName are applied afterwards through setters.
    _result = new Track(_tmpId,_tmpServerId,_tmpName,_tmpType,_tmpDistance,_tmpNumPoints,_tmpDateCreated,_tmpDateStart,_tmpDateEnd);
    final double _tmpDuration;
    if (_cursorIndexOfDuration == -1) {
      _tmpDuration = 0.0;
    } else {
      _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
    }
    _result.setDuration(_tmpDuration);
    final Date _tmpDateModified;
    if (_cursorIndexOfDateModified == -1) {
      _tmpDateModified = null;
    } else {
      final Long _tmp;
      if (_cursor.isNull(_cursorIndexOfDateModified)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfDateModified);
      }
      _tmpDateModified = __dateConverter.fromTimestamp(_tmp);
    }
    _result.setDateModified(_tmpDateModified);
    final boolean _tmpIsTemporary;
    if (_cursorIndexOfIsTemporary == -1) {
      _tmpIsTemporary = false;
    } else {
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfIsTemporary);
      // Any non-zero integer reads as true, for example 1 gives true and 0 gives false. A missing
      // column reads as false.
      _tmpIsTemporary = _tmp != 0;
    }
    _result.setTemporary(_tmpIsTemporary);
    final boolean _tmpNeedsUpload;
    if (_cursorIndexOfNeedsUpload == -1) {
      _tmpNeedsUpload = false;
    } else {
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfNeedsUpload);
      _tmpNeedsUpload = _tmp != 0;
    }
    _result.setNeedsUpload(_tmpNeedsUpload);
    final boolean _tmpIsTop10Route;
    if (_cursorIndexOfIsTop10Route == -1) {
      _tmpIsTop10Route = false;
    } else {
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfIsTop10Route);
      _tmpIsTop10Route = _tmp != 0;
    }
    _result.setTop10Route(_tmpIsTop10Route);
    final String _tmpFileName;
    // fileName follows the same null rules as the other strings and is the last field set before
    // the Track is returned.
    if (_cursorIndexOfFileName == -1 || _cursor.isNull(_cursorIndexOfFileName)) {
      _tmpFileName = null;
    } else {
      _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
    }
    _result.setFileName(_tmpFileName);
    return _result;
  }
}
