/*
 * Maps Mooring entities to and from the poi_mooring table. Three write adapters built in the
 * constructor hold the SQL and bind each entity field to a numbered placeholder, and the write
 * methods run those adapters inside a database transaction. Reads run a query built by the caller
 * through DBUtil.query and turn each cursor row into a Mooring with the private cursor converter
 * at the end of the class; getLightInBounds instead builds MooringLite objects inline from
 * differently named columns. Most blocking methods run on the calling thread, while getSuspended,
 * getInBounds and getLightInBounds pass a Callable to CoroutinesRoom.execute and complete the
 * given Continuation. Nullable Booleans are stored as 1, 0 or NULL, and on reading any nonzero
 * integer counts as true.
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

import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.MooringLite;
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Mooring;

/**
 * Concrete DAO whose write methods use the three adapter fields and whose read methods all share
 * the one RoomDatabase. The constructor builds every adapter eagerly, so each statement's SQL is
 * fixed for the life of the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MooringDao_Impl extends MooringDao {
  // Shared by every method, both to open transactions and as the target of each DBUtil.query call.
  private final RoomDatabase db;

  // Deletes one row matched on id; it is used only by delete.
  private final EntityDeletionOrUpdateAdapter<Mooring> deletionAdapter;

  // Rewrites every column of the row whose id matches the entity's id; it is used only by update.
  private final EntityDeletionOrUpdateAdapter<Mooring> updateAdapter;

  // Pairs an insert adapter with a plain update adapter, so insertOrReplace can fall back to an
  // update when the insert hits a unique-constraint conflict.
  private final EntityUpsertionAdapter<Mooring> upsertionAdapter;

  // The adapters take the same db so their compiled statements run on the connection this DAO's
  // transactions use.
  public MooringDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Mooring>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A single placeholder carries the entity id, so each handle call removes at most the row
        // with that id.
        return "DELETE FROM `poi_mooring` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Mooring entity) {
        // A null id binds NULL, and in SQL `id = NULL` matches no row, so deleting an entity with
        // no id changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId().intValue());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Mooring>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops this statement on a constraint violation, and the exception then
        // leaves update before setTransactionSuccessful is reached. Placeholders 1 to 10 are the
        // new values and placeholder 11 is the WHERE key.
        return "UPDATE OR ABORT `poi_mooring` SET `id` = ?,`poi_id` = ?,`type` = ?,`length_meter` = ?,`is_commercial_shipping` = ?,`has_shore_connection` = ?,`has_waste_container` = ?,`has_campsite` = ?,`number_of_bollard` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Mooring entity) {
        // The id is narrowed with intValue before bindLong widens it again. A value such as 42
        // therefore binds as 42L with no change.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId().intValue());
        }
        // poiId is bound with no null check, unlike the other columns, so the getter is taken to
        // return a primitive value here.
        statement.bindLong(2, entity.getPoiId());
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getLengthMeter() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLengthMeter());
        }
        // Boolean mapping used for columns 5 to 8: null binds NULL, TRUE binds 1 and FALSE binds
        // 0. Three states survive the round trip, so an unknown facility stays distinct from an
        // explicit "no".
        final Integer _tmp;
        if (entity.isCommercialShipping() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isCommercialShipping() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getHasShoreConnection() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getHasShoreConnection() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getHasWasteContainer() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getHasWasteContainer() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getHasCampsite() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getHasCampsite() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        if (entity.getNumberOfBollard() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getNumberOfBollard());
        }
        if (entity.getNote() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNote());
        }
        // The id goes in a second time for the WHERE clause. Because SET and WHERE use the same
        // value, the update changes fields but never moves a row to another id.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getId().intValue());
        }
      }
    };
    // The first adapter tries an INSERT. If that throws a unique-constraint error, the second
    // adapter updates the existing row instead, and any other error propagates.
    this.upsertionAdapter = new EntityUpsertionAdapter<Mooring>(
        new EntityInsertionAdapter<Mooring>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists all ten columns with the id included. The caller's id is therefore written as
        // given, and the update fallback can find the row by that same id.
        return "INSERT INTO `poi_mooring` (`id`,`poi_id`,`type`,`length_meter`,`is_commercial_shipping`,`has_shore_connection`,`has_waste_container`,`has_campsite`,`number_of_bollard`,`note`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final Mooring entity) {
        // With no id, NULL is bound for the id column, and the table's own rules for that column
        // decide the outcome.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId().intValue());
        }
        statement.bindLong(2, entity.getPoiId());
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getLengthMeter() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLengthMeter());
        }
        final Integer _tmp;
        if (entity.isCommercialShipping() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isCommercialShipping() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getHasShoreConnection() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getHasShoreConnection() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getHasWasteContainer() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getHasWasteContainer() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getHasCampsite() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getHasCampsite() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        if (entity.getNumberOfBollard() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getNumberOfBollard());
        }
        if (entity.getNote() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNote());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<Mooring>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same SET list and WHERE key as updateAdapter, but with no OR ABORT clause. It runs only
        // after the insert above has failed on a conflicting key.
        return "UPDATE `poi_mooring` SET `id` = ?,`poi_id` = ?,`type` = ?,`length_meter` = ?,`is_commercial_shipping` = ?,`has_shore_connection` = ?,`has_waste_container` = ?,`has_campsite` = ?,`number_of_bollard` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final Mooring entity) {
        // Binding order must match the ten SET placeholders followed by the WHERE placeholder.
        // Swapping two bindings would silently write one field's value into another column.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId().intValue());
        }
        statement.bindLong(2, entity.getPoiId());
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getLengthMeter() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLengthMeter());
        }
        final Integer _tmp;
        if (entity.isCommercialShipping() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isCommercialShipping() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getHasShoreConnection() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getHasShoreConnection() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getHasWasteContainer() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getHasWasteContainer() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getHasCampsite() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getHasCampsite() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        if (entity.getNumberOfBollard() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getNumberOfBollard());
        }
        if (entity.getNote() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNote());
        }
        // As in updateAdapter, placeholder 11 repeats the id, so the fallback targets exactly the
        // row whose insert conflicted.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getId().intValue());
        }
      }
    });
  }

  // Runs the single-row delete in its own transaction. If handle throws, the success flag is never
  // set and endTransaction rolls the change back.
  @Override
  protected void delete(final Mooring item) {
    // Blocks use from inside a suspending transaction, where a blocking write on this thread could
    // hold up the coroutine-held connection.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.deletionAdapter.handle(item);
      // Must come after handle and before endTransaction. Without it, endTransaction would discard
      // the delete even when it succeeded.
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Same begin, handle, mark and end sequence as delete, but through the full-row update adapter.
  // A row whose id matches nothing is left unchanged, and no error is raised.
  @Override
  protected void update(final Mooring item) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.updateAdapter.handle(item);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Wraps the inherited implementation in one transaction, so every write it makes commits
  // together, or all are rolled back if it throws. Unlike the other blocking writes, it does not
  // call assertNotSuspendingTransaction first.
  @Override
  public void upsertMultipleInTransaction(final List<? extends Mooring> collection) {
    this.db.beginTransaction();
    try {
      // Any insertOrReplace calls made here open transactions nested inside this one, so their
      // changes are kept only when this outer transaction is marked successful.
      super.upsertMultipleInTransaction(collection);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Insert-or-update of a single entity in its own transaction. Despite the method name, the
  // change goes through the upsertion adapter, which updates the existing row in place rather than
  // deleting and reinserting it.
  @Override
  protected void insertOrReplace(final Mooring item) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // For example, upserting a Mooring with id 7 when row 7 already exists makes the INSERT fail
      // on the key conflict. The adapter then runs the UPDATE with id 7 in both the SET and the
      // WHERE placeholders.
      this.upsertionAdapter.upsert(item);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Returns the first row of the caller's query as a Mooring, or null when the query yields no
  // rows. Any further rows are ignored.
  @Override
  protected Mooring get(final SupportSQLiteQuery query) {
    this.db.assertNotSuspendingTransaction();
    final Cursor _tmpCursor = DBUtil.query(db, query, false, null);
    try {
      // moveToFirst returns false on an empty cursor, which is how the null result arises without
      // an exception.
      if (_tmpCursor.moveToFirst()) {
        return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureMooring(_tmpCursor);
      } else {
        return null;
      }
    } finally {
      // Closed in finally, so the cursor is released even if conversion throws, for example on a
      // column type the getters cannot read.
      _tmpCursor.close();
    }
  }

  // Suspending form of get. The returned Object is the coroutine result or a suspension marker,
  // and the Mooring, or null, arrives through $completion.
  @Override
  protected Object getSuspended(final SupportSQLiteQuery query,
      final Continuation<? super Mooring> $completion) {
    // Passed to CoroutinesRoom.execute, which uses it to tie cancellation of the coroutine to the
    // database work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument, false, runs the query outside a transaction. The Callable runs on the
    // database's executor rather than on the calling thread.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Mooring>() {
      @Override
      @Nullable
      public Mooring call() throws Exception {
        final Cursor _tmpCursor = DBUtil.query(db, query, false, null);
        try {
          if (_tmpCursor.moveToFirst()) {
            return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureMooring(_tmpCursor);
          } else {
            return null;
          }
        } finally {
          _tmpCursor.close();
        }
      }
    }, $completion);
  }

  // Converts every row of the caller's query into a Mooring, in cursor order. An empty result
  // gives an empty list, never null.
  @Override
  protected List<Mooring> getAll(final SupportSQLiteQuery query) {
    this.db.assertNotSuspendingTransaction();
    final Cursor _tmpCursor = DBUtil.query(db, query, false, null);
    try {
      // Sizing the list to getCount avoids regrowth while filling it; a count of 0 still yields a
      // usable empty list.
      final List<Mooring> result = new ArrayList<Mooring>(_tmpCursor.getCount());
      while (_tmpCursor.moveToNext()) {
        result.add(__entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureMooring(_tmpCursor));
      }
      return result;
    } finally {
      _tmpCursor.close();
    }
  }

  // Suspending counterpart of getAll. The bounds themselves live only in the query the caller
  // passes in, and this method applies no filtering of its own.
  @Override
  protected Object getInBounds(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends Mooring>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<? extends Mooring>>() {
      @Override
      @NonNull
      public List<? extends Mooring> call() throws Exception {
        final Cursor _tmpCursor = DBUtil.query(db, query, false, null);
        try {
          final List<Mooring> result = new ArrayList<Mooring>(_tmpCursor.getCount());
          while (_tmpCursor.moveToNext()) {
            result.add(__entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureMooring(_tmpCursor));
          }
          return result;
        } finally {
          _tmpCursor.close();
        }
      }
    }, $completion);
  }

  // Reads a lighter projection into MooringLite. It looks columns up by camelCase alias (label,
  // lat, lng, params, isSelected), so the caller's query must alias its columns with exactly these
  // names.
  @Override
  protected Object getLightInBounds(final SupportSQLiteQuery query,
      final Continuation<? super List<? extends MooringLite>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<? extends MooringLite>>() {
      @Override
      @NonNull
      public List<? extends MooringLite> call() throws Exception {
        final Cursor _tmpCursor = DBUtil.query(db, query, false, null);
        try {
          // getColumnIndex yields -1 for a column that is absent from the result. Every field
          // below checks for -1 and falls back to a default instead of failing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_tmpCursor, "id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_tmpCursor, "label");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_tmpCursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndex(_tmpCursor, "lng");
          final int _cursorIndexOfLengthMeter = CursorUtil.getColumnIndex(_tmpCursor, "lengthMeter");
          final int _cursorIndexOfIsCommercialShipping = CursorUtil.getColumnIndex(_tmpCursor, "isCommercialShipping");
          final int _cursorIndexOfHasShoreConnection = CursorUtil.getColumnIndex(_tmpCursor, "hasShoreConnection");
          final int _cursorIndexOfHasWasteContainer = CursorUtil.getColumnIndex(_tmpCursor, "hasWasteContainer");
          final int _cursorIndexOfHasCampsite = CursorUtil.getColumnIndex(_tmpCursor, "hasCampsite");
          final int _cursorIndexOfNumberOfBollard = CursorUtil.getColumnIndex(_tmpCursor, "numberOfBollard");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_tmpCursor, "note");
          final int _cursorIndexOfParams = CursorUtil.getColumnIndex(_tmpCursor, "params");
          // isSelected is not a constructor argument. It is applied after the object is built, and
          // only when the column is present.
          final int _cursorIndexOfMooringSelected = CursorUtil.getColumnIndex(_tmpCursor, "isSelected");
          final List<MooringLite> result = new ArrayList<MooringLite>(_tmpCursor.getCount());
          while (_tmpCursor.moveToNext()) {
            final MooringLite _item;
            final long _tmpId;
            // A missing id column gives 0, and missing lat or lng give 0.0. Primitive fields
            // cannot hold null, so a query without these aliases produces items at id 0 and
            // position 0.0, 0.0.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _tmpCursor.getLong(_cursorIndexOfId);
            }
            final String _tmpLabel;
            if (_cursorIndexOfLabel == -1) {
              _tmpLabel = null;
            } else {
              if (_tmpCursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _tmpCursor.getString(_cursorIndexOfLabel);
              }
            }
            // lat and lng are read with no isNull check, so they must be non-null in the result to
            // give meaningful coordinates.
            final double _tmpLat;
            if (_cursorIndexOfLat == -1) {
              _tmpLat = 0.0;
            } else {
              _tmpLat = _tmpCursor.getDouble(_cursorIndexOfLat);
            }
            final double _tmpLng;
            if (_cursorIndexOfLng == -1) {
              _tmpLng = 0.0;
            } else {
              _tmpLng = _tmpCursor.getDouble(_cursorIndexOfLng);
            }
            final Integer _tmpLengthMeter;
            if (_cursorIndexOfLengthMeter == -1) {
              _tmpLengthMeter = null;
            } else {
              if (_tmpCursor.isNull(_cursorIndexOfLengthMeter)) {
                _tmpLengthMeter = null;
              } else {
                _tmpLengthMeter = _tmpCursor.getInt(_cursorIndexOfLengthMeter);
              }
            }
            final Boolean _tmpIsCommercialShipping;
            if (_cursorIndexOfIsCommercialShipping == -1) {
              _tmpIsCommercialShipping = null;
            } else {
              // Two-step Boolean decode. SQL NULL stays null, 0 becomes false, and any other
              // integer becomes true, so a stored 2 reads back as true.
              final Integer _tmp;
              if (_tmpCursor.isNull(_cursorIndexOfIsCommercialShipping)) {
                _tmp = null;
              } else {
                _tmp = _tmpCursor.getInt(_cursorIndexOfIsCommercialShipping);
              }
              _tmpIsCommercialShipping = _tmp == null ? null : _tmp != 0;
            }
            final Boolean _tmpHasShoreConnection;
            if (_cursorIndexOfHasShoreConnection == -1) {
              _tmpHasShoreConnection = null;
            } else {
              final Integer _tmp_1;
              if (_tmpCursor.isNull(_cursorIndexOfHasShoreConnection)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _tmpCursor.getInt(_cursorIndexOfHasShoreConnection);
              }
              _tmpHasShoreConnection = _tmp_1 == null ? null : _tmp_1 != 0;
            }
            final Boolean _tmpHasWasteContainer;
            if (_cursorIndexOfHasWasteContainer == -1) {
              _tmpHasWasteContainer = null;
            } else {
              final Integer _tmp_2;
              if (_tmpCursor.isNull(_cursorIndexOfHasWasteContainer)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _tmpCursor.getInt(_cursorIndexOfHasWasteContainer);
              }
              _tmpHasWasteContainer = _tmp_2 == null ? null : _tmp_2 != 0;
            }
            final Boolean _tmpHasCampsite;
            if (_cursorIndexOfHasCampsite == -1) {
              _tmpHasCampsite = null;
            } else {
              final Integer _tmp_3;
              if (_tmpCursor.isNull(_cursorIndexOfHasCampsite)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _tmpCursor.getInt(_cursorIndexOfHasCampsite);
              }
              _tmpHasCampsite = _tmp_3 == null ? null : _tmp_3 != 0;
            }
            final Integer _tmpNumberOfBollard;
            if (_cursorIndexOfNumberOfBollard == -1) {
              _tmpNumberOfBollard = null;
            } else {
              if (_tmpCursor.isNull(_cursorIndexOfNumberOfBollard)) {
                _tmpNumberOfBollard = null;
              } else {
                _tmpNumberOfBollard = _tmpCursor.getInt(_cursorIndexOfNumberOfBollard);
              }
            }
            final String _tmpNote;
            if (_cursorIndexOfNote == -1) {
              _tmpNote = null;
            } else {
              if (_tmpCursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = _tmpCursor.getString(_cursorIndexOfNote);
              }
            }
            final String _tmpParams;
            if (_cursorIndexOfParams == -1) {
              _tmpParams = null;
            } else {
              if (_tmpCursor.isNull(_cursorIndexOfParams)) {
                _tmpParams = null;
              } else {
                _tmpParams = _tmpCursor.getString(_cursorIndexOfParams);
              }
            }
            _item = new MooringLite(_tmpId,_tmpLabel,_tmpLat,_tmpLng,_tmpLengthMeter,_tmpIsCommercialShipping,_tmpHasShoreConnection,_tmpHasWasteContainer,_tmpHasCampsite,_tmpNumberOfBollard,_tmpNote,_tmpParams);
            // When the alias is present, a nonzero value marks the item selected. When it is
            // absent, the item keeps whatever selection state the MooringLite constructor gives
            // it.
            if (_cursorIndexOfMooringSelected != -1) {
              _item.setSelected(_tmpCursor.getInt(_cursorIndexOfMooringSelected) != 0);
            }
            result.add(_item);
          }
          return result;
        } finally {
          _tmpCursor.close();
        }
      }
    }, $completion);
  }

  // Same cursor-to-list conversion as getAll. The matching rules come entirely from the query the
  // caller passes.
  @Override
  protected List<Mooring> search(final SupportSQLiteQuery query) {
    this.db.assertNotSuspendingTransaction();
    final Cursor _tmpCursor = DBUtil.query(db, query, false, null);
    try {
      final List<Mooring> result = new ArrayList<Mooring>(_tmpCursor.getCount());
      while (_tmpCursor.moveToNext()) {
        result.add(__entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureMooring(_tmpCursor));
      }
      return result;
    } finally {
      _tmpCursor.close();
    }
  }

  // Runs the caller's query as a read and returns the integer in the first column of the first
  // row. An empty result gives 0.
  @Override
  protected int deleteById(final SupportSQLiteQuery query) {
    this.db.assertNotSuspendingTransaction();
    final Cursor _tmpCursor = DBUtil.query(db, query, false, null);
    try {
      final int _result;
      // Column index 0 is used directly, so the query's first selected column must hold the wanted
      // count or value.
      if (_tmpCursor.moveToFirst()) {
        _result = _tmpCursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _tmpCursor.close();
    }
  }

  // Returns an empty list because the fields here map to SQLite types through the built-in
  // conversions alone, with no custom type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one Mooring from the cursor's current row and does not move the cursor. Callers
  // position it first with moveToFirst or moveToNext.
  private Mooring __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsNewStructureMooring(
      @NonNull final Cursor cursor) {
    // Column indexes are looked up again on every call, once per row in the list methods. This
    // keeps the converter correct for any caller-supplied projection, at the cost of repeated
    // lookups.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfPoiId = CursorUtil.getColumnIndex(cursor, "poi_id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfLengthMeter = CursorUtil.getColumnIndex(cursor, "length_meter");
    final int _cursorIndexOfIsCommercialShipping = CursorUtil.getColumnIndex(cursor, "is_commercial_shipping");
    final int _cursorIndexOfHasShoreConnection = CursorUtil.getColumnIndex(cursor, "has_shore_connection");
    final int _cursorIndexOfHasWasteContainer = CursorUtil.getColumnIndex(cursor, "has_waste_container");
    final int _cursorIndexOfHasCampsite = CursorUtil.getColumnIndex(cursor, "has_campsite");
    final int _cursorIndexOfNumberOfBollard = CursorUtil.getColumnIndex(cursor, "number_of_bollard");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndex(cursor, "note");
    final Mooring _entity;
    final Integer _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
    }
    // poiId is primitive: a missing column gives 0, and getInt is called with no isNull check.
    final int _tmpPoiId;
    if (_cursorIndexOfPoiId == -1) {
      _tmpPoiId = 0;
    } else {
      _tmpPoiId = cursor.getInt(_cursorIndexOfPoiId);
    }
    final String _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = cursor.getString(_cursorIndexOfType);
      }
    }
    final Integer _tmpLengthMeter;
    if (_cursorIndexOfLengthMeter == -1) {
      _tmpLengthMeter = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLengthMeter)) {
        _tmpLengthMeter = null;
      } else {
        _tmpLengthMeter = cursor.getInt(_cursorIndexOfLengthMeter);
      }
    }
    final Boolean _tmpIsCommercialShipping;
    if (_cursorIndexOfIsCommercialShipping == -1) {
      _tmpIsCommercialShipping = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfIsCommercialShipping)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfIsCommercialShipping);
      }
      // A stored NULL maps back to null rather than false, which mirrors the three-state binding
      // used by the write adapters.
      _tmpIsCommercialShipping = _tmp == null ? null : _tmp != 0;
    }
    final Boolean _tmpHasShoreConnection;
    if (_cursorIndexOfHasShoreConnection == -1) {
      _tmpHasShoreConnection = null;
    } else {
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfHasShoreConnection)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfHasShoreConnection);
      }
      _tmpHasShoreConnection = _tmp_1 == null ? null : _tmp_1 != 0;
    }
    final Boolean _tmpHasWasteContainer;
    if (_cursorIndexOfHasWasteContainer == -1) {
      _tmpHasWasteContainer = null;
    } else {
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfHasWasteContainer)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfHasWasteContainer);
      }
      _tmpHasWasteContainer = _tmp_2 == null ? null : _tmp_2 != 0;
    }
    final Boolean _tmpHasCampsite;
    if (_cursorIndexOfHasCampsite == -1) {
      _tmpHasCampsite = null;
    } else {
      final Integer _tmp_3;
      if (cursor.isNull(_cursorIndexOfHasCampsite)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getInt(_cursorIndexOfHasCampsite);
      }
      _tmpHasCampsite = _tmp_3 == null ? null : _tmp_3 != 0;
    }
    final Integer _tmpNumberOfBollard;
    if (_cursorIndexOfNumberOfBollard == -1) {
      _tmpNumberOfBollard = null;
    } else {
      if (cursor.isNull(_cursorIndexOfNumberOfBollard)) {
        _tmpNumberOfBollard = null;
      } else {
        _tmpNumberOfBollard = cursor.getInt(_cursorIndexOfNumberOfBollard);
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
    // Argument order must match the Mooring constructor exactly. Every nullable column that is
    // absent or NULL arrives as null, and poiId arrives as 0 when its column is absent.
    _entity = new Mooring(_tmpId,_tmpPoiId,_tmpType,_tmpLengthMeter,_tmpIsCommercialShipping,_tmpHasShoreConnection,_tmpHasWasteContainer,_tmpHasCampsite,_tmpNumberOfBollard,_tmpNote);
    return _entity;
  }
}
