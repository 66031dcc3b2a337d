package com.dallanex.kastlesdk.ble.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/** Whether the BLE permissions are granted; before Android 12 they are install-time permissions. */
public final class KSPermissionUtil {
    private KSPermissionUtil() {
    }

    public static boolean hasBluetoothScanPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(context, Manifest.permission.BLUETOOTH_SCAN);
    }

    public static boolean hasBluetoothConnectPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(context, Manifest.permission.BLUETOOTH_CONNECT);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
