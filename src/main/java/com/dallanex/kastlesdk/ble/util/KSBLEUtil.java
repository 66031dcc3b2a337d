package com.dallanex.kastlesdk.ble.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

public final class KSBLEUtil {
    private KSBLEUtil() {
    }

    /** The server's refusal for a user whose enterprise has not enabled the service. */
    public static boolean isDallanexPresenceEnabledErrorMessage(String message) {
        return message != null && message.toLowerCase(Locale.US).contains("not enabled");
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
