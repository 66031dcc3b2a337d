/*
 * Holds the SDK's process-wide state in one lazily created singleton: the Application from init,
 * the BLE failure callback, the configuration, and six interactors shared by every caller. init
 * must run before anything that needs a context, since getAppContext returns null until then.
 * initBLE checks registration and PIN, then Bluetooth hardware, then runtime permissions, and
 * reports only the first failure. onRequestPermissionsResult reruns the same permission check
 * after the user answers.
 */
package com.dallanex.kastlesdk;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.dallanex.kastlesdk.ble.KSBLEManager;
import com.dallanex.kastlesdk.ble.util.KSPermissionUtil;
import com.dallanex.kastlesdk.config.KSConfiguration;
import com.dallanex.kastlesdk.logging.KSLogger;
import com.dallanex.kastlesdk.permission.KSPermission;
import com.dallanex.kastlesdk.services.api.common.Utils;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.util.ArrayList;
import java.util.List;

/** The SDK's entry point: initialised once with the application, it hands out the interactors. */
public final class DallanexManager {
    /**
     * Set on the first getInstance call and never cleared.
     */
    private static DallanexManager sInstance;
    private Application mApplication;
    private KSBLEFailureCallback mBLEFailureCallback;
    private KSConfiguration mConfiguration;
    /**
     * Each interactor is built with the manager and is final, so every fetch method returns the
     * same object for the whole process.
     */
    private final KSServiceManagerInteractor mServiceManagerInteractor = new KSServiceManagerInteractor();
    private final KSElevatorInteractor mElevatorInteractor = new KSElevatorInteractor();
    private final KSReaderInteractor mReaderInteractor = new KSReaderInteractor();
    private final KSLoggingInteractor mLoggingInteractor = new KSLoggingInteractor();
    private final KSPushNotificationInteractor mPushNotificationInteractor = new KSPushNotificationInteractor();
    private final KSAllegionCMSSetupInteractor mAllegionCMSSetupInteractor = new KSAllegionCMSSetupInteractor();

    private DallanexManager() {
    }

    /**
     * Synchronized on the class, so concurrent first calls cannot create two instances; every
     * later call still takes the lock.
     */
    public static synchronized DallanexManager getInstance() {
        if (sInstance == null) {
            sInstance = new DallanexManager();
        }
        return sInstance;
    }

    /** Keeps the application and points the SDK's log file at it; BLE failures are reported to the callback. */
    public void init(Application application, KSBLEFailureCallback bleFailureCallback) {
        // A second call replaces both the application and the callback.
        mApplication = application;
        mBLEFailureCallback = bleFailureCallback;
        KSLogger.initialize(application);
    }

    public Application getApplication() {
        return mApplication;
    }

    public Context getAppContext() {
        // Returns null before init rather than throwing.
        return mApplication == null ? null : mApplication.getApplicationContext();
    }

    public KSBLEFailureCallback getBLEFailureCallback() {
        return mBLEFailureCallback;
    }

    /** True once the server has assigned the user an access profile. */
    public boolean isAccessProfileAssigned() {
        return KSAppPreference.isAccessProfileAssigned();
    }

    public void setConfiguration(KSConfiguration configuration) {
        mConfiguration = configuration;
    }

    public KSConfiguration getConfiguration() {
        return mConfiguration;
    }

    /**
     * Starts the BLE service for a registered user: 9013 unregistered, 9019 without Bluetooth on the device,
     * 9020 with BLE permissions missing (the callback is given them).
     */
    public void initBLE(KSInitBLECallback callback) {
        Context context = getAppContext();
        // Both flags must hold; if either is false the call fails with 9013 and the text from
        // Utils.prepareError, before the context is used.
        if (!KSAppPreference.isRegisterUser() || !KSAppPreference.isPinSet()) {
            callback.onInitFailure(9013, Utils.prepareError(9013).getDescription());
            return;
        }
        // Bluetooth is checked before permissions, so a device without an adapter reports 9019
        // even when permissions are also missing.
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null || manager.getAdapter() == null) {
            callback.onInitFailure(9019, "Bluetooth is not supported on this device.");
            return;
        }
        // All missing permissions are gathered before failing; for example, location granted but
        // scan and connect denied gives a list of BLUETOOTH_SCAN and BLUETOOTH_CONNECT.
        List<KSPermission> missing = missingPermissions(context);
        if (!missing.isEmpty()) {
            callback.onInitFailure(9020, "Bluetooth and location permissions are required.", missing);
            return;
        }
        // Uses mode 2 for a residential enterprise and 3 otherwise; onInitSuccess is called once
        // the start call returns.
        KSBLEManager.getInstance().startBLEService(KSAppPreference.isEnterpriseTypeResidential() ? 2 : 3);
        callback.onInitSuccess();
    }

    /**
     * The list is built in a fixed order (location, scan, connect) minus those already granted,
     * and is empty when all three are granted.
     */
    private static List<KSPermission> missingPermissions(Context context) {
        List<KSPermission> missing = new ArrayList<>();
        if (!KSPermissionUtil.hasFineLocationPermissionGranted(context)) {
            missing.add(new KSPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        }
        if (!KSPermissionUtil.hasBluetoothScanPermissionGranted(context)) {
            missing.add(new KSPermission(Manifest.permission.BLUETOOTH_SCAN));
        }
        if (!KSPermissionUtil.hasBluetoothConnectPermissionGranted(context)) {
            missing.add(new KSPermission(Manifest.permission.BLUETOOTH_CONNECT));
        }
        return missing;
    }

    /** Answers with the SDK's permissions as they stand after the user's choice: all granted, or those denied. */
    public void onRequestPermissionsResult(KSPermissionResultCallback callback) {
        // Rechecks the current system state rather than the request's grant results, so
        // permissions granted earlier also count as granted.
        List<KSPermission> missing = missingPermissions(getAppContext());
        callback.onResult(missing.isEmpty(), missing);
    }

    public interface KSPermissionResultCallback {
        void onResult(boolean isPermissionGranted, List<KSPermission> deniedPermissions);
    }

    public KSServiceManagerInteractor fetchServiceManagerInteractor() {
        return mServiceManagerInteractor;
    }

    public KSReaderInteractor fetchReaderInteractor() {
        return mReaderInteractor;
    }

    public KSElevatorInteractor fetchElevatorInteractor() {
        return mElevatorInteractor;
    }

    public KSLoggingInteractor fetchLoggingInteractor() {
        return mLoggingInteractor;
    }

    public KSPushNotificationInteractor fetchPushNotificationInteractor() {
        return mPushNotificationInteractor;
    }

    public KSAllegionCMSSetupInteractor fetchAllegionCMSSetupInteractor() {
        return mAllegionCMSSetupInteractor;
    }
}
