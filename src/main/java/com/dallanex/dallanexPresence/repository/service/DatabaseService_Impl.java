/*
 * Sets up a local SQLite database through Room and serves as the single place where its nine
 * tables are created, dropped, checked and emptied. Opening the database goes through
 * createOpenHelper, whose delegate either creates every table and writes an identity hash, or, for
 * an existing file, checks each table's live shape against the expected columns before use. After
 * open, the delegate stores the database handle and starts change tracking over the table list
 * that createInvalidationTracker supplies. Three DAO objects are built lazily on first request and
 * then shared by all callers, each guarded by a volatile field and a lock on this instance.
 */
package com.dallanex.dallanexPresence.repository.service;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dallanex.dallanexPresence.database.dao.AppReviewRatingDao;
import com.dallanex.dallanexPresence.database.dao.AppReviewRatingDao_Impl;
import com.dallanex.dallanexPresence.database.dao.CDQuestionnaireDao;
import com.dallanex.dallanexPresence.database.dao.CDQuestionnaireDao_Impl;
import com.dallanex.dallanexPresence.database.dao.FCMNotificationDao;
import com.dallanex.dallanexPresence.database.dao.FCMNotificationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class that fills in the abstract hooks of DatabaseService, covering open,
 * schema check, table clearing, converter lookup and DAO access, for one schema at version 1 with
 * no automatic migrations.
 */
@SuppressWarnings("unchecked")
public final class DatabaseService_Impl extends DatabaseService {
  /**
   * Cached DAO, null until questionnaireDatabaseDao first runs; volatile so a thread that reads it
   * outside the lock sees a fully built object, which the double-checked lazy creation below
   * relies on.
   */
  private volatile CDQuestionnaireDao _cDQuestionnaireDao;

  /**
   * Cached notification DAO, filled lazily by notificationDao under the same volatile-plus-lock
   * rule as the field above.
   */
  private volatile FCMNotificationDao _fCMNotificationDao;

  /**
   * Cached review-rating DAO, filled lazily by appReviewRatingDao; once set it is never replaced,
   * so every caller shares one instance.
   */
  private volatile AppReviewRatingDao _appReviewRatingDao;

  /**
   * Builds the open helper that Room uses for every connection: a RoomOpenHelper callback, holding
   * the schema logic below, is wrapped in a helper configuration and handed to the factory from
   * the supplied configuration.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version Room compares with the file's stored version to
    // decide between create, open or migrate. The first hash string passed after the delegate is
    // the same one written into room_master_table below, so a database created here passes Room's
    // identity check on later opens; changing the table set without changing both would make that
    // check fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file is new. Every statement uses IF NOT EXISTS, so a table that is
        // already present is left alone rather than raising an error. This table, like most here,
        // takes an AUTOINCREMENT integer key, so inserting a row with a zero or missing id lets
        // SQLite assign the next number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppReviewSetting` (`appReviewId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flag` INTEGER NOT NULL, `frequency` INTEGER NOT NULL)");
        // This table and CDCardDetailsList below have exactly the same ten columns and key, yet
        // they are separate tables, so rows written to one are never visible through the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CDCardDetails` (`cardDetailsId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalNumber` TEXT NOT NULL, `cardID` TEXT NOT NULL, `virtualCard` TEXT NOT NULL, `cardFormatID` INTEGER NOT NULL, `cityCode` INTEGER NOT NULL, `offlineCode` INTEGER NOT NULL, `cardNumber` INTEGER NOT NULL, `bitCount` INTEGER NOT NULL, `sourceGuid` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CDCardDetailsList` (`cardDetailsId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalNumber` TEXT NOT NULL, `cardID` TEXT NOT NULL, `virtualCard` TEXT NOT NULL, `cardFormatID` INTEGER NOT NULL, `cityCode` INTEGER NOT NULL, `offlineCode` INTEGER NOT NULL, `cardNumber` INTEGER NOT NULL, `bitCount` INTEGER NOT NULL, `sourceGuid` TEXT NOT NULL)");
        // The key column here is named cardHolderDetails rather than an id-style name; all fifteen
        // columns are NOT NULL, so every insert must supply a value for each one or SQLite rejects
        // the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CDCardHolderDetails` (`cardHolderDetails` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `profileImageUrl` TEXT NOT NULL, `buildingNumber` TEXT NOT NULL, `enterpriseFlag` INTEGER NOT NULL, `mobileNumber` TEXT NOT NULL, `isIc` INTEGER NOT NULL, `mobileVerificationFlag` INTEGER NOT NULL, `appLatestVersion` TEXT NOT NULL, `enterpriseID` INTEGER NOT NULL, `enterpriseName` TEXT NOT NULL, `lastUpdatedDate` TEXT NOT NULL, `isBleEnabledInst` INTEGER NOT NULL, `userType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CDEnterpriseConfiguration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `propertyId` INTEGER NOT NULL, `propertyValue` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CDEnterpriseSubscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enterpriseId` INTEGER NOT NULL, `moduleId` INTEGER NOT NULL, `moduleName` TEXT NOT NULL, `moduleFlag` INTEGER NOT NULL, `displayText` TEXT NOT NULL)");
        // Unlike the other tables, CDQuestionnaire declares its key with a separate PRIMARY KEY
        // clause and no AUTOINCREMENT, so questionnaireID must come from the caller and two rows
        // with the same id cannot coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CDQuestionnaire` (`questionnaireID` INTEGER NOT NULL, `versionNumber` TEXT NOT NULL, `questions` TEXT NOT NULL, `questionnaireVersionChanged` INTEGER NOT NULL, `questionnaireSubscribed` INTEGER NOT NULL, `questionnaireModuleList` TEXT NOT NULL, `questionnaireHeader` TEXT NOT NULL, `questionnaireAgreeButtonText` TEXT NOT NULL, `questionnaireDisagreeButtonText` TEXT NOT NULL, `agreeResponseHeader` TEXT NOT NULL, `disagreeResponseHeader` TEXT NOT NULL, `responseAgreeText` TEXT NOT NULL, `responseDisagreeText` TEXT NOT NULL, `responseOKButtonText` TEXT NOT NULL, `questionnaireRetakeButtonText` TEXT NOT NULL, `header` TEXT NOT NULL, `exempt` INTEGER NOT NULL, PRIMARY KEY(`questionnaireID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CDReaderInstSubscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `buildingId` INTEGER NOT NULL, `instId` INTEGER NOT NULL, `moduleId` INTEGER NOT NULL, `moduleName` TEXT NOT NULL, `moduleFlag` INTEGER NOT NULL, `displayText` TEXT NOT NULL)");
        // NotificationData is the only table whose non-key columns are all nullable, including the
        // two INTEGER flags, so readers must handle null title, time, flags and the rest.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationData` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `id` TEXT, `time` TEXT, `videoUrl` TEXT, `isIncidentNotification` INTEGER, `isRead` INTEGER)");
        // Room's bookkeeping table; it is not in the drop, clear or tracking lists, so it survives
        // dropAllTables and clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so re-running creation overwrites
        // the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9cef431da2f895d2baaec038f50449af')");
      }

      // Called by Room when it falls back to rebuilding the schema. It drops the same nine tables
      // that createAllTables makes, then tells each registered callback about the destructive
      // migration so app code can react to the data loss.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AppReviewSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `CDCardDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `CDCardDetailsList`");
        _db.execSQL("DROP TABLE IF EXISTS `CDCardHolderDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `CDEnterpriseConfiguration`");
        _db.execSQL("DROP TABLE IF EXISTS `CDEnterpriseSubscription`");
        _db.execSQL("DROP TABLE IF EXISTS `CDQuestionnaire`");
        _db.execSQL("DROP TABLE IF EXISTS `CDReaderInstSubscription`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationData`");
        // mCallbacks may be null when no callbacks were registered, so each loop over it is
        // guarded; the loop reads size once and visits callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables exist on a brand-new file, so callbacks' onCreate can already insert
      // seed rows; no table work is done here.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration. mDatabase is set first because the
      // invalidation tracker and any callback that queries go through it; initialising the tracker
      // before callbacks run means writes made in onOpen are already tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration runs, Room's FTS sync triggers are dropped so that altering tables
      // cannot fire stale triggers; none of the tables created here are FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No step is needed after a migration finishes; validation of the result happens in
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the live file against the expected schema, one table at a time in the listed order,
      // and returns at the first mismatch with a message naming the table, its entity class, and
      // both the expected and found layouts. Only when all nine tables match does it report
      // success, which lets Room proceed with the open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, SQL type, NOT NULL flag, position in the primary key, default
        // value and origin. For example appReviewId is INTEGER, not null and key position 1, while
        // flag and frequency are not null with position 0, which means they are not part of the
        // key.
        final HashMap<String, TableInfo.Column> _columnsAppReviewSetting = new HashMap<String, TableInfo.Column>(3);
        _columnsAppReviewSetting.put("appReviewId", new TableInfo.Column("appReviewId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppReviewSetting.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppReviewSetting.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets describe a table with no foreign keys and no indices,
        // so an existing table that has either would not equal the expected one.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppReviewSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppReviewSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppReviewSetting = new TableInfo("AppReviewSetting", _columnsAppReviewSetting, _foreignKeysAppReviewSetting, _indicesAppReviewSetting);
        // Reads the actual columns, keys and indices of the table from the open file; a table that
        // is missing reads back without columns and so fails the comparison.
        final TableInfo _existingAppReviewSetting = TableInfo.read(_db, "AppReviewSetting");
        // On a mismatch the message prints the expected layout first and then the one found, which
        // makes drift such as a changed type or nullability easy to spot.
        if (!_infoAppReviewSetting.equals(_existingAppReviewSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "AppReviewSetting(com.dallanex.dallanexPresence.database.entity.AppReviewSetting).\n"
                  + " Expected:\n" + _infoAppReviewSetting + "\n"
                  + " Found:\n" + _existingAppReviewSetting);
        }
        // Ten columns are expected here, matching the ten in the CREATE statement above; the
        // capacity given to the map is simply that column count.
        final HashMap<String, TableInfo.Column> _columnsCDCardDetails = new HashMap<String, TableInfo.Column>(10);
        _columnsCDCardDetails.put("cardDetailsId", new TableInfo.Column("cardDetailsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetails.put("externalNumber", new TableInfo.Column("externalNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetails.put("cardID", new TableInfo.Column("cardID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetails.put("virtualCard", new TableInfo.Column("virtualCard", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetails.put("cardFormatID", new TableInfo.Column("cardFormatID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetails.put("cityCode", new TableInfo.Column("cityCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetails.put("offlineCode", new TableInfo.Column("offlineCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetails.put("cardNumber", new TableInfo.Column("cardNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetails.put("bitCount", new TableInfo.Column("bitCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetails.put("sourceGuid", new TableInfo.Column("sourceGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCDCardDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCDCardDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCDCardDetails = new TableInfo("CDCardDetails", _columnsCDCardDetails, _foreignKeysCDCardDetails, _indicesCDCardDetails);
        final TableInfo _existingCDCardDetails = TableInfo.read(_db, "CDCardDetails");
        if (!_infoCDCardDetails.equals(_existingCDCardDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "CDCardDetails(com.dallanex.dallanexPresence.database.entity.CDCardDetails).\n"
                  + " Expected:\n" + _infoCDCardDetails + "\n"
                  + " Found:\n" + _existingCDCardDetails);
        }
        // Same layout as CDCardDetails but checked on its own, so a change to one table's columns
        // must be made in its CREATE statement, its checks here, and likewise for the other if
        // both should stay alike.
        final HashMap<String, TableInfo.Column> _columnsCDCardDetailsList = new HashMap<String, TableInfo.Column>(10);
        _columnsCDCardDetailsList.put("cardDetailsId", new TableInfo.Column("cardDetailsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetailsList.put("externalNumber", new TableInfo.Column("externalNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetailsList.put("cardID", new TableInfo.Column("cardID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetailsList.put("virtualCard", new TableInfo.Column("virtualCard", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetailsList.put("cardFormatID", new TableInfo.Column("cardFormatID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetailsList.put("cityCode", new TableInfo.Column("cityCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetailsList.put("offlineCode", new TableInfo.Column("offlineCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetailsList.put("cardNumber", new TableInfo.Column("cardNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetailsList.put("bitCount", new TableInfo.Column("bitCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardDetailsList.put("sourceGuid", new TableInfo.Column("sourceGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCDCardDetailsList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCDCardDetailsList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCDCardDetailsList = new TableInfo("CDCardDetailsList", _columnsCDCardDetailsList, _foreignKeysCDCardDetailsList, _indicesCDCardDetailsList);
        final TableInfo _existingCDCardDetailsList = TableInfo.read(_db, "CDCardDetailsList");
        if (!_infoCDCardDetailsList.equals(_existingCDCardDetailsList)) {
          return new RoomOpenHelper.ValidationResult(false, "CDCardDetailsList(com.dallanex.dallanexPresence.database.entity.CDCardDetailsList).\n"
                  + " Expected:\n" + _infoCDCardDetailsList + "\n"
                  + " Found:\n" + _existingCDCardDetailsList);
        }
        // Fifteen columns, every one NOT NULL, with the cardHolderDetails column as key position
        // 1; the check fails if any column's type or nullability differs in the file.
        final HashMap<String, TableInfo.Column> _columnsCDCardHolderDetails = new HashMap<String, TableInfo.Column>(15);
        _columnsCDCardHolderDetails.put("cardHolderDetails", new TableInfo.Column("cardHolderDetails", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("profileImageUrl", new TableInfo.Column("profileImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("buildingNumber", new TableInfo.Column("buildingNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("enterpriseFlag", new TableInfo.Column("enterpriseFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("isIc", new TableInfo.Column("isIc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("mobileVerificationFlag", new TableInfo.Column("mobileVerificationFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("appLatestVersion", new TableInfo.Column("appLatestVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("enterpriseID", new TableInfo.Column("enterpriseID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("enterpriseName", new TableInfo.Column("enterpriseName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("lastUpdatedDate", new TableInfo.Column("lastUpdatedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("isBleEnabledInst", new TableInfo.Column("isBleEnabledInst", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDCardHolderDetails.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCDCardHolderDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCDCardHolderDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCDCardHolderDetails = new TableInfo("CDCardHolderDetails", _columnsCDCardHolderDetails, _foreignKeysCDCardHolderDetails, _indicesCDCardHolderDetails);
        final TableInfo _existingCDCardHolderDetails = TableInfo.read(_db, "CDCardHolderDetails");
        if (!_infoCDCardHolderDetails.equals(_existingCDCardHolderDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "CDCardHolderDetails(com.dallanex.dallanexPresence.database.entity.CDCardHolderDetails).\n"
                  + " Expected:\n" + _infoCDCardHolderDetails + "\n"
                  + " Found:\n" + _existingCDCardHolderDetails);
        }
        // Three columns expected; propertyValue is TEXT NOT NULL, so an empty string, not null, is
        // needed when there is no value.
        final HashMap<String, TableInfo.Column> _columnsCDEnterpriseConfiguration = new HashMap<String, TableInfo.Column>(3);
        _columnsCDEnterpriseConfiguration.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDEnterpriseConfiguration.put("propertyId", new TableInfo.Column("propertyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDEnterpriseConfiguration.put("propertyValue", new TableInfo.Column("propertyValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCDEnterpriseConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCDEnterpriseConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCDEnterpriseConfiguration = new TableInfo("CDEnterpriseConfiguration", _columnsCDEnterpriseConfiguration, _foreignKeysCDEnterpriseConfiguration, _indicesCDEnterpriseConfiguration);
        final TableInfo _existingCDEnterpriseConfiguration = TableInfo.read(_db, "CDEnterpriseConfiguration");
        if (!_infoCDEnterpriseConfiguration.equals(_existingCDEnterpriseConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "CDEnterpriseConfiguration(com.dallanex.dallanexPresence.database.entity.CDEnterpriseConfiguration).\n"
                  + " Expected:\n" + _infoCDEnterpriseConfiguration + "\n"
                  + " Found:\n" + _existingCDEnterpriseConfiguration);
        }
        // Six columns with id as the only key column; the same module columns also appear in
        // CDReaderInstSubscription, but each table is validated against its own list.
        final HashMap<String, TableInfo.Column> _columnsCDEnterpriseSubscription = new HashMap<String, TableInfo.Column>(6);
        _columnsCDEnterpriseSubscription.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDEnterpriseSubscription.put("enterpriseId", new TableInfo.Column("enterpriseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDEnterpriseSubscription.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDEnterpriseSubscription.put("moduleName", new TableInfo.Column("moduleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDEnterpriseSubscription.put("moduleFlag", new TableInfo.Column("moduleFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDEnterpriseSubscription.put("displayText", new TableInfo.Column("displayText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCDEnterpriseSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCDEnterpriseSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCDEnterpriseSubscription = new TableInfo("CDEnterpriseSubscription", _columnsCDEnterpriseSubscription, _foreignKeysCDEnterpriseSubscription, _indicesCDEnterpriseSubscription);
        final TableInfo _existingCDEnterpriseSubscription = TableInfo.read(_db, "CDEnterpriseSubscription");
        if (!_infoCDEnterpriseSubscription.equals(_existingCDEnterpriseSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "CDEnterpriseSubscription(com.dallanex.dallanexPresence.database.entity.CDEnterpriseSubscription).\n"
                  + " Expected:\n" + _infoCDEnterpriseSubscription + "\n"
                  + " Found:\n" + _existingCDEnterpriseSubscription);
        }
        // Seventeen columns with questionnaireID as key position 1; the key is supplied by callers
        // since no AUTOINCREMENT is declared for this table.
        final HashMap<String, TableInfo.Column> _columnsCDQuestionnaire = new HashMap<String, TableInfo.Column>(17);
        _columnsCDQuestionnaire.put("questionnaireID", new TableInfo.Column("questionnaireID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("versionNumber", new TableInfo.Column("versionNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("questions", new TableInfo.Column("questions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("questionnaireVersionChanged", new TableInfo.Column("questionnaireVersionChanged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("questionnaireSubscribed", new TableInfo.Column("questionnaireSubscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("questionnaireModuleList", new TableInfo.Column("questionnaireModuleList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("questionnaireHeader", new TableInfo.Column("questionnaireHeader", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("questionnaireAgreeButtonText", new TableInfo.Column("questionnaireAgreeButtonText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("questionnaireDisagreeButtonText", new TableInfo.Column("questionnaireDisagreeButtonText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("agreeResponseHeader", new TableInfo.Column("agreeResponseHeader", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("disagreeResponseHeader", new TableInfo.Column("disagreeResponseHeader", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("responseAgreeText", new TableInfo.Column("responseAgreeText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("responseDisagreeText", new TableInfo.Column("responseDisagreeText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("responseOKButtonText", new TableInfo.Column("responseOKButtonText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("questionnaireRetakeButtonText", new TableInfo.Column("questionnaireRetakeButtonText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDQuestionnaire.put("exempt", new TableInfo.Column("exempt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCDQuestionnaire = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCDQuestionnaire = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCDQuestionnaire = new TableInfo("CDQuestionnaire", _columnsCDQuestionnaire, _foreignKeysCDQuestionnaire, _indicesCDQuestionnaire);
        final TableInfo _existingCDQuestionnaire = TableInfo.read(_db, "CDQuestionnaire");
        if (!_infoCDQuestionnaire.equals(_existingCDQuestionnaire)) {
          // The message names the entity class QuestionnaireData while the table is
          // CDQuestionnaire, so search for that class when tracing a failure on this table.
          return new RoomOpenHelper.ValidationResult(false, "CDQuestionnaire(com.dallanex.dallanexPresence.database.entity.QuestionnaireData).\n"
                  + " Expected:\n" + _infoCDQuestionnaire + "\n"
                  + " Found:\n" + _existingCDQuestionnaire);
        }
        // Seven columns, adding buildingId and instId on top of the module columns used by
        // CDEnterpriseSubscription.
        final HashMap<String, TableInfo.Column> _columnsCDReaderInstSubscription = new HashMap<String, TableInfo.Column>(7);
        _columnsCDReaderInstSubscription.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDReaderInstSubscription.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDReaderInstSubscription.put("instId", new TableInfo.Column("instId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDReaderInstSubscription.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDReaderInstSubscription.put("moduleName", new TableInfo.Column("moduleName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDReaderInstSubscription.put("moduleFlag", new TableInfo.Column("moduleFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCDReaderInstSubscription.put("displayText", new TableInfo.Column("displayText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCDReaderInstSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCDReaderInstSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCDReaderInstSubscription = new TableInfo("CDReaderInstSubscription", _columnsCDReaderInstSubscription, _foreignKeysCDReaderInstSubscription, _indicesCDReaderInstSubscription);
        final TableInfo _existingCDReaderInstSubscription = TableInfo.read(_db, "CDReaderInstSubscription");
        if (!_infoCDReaderInstSubscription.equals(_existingCDReaderInstSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "CDReaderInstSubscription(com.dallanex.dallanexPresence.database.entity.CDReaderInstSubscription).\n"
                  + " Expected:\n" + _infoCDReaderInstSubscription + "\n"
                  + " Found:\n" + _existingCDReaderInstSubscription);
        }
        // Only messageId is marked not null; the other seven columns are expected to be nullable,
        // matching the CREATE statement, so making any of them NOT NULL in one place but not the
        // other would fail this check.
        final HashMap<String, TableInfo.Column> _columnsNotificationData = new HashMap<String, TableInfo.Column>(8);
        _columnsNotificationData.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationData.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationData.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationData.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationData.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationData.put("isIncidentNotification", new TableInfo.Column("isIncidentNotification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationData.put("isRead", new TableInfo.Column("isRead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationData = new TableInfo("NotificationData", _columnsNotificationData, _foreignKeysNotificationData, _indicesNotificationData);
        final TableInfo _existingNotificationData = TableInfo.read(_db, "NotificationData");
        if (!_infoNotificationData.equals(_existingNotificationData)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationData(com.dallanex.dallanexPresence.services.NotificationData).\n"
                  + " Expected:\n" + _infoNotificationData + "\n"
                  + " Found:\n" + _existingNotificationData);
        }
        // A null message with true means every table matched and the open can continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9cef431da2f895d2baaec038f50449af", "7ecc6159c0a2de6ff184535f7f177988");
    // The helper configuration carries the app context, the file name from the Room configuration
    // and the callback built above; with a null name SQLite keeps the database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the actual SQLite helper implementation is
    // chosen by whoever built that configuration; this method only wires it together.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes should notify observers. There are no shadow tables and no
   * views, so both maps are empty; the nine names must stay in step with createAllTables, or
   * changes to a left-out table would not reach observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppReviewSetting","CDCardDetails","CDCardDetailsList","CDCardHolderDetails","CDEnterpriseConfiguration","CDEnterpriseSubscription","CDQuestionnaire","CDReaderInstSubscription","NotificationData");
  }

  /**
   * Deletes every row from all nine tables in one transaction while keeping the tables and the
   * identity row. It refuses to run on the main thread, and if any DELETE throws, the transaction
   * is never marked successful, so all deletions roll back together.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // The writable database is fetched first so the cleanup steps in the finally block can use it
    // even when a DELETE fails.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the RoomDatabase methods rather than on _db directly, so
      // it goes through Room's own transaction handling.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AppReviewSetting`");
      _db.execSQL("DELETE FROM `CDCardDetails`");
      _db.execSQL("DELETE FROM `CDCardDetailsList`");
      _db.execSQL("DELETE FROM `CDCardHolderDetails`");
      _db.execSQL("DELETE FROM `CDEnterpriseConfiguration`");
      _db.execSQL("DELETE FROM `CDEnterpriseSubscription`");
      _db.execSQL("DELETE FROM `CDQuestionnaire`");
      _db.execSQL("DELETE FROM `CDReaderInstSubscription`");
      _db.execSQL("DELETE FROM `NotificationData`");
      // Marked successful only after all nine deletes succeed; endTransaction then commits,
      // otherwise it rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, so a failing DELETE cannot leave it open and block later
      // work.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions are written into the main file;
      // the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // SQLite cannot VACUUM inside a transaction, so this runs only when no outer transaction
        // is still open; when clearAllTables is called inside a caller's transaction, the file is
        // not compacted.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares it needs, so Room
   * can check at build time that all of them were supplied in the configuration.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CDQuestionnaireDao.class, CDQuestionnaireDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FCMNotificationDao.class, FCMNotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppReviewRatingDao.class, AppReviewRatingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No automatic migration specs are needed, so an empty mutable set is returned.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * The schema has only version 1, so no automatic migrations are returned and the map argument is
   * not consulted.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Double-checked lazy creation: the fast path reads the volatile field without locking; on a
   * miss, the field is checked again inside the lock so two racing threads still build only one
   * DAO.
   */
  @Override
  public CDQuestionnaireDao questionnaireDatabaseDao() {
    if (_cDQuestionnaireDao != null) {
      return _cDQuestionnaireDao;
    } else {
      // All three DAO getters lock this same instance, so creating one DAO briefly blocks
      // first-time creation of the others but not reads of ones already built.
      synchronized(this) {
        if(_cDQuestionnaireDao == null) {
          _cDQuestionnaireDao = new CDQuestionnaireDao_Impl(this);
        }
        return _cDQuestionnaireDao;
      }
    }
  }

  /**
   * Same lazy pattern as questionnaireDatabaseDao, returning one shared notification DAO bound to
   * this database.
   */
  @Override
  public FCMNotificationDao notificationDao() {
    if (_fCMNotificationDao != null) {
      return _fCMNotificationDao;
    } else {
      synchronized(this) {
        if(_fCMNotificationDao == null) {
          _fCMNotificationDao = new FCMNotificationDao_Impl(this);
        }
        return _fCMNotificationDao;
      }
    }
  }

  /**
   * Same lazy pattern again; the DAO is constructed with this database, so it works over the same
   * open helper and transactions as the methods above.
   */
  @Override
  public AppReviewRatingDao appReviewRatingDao() {
    if (_appReviewRatingDao != null) {
      return _appReviewRatingDao;
    } else {
      synchronized(this) {
        if(_appReviewRatingDao == null) {
          _appReviewRatingDao = new AppReviewRatingDao_Impl(this);
        }
        return _appReviewRatingDao;
      }
    }
  }
}
