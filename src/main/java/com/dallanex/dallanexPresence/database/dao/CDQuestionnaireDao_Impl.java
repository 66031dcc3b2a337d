/*
 * Persists QuestionnaireData records in the CDQuestionnaire table and reads them back. It offers
 * one insert, one delete of all rows, a full load and a single-row read. The two list fields,
 * questions and questionnaireModuleList, pass through the database as JSON text: the converter
 * fields turn them into strings when binding and back into lists when reading. Primitive booleans
 * are stored as 1 or 0, and null strings become SQL NULL. Each write runs in its own transaction
 * on the shared RoomDatabase, and the reads map columns by their fixed position in the select
 * list.
 */
package com.dallanex.dallanexPresence.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dallanex.dallanexPresence.database.entity.QuestionnaireData;
import com.dallanex.dallanexPresence.repository.network.api.response.model.covidQuestionairModel.QuestionnaireModuleList;
import com.dallanex.dallanexPresence.repository.network.api.response.model.covidQuestionairModel.Questions;
import com.dallanex.dallanexPresence.repository.service.QuestionnaireModuleListConverters;
import com.dallanex.dallanexPresence.repository.service.QuestionsListConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CDQuestionnaireDao_Impl implements CDQuestionnaireDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertModel call to prepare and bind the
  // 17-parameter insert.
  private final EntityInsertionAdapter<QuestionnaireData> __insertionAdapterOfQuestionnaireData;

  // Reused DELETE statement, acquired and released around each deleteQuestionnaireData call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteQuestionnaireData;

  // Both converter instances live as long as the DAO. The insert binding and both read methods use
  // them, so text written by one method of a converter is read back by the matching method of the
  // same instance.
  private final QuestionsListConverters __questionsListConverters = new QuestionsListConverters();

  private final QuestionnaireModuleListConverters __questionnaireModuleListConverters = new QuestionnaireModuleListConverters();

  public CDQuestionnaireDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionnaireData = new EntityInsertionAdapter<QuestionnaireData>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a table constraint without raising an error, leaving
        // the stored row untouched. Unlike the other inserts in this package, questionnaireID is
        // bound without nullif, so an id of 0 is written as 0.
        return "INSERT OR IGNORE INTO `CDQuestionnaire` (`questionnaireID`,`versionNumber`,`questions`,`questionnaireVersionChanged`,`questionnaireSubscribed`,`questionnaireModuleList`,`questionnaireHeader`,`questionnaireAgreeButtonText`,`questionnaireDisagreeButtonText`,`agreeResponseHeader`,`disagreeResponseHeader`,`responseAgreeText`,`responseDisagreeText`,`responseOKButtonText`,`questionnaireRetakeButtonText`,`header`,`exempt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionnaireData value) {
        stmt.bindLong(1, value.getQuestionnaireID());
        // Each nullable string is checked first because SQLite's bindString rejects null. A null
        // value is bound as SQL NULL instead.
        if (value.getVersionNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVersionNumber());
        }
        final String _tmp;
        // The questions list is turned into JSON text by the converter. A null result from the
        // converter is stored as NULL.
        _tmp = __questionsListConverters.questionsListToJson(value.getQuestions());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        // A primitive boolean is stored as 1 for true and 0 for false, so this column is never
        // NULL; a changed version is stored as 1.
        _tmp_1 = value.getQuestionnaireVersionChanged() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getQuestionnaireSubscribed() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final String _tmp_3;
        // Same path as questions, but through the module-list converter, into parameter 6.
        _tmp_3 = __questionnaireModuleListConverters.questionnaireModuleListToJson(value.getQuestionnaireModuleList());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        if (value.getQuestionnaireHeader() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuestionnaireHeader());
        }
        if (value.getQuestionnaireAgreeButtonText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuestionnaireAgreeButtonText());
        }
        if (value.getQuestionnaireDisagreeButtonText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuestionnaireDisagreeButtonText());
        }
        if (value.getAgreeResponseHeader() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAgreeResponseHeader());
        }
        if (value.getDisagreeResponseHeader() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDisagreeResponseHeader());
        }
        if (value.getResponseAgreeText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getResponseAgreeText());
        }
        if (value.getResponseDisagreeText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResponseDisagreeText());
        }
        if (value.getResponseOKButtonText() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getResponseOKButtonText());
        }
        if (value.getQuestionnaireRetakeButtonText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getQuestionnaireRetakeButtonText());
        }
        if (value.getHeader() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHeader());
        }
        final int _tmp_4;
        // exempt uses the same 1/0 encoding as the two flags above.
        _tmp_4 = value.getExempt() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
      }
    };
    this.__preparedStmtOfDeleteQuestionnaireData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in CDQuestionnaire is removed.
        final String _query = "DELETE from CDQuestionnaire ";
        return _query;
      }
    };
  }

  @Override
  public void insertModel(final QuestionnaireData covidQuestionnaireResponseData) {
    __db.assertNotSuspendingTransaction();
    // A failed insert skips setTransactionSuccessful, so endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionnaireData.insert(covidQuestionnaireResponseData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteQuestionnaireData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, on
    // both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuestionnaireData.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed: 1 when a single questionnaire was
      // stored, 0 on an empty table. The count reaches the caller only after the transaction is
      // marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQuestionnaireData.release(_stmt);
    }
  }

  @Override
  public List<QuestionnaireData> loadAll() {
    // Selects all 17 columns in the same order as the insert, so cursor indexes 0 to 16 below
    // match the binding indexes 1 to 17.
    final String _sql = "select `CDQuestionnaire`.`questionnaireID` AS `questionnaireID`, `CDQuestionnaire`.`versionNumber` AS `versionNumber`, `CDQuestionnaire`.`questions` AS `questions`, `CDQuestionnaire`.`questionnaireVersionChanged` AS `questionnaireVersionChanged`, `CDQuestionnaire`.`questionnaireSubscribed` AS `questionnaireSubscribed`, `CDQuestionnaire`.`questionnaireModuleList` AS `questionnaireModuleList`, `CDQuestionnaire`.`questionnaireHeader` AS `questionnaireHeader`, `CDQuestionnaire`.`questionnaireAgreeButtonText` AS `questionnaireAgreeButtonText`, `CDQuestionnaire`.`questionnaireDisagreeButtonText` AS `questionnaireDisagreeButtonText`, `CDQuestionnaire`.`agreeResponseHeader` AS `agreeResponseHeader`, `CDQuestionnaire`.`disagreeResponseHeader` AS `disagreeResponseHeader`, `CDQuestionnaire`.`responseAgreeText` AS `responseAgreeText`, `CDQuestionnaire`.`responseDisagreeText` AS `responseDisagreeText`, `CDQuestionnaire`.`responseOKButtonText` AS `responseOKButtonText`, `CDQuestionnaire`.`questionnaireRetakeButtonText` AS `questionnaireRetakeButtonText`, `CDQuestionnaire`.`header` AS `header`, `CDQuestionnaire`.`exempt` AS `exempt` from CDQuestionnaire";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor without copying it, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity is taken from the row count. An empty table yields an empty list, not null.
      final List<QuestionnaireData> _result = new ArrayList<QuestionnaireData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuestionnaireData _item;
        final int _tmpQuestionnaireID;
        _tmpQuestionnaireID = _cursor.getInt(0);
        final String _tmpVersionNumber;
        // Each nullable text column is tested with isNull, so a NULL column becomes a Java null
        // rather than being read with getString.
        if (_cursor.isNull(1)) {
          _tmpVersionNumber = null;
        } else {
          _tmpVersionNumber = _cursor.getString(1);
        }
        final List<Questions> _tmpQuestions;
        final String _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(2);
        }
        // The raw JSON text, or null for a NULL column, goes to the converter to rebuild the list;
        // the converter decides what a null input yields.
        _tmpQuestions = __questionsListConverters.questionsJsonToList(_tmp);
        final boolean _tmpQuestionnaireVersionChanged;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(3);
        // Any non-zero stored value reads as true: 0 gives false, while 1 or even 2 gives true.
        _tmpQuestionnaireVersionChanged = _tmp_1 != 0;
        final boolean _tmpQuestionnaireSubscribed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(4);
        _tmpQuestionnaireSubscribed = _tmp_2 != 0;
        final List<QuestionnaireModuleList> _tmpQuestionnaireModuleList;
        final String _tmp_3;
        if (_cursor.isNull(5)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(5);
        }
        // The module list is rebuilt from column 5 the same way the questions list is rebuilt from
        // column 2.
        _tmpQuestionnaireModuleList = __questionnaireModuleListConverters.questionnaireModuleJsonToList(_tmp_3);
        final String _tmpQuestionnaireHeader;
        if (_cursor.isNull(6)) {
          _tmpQuestionnaireHeader = null;
        } else {
          _tmpQuestionnaireHeader = _cursor.getString(6);
        }
        final String _tmpQuestionnaireAgreeButtonText;
        if (_cursor.isNull(7)) {
          _tmpQuestionnaireAgreeButtonText = null;
        } else {
          _tmpQuestionnaireAgreeButtonText = _cursor.getString(7);
        }
        final String _tmpQuestionnaireDisagreeButtonText;
        if (_cursor.isNull(8)) {
          _tmpQuestionnaireDisagreeButtonText = null;
        } else {
          _tmpQuestionnaireDisagreeButtonText = _cursor.getString(8);
        }
        final String _tmpAgreeResponseHeader;
        if (_cursor.isNull(9)) {
          _tmpAgreeResponseHeader = null;
        } else {
          _tmpAgreeResponseHeader = _cursor.getString(9);
        }
        final String _tmpDisagreeResponseHeader;
        if (_cursor.isNull(10)) {
          _tmpDisagreeResponseHeader = null;
        } else {
          _tmpDisagreeResponseHeader = _cursor.getString(10);
        }
        final String _tmpResponseAgreeText;
        if (_cursor.isNull(11)) {
          _tmpResponseAgreeText = null;
        } else {
          _tmpResponseAgreeText = _cursor.getString(11);
        }
        final String _tmpResponseDisagreeText;
        if (_cursor.isNull(12)) {
          _tmpResponseDisagreeText = null;
        } else {
          _tmpResponseDisagreeText = _cursor.getString(12);
        }
        final String _tmpResponseOKButtonText;
        if (_cursor.isNull(13)) {
          _tmpResponseOKButtonText = null;
        } else {
          _tmpResponseOKButtonText = _cursor.getString(13);
        }
        final String _tmpQuestionnaireRetakeButtonText;
        if (_cursor.isNull(14)) {
          _tmpQuestionnaireRetakeButtonText = null;
        } else {
          _tmpQuestionnaireRetakeButtonText = _cursor.getString(14);
        }
        final String _tmpHeader;
        if (_cursor.isNull(15)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(15);
        }
        final boolean _tmpExempt;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(16);
        _tmpExempt = _tmp_4 != 0;
        // Values are passed in the order they were read, which has to match the parameter order of
        // QuestionnaireData's constructor.
        _item = new QuestionnaireData(_tmpQuestionnaireID,_tmpVersionNumber,_tmpQuestions,_tmpQuestionnaireVersionChanged,_tmpQuestionnaireSubscribed,_tmpQuestionnaireModuleList,_tmpQuestionnaireHeader,_tmpQuestionnaireAgreeButtonText,_tmpQuestionnaireDisagreeButtonText,_tmpAgreeResponseHeader,_tmpDisagreeResponseHeader,_tmpResponseAgreeText,_tmpResponseDisagreeText,_tmpResponseOKButtonText,_tmpQuestionnaireRetakeButtonText,_tmpHeader,_tmpExempt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are released even if a converter throws while rows are
      // being mapped.
      _statement.release();
    }
  }

  @Override
  public QuestionnaireData getQuestionnaireData() {
    // Same column list as loadAll, with no ORDER BY or LIMIT. Every row is queried but only the
    // first row the cursor returns is used, and this query does not fix which row that is when
    // several exist.
    final String _sql = "select `CDQuestionnaire`.`questionnaireID` AS `questionnaireID`, `CDQuestionnaire`.`versionNumber` AS `versionNumber`, `CDQuestionnaire`.`questions` AS `questions`, `CDQuestionnaire`.`questionnaireVersionChanged` AS `questionnaireVersionChanged`, `CDQuestionnaire`.`questionnaireSubscribed` AS `questionnaireSubscribed`, `CDQuestionnaire`.`questionnaireModuleList` AS `questionnaireModuleList`, `CDQuestionnaire`.`questionnaireHeader` AS `questionnaireHeader`, `CDQuestionnaire`.`questionnaireAgreeButtonText` AS `questionnaireAgreeButtonText`, `CDQuestionnaire`.`questionnaireDisagreeButtonText` AS `questionnaireDisagreeButtonText`, `CDQuestionnaire`.`agreeResponseHeader` AS `agreeResponseHeader`, `CDQuestionnaire`.`disagreeResponseHeader` AS `disagreeResponseHeader`, `CDQuestionnaire`.`responseAgreeText` AS `responseAgreeText`, `CDQuestionnaire`.`responseDisagreeText` AS `responseDisagreeText`, `CDQuestionnaire`.`responseOKButtonText` AS `responseOKButtonText`, `CDQuestionnaire`.`questionnaireRetakeButtonText` AS `questionnaireRetakeButtonText`, `CDQuestionnaire`.`header` AS `header`, `CDQuestionnaire`.`exempt` AS `exempt`  from CDQuestionnaire ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final QuestionnaireData _result;
      // moveToFirst returns false on an empty table, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        final int _tmpQuestionnaireID;
        _tmpQuestionnaireID = _cursor.getInt(0);
        final String _tmpVersionNumber;
        if (_cursor.isNull(1)) {
          _tmpVersionNumber = null;
        } else {
          _tmpVersionNumber = _cursor.getString(1);
        }
        final List<Questions> _tmpQuestions;
        final String _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(2);
        }
        // JSON and boolean decoding follow the same rules as in loadAll.
        _tmpQuestions = __questionsListConverters.questionsJsonToList(_tmp);
        final boolean _tmpQuestionnaireVersionChanged;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(3);
        _tmpQuestionnaireVersionChanged = _tmp_1 != 0;
        final boolean _tmpQuestionnaireSubscribed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(4);
        _tmpQuestionnaireSubscribed = _tmp_2 != 0;
        final List<QuestionnaireModuleList> _tmpQuestionnaireModuleList;
        final String _tmp_3;
        if (_cursor.isNull(5)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(5);
        }
        _tmpQuestionnaireModuleList = __questionnaireModuleListConverters.questionnaireModuleJsonToList(_tmp_3);
        final String _tmpQuestionnaireHeader;
        if (_cursor.isNull(6)) {
          _tmpQuestionnaireHeader = null;
        } else {
          _tmpQuestionnaireHeader = _cursor.getString(6);
        }
        final String _tmpQuestionnaireAgreeButtonText;
        if (_cursor.isNull(7)) {
          _tmpQuestionnaireAgreeButtonText = null;
        } else {
          _tmpQuestionnaireAgreeButtonText = _cursor.getString(7);
        }
        final String _tmpQuestionnaireDisagreeButtonText;
        if (_cursor.isNull(8)) {
          _tmpQuestionnaireDisagreeButtonText = null;
        } else {
          _tmpQuestionnaireDisagreeButtonText = _cursor.getString(8);
        }
        final String _tmpAgreeResponseHeader;
        if (_cursor.isNull(9)) {
          _tmpAgreeResponseHeader = null;
        } else {
          _tmpAgreeResponseHeader = _cursor.getString(9);
        }
        final String _tmpDisagreeResponseHeader;
        if (_cursor.isNull(10)) {
          _tmpDisagreeResponseHeader = null;
        } else {
          _tmpDisagreeResponseHeader = _cursor.getString(10);
        }
        final String _tmpResponseAgreeText;
        if (_cursor.isNull(11)) {
          _tmpResponseAgreeText = null;
        } else {
          _tmpResponseAgreeText = _cursor.getString(11);
        }
        final String _tmpResponseDisagreeText;
        if (_cursor.isNull(12)) {
          _tmpResponseDisagreeText = null;
        } else {
          _tmpResponseDisagreeText = _cursor.getString(12);
        }
        final String _tmpResponseOKButtonText;
        if (_cursor.isNull(13)) {
          _tmpResponseOKButtonText = null;
        } else {
          _tmpResponseOKButtonText = _cursor.getString(13);
        }
        final String _tmpQuestionnaireRetakeButtonText;
        if (_cursor.isNull(14)) {
          _tmpQuestionnaireRetakeButtonText = null;
        } else {
          _tmpQuestionnaireRetakeButtonText = _cursor.getString(14);
        }
        final String _tmpHeader;
        if (_cursor.isNull(15)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(15);
        }
        final boolean _tmpExempt;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(16);
        _tmpExempt = _tmp_4 != 0;
        _result = new QuestionnaireData(_tmpQuestionnaireID,_tmpVersionNumber,_tmpQuestions,_tmpQuestionnaireVersionChanged,_tmpQuestionnaireSubscribed,_tmpQuestionnaireModuleList,_tmpQuestionnaireHeader,_tmpQuestionnaireAgreeButtonText,_tmpQuestionnaireDisagreeButtonText,_tmpAgreeResponseHeader,_tmpDisagreeResponseHeader,_tmpResponseAgreeText,_tmpResponseDisagreeText,_tmpResponseOKButtonText,_tmpQuestionnaireRetakeButtonText,_tmpHeader,_tmpExempt);
      } else {
        // Callers must handle null, since it is returned whenever CDQuestionnaire has no rows.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are released on both the found and the empty path.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes. The two converters this DAO needs are created directly as fields
  // above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
