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

import javax.annotation.processing.Generated;

import kotlin.coroutines.Continuation;

import nl.cyrevel.android.waterkaarten.modules.poi.models.InfoBox;
import nl.cyrevel.android.waterkaarten.modules.poi.models.lite.InfoBoxLite;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class InfoBoxDao_Impl extends InfoBoxDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<InfoBox> __deletionAdapterOfInfoBox;

  private final EntityDeletionOrUpdateAdapter<InfoBox> __updateAdapterOfInfoBox;

  private final EntityUpsertionAdapter<InfoBox> __upsertionAdapterOfInfoBox;

  public InfoBoxDao_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    this.__deletionAdapterOfInfoBox = new EntityDeletionOrUpdateAdapter<InfoBox>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `InfoBoxes` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InfoBox entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfInfoBox = new EntityDeletionOrUpdateAdapter<InfoBox>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `InfoBoxes` SET `id` = ?,`lat` = ?,`lon` = ?,`dutch` = ?,`german` = ?,`english` = ?,`foregroundColor` = ?,`backgroundColor` = ?,`centerText` = ?,`boldText` = ?,`borderWidth` = ?,`displayLat` = ?,`displayLon` = ?,`isHidden` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InfoBox entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getLat());
        statement.bindDouble(3, entity.getLon());
        if (entity.getDutch() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDutch());
        }
        if (entity.getGerman() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGerman());
        }
        if (entity.getEnglish() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEnglish());
        }
        if (entity.getForegroundColor() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getForegroundColor());
        }
        if (entity.getBackgroundColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBackgroundColor());
        }
        final Integer _tmp;
        if (entity.getCenterText() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getCenterText() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getBoldText() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getBoldText() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        if (entity.getBorderWidth() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getBorderWidth());
        }
        if (entity.getDisplayLat() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getDisplayLat());
        }
        if (entity.getDisplayLon() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getDisplayLon());
        }
        final Integer _tmp_2;
        if (entity.isHidden() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isHidden() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_2);
        }
        statement.bindLong(15, entity.getId());
      }
    };
    this.__upsertionAdapterOfInfoBox = new EntityUpsertionAdapter<InfoBox>(
        new EntityInsertionAdapter<InfoBox>(db) {
          @Override
          @NonNull
          protected String createQuery() {
            return "INSERT INTO `InfoBoxes` (`id`,`lat`,`lon`,`dutch`,`german`,`english`,`foregroundColor`,`backgroundColor`,`centerText`,`boldText`,`borderWidth`,`displayLat`,`displayLon`,`isHidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
          }

          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final InfoBox entity) {
            statement.bindLong(1, entity.getId());
            statement.bindDouble(2, entity.getLat());
            statement.bindDouble(3, entity.getLon());
            if (entity.getDutch() == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, entity.getDutch());
            }
            if (entity.getGerman() == null) {
              statement.bindNull(5);
            } else {
              statement.bindString(5, entity.getGerman());
            }
            if (entity.getEnglish() == null) {
              statement.bindNull(6);
            } else {
              statement.bindString(6, entity.getEnglish());
            }
            if (entity.getForegroundColor() == null) {
              statement.bindNull(7);
            } else {
              statement.bindString(7, entity.getForegroundColor());
            }
            if (entity.getBackgroundColor() == null) {
              statement.bindNull(8);
            } else {
              statement.bindString(8, entity.getBackgroundColor());
            }
            final Integer _tmp;
            if (entity.getCenterText() == null) {
              _tmp = null;
            } else {
              _tmp = entity.getCenterText() ? 1 : 0;
            }
            if (_tmp == null) {
              statement.bindNull(9);
            } else {
              statement.bindLong(9, _tmp);
            }
            final Integer _tmp_1;
            if (entity.getBoldText() == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = entity.getBoldText() ? 1 : 0;
            }
            if (_tmp_1 == null) {
              statement.bindNull(10);
            } else {
              statement.bindLong(10, _tmp_1);
            }
            if (entity.getBorderWidth() == null) {
              statement.bindNull(11);
            } else {
              statement.bindDouble(11, entity.getBorderWidth());
            }
            if (entity.getDisplayLat() == null) {
              statement.bindNull(12);
            } else {
              statement.bindDouble(12, entity.getDisplayLat());
            }
            if (entity.getDisplayLon() == null) {
              statement.bindNull(13);
            } else {
              statement.bindDouble(13, entity.getDisplayLon());
            }
            final Integer _tmp_2;
            if (entity.isHidden() == null) {
              _tmp_2 = null;
            } else {
              _tmp_2 = entity.isHidden() ? 1 : 0;
            }
            if (_tmp_2 == null) {
              statement.bindNull(14);
            } else {
              statement.bindLong(14, _tmp_2);
            }
          }
        },
        new EntityDeletionOrUpdateAdapter<InfoBox>(db) {
          @Override
          @NonNull
          protected String createQuery() {
            return "UPDATE `InfoBoxes` SET `id` = ?,`lat` = ?,`lon` = ?,`dutch` = ?,`german` = ?,`english` = ?,`foregroundColor` = ?,`backgroundColor` = ?,`centerText` = ?,`boldText` = ?,`borderWidth` = ?,`displayLat` = ?,`displayLon` = ?,`isHidden` = ? WHERE `id` = ?";
          }

          @Override
          protected void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final InfoBox entity) {
            statement.bindLong(1, entity.getId());
            statement.bindDouble(2, entity.getLat());
            statement.bindDouble(3, entity.getLon());
            if (entity.getDutch() == null) {
              statement.bindNull(4);
            } else {
              statement.bindString(4, entity.getDutch());
            }
            if (entity.getGerman() == null) {
              statement.bindNull(5);
            } else {
              statement.bindString(5, entity.getGerman());
            }
            if (entity.getEnglish() == null) {
              statement.bindNull(6);
            } else {
              statement.bindString(6, entity.getEnglish());
            }
            if (entity.getForegroundColor() == null) {
              statement.bindNull(7);
            } else {
              statement.bindString(7, entity.getForegroundColor());
            }
            if (entity.getBackgroundColor() == null) {
              statement.bindNull(8);
            } else {
              statement.bindString(8, entity.getBackgroundColor());
            }
            final Integer _tmp;
            if (entity.getCenterText() == null) {
              _tmp = null;
            } else {
              _tmp = entity.getCenterText() ? 1 : 0;
            }
            if (_tmp == null) {
              statement.bindNull(9);
            } else {
              statement.bindLong(9, _tmp);
            }
            final Integer _tmp_1;
            if (entity.getBoldText() == null) {
              _tmp_1 = null;
            } else {
              _tmp_1 = entity.getBoldText() ? 1 : 0;
            }
            if (_tmp_1 == null) {
              statement.bindNull(10);
            } else {
              statement.bindLong(10, _tmp_1);
            }
            if (entity.getBorderWidth() == null) {
              statement.bindNull(11);
            } else {
              statement.bindDouble(11, entity.getBorderWidth());
            }
            if (entity.getDisplayLat() == null) {
              statement.bindNull(12);
            } else {
              statement.bindDouble(12, entity.getDisplayLat());
            }
            if (entity.getDisplayLon() == null) {
              statement.bindNull(13);
            } else {
              statement.bindDouble(13, entity.getDisplayLon());
            }
            final Integer _tmp_2;
            if (entity.isHidden() == null) {
              _tmp_2 = null;
            } else {
              _tmp_2 = entity.isHidden() ? 1 : 0;
            }
            if (_tmp_2 == null) {
              statement.bindNull(14);
            } else {
              statement.bindLong(14, _tmp_2);
            }
            statement.bindLong(15, entity.getId());
          }
        });
  }

  @Override
  protected void delete(@NonNull final InfoBox item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInfoBox.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(@NonNull final InfoBox item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInfoBox.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertMultipleInTransaction(@NonNull final List<? extends InfoBox> items) {
    __db.beginTransaction();
    try {
      super.upsertMultipleInTransaction(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertOrReplace(@NonNull final InfoBox item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __upsertionAdapterOfInfoBox.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected InfoBox get(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsInfoBox(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getSuspended(@NonNull final SupportSQLiteQuery query,
      final Continuation<? super InfoBox> arg1) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InfoBox>() {
      @Override
      public InfoBox call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsInfoBox(_cursor);
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    }, arg1);
  }

  @Override
  protected List<InfoBox> getAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<InfoBox> _result = new ArrayList<InfoBox>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InfoBox _item;
        _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsInfoBox(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Object getInBounds(@NonNull final SupportSQLiteQuery query,
      final Continuation<? super List<? extends InfoBox>> arg1) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends InfoBox>>() {
      @Override
      public List<? extends InfoBox> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<InfoBox> _result = new ArrayList<InfoBox>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InfoBox _item;
            _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsInfoBox(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, arg1);
  }

  @Override
  protected Object getLightInBounds(@NonNull final SupportSQLiteQuery query,
      final Continuation<? super List<? extends InfoBoxLite>> arg1) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends InfoBoxLite>>() {
      @Override
      public List<? extends InfoBoxLite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndex(_cursor, "lon");
          final int _cursorIndexOfDutch = CursorUtil.getColumnIndex(_cursor, "dutch");
          final int _cursorIndexOfGerman = CursorUtil.getColumnIndex(_cursor, "german");
          final int _cursorIndexOfEnglish = CursorUtil.getColumnIndex(_cursor, "english");
          final int _cursorIndexOfForegroundColor = CursorUtil.getColumnIndex(_cursor, "foregroundColor");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndex(_cursor, "backgroundColor");
          final int _cursorIndexOfCenterText = CursorUtil.getColumnIndex(_cursor, "centerText");
          final int _cursorIndexOfBoldText = CursorUtil.getColumnIndex(_cursor, "boldText");
          final int _cursorIndexOfBorderWidth = CursorUtil.getColumnIndex(_cursor, "borderWidth");
          final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(_cursor, "displayLat");
          final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(_cursor, "displayLon");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndex(_cursor, "isSelected");
          final List<InfoBoxLite> _result = new ArrayList<InfoBoxLite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InfoBoxLite _item;
            final long _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final String _tmpDutch;
            if (_cursorIndexOfDutch == -1 || _cursor.isNull(_cursorIndexOfDutch)) {
              _tmpDutch = null;
            } else {
              _tmpDutch = _cursor.getString(_cursorIndexOfDutch);
            }
            final String _tmpGerman;
            if (_cursorIndexOfGerman == -1 || _cursor.isNull(_cursorIndexOfGerman)) {
              _tmpGerman = null;
            } else {
              _tmpGerman = _cursor.getString(_cursorIndexOfGerman);
            }
            final String _tmpEnglish;
            if (_cursorIndexOfEnglish == -1 || _cursor.isNull(_cursorIndexOfEnglish)) {
              _tmpEnglish = null;
            } else {
              _tmpEnglish = _cursor.getString(_cursorIndexOfEnglish);
            }
            final String _tmpForegroundColor;
            if (_cursorIndexOfForegroundColor == -1 || _cursor.isNull(_cursorIndexOfForegroundColor)) {
              _tmpForegroundColor = null;
            } else {
              _tmpForegroundColor = _cursor.getString(_cursorIndexOfForegroundColor);
            }
            final String _tmpBackgroundColor;
            if (_cursorIndexOfBackgroundColor == -1 || _cursor.isNull(_cursorIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            final Boolean _tmpCenterText;
            if (_cursorIndexOfCenterText == -1) {
              _tmpCenterText = null;
            } else {
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfCenterText)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfCenterText);
              }
              _tmpCenterText = _tmp == null ? null : _tmp != 0;
            }
            final Boolean _tmpBoldText;
            if (_cursorIndexOfBoldText == -1) {
              _tmpBoldText = null;
            } else {
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfBoldText)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfBoldText);
              }
              _tmpBoldText = _tmp_1 == null ? null : _tmp_1 != 0;
            }
            final Float _tmpBorderWidth;
            if (_cursorIndexOfBorderWidth == -1 || _cursor.isNull(_cursorIndexOfBorderWidth)) {
              _tmpBorderWidth = null;
            } else {
              _tmpBorderWidth = _cursor.getFloat(_cursorIndexOfBorderWidth);
            }
            final Double _tmpDisplayLat;
            if (_cursorIndexOfDisplayLat == -1 || _cursor.isNull(_cursorIndexOfDisplayLat)) {
              _tmpDisplayLat = null;
            } else {
              _tmpDisplayLat = _cursor.getDouble(_cursorIndexOfDisplayLat);
            }
            final Double _tmpDisplayLon;
            if (_cursorIndexOfDisplayLon == -1 || _cursor.isNull(_cursorIndexOfDisplayLon)) {
              _tmpDisplayLon = null;
            } else {
              _tmpDisplayLon = _cursor.getDouble(_cursorIndexOfDisplayLon);
            }
            _item = new InfoBoxLite(_tmpId,_tmpLat,_tmpLon,_tmpDutch,_tmpGerman,_tmpEnglish,_tmpForegroundColor,_tmpBackgroundColor,_tmpCenterText,_tmpBoldText,_tmpBorderWidth,_tmpDisplayLat,_tmpDisplayLon);
            if (_cursorIndexOfIsSelected != -1) {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
              _item.setSelected(_tmp_2 != 0);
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

  @Override
  protected List<InfoBox> search(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<InfoBox> _result = new ArrayList<InfoBox>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InfoBox _item;
        _item = __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsInfoBox(_cursor);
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

  private InfoBox __entityCursorConverter_nlAnwbAndroidWaterkaartenModulesPoiModelsInfoBox(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndex(cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndex(cursor, "lon");
    final int _cursorIndexOfDutch = CursorUtil.getColumnIndex(cursor, "dutch");
    final int _cursorIndexOfGerman = CursorUtil.getColumnIndex(cursor, "german");
    final int _cursorIndexOfEnglish = CursorUtil.getColumnIndex(cursor, "english");
    final int _cursorIndexOfForegroundColor = CursorUtil.getColumnIndex(cursor, "foregroundColor");
    final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndex(cursor, "backgroundColor");
    final int _cursorIndexOfCenterText = CursorUtil.getColumnIndex(cursor, "centerText");
    final int _cursorIndexOfBoldText = CursorUtil.getColumnIndex(cursor, "boldText");
    final int _cursorIndexOfBorderWidth = CursorUtil.getColumnIndex(cursor, "borderWidth");
    final int _cursorIndexOfDisplayLat = CursorUtil.getColumnIndex(cursor, "displayLat");
    final int _cursorIndexOfDisplayLon = CursorUtil.getColumnIndex(cursor, "displayLon");
    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(cursor, "isHidden");
    final InfoBox _entity;
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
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
    final String _tmpDutch;
    if (_cursorIndexOfDutch == -1 || cursor.isNull(_cursorIndexOfDutch)) {
      _tmpDutch = null;
    } else {
      _tmpDutch = cursor.getString(_cursorIndexOfDutch);
    }
    final String _tmpGerman;
    if (_cursorIndexOfGerman == -1 || cursor.isNull(_cursorIndexOfGerman)) {
      _tmpGerman = null;
    } else {
      _tmpGerman = cursor.getString(_cursorIndexOfGerman);
    }
    final String _tmpEnglish;
    if (_cursorIndexOfEnglish == -1 || cursor.isNull(_cursorIndexOfEnglish)) {
      _tmpEnglish = null;
    } else {
      _tmpEnglish = cursor.getString(_cursorIndexOfEnglish);
    }
    final String _tmpForegroundColor;
    if (_cursorIndexOfForegroundColor == -1 || cursor.isNull(_cursorIndexOfForegroundColor)) {
      _tmpForegroundColor = null;
    } else {
      _tmpForegroundColor = cursor.getString(_cursorIndexOfForegroundColor);
    }
    final String _tmpBackgroundColor;
    if (_cursorIndexOfBackgroundColor == -1 || cursor.isNull(_cursorIndexOfBackgroundColor)) {
      _tmpBackgroundColor = null;
    } else {
      _tmpBackgroundColor = cursor.getString(_cursorIndexOfBackgroundColor);
    }
    final Boolean _tmpCenterText;
    if (_cursorIndexOfCenterText == -1) {
      _tmpCenterText = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfCenterText)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfCenterText);
      }
      _tmpCenterText = _tmp == null ? null : _tmp != 0;
    }
    final Boolean _tmpBoldText;
    if (_cursorIndexOfBoldText == -1) {
      _tmpBoldText = null;
    } else {
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfBoldText)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfBoldText);
      }
      _tmpBoldText = _tmp_1 == null ? null : _tmp_1 != 0;
    }
    final Float _tmpBorderWidth;
    if (_cursorIndexOfBorderWidth == -1 || cursor.isNull(_cursorIndexOfBorderWidth)) {
      _tmpBorderWidth = null;
    } else {
      _tmpBorderWidth = cursor.getFloat(_cursorIndexOfBorderWidth);
    }
    final Double _tmpDisplayLat;
    if (_cursorIndexOfDisplayLat == -1 || cursor.isNull(_cursorIndexOfDisplayLat)) {
      _tmpDisplayLat = null;
    } else {
      _tmpDisplayLat = cursor.getDouble(_cursorIndexOfDisplayLat);
    }
    final Double _tmpDisplayLon;
    if (_cursorIndexOfDisplayLon == -1 || cursor.isNull(_cursorIndexOfDisplayLon)) {
      _tmpDisplayLon = null;
    } else {
      _tmpDisplayLon = cursor.getDouble(_cursorIndexOfDisplayLon);
    }
    final Boolean _tmpIsHidden;
    if (_cursorIndexOfIsHidden == -1) {
      _tmpIsHidden = null;
    } else {
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfIsHidden)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfIsHidden);
      }
      _tmpIsHidden = _tmp_2 == null ? null : _tmp_2 != 0;
    }
    _entity = new InfoBox(_tmpId,_tmpLat,_tmpLon,_tmpDutch,_tmpGerman,_tmpEnglish,_tmpForegroundColor,_tmpBackgroundColor,_tmpCenterText,_tmpBoldText,_tmpBorderWidth,_tmpDisplayLat,_tmpDisplayLon,_tmpIsHidden);
    return _entity;
  }
}
