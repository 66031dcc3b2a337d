package com.dallanex.kastlesdk.storage.preference;

import android.content.Context;

import com.dallanex.kastlesdk.DallanexManager;

/** Whether user preferences were changed on the device and not yet sent to the server. */
public final class KSOfflineUserPreferenceManager {
    private KSOfflineUserPreferenceManager() {
    }

    public static void clearPreferenceDirtyState() {
        DallanexManager.getInstance().getAppContext().getSharedPreferences("ks_native_app_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("preferenceDirty", false).apply();
    }
}
