/*
 * Keeps NotificationData records in the NotificationData table. It inserts one record, deletes the
 * records whose id matches a number, deletes every record, and loads all records sorted by id from
 * highest to lowest. Each write runs in its own transaction on the shared RoomDatabase, using
 * statements built once in the constructor. The two delete statements are acquired and released on
 * each call. The two flags are nullable Booleans stored as 1, 0 or NULL, so an unset flag comes
 * back as null rather than false.
 */
package com.dallanex.dallanexPresence.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dallanex.dallanexPresence.services.NotificationData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FCMNotificationDao_Impl implements FCMNotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationData> __insertionAdapterOfNotificationData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotification;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FCMNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationData = new EntityInsertionAdapter<NotificationData>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a conflicting row without an error. nullif turns a messageId of 0 into
        // NULL, so 0 is written as NULL and 12 as 12.
        return "INSERT OR IGNORE INTO `NotificationData` (`messageId`,`title`,`description`,`id`,`time`,`videoUrl`,`isIncidentNotification`,`isRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationData value) {
        // messageId is bound as a plain number. Every other column below is checked for null
        // first, because SQLite's bindString rejects null.
        stmt.bindLong(1, value.getMessageId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoUrl());
        }
        final Integer _tmp;
        // A null flag stays NULL; otherwise true becomes 1 and false becomes 0. The null check
        // before bindLong matters because unboxing a null Integer would throw.
        final Boolean _tmp_1 = value.isIncidentNotification();
        _tmp = _tmp_1 == null ? null : (_tmp_1 ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.isRead();
        _tmp_2 = _tmp_3 == null ? null : (_tmp_3 ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
      }
    };
    // Holds the single-placeholder delete that deleteNotification fills with its int argument.
    this.__preparedStmtOfDeleteNotification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationData WHERE id = ? ";
        return _query;
      }
    };
    // Holds the unfiltered delete used by deleteAll, which clears the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationData";
        return _query;
      }
    };
  }

  @Override
  public void insertNotifications(final NotificationData fcmData) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationData.insert(fcmData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotification(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotification.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Removes the rows whose id matches the bound value. No match removes nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the shared statement is handed back only after the
      // transaction has finished, whether it succeeded or failed.
      __db.endTransaction();
      __preparedStmtOfDeleteNotification.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public List<NotificationData> loadAll() {
    // Rows come back sorted by the id column, highest first. Cursor indexes 0 to 7 below follow
    // this column list.
    final String _sql = "select `NotificationData`.`messageId` AS `messageId`, `NotificationData`.`title` AS `title`, `NotificationData`.`description` AS `description`, `NotificationData`.`id` AS `id`, `NotificationData`.`time` AS `time`, `NotificationData`.`videoUrl` AS `videoUrl`, `NotificationData`.`isIncidentNotification` AS `isIncidentNotification`, `NotificationData`.`isRead` AS `isRead` from NotificationData order by id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity is taken from the row count. An empty table yields an empty list, not null.
      final List<NotificationData> _result = new ArrayList<NotificationData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationData _item;
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(0);
        final String _tmpTitle;
        if (_cursor.isNull(1)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(1);
        }
        final String _tmpDescription;
        if (_cursor.isNull(2)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(2);
        }
        final String _tmpId;
        if (_cursor.isNull(3)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(3);
        }
        final String _tmpTime;
        if (_cursor.isNull(4)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(4);
        }
        final String _tmpVideoUrl;
        if (_cursor.isNull(5)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(5);
        }
        final Boolean _tmpIsIncidentNotification;
        final Integer _tmp;
        // NULL reads back as null, 0 as false and any other value as true, mirroring the encoding
        // used when binding.
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(6);
        }
        _tmpIsIncidentNotification = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIsRead;
        final Integer _tmp_1;
        if (_cursor.isNull(7)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(7);
        }
        _tmpIsRead = _tmp_1 == null ? null : _tmp_1 != 0;
        // Arguments follow the read order, which has to match the parameter order of
        // NotificationData's constructor.
        _item = new NotificationData(_tmpMessageId,_tmpTitle,_tmpDescription,_tmpId,_tmpTime,_tmpVideoUrl,_tmpIsIncidentNotification,_tmpIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released on every path, including a failed row read.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
