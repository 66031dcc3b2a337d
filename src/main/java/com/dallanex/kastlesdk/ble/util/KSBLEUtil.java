package com.dallanex.kastlesdk.ble.util;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.PowerManager;
import android.text.TextUtils;

import com.dallanex.kastlesdk.services.api.KSIPKDataSyncForRegistrationApi;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.Locale;

public final class KSBLEUtil {
    private KSBLEUtil() {
    }

    /** The server's refusal for a user whose enterprise has not enabled the service. */
    public static boolean isDallanexPresenceEnabledErrorMessage(String message) {
        return message != null && message.toLowerCase(Locale.US).contains("not enabled");
    }

    /** A PKOC key made or changed on the device that the server does not hold yet. */
    public static boolean isPKOCKeySyncingRequired() {
        return KSAppPreference.isPKOCKeySyncingPending();
    }

    /** Sends the cardholders' PKOC keys with the device IPK; once the server holds them the sync is no longer pending. */
    public static void scheduleUpdatePKOCCredentialsService() {
        new KSIPKDataSyncForRegistrationApi(response -> {
            if (response.getError() == null) {
                KSAppPreference.setPKOCKeySyncingPending(false);
            }
        }, "UPDATE_PKOC").executeRequest();
    }

    /** A registered user with a PIN and a security token. */
    public static boolean isValidUser() {
        return KSAppPreference.isRegisterUser() && KSAppPreference.isPinSet() && !TextUtils.isEmpty(KSAppPreference.getSecurityToken());
    }

    /** Whether more than duration milliseconds have passed since time. */
    public static boolean hasDatePassed(long time, long duration) {
        return System.currentTimeMillis() - time > duration;
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null && manager.getAdapter() != null && manager.getAdapter().isEnabled();
    }

    public static boolean isLocationProviderEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isLocationEnabled();
    }

    public static boolean isPowerSaverEnabled(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return manager != null && manager.isPowerSaveMode();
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
