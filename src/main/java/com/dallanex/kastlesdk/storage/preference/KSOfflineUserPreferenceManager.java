/*
 * Each call opens the app database, reads the primary cardholder's preference row and closes the
 * database before returning, so no connection is shared between calls. The dirty flag lives on
 * that row. A missing row reads as not dirty.
 */
package com.dallanex.kastlesdk.storage.preference;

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

    /** Clears the stored flag that isPreferenceDirtyState reads. */
    public static void clearPreferenceDirtyState() {
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        KSUserPreferenceDataModel data = KSDatabaseUtil.getUserPreferenceData(database, KSAppPreference.getPrimaryUserCardHolderId());
        // A save happens only when the flag is set. A clean row is not rewritten, and a missing
        // row is not created.
        if (data != null && data.isPreferenceDirtyState()) {
            data.setPreferenceDirtyState(false);
            KSDatabaseUtil.saveUserPreferenceData(database, data);
        }
        KSDatabaseUtil.closeDatabase(database);
    }
}
