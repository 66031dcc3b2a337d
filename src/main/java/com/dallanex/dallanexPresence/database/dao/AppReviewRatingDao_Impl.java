/*
 * Writes, clears and reads AppReviewSetting rows in a Room database. The constructor builds one
 * insert adapter and one shared delete statement, and every later call reuses them. Each write
 * runs in its own transaction on the shared RoomDatabase. loadAll maps each cursor row back into a
 * new AppReviewSetting by column position.
 */
package com.dallanex.dallanexPresence.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dallanex.dallanexPresence.database.entity.AppReviewSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppReviewRatingDao_Impl implements AppReviewRatingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppReviewSetting> __insertionAdapterOfAppReviewSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppReviewRatingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppReviewSetting = new EntityInsertionAdapter<AppReviewSetting>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a table constraint instead of throwing, so any
        // existing row stays unchanged. nullif writes an id of 0 as NULL: id 0 is stored as NULL,
        // while id 5 is stored as 5.
        return "INSERT OR IGNORE INTO `AppReviewSetting` (`appReviewId`,`flag`,`frequency`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppReviewSetting value) {
        stmt.bindLong(1, value.getAppReviewId());
        stmt.bindLong(2, value.getFlag());
        stmt.bindLong(3, value.getFrequency());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AppReviewSetting";
        return _query;
      }
    };
  }

  @Override
  public void insertModel(final AppReviewSetting appReviewSetting) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppReviewSetting.insert(appReviewSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally block, so the next call can reuse it even when this
    // delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AppReviewSetting> loadAll() {
    final String _sql = "select `AppReviewSetting`.`appReviewId` AS `appReviewId`, `AppReviewSetting`.`flag` AS `flag`, `AppReviewSetting`.`frequency` AS `frequency` from AppReviewSetting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor without copying it, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AppReviewSetting> _result = new ArrayList<AppReviewSetting>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppReviewSetting _item;
        final int _tmpAppReviewId;
        // Indexes 0 to 2 follow the column order of the select above. Reordering that select means
        // changing these reads.
        _tmpAppReviewId = _cursor.getInt(0);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(1);
        final int _tmpFrequency;
        _tmpFrequency = _cursor.getInt(2);
        _item = new AppReviewSetting(_tmpAppReviewId,_tmpFlag,_tmpFrequency);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released on every path, including when reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
