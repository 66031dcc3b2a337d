package com.dallanex.kastlesdk.storage.preference;

import android.content.Context;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.model.KSUserPreferenceDataModel;

/** Whether user preferences were changed on the device and not yet sent to the server. */
public final class KSOfflineUserPreferenceManager {
    private KSOfflineUserPreferenceManager() {
    }

    public static boolean isPreferenceDirtyState() {
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        KSUserPreferenceDataModel data = KSDatabaseUtil.getUserPreferenceData(database, KSAppPreference.getPrimaryUserCardHolderId());
        KSDatabaseUtil.closeDatabase(database);
        return data != null && data.isPreferenceDirtyState();
    }

    public static void clearPreferenceDirtyState() {
        DallanexManager.getInstance().getAppContext().getSharedPreferences("ks_native_app_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("preferenceDirty", false).apply();
    }
}
