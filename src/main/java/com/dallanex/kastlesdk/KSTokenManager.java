package com.dallanex.kastlesdk;

import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

/** The push (FCM) token the device registers with. */
public final class KSTokenManager {
    private KSTokenManager() {
    }

    public static String getToken() {
        return KSAppPreference.getFCMToken();
    }

    public static void setToken(String token) {
        KSAppPreference.setFCMToken(token);
    }
}
