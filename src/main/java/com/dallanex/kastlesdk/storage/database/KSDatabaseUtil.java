/*
 * Holds every SQL read and write on the SDK's database as static methods that take the helper as a
 * parameter. Objects are stored as Gson JSON in a data column. Lists owned by a cardholder go in
 * as one document per cardholder and kind, in the subscription or cardholder_info table. Readers
 * and cards get one row each so they can be filtered by kind or by GUID. Writes replace on
 * conflict, so saving again under the same key overwrites the old row; the touring table is
 * instead updated one column at a time.
 */
package com.dallanex.kastlesdk.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCardDetailsNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSNonBleReaderNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderInstSubscriptionNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSSiteConfigurationDetailsNetworkData;
import com.dallanex.kastlesdk.services.api.model.response.KSAllegionCMSData;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;
import com.dallanex.kastlesdk.storage.database.model.KSAllegionCipherData;
import com.dallanex.kastlesdk.storage.database.model.KSAllegionCredentialData;
import com.dallanex.kastlesdk.storage.database.model.KSAllegionLockTourData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderAppInfoData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderConfigurationData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderLocalData;
import com.dallanex.kastlesdk.storage.database.model.KSElevatorBuildingData;
import com.dallanex.kastlesdk.storage.database.model.KSElevatorFloorData;
import com.dallanex.kastlesdk.storage.database.model.KSUserPreferenceDataModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Reads and writes the SDK's database; every value goes in as a parameter. */
public final class KSDatabaseUtil {
    private static final Gson GSON = new Gson();

    private KSDatabaseUtil() {
    }

    /**
     * Each call opens a new helper; pair it with closeDatabase, which ignores null.
     */
    public static KSAppDatabase getDatabaseInstance(Context context) {
        return new KSAppDatabase(context);
    }

    public static void closeDatabase(KSAppDatabase database) {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Decodes column 0 of every row with Gson into the given class, in the order SQLite returns
     * the rows. The cursor is closed even when decoding throws, and no rows gives an empty list.
     */
    private static <T> List<T> query(KSAppDatabase database, String sql, String[] args, Class<T> type) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(GSON.fromJson(cursor.getString(0), type));
            }
        }
        return rows;
    }

    public static List<KSCardHolderData> getCardholdersData(KSAppDatabase database) {
        return query(database, "SELECT data FROM cardholder", null, KSCardHolderData.class);
    }

    public static KSCardHolderData getCardholderData(KSAppDatabase database, String cardholderId) {
        List<KSCardHolderData> rows = query(database, "SELECT data FROM cardholder WHERE cardholder_id = ?", new String[]{String.valueOf(cardholderId)}, KSCardHolderData.class);
        // The primary key allows at most one row, so the first row is the only one; the result is
        // null when the id is unknown.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static void saveCardholderData(KSAppDatabase database, KSCardHolderData data) {
        ContentValues values = new ContentValues();
        values.put("cardholder_id", data.getCardholderID());
        values.put("data", GSON.toJson(data));
        // Replace on conflict makes this an upsert: saving a cardholder whose id already exists
        // overwrites the whole stored JSON.
        database.getWritableDatabase().insertWithOnConflict("cardholder", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Replaces the cardholder's readers (BLE and non-BLE) with the given ones. */
    public static void deleteAndSaveReaders(KSAppDatabase database, String cardholderId, List<KSReaderNetworkData> readers, List<KSNonBleReaderNetworkData> nonBleReaders) {
        SQLiteDatabase db = database.getWritableDatabase();
        // The delete and every insert commit together. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back, leaving the previous
        // readers in place.
        db.beginTransaction();
        try {
            db.delete("reader", "cardholder_id = ?", new String[]{cardholderId});
            // A null list adds nothing of its kind, so passing null for both lists clears the
            // cardholder's readers.
            if (readers != null) {
                for (KSReaderNetworkData reader : readers) {
                    // Only BLE readers are stamped with the cardholder id before serializing, and
                    // the caller's objects change in place.
                    reader.setCardholderID(cardholderId);
                    insertReader(db, cardholderId, reader.getReaderId(), false, GSON.toJson(reader));
                }
            }
            if (nonBleReaders != null) {
                for (KSNonBleReaderNetworkData reader : nonBleReaders) {
                    insertReader(db, cardholderId, reader.getReaderId(), true, GSON.toJson(reader));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void insertReader(SQLiteDatabase db, String cardholderId, Integer readerId, boolean nonBle, String json) {
        ContentValues values = new ContentValues();
        values.put("cardholder_id", cardholderId);
        // A null reader id is stored as 0. The key is cardholder, reader id and non_ble, so a BLE
        // and a non-BLE reader may share an id, but two readers of the same kind replace each
        // other. For example, ids 5, null and null leave two rows, 5 and 0.
        values.put("reader_id", readerId == null ? 0 : readerId);
        values.put("non_ble", nonBle ? 1 : 0);
        values.put("data", json);
        db.insertWithOnConflict("reader", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static List<KSReaderNetworkData> getReadersByCardholderId(KSAppDatabase database, String cardholderId) {
        // non_ble = 0 selects the BLE rows that deleteAndSaveReaders writes; the next getter reads
        // the rows marked 1.
        return query(database, "SELECT data FROM reader WHERE cardholder_id = ? AND non_ble = 0", new String[]{cardholderId}, KSReaderNetworkData.class);
    }

    public static List<KSNonBleReaderNetworkData> getNonBleReadersByCardholderId(KSAppDatabase database, String cardholderId) {
        return query(database, "SELECT data FROM reader WHERE cardholder_id = ? AND non_ble = 1", new String[]{cardholderId}, KSNonBleReaderNetworkData.class);
    }

    public static void saveReaderInstSubscriptions(KSAppDatabase database, String cardholderId, List<KSReaderInstSubscriptionNetworkData> subscriptions) {
        // A null list is saved as an empty array, which replaces whatever list was stored before.
        saveList(database, cardholderId, "institution", subscriptions == null ? new ArrayList<>() : subscriptions);
    }

    public static List<KSReaderInstSubscriptionNetworkData> getReaderInstSubscriptionsByCardHolderId(KSAppDatabase database, String cardholderId) {
        // The TypeToken keeps the element type that a plain List class would lose, so Gson builds
        // subscription objects instead of maps.
        return getList(database, cardholderId, "institution", new TypeToken<List<KSReaderInstSubscriptionNetworkData>>() { }.getType());
    }

    /** Replaces the cardholder's elevator buildings and their floors with the given ones. */
    public static void saveElevatorBuildings(KSAppDatabase database, String cardholderId, List<KSElevatorBuilding> buildings) {
        List<KSElevatorBuildingData> buildingRows = new ArrayList<>();
        List<KSElevatorFloorData> floorRows = new ArrayList<>();
        // Floors of all buildings are flattened into one list. For example, two buildings with
        // three and two floors give two building rows and five floor rows, each tagged with the
        // cardholder id.
        for (KSElevatorBuilding building : buildings) {
            buildingRows.add(new KSElevatorBuildingData(cardholderId, building.getBuildingId(), building.getBuildingNumber(), building.getBuildingAddress()));
            for (KSElevatorFloor floor : building.getElevatorFloorList()) {
                floorRows.add(new KSElevatorFloorData(cardholderId, floor));
            }
        }
        // Each list is stored as one document that replaces the cardholder's previous document of
        // the same kind.
        saveList(database, cardholderId, "elevatorBuilding", buildingRows);
        saveList(database, cardholderId, "elevatorFloor", floorRows);
    }

    public static List<KSElevatorBuildingData> getElevatorBuildingDataForCardHolderId(KSAppDatabase database, String cardholderId) {
        return getList(database, cardholderId, "elevatorBuilding", new TypeToken<List<KSElevatorBuildingData>>() { }.getType());
    }

    public static List<KSElevatorFloorData> getElevatorFloorDataCardHolderId(KSAppDatabase database, String cardholderId) {
        return getList(database, cardholderId, "elevatorFloor", new TypeToken<List<KSElevatorFloorData>>() { }.getType());
    }

    /**
     * One subscription row per cardholder and kind holds the whole list as a JSON array, and
     * replace on conflict swaps the old list out.
     */
    private static void saveList(KSAppDatabase database, String cardholderId, String kind, List<?> rows) {
        ContentValues values = new ContentValues();
        values.put("cardholder_id", cardholderId);
        values.put("kind", kind);
        values.put("data", GSON.toJson(rows));
        database.getWritableDatabase().insertWithOnConflict("subscription", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static <T> List<T> getList(KSAppDatabase database, String cardholderId, String kind, Type type) {
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT data FROM subscription WHERE cardholder_id = ? AND kind = ?", new String[]{cardholderId, kind})) {
            // A missing row reads as a new empty list rather than null.
            return cursor.moveToFirst() ? GSON.fromJson(cursor.getString(0), type) : new ArrayList<>();
        }
    }

    /** Replaces the cardholder's cards with the given ones. */
    public static void deleteAndSaveCardDetailsData(KSAppDatabase database, String cardholderId, List<KSCardDetailsNetworkData> cards) {
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        // Same replace-all pattern as the readers: the delete and the inserts commit or roll back
        // together. The key is cardholder and card id, so a repeated card id keeps only the last
        // card.
        try {
            db.delete("card", "cardholder_id = ?", new String[]{cardholderId});
            for (KSCardDetailsNetworkData card : cards) {
                ContentValues values = new ContentValues();
                values.put("cardholder_id", cardholderId);
                values.put("card_id", card.getCardID());
                // The GUID gets its own column so that cards can be found by it without parsing
                // the JSON.
                values.put("card_guid", card.getCardGuid());
                values.put("data", GSON.toJson(card));
                db.insertWithOnConflict("card", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static KSCardDetailsNetworkData getCardCredentialProvisionByCardGuid(KSAppDatabase database, String cardGuid) {
        // Searches the cards of all cardholders. If several share the GUID, the first row SQLite
        // returns is used; the result is null when none match.
        List<KSCardDetailsNetworkData> rows = query(database, "SELECT data FROM card WHERE card_guid = ?", new String[]{cardGuid}, KSCardDetailsNetworkData.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static List<KSCardDetailsNetworkData> getCardDetailsData(KSAppDatabase database) {
        return query(database, "SELECT data FROM card", null, KSCardDetailsNetworkData.class);
    }

    public static List<KSCardDetailsNetworkData> getCardDetailsList(KSAppDatabase database) {
        // Runs the same query as getCardDetailsData and returns every cardholder's cards.
        return getCardDetailsData(database);
    }

    /** Every cardholder's BLE readers. */
    public static List<KSReaderNetworkData> getReadersData(KSAppDatabase database) {
        return query(database, "SELECT data FROM reader WHERE non_ble = 0", null, KSReaderNetworkData.class);
    }

    public static void deleteNFCCardDetails(KSAppDatabase database, List<String> cardIds) {
        for (String cardId : cardIds) {
            // Each id is matched against both card_id and card_guid across all cardholders, so a
            // value removes cards matching either column; an empty list deletes nothing.
            database.getWritableDatabase().delete("card", "card_id = ? OR card_guid = ?", new String[]{cardId, cardId});
        }
    }

    /**
     * Stores one JSON document per cardholder and kind in cardholder_info, replacing the previous
     * one. The kinds saved in this class are configuration, preference, sites, appInfo, local and
     * the CMS data.
     */
    private static void saveInfo(KSAppDatabase database, String cardholderId, String kind, Object data) {
        ContentValues values = new ContentValues();
        values.put("cardholder_id", cardholderId);
        values.put("kind", kind);
        values.put("data", GSON.toJson(data));
        database.getWritableDatabase().insertWithOnConflict("cardholder_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static <T> List<T> getInfo(KSAppDatabase database, String kind, Class<T> type) {
        // Returns the rows of one kind for every cardholder, in SQLite order.
        return query(database, "SELECT data FROM cardholder_info WHERE kind = ?", new String[]{kind}, type);
    }

    public static void saveCardholderConfigurationData(KSAppDatabase database, KSCardHolderConfigurationData data) {
        // The row is keyed by the cardholder id inside the object, so that id must be set before
        // saving.
        saveInfo(database, data.getCardholderID(), "configuration", data);
    }

    public static KSCardHolderConfigurationData getCardholderConfigurationData(KSAppDatabase database, String cardholderId) {
        // Reads by both key columns, so at most one row can match.
        List<KSCardHolderConfigurationData> rows = query(database, "SELECT data FROM cardholder_info WHERE cardholder_id = ? AND kind = ?",
                new String[]{cardholderId, "configuration"}, KSCardHolderConfigurationData.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static void saveUserPreferenceData(KSAppDatabase database, KSUserPreferenceDataModel data) {
        saveInfo(database, data.getCardholderID(), "preference", data);
    }

    public static KSUserPreferenceDataModel getUserPreferenceData(KSAppDatabase database, String cardholderId) {
        List<KSUserPreferenceDataModel> rows = query(database, "SELECT data FROM cardholder_info WHERE cardholder_id = ? AND kind = ?",
                new String[]{String.valueOf(cardholderId), "preference"}, KSUserPreferenceDataModel.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Replaces the cardholder's site keys. */
    public static void saveSiteConfigurations(KSAppDatabase database, String cardholderId, List<KSSiteConfigurationDetailsNetworkData> sites) {
        // A null list is stored as empty. Each site is stamped with the cardholder id in place
        // before the list is saved as one document.
        List<KSSiteConfigurationDetailsNetworkData> mine = sites == null ? new ArrayList<>() : sites;
        for (KSSiteConfigurationDetailsNetworkData site : mine) {
            site.setCardHolderId(cardholderId);
        }
        saveInfo(database, cardholderId, "sites", mine);
    }

    public static List<KSSiteConfigurationDetailsNetworkData> getSiteConfigurations(KSAppDatabase database) {
        List<KSSiteConfigurationDetailsNetworkData> all = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT data FROM cardholder_info WHERE kind = ?", new String[]{"sites"})) {
            while (cursor.moveToNext()) {
                // Each row is one cardholder's whole list, so the lists are joined end to end; no
                // rows gives an empty list.
                all.addAll(GSON.fromJson(cursor.getString(0), new TypeToken<List<KSSiteConfigurationDetailsNetworkData>>() { }.getType()));
            }
        }
        return all;
    }

    public static void saveCardholderAppInfo(KSAppDatabase database, KSCardHolderAppInfoData data) {
        saveInfo(database, data.getCardholderID(), "appInfo", data);
    }

    public static void saveCardholderLocalData(KSAppDatabase database, KSCardHolderLocalData data) {
        saveInfo(database, data.getCardholderID(), "local", data);
    }

    public static void saveAllegionCMSData(KSAppDatabase database, KSAllegionCMSData data) {
        saveInfo(database, data.getCardholderID(), "allegionCms", data);
    }

    /**
     * Each entry is saved under its own cardholder id, so two entries for the same cardholder
     * leave only the later one.
     */
    public static void saveAllegionCMSData(KSAppDatabase database, List<KSAllegionCMSData> list) {
        for (KSAllegionCMSData data : list) {
            saveAllegionCMSData(database, data);
        }
    }

    public static KSAllegionCMSData getCardholderAllegionCMSData(KSAppDatabase database, String cardholderId) {
        List<KSAllegionCMSData> rows = query(database, "SELECT data FROM cardholder_info WHERE cardholder_id = ? AND kind = ?",
                new String[]{String.valueOf(cardholderId), "allegionCms"}, KSAllegionCMSData.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static List<KSAllegionCMSData> getCardholdersAllegionCMSData(KSAppDatabase database) {
        // Returns at most one CMS entry per stored cardholder, since the key is cardholder and
        // kind.
        return getInfo(database, "allegionCms", KSAllegionCMSData.class);
    }

    /** Marks the reader's Allegion touring credentials as needing the reader configured again. */
    public static void updateAllegionTouringCredentialData(KSAppDatabase database, int readerId, boolean configureRequired) {
        // An UPDATE changes only a row that already exists for the reader; with no row, nothing is
        // stored. The flag is written as 1 or 0, and the credentials list below reads it back as a
        // boolean.
        database.getWritableDatabase().execSQL("UPDATE allegion_touring SET configure_required = ? WHERE reader_id = ?", new Object[]{configureRequired ? 1 : 0, readerId});
    }

    public static void updateAllegionTouringStatus(KSAppDatabase database, int readerId, boolean unlocked) {
        // Writes 1 or 0 to last_unlocked on an existing row only; getTouredReaderIds picks up the
        // rows holding 1.
        database.getWritableDatabase().execSQL("UPDATE allegion_touring SET last_unlocked = ? WHERE reader_id = ?", new Object[]{unlocked ? 1 : 0, readerId});
    }

    public static void deleteAllegionTouringDataByReaderId(KSAppDatabase database, int readerId) {
        // Removes the reader's touring row entirely, so the reader drops out of every touring
        // list.
        database.getWritableDatabase().delete("allegion_touring", "reader_id = ?", new String[]{String.valueOf(readerId)});
    }

    public static List<KSAllegionCredentialData> getAllegionTouringCredentialsDataList(KSAppDatabase database) {
        List<KSAllegionCredentialData> rows = new ArrayList<>();
        // Reads the key columns directly instead of JSON; a configure_required of 1 becomes true
        // and any other value false.
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT reader_id, configure_required FROM allegion_touring", null)) {
            while (cursor.moveToNext()) {
                rows.add(new KSAllegionCredentialData(cursor.getInt(0), cursor.getInt(1) == 1));
            }
        }
        return rows;
    }

    public static List<KSAllegionLockTourData> getAllegionTouringDataList(KSAppDatabase database) {
        // Rows whose data column is NULL are skipped because there is nothing to decode.
        return query(database, "SELECT data FROM allegion_touring WHERE data IS NOT NULL", null, KSAllegionLockTourData.class);
    }

    public static KSAllegionCipherData getAllegionCipherData(KSAppDatabase database) {
        // Takes the first cipher row of any cardholder, in SQLite order, or null when none is
        // stored.
        List<KSAllegionCipherData> rows = getInfo(database, "allegionCipher", KSAllegionCipherData.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The readers whose tour the user has completed (unlocked them). */
    public static List<Integer> getTouredReaderIds(KSAppDatabase database) {
        List<Integer> readerIds = new ArrayList<>();
        // Rows whose last_unlocked is NULL or 0 are left out, so only readers last marked unlocked
        // appear.
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT reader_id FROM allegion_touring WHERE last_unlocked = 1", null)) {
            while (cursor.moveToNext()) {
                readerIds.add(cursor.getInt(0));
            }
        }
        return readerIds;
    }
}
