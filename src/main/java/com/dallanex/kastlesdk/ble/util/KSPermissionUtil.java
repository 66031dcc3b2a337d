package com.dallanex.kastlesdk.ble.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dallanex.kastlesdk.DallanexManager;

/** Whether the BLE and location permissions are granted; before Android 12 the BLE ones are install-time permissions. */
public final class KSPermissionUtil {
    private KSPermissionUtil() {
    }

    public static boolean hasBluetoothScanPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(context, Manifest.permission.BLUETOOTH_SCAN);
    }

    public static boolean hasBluetoothConnectPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(context, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** Scanning for readers needs it: the manifest does not declare the Bluetooth scan as never used for location. */
    public static boolean hasFineLocationPermissionGranted(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Each permission the SDK uses, granted or not, a line each. */
    public static String getCurrentPermissionStatusInString() {
        Context context = DallanexManager.getInstance().getAppContext();
        StringBuilder builder = new StringBuilder("Permission Status\n{\n");
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS};
        for (String permission : permissions) {
            builder.append("  ").append(permission.substring(permission.lastIndexOf('.') + 1)).append(":")
                    .append((Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                            && (permission.equals(Manifest.permission.BLUETOOTH_SCAN)
                            || permission.equals(Manifest.permission.BLUETOOTH_CONNECT)))
                            || granted(context, permission) ? "Granted" : "Denied").append(",\n");
        }
        return builder.append("}").toString();
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
