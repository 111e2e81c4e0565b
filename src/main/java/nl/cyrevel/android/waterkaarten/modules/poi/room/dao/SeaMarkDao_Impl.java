/*
 * Stores and reads sea-mark rows in the `poi_sea_mark` table of a Room database, all through the
 * single `RoomDatabase` kept in `db`. The constructor builds three statement adapters once, for
 * delete by id, update by id, and an upsert that inserts first and updates on conflict. `delete`,
 * `update` and `insertOrReplace` each wrap one adapter call in a transaction of their own. Every
 * read method runs a query built by the caller, finds result columns by name, and maps each row
 * into `SeaMarkWKPoi` or `SeaMarkLite`, using 0, 0.0 or null when a column is absent.
 * `getInBounds` and `getLightInBounds` suspend through `CoroutinesRoom.execute`, while the other
 * reads block the calling thread.
 */
package nl.cyrevel.android.waterkaarten.modules.poi.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMark;
import nl.cyrevel.android.waterkaarten.modules.poi.models.SeaMarkWKPoi;
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.SeaMarkLite;

/**
 * Concrete `SeaMarkDao` that holds no state beyond the database and its three adapters, so one
 * instance can serve many calls. Write SQL is fixed in the adapters, while read SQL comes in with
 * each call as a `SupportSQLiteQuery`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeaMarkDao_Impl extends SeaMarkDao {
  // The database that every adapter, transaction and cursor in this class goes through. It is
  // assigned once in the constructor and also passed to each adapter.
  private final RoomDatabase db;

  // Binds only the id of a `SeaMark` and deletes the row with that id. The other fields of the
  // entity are never read for a delete.
  private final EntityDeletionOrUpdateAdapter<SeaMark> deletionAdapter;

  // Rewrites every column of the row whose id matches the entity's id. The `OR ABORT` clause makes
  // a constraint conflict fail the statement instead of silently skipping it.
  private final EntityDeletionOrUpdateAdapter<SeaMark> updateAdapter;

  // Pairs a plain INSERT with a plain UPDATE. The library tries the insert first and, if it fails
  // on a unique constraint, runs the update with the same entity.
  private final EntityUpsertionAdapter<SeaMark> upsertionAdapter;

  // Only builds adapters here; no database work happens until a method below is called. Each
  // adapter carries its SQL text and a `bind` method whose slot numbers must line up with the `?`
  // placeholders of that text.
  public SeaMarkDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SeaMark>(__db) {
      @Override
      protected String createQuery() {
        // Slot 1 is the only placeholder, and `bind` below fills it from the entity's id.
        return "DELETE FROM `poi_sea_mark` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SeaMark entity) {
        // A null id binds SQL NULL, and `id = NULL` is never true in SQL. So a `SeaMark` without
        // an id deletes no row, and `handle` counts zero affected rows.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SeaMark>(__db) {
      @Override
      protected String createQuery() {
        // Fourteen placeholders. Slots 1 to 13 are the SET values in this exact column order, and
        // slot 14 is the WHERE id. Reordering columns here without reordering the binds below
        // would write values into the wrong columns.
        return "UPDATE OR ABORT `poi_sea_mark` SET `id` = ?,`poi_id` = ?,`type` = ?,`underground` = ?,`object_shape` = ?,`object_color_list` = ?,`object_color_pattern` = ?,`topmark_shape` = ?,`topmark_color_list` = ?,`topmark_color_pattern` = ?,`light_color_list` = ?,`light_characteristic` = ?,`racon` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SeaMark entity) {
        // Slot 1 sets `id` to the entity's own id, so a matching row keeps its key.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // `poi_id` is bound straight with `bindLong`, with no null branch, unlike every text
        // column that follows.
        statement.bindLong(2, entity.getPoiId());
        // Each text field follows one pattern: a null field becomes SQL NULL, otherwise it is
        // bound as a string. Slots 3 to 13 run in the same order as the SET list.
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getUnderground() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUnderground());
        }
        if (entity.getObjectShape() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObjectShape());
        }
        // The list and pattern fields are single strings at this level. Any splitting of their
        // contents into parts happens outside this class.
        if (entity.getObjectColorList() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getObjectColorList());
        }
        if (entity.getObjectColorPattern() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getObjectColorPattern());
        }
        if (entity.getTopmarkShape() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTopmarkShape());
        }
        if (entity.getTopmarkColorList() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTopmarkColorList());
        }
        if (entity.getTopmarkColorPattern() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTopmarkColorPattern());
        }
        if (entity.getLightColorList() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLightColorList());
        }
        if (entity.getLightCharacteristic() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLightCharacteristic());
        }
        // Slot 13, `racon`, is the last SET column. The next bind reuses the id for the WHERE
        // clause.
        if (entity.getRacon() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRacon());
        }
        // Slot 14 repeats the id for the WHERE clause. With a null id no row matches, so the
        // update silently changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getId());
        }
      }
    };
    // The first argument is the insert half of the upsert. The second, further down, is the update
    // half that is used only when the insert hits a unique-constraint error.
    this.upsertionAdapter = new EntityUpsertionAdapter<SeaMark>(new EntityInsertionAdapter<SeaMark>(__db) {
      @Override
      protected String createQuery() {
        // There is no conflict clause, so an existing id makes this INSERT fail with a constraint
        // error, and that error triggers the update half. There are thirteen placeholders, one per
        // column, and no WHERE slot.
        return "INSERT INTO `poi_sea_mark` (`id`,`poi_id`,`type`,`underground`,`object_shape`,`object_color_list`,`object_color_pattern`,`topmark_shape`,`topmark_color_list`,`topmark_color_pattern`,`light_color_list`,`light_characteristic`,`racon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SeaMark entity) {
        // A null id is bound as NULL into `id`. The value SQLite then stores depends on how the
        // table defines that column.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // Slots 2 to 13 carry the same fields in the same order as in `updateAdapter`, so the
        // inserted and updated forms of a row match.
        statement.bindLong(2, entity.getPoiId());
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getUnderground() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUnderground());
        }
        if (entity.getObjectShape() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObjectShape());
        }
        if (entity.getObjectColorList() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getObjectColorList());
        }
        if (entity.getObjectColorPattern() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getObjectColorPattern());
        }
        if (entity.getTopmarkShape() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTopmarkShape());
        }
        if (entity.getTopmarkColorList() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTopmarkColorList());
        }
        if (entity.getTopmarkColorPattern() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTopmarkColorPattern());
        }
        if (entity.getLightColorList() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLightColorList());
        }
        if (entity.getLightCharacteristic() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLightCharacteristic());
        }
        if (entity.getRacon() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRacon());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<SeaMark>(__db) {
      // The update half has no `OR ABORT`, unlike `updateAdapter`, so SQLite's default conflict
      // handling applies. It binds the same fourteen slots.
      @Override
      protected String createQuery() {
        return "UPDATE `poi_sea_mark` SET `id` = ?,`poi_id` = ?,`type` = ?,`underground` = ?,`object_shape` = ?,`object_color_list` = ?,`object_color_pattern` = ?,`topmark_shape` = ?,`topmark_color_list` = ?,`topmark_color_pattern` = ?,`light_color_list` = ?,`light_characteristic` = ?,`racon` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SeaMark entity) {
        // Slot 1 is the new id value. Slot 14, at the end of this method, selects the row to
        // change.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getPoiId());
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getUnderground() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUnderground());
        }
        if (entity.getObjectShape() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObjectShape());
        }
        if (entity.getObjectColorList() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getObjectColorList());
        }
        if (entity.getObjectColorPattern() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getObjectColorPattern());
        }
        if (entity.getTopmarkShape() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTopmarkShape());
        }
        if (entity.getTopmarkColorList() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTopmarkColorList());
        }
        if (entity.getTopmarkColorPattern() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTopmarkColorPattern());
        }
        if (entity.getLightColorList() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLightColorList());
        }
        if (entity.getLightCharacteristic() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLightCharacteristic());
        }
        if (entity.getRacon() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRacon());
        }
        // This WHERE id is the id that made the insert fail, so the update lands on the row that
        // already holds it.
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getId());
        }
      }
    });
  }

  // Removes one row by id inside a transaction of its own. `setTransactionSuccessful` is reached
  // only if `handle` returns normally. When `handle` throws, `endTransaction` in the finally block
  // runs without that mark and rolls the change back.
  @Override
  protected void delete(final SeaMark item) {
    // Throws instead of blocking when the database is being used from a coroutine context taken
    // over from a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapter.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Same transaction pattern as `delete`, but it runs the `OR ABORT` update. A row that does not
  // exist is not created; zero rows change.
  @Override
  protected void update(final SeaMark item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // When a constraint is violated, the aborted statement throws out of `handle`, which skips
      // `setTransactionSuccessful`.
      updateAdapter.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Runs the superclass body inside one transaction. Whatever that body writes either commits
  // together or, on an exception, rolls back together.
  @Override
  public void upsertMultipleInTransaction(final List<? extends SeaMark> item) {
    db.beginTransaction();
    try {
      // If the superclass body calls write methods of this class, each of their begin and end
      // pairs nests inside this outer transaction. Nothing commits until the outer
      // `endTransaction` runs.
      super.upsertMultipleInTransaction(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Despite the name, this does not delete and reinsert a row. It inserts, and on a unique-key
  // clash it updates the existing row in place through the upsert adapter's update half.
  @Override
  protected void insertOrReplace(final SeaMark item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // `upsert` runs at most two statements, the INSERT and then possibly the UPDATE. Both sit
      // inside this transaction, so a failing update also undoes nothing partial.
      upsertionAdapter.upsert(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Returns at most one mapped row, or null when the query yields none. The caller's SQL decides
  // which row comes first, because any later rows are ignored.
  @Override
  protected SeaMarkWKPoi get(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    // `false` means the cursor is read directly without copying it first, and the null argument
    // means no cancellation signal is attached, so this query runs to completion.
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      // Columns are looked up by name, and a missing column gives -1. So the query may select any
      // subset or superset of these fifteen names, and extra columns are ignored.
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfUnderground = CursorUtil.getColumnIndex(_cursor, "underground");
      final int _cursorIndexOfObjectShape = CursorUtil.getColumnIndex(_cursor, "object_shape");
      final int _cursorIndexOfObjectColorList = CursorUtil.getColumnIndex(_cursor, "object_color_list");
      final int _cursorIndexOfObjectColorPattern = CursorUtil.getColumnIndex(_cursor, "object_color_pattern");
      final int _cursorIndexOfTopmarkShape = CursorUtil.getColumnIndex(_cursor, "topmark_shape");
      final int _cursorIndexOfTopmarkColorList = CursorUtil.getColumnIndex(_cursor, "topmark_color_list");
      final int _cursorIndexOfTopmarkColorPattern = CursorUtil.getColumnIndex(_cursor, "topmark_color_pattern");
      final int _cursorIndexOfLightColorList = CursorUtil.getColumnIndex(_cursor, "light_color_list");
      final int _cursorIndexOfLightCharacteristic = CursorUtil.getColumnIndex(_cursor, "light_characteristic");
      final int _cursorIndexOfRacon = CursorUtil.getColumnIndex(_cursor, "racon");
      final SeaMarkWKPoi _result;
      // `moveToFirst` is false for an empty result, which sends control to the null branch.
      if (_cursor.moveToFirst()) {
        final long _tmpPoi_id;
        // `poi_id`, latitude and longitude are primitives, checked only for a missing column and
        // never with `isNull`. A query without `poi_id` yields id 0 for the row.
        if (_cursorIndexOfPoiId == -1) {
          _tmpPoi_id = 0;
        } else {
          _tmpPoi_id = _cursor.getLong(_cursorIndexOfPoiId);
        }
        final String _tmpName;
        // Text columns fall back to null in two cases: the column is not selected at all, or the
        // row holds SQL NULL in it.
        if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final double _tmpLatitude;
        // A query selecting only `poi_id` and `name` still builds a `SeaMarkWKPoi`, placed at
        // latitude 0.0 and longitude 0.0.
        if (_cursorIndexOfLatitude == -1) {
          _tmpLatitude = 0.0;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final double _tmpLongitude;
        if (_cursorIndexOfLongitude == -1) {
          _tmpLongitude = 0.0;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpType;
        if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpUnderground;
        if (_cursorIndexOfUnderground == -1 || _cursor.isNull(_cursorIndexOfUnderground)) {
          _tmpUnderground = null;
        } else {
          _tmpUnderground = _cursor.getString(_cursorIndexOfUnderground);
        }
        final String _tmpObjectShape;
        if (_cursorIndexOfObjectShape == -1 || _cursor.isNull(_cursorIndexOfObjectShape)) {
          _tmpObjectShape = null;
        } else {
          _tmpObjectShape = _cursor.getString(_cursorIndexOfObjectShape);
        }
        final String _tmpObjectColorList;
        if (_cursorIndexOfObjectColorList == -1 || _cursor.isNull(_cursorIndexOfObjectColorList)) {
          _tmpObjectColorList = null;
        } else {
          _tmpObjectColorList = _cursor.getString(_cursorIndexOfObjectColorList);
        }
        final String _tmpObjectColorPattern;
        if (_cursorIndexOfObjectColorPattern == -1 || _cursor.isNull(_cursorIndexOfObjectColorPattern)) {
          _tmpObjectColorPattern = null;
        } else {
          _tmpObjectColorPattern = _cursor.getString(_cursorIndexOfObjectColorPattern);
        }
        final String _tmpTopmarkShape;
        if (_cursorIndexOfTopmarkShape == -1 || _cursor.isNull(_cursorIndexOfTopmarkShape)) {
          _tmpTopmarkShape = null;
        } else {
          _tmpTopmarkShape = _cursor.getString(_cursorIndexOfTopmarkShape);
        }
        final String _tmpTopmarkColorList;
        if (_cursorIndexOfTopmarkColorList == -1 || _cursor.isNull(_cursorIndexOfTopmarkColorList)) {
          _tmpTopmarkColorList = null;
        } else {
          _tmpTopmarkColorList = _cursor.getString(_cursorIndexOfTopmarkColorList);
        }
        final String _tmpTopmarkColorPattern;
        if (_cursorIndexOfTopmarkColorPattern == -1 || _cursor.isNull(_cursorIndexOfTopmarkColorPattern)) {
          _tmpTopmarkColorPattern = null;
        } else {
          _tmpTopmarkColorPattern = _cursor.getString(_cursorIndexOfTopmarkColorPattern);
        }
        final String _tmpLightColorList;
        if (_cursorIndexOfLightColorList == -1 || _cursor.isNull(_cursorIndexOfLightColorList)) {
          _tmpLightColorList = null;
        } else {
          _tmpLightColorList = _cursor.getString(_cursorIndexOfLightColorList);
        }
        final String _tmpLightCharacteristic;
        if (_cursorIndexOfLightCharacteristic == -1 || _cursor.isNull(_cursorIndexOfLightCharacteristic)) {
          _tmpLightCharacteristic = null;
        } else {
          _tmpLightCharacteristic = _cursor.getString(_cursorIndexOfLightCharacteristic);
        }
        final String _tmpRacon;
        if (_cursorIndexOfRacon == -1 || _cursor.isNull(_cursorIndexOfRacon)) {
          _tmpRacon = null;
        } else {
          _tmpRacon = _cursor.getString(_cursorIndexOfRacon);
        }
        // Arguments are positional. Swapping two of the String values would still compile but
        // would store each value in the other field, so this order must follow the constructor of
        // `SeaMarkWKPoi`.
        _result = new SeaMarkWKPoi(_tmpPoi_id,_tmpName,_tmpLatitude,_tmpLongitude,_tmpType,_tmpUnderground,_tmpObjectShape,_tmpObjectColorList,_tmpObjectColorPattern,_tmpTopmarkShape,_tmpTopmarkColorList,_tmpTopmarkColorPattern,_tmpLightColorList,_tmpLightCharacteristic,_tmpRacon);
      } else {
        // An empty result reaches this branch. Callers must handle null here, unlike the list
        // methods, which return an empty list.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes in `finally`, so it is released even when reading a column throws
      // partway through.
      _cursor.close();
    }
  }

  // Blocking read that maps every row of the caller's query, in cursor order, into a
  // `SeaMarkWKPoi`.
  @Override
  protected List<SeaMarkWKPoi> getAll(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfUnderground = CursorUtil.getColumnIndex(_cursor, "underground");
      final int _cursorIndexOfObjectShape = CursorUtil.getColumnIndex(_cursor, "object_shape");
      final int _cursorIndexOfObjectColorList = CursorUtil.getColumnIndex(_cursor, "object_color_list");
      final int _cursorIndexOfObjectColorPattern = CursorUtil.getColumnIndex(_cursor, "object_color_pattern");
      final int _cursorIndexOfTopmarkShape = CursorUtil.getColumnIndex(_cursor, "topmark_shape");
      final int _cursorIndexOfTopmarkColorList = CursorUtil.getColumnIndex(_cursor, "topmark_color_list");
      final int _cursorIndexOfTopmarkColorPattern = CursorUtil.getColumnIndex(_cursor, "topmark_color_pattern");
      final int _cursorIndexOfLightColorList = CursorUtil.getColumnIndex(_cursor, "light_color_list");
      final int _cursorIndexOfLightCharacteristic = CursorUtil.getColumnIndex(_cursor, "light_characteristic");
      final int _cursorIndexOfRacon = CursorUtil.getColumnIndex(_cursor, "racon");
      // The list is pre-sized from `getCount`, so for example a 250-row result allocates room for
      // 250 entries once, without regrowing.
      final List<SeaMarkWKPoi> _result = new ArrayList<SeaMarkWKPoi>(_cursor.getCount());
      // The cursor starts before the first row, so `moveToNext` visits row 0 first. An empty
      // result skips the loop and returns an empty list, never null.
      while (_cursor.moveToNext()) {
        final SeaMarkWKPoi _item;
        final long _tmpPoi_id;
        if (_cursorIndexOfPoiId == -1) {
          _tmpPoi_id = 0;
        } else {
          _tmpPoi_id = _cursor.getLong(_cursorIndexOfPoiId);
        }
        final String _tmpName;
        if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final double _tmpLatitude;
        if (_cursorIndexOfLatitude == -1) {
          _tmpLatitude = 0.0;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final double _tmpLongitude;
        if (_cursorIndexOfLongitude == -1) {
          _tmpLongitude = 0.0;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpType;
        if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpUnderground;
        if (_cursorIndexOfUnderground == -1 || _cursor.isNull(_cursorIndexOfUnderground)) {
          _tmpUnderground = null;
        } else {
          _tmpUnderground = _cursor.getString(_cursorIndexOfUnderground);
        }
        final String _tmpObjectShape;
        if (_cursorIndexOfObjectShape == -1 || _cursor.isNull(_cursorIndexOfObjectShape)) {
          _tmpObjectShape = null;
        } else {
          _tmpObjectShape = _cursor.getString(_cursorIndexOfObjectShape);
        }
        final String _tmpObjectColorList;
        if (_cursorIndexOfObjectColorList == -1 || _cursor.isNull(_cursorIndexOfObjectColorList)) {
          _tmpObjectColorList = null;
        } else {
          _tmpObjectColorList = _cursor.getString(_cursorIndexOfObjectColorList);
        }
        final String _tmpObjectColorPattern;
        if (_cursorIndexOfObjectColorPattern == -1 || _cursor.isNull(_cursorIndexOfObjectColorPattern)) {
          _tmpObjectColorPattern = null;
        } else {
          _tmpObjectColorPattern = _cursor.getString(_cursorIndexOfObjectColorPattern);
        }
        final String _tmpTopmarkShape;
        if (_cursorIndexOfTopmarkShape == -1 || _cursor.isNull(_cursorIndexOfTopmarkShape)) {
          _tmpTopmarkShape = null;
        } else {
          _tmpTopmarkShape = _cursor.getString(_cursorIndexOfTopmarkShape);
        }
        final String _tmpTopmarkColorList;
        if (_cursorIndexOfTopmarkColorList == -1 || _cursor.isNull(_cursorIndexOfTopmarkColorList)) {
          _tmpTopmarkColorList = null;
        } else {
          _tmpTopmarkColorList = _cursor.getString(_cursorIndexOfTopmarkColorList);
        }
        final String _tmpTopmarkColorPattern;
        if (_cursorIndexOfTopmarkColorPattern == -1 || _cursor.isNull(_cursorIndexOfTopmarkColorPattern)) {
          _tmpTopmarkColorPattern = null;
        } else {
          _tmpTopmarkColorPattern = _cursor.getString(_cursorIndexOfTopmarkColorPattern);
        }
        final String _tmpLightColorList;
        if (_cursorIndexOfLightColorList == -1 || _cursor.isNull(_cursorIndexOfLightColorList)) {
          _tmpLightColorList = null;
        } else {
          _tmpLightColorList = _cursor.getString(_cursorIndexOfLightColorList);
        }
        final String _tmpLightCharacteristic;
        if (_cursorIndexOfLightCharacteristic == -1 || _cursor.isNull(_cursorIndexOfLightCharacteristic)) {
          _tmpLightCharacteristic = null;
        } else {
          _tmpLightCharacteristic = _cursor.getString(_cursorIndexOfLightCharacteristic);
        }
        final String _tmpRacon;
        if (_cursorIndexOfRacon == -1 || _cursor.isNull(_cursorIndexOfRacon)) {
          _tmpRacon = null;
        } else {
          _tmpRacon = _cursor.getString(_cursorIndexOfRacon);
        }
        // Each iteration builds a new object from values read on the current row only. No value
        // carries over from one row to the next.
        _item = new SeaMarkWKPoi(_tmpPoi_id,_tmpName,_tmpLatitude,_tmpLongitude,_tmpType,_tmpUnderground,_tmpObjectShape,_tmpObjectColorList,_tmpObjectColorPattern,_tmpTopmarkShape,_tmpTopmarkColorList,_tmpTopmarkColorPattern,_tmpLightColorList,_tmpLightCharacteristic,_tmpRacon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Suspending form of `getAll`. The returned `Object` is either the finished list or the
  // coroutine suspension marker, and in the second case the list reaches the caller through
  // `$completion`.
  @Override
  protected Object getInBounds(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends SeaMarkWKPoi>> $completion) {
    // The signal is handed to `CoroutinesRoom.execute`, which cancels it when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` tells `execute` not to wrap the callable in a transaction. The library picks the
    // thread or dispatcher that `call` runs on.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<? extends SeaMarkWKPoi>>() {
      @Override
      public List<? extends SeaMarkWKPoi> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, query, false, null);
        try {
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfUnderground = CursorUtil.getColumnIndex(_cursor, "underground");
          final int _cursorIndexOfObjectShape = CursorUtil.getColumnIndex(_cursor, "object_shape");
          final int _cursorIndexOfObjectColorList = CursorUtil.getColumnIndex(_cursor, "object_color_list");
          final int _cursorIndexOfObjectColorPattern = CursorUtil.getColumnIndex(_cursor, "object_color_pattern");
          final int _cursorIndexOfTopmarkShape = CursorUtil.getColumnIndex(_cursor, "topmark_shape");
          final int _cursorIndexOfTopmarkColorList = CursorUtil.getColumnIndex(_cursor, "topmark_color_list");
          final int _cursorIndexOfTopmarkColorPattern = CursorUtil.getColumnIndex(_cursor, "topmark_color_pattern");
          final int _cursorIndexOfLightColorList = CursorUtil.getColumnIndex(_cursor, "light_color_list");
          final int _cursorIndexOfLightCharacteristic = CursorUtil.getColumnIndex(_cursor, "light_characteristic");
          final int _cursorIndexOfRacon = CursorUtil.getColumnIndex(_cursor, "racon");
          // Mapping from here on matches `getAll` row for row. Only the way the call is run
          // differs.
          final List<SeaMarkWKPoi> _result = new ArrayList<SeaMarkWKPoi>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SeaMarkWKPoi _item;
            final long _tmpPoi_id;
            if (_cursorIndexOfPoiId == -1) {
              _tmpPoi_id = 0;
            } else {
              _tmpPoi_id = _cursor.getLong(_cursorIndexOfPoiId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpLatitude;
            if (_cursorIndexOfLatitude == -1) {
              _tmpLatitude = 0.0;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final double _tmpLongitude;
            if (_cursorIndexOfLongitude == -1) {
              _tmpLongitude = 0.0;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpType;
            if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUnderground;
            if (_cursorIndexOfUnderground == -1 || _cursor.isNull(_cursorIndexOfUnderground)) {
              _tmpUnderground = null;
            } else {
              _tmpUnderground = _cursor.getString(_cursorIndexOfUnderground);
            }
            final String _tmpObjectShape;
            if (_cursorIndexOfObjectShape == -1 || _cursor.isNull(_cursorIndexOfObjectShape)) {
              _tmpObjectShape = null;
            } else {
              _tmpObjectShape = _cursor.getString(_cursorIndexOfObjectShape);
            }
            final String _tmpObjectColorList;
            if (_cursorIndexOfObjectColorList == -1 || _cursor.isNull(_cursorIndexOfObjectColorList)) {
              _tmpObjectColorList = null;
            } else {
              _tmpObjectColorList = _cursor.getString(_cursorIndexOfObjectColorList);
            }
            final String _tmpObjectColorPattern;
            if (_cursorIndexOfObjectColorPattern == -1 || _cursor.isNull(_cursorIndexOfObjectColorPattern)) {
              _tmpObjectColorPattern = null;
            } else {
              _tmpObjectColorPattern = _cursor.getString(_cursorIndexOfObjectColorPattern);
            }
            final String _tmpTopmarkShape;
            if (_cursorIndexOfTopmarkShape == -1 || _cursor.isNull(_cursorIndexOfTopmarkShape)) {
              _tmpTopmarkShape = null;
            } else {
              _tmpTopmarkShape = _cursor.getString(_cursorIndexOfTopmarkShape);
            }
            final String _tmpTopmarkColorList;
            if (_cursorIndexOfTopmarkColorList == -1 || _cursor.isNull(_cursorIndexOfTopmarkColorList)) {
              _tmpTopmarkColorList = null;
            } else {
              _tmpTopmarkColorList = _cursor.getString(_cursorIndexOfTopmarkColorList);
            }
            final String _tmpTopmarkColorPattern;
            if (_cursorIndexOfTopmarkColorPattern == -1 || _cursor.isNull(_cursorIndexOfTopmarkColorPattern)) {
              _tmpTopmarkColorPattern = null;
            } else {
              _tmpTopmarkColorPattern = _cursor.getString(_cursorIndexOfTopmarkColorPattern);
            }
            final String _tmpLightColorList;
            if (_cursorIndexOfLightColorList == -1 || _cursor.isNull(_cursorIndexOfLightColorList)) {
              _tmpLightColorList = null;
            } else {
              _tmpLightColorList = _cursor.getString(_cursorIndexOfLightColorList);
            }
            final String _tmpLightCharacteristic;
            if (_cursorIndexOfLightCharacteristic == -1 || _cursor.isNull(_cursorIndexOfLightCharacteristic)) {
              _tmpLightCharacteristic = null;
            } else {
              _tmpLightCharacteristic = _cursor.getString(_cursorIndexOfLightCharacteristic);
            }
            final String _tmpRacon;
            if (_cursorIndexOfRacon == -1 || _cursor.isNull(_cursorIndexOfRacon)) {
              _tmpRacon = null;
            } else {
              _tmpRacon = _cursor.getString(_cursorIndexOfRacon);
            }
            // Argument order again follows the `SeaMarkWKPoi` constructor: id, name, coordinates,
            // type, then the eleven mark fields.
            _item = new SeaMarkWKPoi(_tmpPoi_id,_tmpName,_tmpLatitude,_tmpLongitude,_tmpType,_tmpUnderground,_tmpObjectShape,_tmpObjectColorList,_tmpObjectColorPattern,_tmpTopmarkShape,_tmpTopmarkColorList,_tmpTopmarkColorPattern,_tmpLightColorList,_tmpLightCharacteristic,_tmpRacon);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Suspending read that builds the smaller `SeaMarkLite` objects. It drops `type` and adds two
  // optional columns, `textAlign` and `isSelected`, which the query may compute.
  @Override
  protected Object getLightInBounds(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends SeaMarkLite>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<? extends SeaMarkLite>>() {
      @Override
      public List<? extends SeaMarkLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, query, false, null);
        try {
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfUnderground = CursorUtil.getColumnIndex(_cursor, "underground");
          final int _cursorIndexOfObjectShape = CursorUtil.getColumnIndex(_cursor, "object_shape");
          final int _cursorIndexOfObjectColorList = CursorUtil.getColumnIndex(_cursor, "object_color_list");
          final int _cursorIndexOfObjectColorPattern = CursorUtil.getColumnIndex(_cursor, "object_color_pattern");
          final int _cursorIndexOfTopmarkShape = CursorUtil.getColumnIndex(_cursor, "topmark_shape");
          final int _cursorIndexOfTopmarkColorList = CursorUtil.getColumnIndex(_cursor, "topmark_color_list");
          final int _cursorIndexOfTopmarkColorPattern = CursorUtil.getColumnIndex(_cursor, "topmark_color_pattern");
          final int _cursorIndexOfLightColorList = CursorUtil.getColumnIndex(_cursor, "light_color_list");
          final int _cursorIndexOfLightCharacteristic = CursorUtil.getColumnIndex(_cursor, "light_characteristic");
          final int _cursorIndexOfRacon = CursorUtil.getColumnIndex(_cursor, "racon");
          // These two columns are not constructor arguments. They are looked up so they can be set
          // afterwards, only when the query actually selects them.
          final int _cursorIndexOfTextAlign = CursorUtil.getColumnIndex(_cursor, "textAlign");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<SeaMarkLite> _result = new ArrayList<SeaMarkLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SeaMarkLite _item;
            final long _tmpPoi_id;
            if (_cursorIndexOfPoiId == -1) {
              _tmpPoi_id = 0;
            } else {
              _tmpPoi_id = _cursor.getLong(_cursorIndexOfPoiId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpLatitude;
            if (_cursorIndexOfLatitude == -1) {
              _tmpLatitude = 0.0;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final double _tmpLongitude;
            if (_cursorIndexOfLongitude == -1) {
              _tmpLongitude = 0.0;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final String _tmpUnderground;
            if (_cursorIndexOfUnderground == -1 || _cursor.isNull(_cursorIndexOfUnderground)) {
              _tmpUnderground = null;
            } else {
              _tmpUnderground = _cursor.getString(_cursorIndexOfUnderground);
            }
            final String _tmpObjectShape;
            if (_cursorIndexOfObjectShape == -1 || _cursor.isNull(_cursorIndexOfObjectShape)) {
              _tmpObjectShape = null;
            } else {
              _tmpObjectShape = _cursor.getString(_cursorIndexOfObjectShape);
            }
            final String _tmpObjectColorList;
            if (_cursorIndexOfObjectColorList == -1 || _cursor.isNull(_cursorIndexOfObjectColorList)) {
              _tmpObjectColorList = null;
            } else {
              _tmpObjectColorList = _cursor.getString(_cursorIndexOfObjectColorList);
            }
            final String _tmpObjectColorPattern;
            if (_cursorIndexOfObjectColorPattern == -1 || _cursor.isNull(_cursorIndexOfObjectColorPattern)) {
              _tmpObjectColorPattern = null;
            } else {
              _tmpObjectColorPattern = _cursor.getString(_cursorIndexOfObjectColorPattern);
            }
            final String _tmpTopmarkShape;
            if (_cursorIndexOfTopmarkShape == -1 || _cursor.isNull(_cursorIndexOfTopmarkShape)) {
              _tmpTopmarkShape = null;
            } else {
              _tmpTopmarkShape = _cursor.getString(_cursorIndexOfTopmarkShape);
            }
            final String _tmpTopmarkColorList;
            if (_cursorIndexOfTopmarkColorList == -1 || _cursor.isNull(_cursorIndexOfTopmarkColorList)) {
              _tmpTopmarkColorList = null;
            } else {
              _tmpTopmarkColorList = _cursor.getString(_cursorIndexOfTopmarkColorList);
            }
            final String _tmpTopmarkColorPattern;
            if (_cursorIndexOfTopmarkColorPattern == -1 || _cursor.isNull(_cursorIndexOfTopmarkColorPattern)) {
              _tmpTopmarkColorPattern = null;
            } else {
              _tmpTopmarkColorPattern = _cursor.getString(_cursorIndexOfTopmarkColorPattern);
            }
            final String _tmpLightColorList;
            if (_cursorIndexOfLightColorList == -1 || _cursor.isNull(_cursorIndexOfLightColorList)) {
              _tmpLightColorList = null;
            } else {
              _tmpLightColorList = _cursor.getString(_cursorIndexOfLightColorList);
            }
            final String _tmpLightCharacteristic;
            if (_cursorIndexOfLightCharacteristic == -1 || _cursor.isNull(_cursorIndexOfLightCharacteristic)) {
              _tmpLightCharacteristic = null;
            } else {
              _tmpLightCharacteristic = _cursor.getString(_cursorIndexOfLightCharacteristic);
            }
            final String _tmpRacon;
            if (_cursorIndexOfRacon == -1 || _cursor.isNull(_cursorIndexOfRacon)) {
              _tmpRacon = null;
            } else {
              _tmpRacon = _cursor.getString(_cursorIndexOfRacon);
            }
            // There are fourteen arguments, with no `type` value between the coordinates and
            // `underground`. Mixing up this list with the `SeaMarkWKPoi` order would shift every
            // following field by one.
            _item = new SeaMarkLite(_tmpPoi_id,_tmpName,_tmpLatitude,_tmpLongitude,_tmpUnderground,_tmpObjectShape,_tmpObjectColorList,_tmpObjectColorPattern,_tmpTopmarkShape,_tmpTopmarkColorList,_tmpTopmarkColorPattern,_tmpLightColorList,_tmpLightCharacteristic,_tmpRacon);
            // When the query omits `textAlign`, the setter is skipped and whatever value
            // `SeaMarkLite` holds by itself stays.
            if (_cursorIndexOfTextAlign != -1) {
              final int _tmpTextAlign;
              _tmpTextAlign = _cursor.getInt(_cursorIndexOfTextAlign);
              _item.setTextAlign(_tmpTextAlign);
            }
            // SQLite has no boolean type, so selection arrives as an integer.
            if (_cursorIndexOfIsSelected != -1) {
              final boolean _tmpIsSelected;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
              // Any nonzero value counts as selected: 1 gives true, 0 gives false, and even 5
              // gives true.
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

  // Blocking read with the same row mapping as `getAll`. Which rows match, and in what order they
  // come back, depends only on the query the caller passes.
  @Override
  protected List<SeaMarkWKPoi> search(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(_cursor, "poi_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfUnderground = CursorUtil.getColumnIndex(_cursor, "underground");
      final int _cursorIndexOfObjectShape = CursorUtil.getColumnIndex(_cursor, "object_shape");
      final int _cursorIndexOfObjectColorList = CursorUtil.getColumnIndex(_cursor, "object_color_list");
      final int _cursorIndexOfObjectColorPattern = CursorUtil.getColumnIndex(_cursor, "object_color_pattern");
      final int _cursorIndexOfTopmarkShape = CursorUtil.getColumnIndex(_cursor, "topmark_shape");
      final int _cursorIndexOfTopmarkColorList = CursorUtil.getColumnIndex(_cursor, "topmark_color_list");
      final int _cursorIndexOfTopmarkColorPattern = CursorUtil.getColumnIndex(_cursor, "topmark_color_pattern");
      final int _cursorIndexOfLightColorList = CursorUtil.getColumnIndex(_cursor, "light_color_list");
      final int _cursorIndexOfLightCharacteristic = CursorUtil.getColumnIndex(_cursor, "light_characteristic");
      final int _cursorIndexOfRacon = CursorUtil.getColumnIndex(_cursor, "racon");
      // A search with no hits returns an empty list, not null, so callers can iterate the result
      // directly.
      final List<SeaMarkWKPoi> _result = new ArrayList<SeaMarkWKPoi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SeaMarkWKPoi _item;
        final long _tmpPoi_id;
        if (_cursorIndexOfPoiId == -1) {
          _tmpPoi_id = 0;
        } else {
          _tmpPoi_id = _cursor.getLong(_cursorIndexOfPoiId);
        }
        final String _tmpName;
        if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final double _tmpLatitude;
        if (_cursorIndexOfLatitude == -1) {
          _tmpLatitude = 0.0;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final double _tmpLongitude;
        if (_cursorIndexOfLongitude == -1) {
          _tmpLongitude = 0.0;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpType;
        if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpUnderground;
        if (_cursorIndexOfUnderground == -1 || _cursor.isNull(_cursorIndexOfUnderground)) {
          _tmpUnderground = null;
        } else {
          _tmpUnderground = _cursor.getString(_cursorIndexOfUnderground);
        }
        final String _tmpObjectShape;
        if (_cursorIndexOfObjectShape == -1 || _cursor.isNull(_cursorIndexOfObjectShape)) {
          _tmpObjectShape = null;
        } else {
          _tmpObjectShape = _cursor.getString(_cursorIndexOfObjectShape);
        }
        final String _tmpObjectColorList;
        if (_cursorIndexOfObjectColorList == -1 || _cursor.isNull(_cursorIndexOfObjectColorList)) {
          _tmpObjectColorList = null;
        } else {
          _tmpObjectColorList = _cursor.getString(_cursorIndexOfObjectColorList);
        }
        final String _tmpObjectColorPattern;
        if (_cursorIndexOfObjectColorPattern == -1 || _cursor.isNull(_cursorIndexOfObjectColorPattern)) {
          _tmpObjectColorPattern = null;
        } else {
          _tmpObjectColorPattern = _cursor.getString(_cursorIndexOfObjectColorPattern);
        }
        final String _tmpTopmarkShape;
        if (_cursorIndexOfTopmarkShape == -1 || _cursor.isNull(_cursorIndexOfTopmarkShape)) {
          _tmpTopmarkShape = null;
        } else {
          _tmpTopmarkShape = _cursor.getString(_cursorIndexOfTopmarkShape);
        }
        final String _tmpTopmarkColorList;
        if (_cursorIndexOfTopmarkColorList == -1 || _cursor.isNull(_cursorIndexOfTopmarkColorList)) {
          _tmpTopmarkColorList = null;
        } else {
          _tmpTopmarkColorList = _cursor.getString(_cursorIndexOfTopmarkColorList);
        }
        final String _tmpTopmarkColorPattern;
        if (_cursorIndexOfTopmarkColorPattern == -1 || _cursor.isNull(_cursorIndexOfTopmarkColorPattern)) {
          _tmpTopmarkColorPattern = null;
        } else {
          _tmpTopmarkColorPattern = _cursor.getString(_cursorIndexOfTopmarkColorPattern);
        }
        final String _tmpLightColorList;
        if (_cursorIndexOfLightColorList == -1 || _cursor.isNull(_cursorIndexOfLightColorList)) {
          _tmpLightColorList = null;
        } else {
          _tmpLightColorList = _cursor.getString(_cursorIndexOfLightColorList);
        }
        final String _tmpLightCharacteristic;
        if (_cursorIndexOfLightCharacteristic == -1 || _cursor.isNull(_cursorIndexOfLightCharacteristic)) {
          _tmpLightCharacteristic = null;
        } else {
          _tmpLightCharacteristic = _cursor.getString(_cursorIndexOfLightCharacteristic);
        }
        final String _tmpRacon;
        if (_cursorIndexOfRacon == -1 || _cursor.isNull(_cursorIndexOfRacon)) {
          _tmpRacon = null;
        } else {
          _tmpRacon = _cursor.getString(_cursorIndexOfRacon);
        }
        _item = new SeaMarkWKPoi(_tmpPoi_id,_tmpName,_tmpLatitude,_tmpLongitude,_tmpType,_tmpUnderground,_tmpObjectShape,_tmpObjectColorList,_tmpObjectColorPattern,_tmpTopmarkShape,_tmpTopmarkColorList,_tmpTopmarkColorPattern,_tmpLightColorList,_tmpLightCharacteristic,_tmpRacon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // The SQL of the caller's query is the only thing that decides what happens to the table. This
  // method just reads column 0 of the first result row as an int.
  @Override
  public int deleteById(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final int _result;
      // A one-row result holding 3 in its first column returns 3. An empty result returns 0, and
      // rows after the first are ignored.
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

  // Returns an empty list because every column here maps directly to a long, double, int or
  // String, so no type converter is registered.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
