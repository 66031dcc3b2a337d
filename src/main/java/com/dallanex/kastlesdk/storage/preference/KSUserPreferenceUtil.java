/*
 * Holds the current preferences as SharedPreferences keys and copies them between database rows,
 * those keys and the BLE service model. getAppPreferences turns a row into a
 * KSUserPreferenceModel, and processUserPreferenceModel writes that model to the keys.
 * syncPreferencesInBLEModel then pushes the distance and mode from the keys to
 * KSBLEServiceDataModel, so a change reaches the BLE service only after both steps run in that
 * order. The access-mode checks read the BLE model rather than the keys, so the two can differ
 * until a sync.
 */
package com.dallanex.kastlesdk.storage.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.model.KSUserPreferenceDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's preferences as last read from or saved to the server (SharedPreferences "KSUserPreference").
 * Office times are minutes of the day; working days one bit per day, listed as the app's flags (1 Monday .. 64 Sunday).
 */
public final class KSUserPreferenceUtil {
    private KSUserPreferenceUtil() {
    }

    /**
     * The file is fetched afresh from DallanexManager's application context on every get or save;
     * it is not cached.
     */
    private static SharedPreferences prefs() {
        return DallanexManager.getInstance().getAppContext().getSharedPreferences("KSUserPreference", Context.MODE_PRIVATE);
    }

    public static boolean getVibrateEnabled() { return prefs().getBoolean("vibrate", false); }
    /**
     * apply() commits in the background, but a later get already returns the new value from
     * memory.
     */
    public static void saveVibrateEnabled(boolean enabled) { prefs().edit().putBoolean("vibrate", enabled).apply(); }
    public static boolean getSoundEnabled() { return prefs().getBoolean("sound", false); }
    public static void saveSoundEnabled(boolean enabled) { prefs().edit().putBoolean("sound", enabled).apply(); }
    public static int getUnlockDoorDistance() { return prefs().getInt("unlockDistance", 0); }
    public static void saveUnlockDoorDistance(int distance) { prefs().edit().putInt("unlockDistance", distance).apply(); }
    /**
     * Falls back to 1 when nothing is stored, the same default KSUserPreferenceModel uses.
     */
    public static int getModeOfOperation() { return prefs().getInt("mode", 1); }
    /** The mode the BLE service runs in: 1 hands-free, 2 low power, 4 foreground. */
    public static boolean isHandsFreeAccessMode() { return KSBLEServiceDataModel.getInstance().getModeOfOperation() == 1; }
    public static boolean isLowPowerAccessMode() { return KSBLEServiceDataModel.getInstance().getModeOfOperation() == 2; }
    public static boolean isForegroundAccessMode() { return KSBLEServiceDataModel.getInstance().getModeOfOperation() == 4; }
    public static int getInTimeValues() { return prefs().getInt("inTime", 0); }
    public static int getOutTimeValues() { return prefs().getInt("outTime", 0); }
    public static int getWorkingDays() { return prefs().getInt("workingDays", 0); }

    /**
     * Splits minutes of the day: 570 gives 9 hours and 30 minutes. The end-time pair works the
     * same way.
     */
    public static int getOfficeStartHours(int inTime) { return inTime / 60; }
    public static int getOfficeStartMinutes(int inTime) { return inTime % 60; }
    public static int getOfficeEndHours(int outTime) { return outTime / 60; }
    public static int getOfficeEndMinutes(int outTime) { return outTime % 60; }

    /**
     * Tests bits 0 to 6 and adds the flag value itself, not the index. For example, 31 (bits 0 to
     * 4) gives [1, 2, 4, 8, 16], Monday to Friday, and bits above 6 are ignored.
     */
    public static List<Integer> getWorkingDaysList(int workingDays) {
        List<Integer> days = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            if ((workingDays & (1 << day)) != 0) {
                days.add(1 << day);
            }
        }
        return days;
    }

    /** Stores every value of the model as the user's current preferences. */
    public static void processUserPreferenceModel(KSUserPreferenceModel model) {
        // One editor and one apply write all seven keys together. The model's cardholderID and
        // favouriteDoor are not stored.
        prefs().edit().putBoolean("vibrate", model.isVibrateEnable()).putBoolean("sound", model.isSoundEnable())
                .putInt("unlockDistance", model.getUnlockDoorDistance()).putInt("mode", model.getModeOfOperation())
                .putInt("inTime", model.getOfficeStartTime()).putInt("outTime", model.getOfficeEndTime())
                .putInt("workingDays", model.getWorkingDays()).apply();
    }

    public static void savePreferenceInDataBase(KSUserPreferenceDataModel data) {
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        KSDatabaseUtil.saveUserPreferenceData(database, data);
        KSDatabaseUtil.closeDatabase(database);
    }

    /** The cardholder's stored preferences (defaults when none are stored). */
    public static KSUserPreferenceModel getAppPreferences(String cardholderId) {
        // The database is closed before the model is filled. Fields the row does not supply keep
        // their defaults; with enterpriseModeOfOperation left at 1, availableModeOfOperations
        // lists only mode 1.
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        KSUserPreferenceDataModel data = KSDatabaseUtil.getUserPreferenceData(database, cardholderId);
        KSDatabaseUtil.closeDatabase(database);
        KSUserPreferenceModel model = new KSUserPreferenceModel();
        if (data != null) {
            model.setSoundEnable(data.isSoundEnable());
            model.setVibrateEnable(data.isVibrateEnable());
            model.setUnlockDoorDistance(data.getUnlockDoorDistance());
            model.setOfficeStartTime(data.getOfficeInTimeValue());
            model.setOfficeEndTime(data.getOfficeOutTimeValue());
            model.setWorkingDays(data.getWorkingDays());
            model.setModeOfOperation(data.getModeOfOperation());
        }
        return model;
    }

    /** The primary user's stored preferences become the current ones. */
    public static void processUserPreferenceGlobalData() {
        String primary = KSAppPreference.getPrimaryUserCardHolderId();
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        // The row is checked first because getAppPreferences returns defaults for a missing row,
        // which would overwrite the current keys with zeros and false.
        boolean stored = KSDatabaseUtil.getUserPreferenceData(database, primary) != null;
        KSDatabaseUtil.closeDatabase(database);
        if (stored) {
            processUserPreferenceModel(getAppPreferences(primary));
        }
    }

    /** The BLE service works with the current unlock distance and mode of operation. */
    public static void syncPreferencesInBLEModel() {
        // Reads the shared keys, not the database, so it reflects the last
        // processUserPreferenceModel or save call.
        KSBLEServiceDataModel.getInstance().setUserPreferences(getUnlockDoorDistance(), getModeOfOperation());
    }
}
