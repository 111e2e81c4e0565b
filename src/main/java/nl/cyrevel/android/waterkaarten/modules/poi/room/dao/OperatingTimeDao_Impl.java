/*
 * Stores and reads OperatingTime rows in the `operating_time` table of a RoomDatabase,
 * implementing the abstract OperatingTimeDao. The constructor builds statement adapters once for
 * deleting, updating and upserting. Each adapter binds the entity's fields to placeholders in one
 * fixed column order, and each blocking write runs inside its own transaction on the shared
 * database. Reads take a SupportSQLiteQuery from the caller, run it through DBUtil.query and turn
 * rows into objects with __readOperatingTime, so the columns the query selects decide which fields
 * get filled. The suspending reads hand the same cursor loop to CoroutinesRoom.execute.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.OperatingTime;

@SuppressWarnings("unchecked")
public final class OperatingTimeDao_Impl extends OperatingTimeDao {
  /**
   * Shared by every adapter and query; all transactions begin and end on this instance.
   */
  private final RoomDatabase __db;

  /**
   * Deletes by `id` alone, so the other fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<OperatingTime> __deletionAdapterOfOperatingTime;

  private final EntityDeletionOrUpdateAdapter<OperatingTime> __updateAdapterOfOperatingTime;

  private final EntityUpsertionAdapter<OperatingTime> __upsertionAdapterOfOperatingTime;

  public OperatingTimeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfOperatingTime = new EntityDeletionOrUpdateAdapter<OperatingTime>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The single placeholder is filled from the entity id in bind below.
        return "DELETE FROM `operating_time` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatingTime entity) {
        // A null id binds SQL NULL, and `id = NULL` never matches in SQL, so deleting an entity
        // without an id removes no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfOperatingTime = new EntityDeletionOrUpdateAdapter<OperatingTime>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eight placeholders: slots 1 to 7 set the seven columns and slot 8 picks the row. For
        // example, an entity with id 5 binds 5 at both slot 1 and slot 8, so row 5 is rewritten in
        // place. OR ABORT makes a constraint violation fail the statement.
        return "UPDATE OR ABORT `operating_time` SET `id` = ?,`source_id` = ?,`name` = ?,`custom_source_name` = ?,`custom_source_url` = ?,`note` = ?,`date_modified` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatingTime entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getSourceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSourceId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getCustomSourceName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCustomSourceName());
        }
        if (entity.getCustomSourceUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCustomSourceUrl());
        }
        if (entity.getNote() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNote());
        }
        if (entity.getDateModified() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDateModified());
        }
        // The id is bound a second time here for the WHERE clause; the slot numbers must stay in
        // step with the column order in createQuery.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getId());
        }
      }
    };
    // Pairs a plain INSERT with an UPDATE. upsert tries the insert first and, when it fails on a
    // unique-key conflict, runs the update with the same entity.
    this.__upsertionAdapterOfOperatingTime = new EntityUpsertionAdapter<OperatingTime>(
        new EntityInsertionAdapter<OperatingTime>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // No conflict clause here, so a duplicate key makes the insert throw, which is what lets
        // the upsertion adapter switch to its update half.
        return "INSERT INTO `operating_time` (`id`,`source_id`,`name`,`custom_source_name`,`custom_source_url`,`note`,`date_modified`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatingTime entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getSourceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSourceId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getCustomSourceName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCustomSourceName());
        }
        if (entity.getCustomSourceUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCustomSourceUrl());
        }
        if (entity.getNote() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNote());
        }
        if (entity.getDateModified() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDateModified());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<OperatingTime>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same columns and binding order as __updateAdapterOfOperatingTime, but without OR ABORT;
        // used only as the fallback half of the upsert.
        return "UPDATE `operating_time` SET `id` = ?,`source_id` = ?,`name` = ?,`custom_source_name` = ?,`custom_source_url` = ?,`note` = ?,`date_modified` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OperatingTime entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getSourceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSourceId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getCustomSourceName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCustomSourceName());
        }
        if (entity.getCustomSourceUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCustomSourceUrl());
        }
        if (entity.getNote() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNote());
        }
        if (entity.getDateModified() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDateModified());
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
  protected void delete(@NonNull final OperatingTime item) {
    // Guards this blocking write against being called while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOperatingTime.handle(item);
      // Marking success before endTransaction commits the delete; if handle throws, this line is
      // skipped and endTransaction in finally rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final OperatingTime item) {
    // Same transaction pattern as delete: the row change commits only if handle returns normally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOperatingTime.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertMultipleInTransaction(
      @NonNull final List<? extends OperatingTime> items) {
    // Wraps whatever the superclass method writes in one transaction, so those writes commit
    // together, or are all rolled back if it throws.
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final OperatingTime item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Throws if the insert fails for a reason other than a key conflict, and in that case the
      // transaction rolls back.
      __upsertionAdapterOfOperatingTime.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected OperatingTime get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final OperatingTime _result;
      if (_cursor.moveToFirst()) {
        _result = __readOperatingTime(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even when reading a row throws.
      _cursor.close();
    }
  }

  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super OperatingTime> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the read outside a transaction; the Callable's body mirrors get, so
    // the first row or null is returned.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OperatingTime>() {
      @Override
      @Nullable
      public OperatingTime call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final OperatingTime _result;
          if (_cursor.moveToFirst()) {
            _result = __readOperatingTime(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @NonNull
  @Override
  protected List<OperatingTime> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sizing the list by the cursor's row count avoids regrowing it while rows are appended.
      final List<OperatingTime> _result = new ArrayList<OperatingTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OperatingTime _item;
        _item = __readOperatingTime(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends OperatingTime>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends OperatingTime>>() {
      @Override
      @NonNull
      public List<? extends OperatingTime> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<OperatingTime> _result = new ArrayList<OperatingTime>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperatingTime _item;
            _item = __readOperatingTime(_cursor);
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
      @NonNull final Continuation<? super List<? extends OperatingTime>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends OperatingTime>>() {
      @Override
      @NonNull
      public List<? extends OperatingTime> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<OperatingTime> _result = new ArrayList<OperatingTime>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OperatingTime _item;
            _item = __readOperatingTime(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @NonNull
  @Override
  protected List<OperatingTime> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<OperatingTime> _result = new ArrayList<OperatingTime>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OperatingTime _item;
        _item = __readOperatingTime(_cursor);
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
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is read by position, so the query must put its count first.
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
    return Collections.emptyList();
  }

  /**
   * Looks up column indexes by name on each call instead of relying on fixed positions, so any
   * query's column set can be mapped. An index of -1 means the query did not select that column,
   * and the field becomes null just as it would for a NULL value.
   */
  private OperatingTime __readOperatingTime(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndex(_cursor, "source_id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfCustomSourceName = CursorUtil.getColumnIndex(_cursor, "custom_source_name");
    final int _cursorIndexOfCustomSourceUrl = CursorUtil.getColumnIndex(_cursor, "custom_source_url");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(_cursor, "date_modified");
    final OperatingTime _result;
    final Long _tmpId;
    // Worked case: for a query selecting only `id` and `name` with a row (3, "Lock"), id is 3 and
    // name is "Lock", and the other five fields are null because their indexes are -1.
    if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      // getLong is boxed into Long so a missing or NULL id can stay null instead of 0.
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpSourceId;
    if (_cursorIndexOfSourceId == -1 || _cursor.isNull(_cursorIndexOfSourceId)) {
      _tmpSourceId = null;
    } else {
      _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final String _tmpCustomSourceName;
    if (_cursorIndexOfCustomSourceName == -1 || _cursor.isNull(_cursorIndexOfCustomSourceName)) {
      _tmpCustomSourceName = null;
    } else {
      _tmpCustomSourceName = _cursor.getString(_cursorIndexOfCustomSourceName);
    }
    final String _tmpCustomSourceUrl;
    if (_cursorIndexOfCustomSourceUrl == -1 || _cursor.isNull(_cursorIndexOfCustomSourceUrl)) {
      _tmpCustomSourceUrl = null;
    } else {
      _tmpCustomSourceUrl = _cursor.getString(_cursorIndexOfCustomSourceUrl);
    }
    final String _tmpNote;
    if (_cursorIndexOfNote == -1 || _cursor.isNull(_cursorIndexOfNote)) {
      _tmpNote = null;
    } else {
      _tmpNote = _cursor.getString(_cursorIndexOfNote);
    }
    final String _tmpDateModified;
    if (_cursorIndexOfDateModified == -1 || _cursor.isNull(_cursorIndexOfDateModified)) {
      _tmpDateModified = null;
    } else {
      _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
    }
    // Arguments follow the constructor's order of id, sourceId, name, customSourceName,
    // customSourceUrl, note, dateModified; reordering them would silently swap the String fields.
    _result = new OperatingTime(_tmpId,_tmpSourceId,_tmpName,_tmpCustomSourceName,_tmpCustomSourceUrl,_tmpNote,_tmpDateModified);
    return _result;
  }
}
