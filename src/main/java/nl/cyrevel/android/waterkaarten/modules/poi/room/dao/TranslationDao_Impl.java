/*
 * Implements TranslationDao against the `translation` table through Room's RoomDatabase. The
 * constructor builds three statement adapters once: a DELETE keyed on id, an UPDATE OR ABORT, and
 * an upsert that pairs an INSERT with a fallback UPDATE. delete, update and insertOrReplace each
 * run one adapter inside its own transaction, and upsertMultipleInTransaction wraps the inherited
 * batch in one outer transaction. Reads take a caller-built SupportSQLiteQuery, so the caller
 * decides the SQL and the selected columns, and each returned row goes through __readTranslation,
 * which finds columns by name. Blocking methods run on the calling thread, while getSuspended,
 * getInBounds and getLightInBounds pass the same cursor work to CoroutinesRoom.execute and
 * suspend.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Translation;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TranslationDao_Impl extends TranslationDao {
  // Database that every adapter and query below runs against; its begin, mark and end calls
  // bracket each write method.
  private final RoomDatabase __db;

  // Binds only the id, so deleting removes whatever row carries that key, whatever the entity's
  // other fields hold.
  private final EntityDeletionOrUpdateAdapter<Translation> __deletionAdapterOfTranslation;

  // Single-row update used by update; a row that does not exist is left absent, since an UPDATE
  // that matches nothing changes nothing.
  private final EntityDeletionOrUpdateAdapter<Translation> __updateAdapterOfTranslation;

  // Used by insertOrReplace: a row whose key already exists is updated in place, not deleted and
  // inserted again.
  private final EntityUpsertionAdapter<Translation> __upsertionAdapterOfTranslation;

  public TranslationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfTranslation = new EntityDeletionOrUpdateAdapter<Translation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `translation` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Translation entity) {
        // Translation ids are Integer and are widened to long for binding; a null id binds NULL,
        // and because `id = NULL` is never true in SQL the DELETE then removes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfTranslation = new EntityDeletionOrUpdateAdapter<Translation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id appears twice: parameter 1 sets the column and parameter 7 picks the row, both
        // from the same entity id, so the key is rewritten to its own value. OR ABORT makes a
        // constraint failure throw from the statement.
        return "UPDATE OR ABORT `translation` SET `id` = ?,`en` = ?,`nl` = ?,`de` = ?,`is_html` = ?,`date_modified` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Translation entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getEn() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEn());
        }
        if (entity.getNl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNl());
        }
        if (entity.getDe() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDe());
        }
        // Booleans are stored as integers, true as 1 and false as 0; __readTranslation turns any
        // nonzero value back into true.
        final int _tmp5 = entity.isHtml() ? 1 : 0;
        statement.bindLong(5, _tmp5);
        if (entity.getDateModified() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDateModified());
        }
        // Binds the WHERE key; with a null id the condition matches no row, so the update changes
        // nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getId());
        }
      }
    };
    // Upsert tries the plain INSERT first and, on a primary-key conflict, runs the UPDATE for the
    // same entity, so an existing row is changed in place.
    this.__upsertionAdapterOfTranslation = new EntityUpsertionAdapter<Translation>(
        new EntityInsertionAdapter<Translation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists all six columns in the same order the bind below fills parameters 1 to 6; changing
        // one side means changing the other.
        return "INSERT INTO `translation` (`id`,`en`,`nl`,`de`,`is_html`,`date_modified`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Translation entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getEn() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEn());
        }
        if (entity.getNl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNl());
        }
        if (entity.getDe() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDe());
        }
        final int _tmp5 = entity.isHtml() ? 1 : 0;
        statement.bindLong(5, _tmp5);
        if (entity.getDateModified() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDateModified());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<Translation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Runs only after the INSERT above hits a key conflict, so a row with this id already
        // exists; with no OR clause SQLite applies its default ABORT conflict behaviour.
        return "UPDATE `translation` SET `id` = ?,`en` = ?,`nl` = ?,`de` = ?,`is_html` = ?,`date_modified` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Translation entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getEn() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEn());
        }
        if (entity.getNl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNl());
        }
        if (entity.getDe() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDe());
        }
        final int _tmp5 = entity.isHtml() ? 1 : 0;
        statement.bindLong(5, _tmp5);
        if (entity.getDateModified() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDateModified());
        }
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getId());
        }
      }
    });
  }

  @Override
  protected void delete(@NonNull final Translation item) {
    // Throws instead of writing when called from inside a suspending Room transaction, which
    // blocking DAO calls must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTranslation.handle(item);
      // Reached only when handle returned normally; if it throws, endTransaction in finally runs
      // without this mark and the delete is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final Translation item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An OR ABORT constraint failure throws out of handle, so the transaction ends unmarked and
      // the row keeps its old values.
      __updateAdapterOfTranslation.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the inherited loop in one transaction, so either all items are written or none are.
   */
  @Override
  public void upsertMultipleInTransaction(
      @NonNull final List<? extends Translation> items) {
    __db.beginTransaction();
    try {
      // Any exception from the inherited call skips the mark, and endTransaction rolls back every
      // item written so far; a failure on the third of five items keeps none of the five.
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final Translation item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT and, on a key conflict, the fallback UPDATE both run inside this one transaction,
      // so a failure in either leaves the table as it was.
      __upsertionAdapterOfTranslation.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only the first row is used; no row gives null.
   */
  @Override
  protected Translation get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The false argument tells DBUtil not to copy the cursor into memory, so rows are read
    // straight from the query and the finally below must close it.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Translation _result;
      if (_cursor.moveToFirst()) {
        _result = __readTranslation(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super Translation> continuation) {
    // The signal is handed to CoroutinesRoom.execute, which cancels it when the awaiting coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false, so the callable is not wrapped in a transaction; the returned Object
    // is either the Translation or Kotlin's suspended marker while the result is pending.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Translation>() {
      @Override
      @Nullable
      public Translation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final Translation _result;
          if (_cursor.moveToFirst()) {
            _result = __readTranslation(_cursor);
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
  protected List<Translation> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Pre-sized to the cursor's row count so adding never grows the list; a query with no rows
      // returns an empty list, never null.
      final List<Translation> _result = new ArrayList<Translation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Translation _item;
        _item = __readTranslation(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends Translation>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same cursor-to-list loop as getAll, but run through CoroutinesRoom.execute so the caller's
    // coroutine suspends until the list is ready.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Translation>>() {
      @Override
      @NonNull
      public List<? extends Translation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Translation> _result = new ArrayList<Translation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Translation _item;
            _item = __readTranslation(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Maps the columns the light query selects; columns it leaves out read as null or zero.
  @Override
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      @NonNull final Continuation<? super List<? extends Translation>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The body matches getInBounds line for line; only the caller's query differs, so selecting
    // fewer columns gives lighter objects without separate mapping code.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Translation>>() {
      @Override
      @NonNull
      public List<? extends Translation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Translation> _result = new ArrayList<Translation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Translation _item;
            _item = __readTranslation(_cursor);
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
  protected List<Translation> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Rows are added in cursor order, so any ranking of search hits has to come from the query's
      // ORDER BY.
      final List<Translation> _result = new ArrayList<Translation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Translation _item;
        _item = __readTranslation(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs the DELETE as a read and returns the first column of the first row, or 0.
   */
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
   * All mapped fields bind directly, so no type converters are required.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps the cursor's current row by column name; a column missing from the result reads as null
   * (or zero for primitives).
   */
  private Translation __readTranslation(@NonNull final Cursor _cursor) {
    // Column indices are looked up by name on every call, so the mapping works for any column
    // order or subset the caller's query selects; -1 marks a column that is not there.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfEn = CursorUtil.getColumnIndex(_cursor, "en");
    final int _cursorIndexOfNl = CursorUtil.getColumnIndex(_cursor, "nl");
    final int _cursorIndexOfDe = CursorUtil.getColumnIndex(_cursor, "de");
    final int _cursorIndexOfIsHtml = CursorUtil.getColumnIndex(_cursor, "is_html");
    final int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(_cursor, "date_modified");
    final Translation _result;
    final Integer _tmpId;
    // Two separate null cases: -1 for a column the query did not select, and isNull for a stored
    // NULL; both give a null id.
    if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      // Read with getInt and boxed into the Integer that Translation's constructor takes.
      _tmpId = _cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpEn;
    if (_cursorIndexOfEn == -1 || _cursor.isNull(_cursorIndexOfEn)) {
      _tmpEn = null;
    } else {
      _tmpEn = _cursor.getString(_cursorIndexOfEn);
    }
    final String _tmpNl;
    if (_cursorIndexOfNl == -1 || _cursor.isNull(_cursorIndexOfNl)) {
      _tmpNl = null;
    } else {
      _tmpNl = _cursor.getString(_cursorIndexOfNl);
    }
    final String _tmpDe;
    if (_cursorIndexOfDe == -1 || _cursor.isNull(_cursorIndexOfDe)) {
      _tmpDe = null;
    } else {
      _tmpDe = _cursor.getString(_cursorIndexOfDe);
    }
    final boolean _tmpIsHtml;
    // A primitive boolean has no null, so a result without an is_html column falls back to false.
    if (_cursorIndexOfIsHtml == -1) {
      _tmpIsHtml = false;
    } else {
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfIsHtml);
      // Any nonzero stored value counts as true: 1 or 2 give true, only 0 gives false.
      _tmpIsHtml = _tmp != 0;
    }
    final String _tmpDateModified;
    if (_cursorIndexOfDateModified == -1 || _cursor.isNull(_cursorIndexOfDateModified)) {
      _tmpDateModified = null;
    } else {
      _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
    }
    // Arguments go by position in the order id, en, nl, de, isHtml, dateModified; three of them
    // are Strings, so reordering the matching constructor parameters would swap languages without
    // any compile error.
    _result = new Translation(_tmpId,_tmpEn,_tmpNl,_tmpDe,_tmpIsHtml,_tmpDateModified);
    return _result;
  }
}
