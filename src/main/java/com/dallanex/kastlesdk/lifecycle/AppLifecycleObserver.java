/*
 * Ties Bluetooth and NFC handling to the app's lifecycle events. ON_CREATE and ON_DESTROY register
 * and unregister the BLE manager's receivers. ON_START marks the app as foreground and registers
 * the NFC status callback. ON_STOP flushes buffered logs on a background thread, marks the app as
 * background and unregisters that callback. The callback turns NFC unlock results and errors into
 * BLE updates.
 */
package com.dallanex.kastlesdk.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dallanex.kastlesdk.ble.KSBLEManager;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.logging.KSLogger;
import com.dallanex.kastlesdk.services.api.model.KSError;
import com.dallanex.nfcsdk.KSNfcManager;
import com.dallanex.nfcsdk.callbacks.KSNfcServiceStatusCallback;
import com.dallanex.nfcsdk.models.KSNfcStatus;

public class AppLifecycleObserver implements LifecycleObserver {

    private static final String TAG = "AppLifecycleObserver";
    /**
     * Built once in the constructor, so every ON_START registers this same instance.
     */
    private KSNfcServiceStatusCallback nfcCallback;

    // Initialize NFC handler here
    public AppLifecycleObserver() {
        nfcCallback = new KSNfcServiceStatusCallback() {
            @Override
            public void onResponse(@NonNull KSNfcStatus nfcStatus) {
                // Only these three status types are handled; any other status is ignored.
                if (nfcStatus instanceof KSNfcStatus.UnlockStatus) {
                    KSNfcStatus.UnlockStatus status = (KSNfcStatus.UnlockStatus) nfcStatus;
                    boolean unlockStatus = status.getStatus();
                    // Inside the anonymous class getClass() names that class, so the tag is that
                    // name with "startNFCService" joined on without a separator.
                    DallanexLogger.i(getClass().getName() + "startNFCService", "Unlock Status : " + unlockStatus);
                    // send update to BLE server/app
                    KSBLEManager.getInstance().sendNFCUpdate(unlockStatus, null);
                } else if (nfcStatus instanceof KSNfcStatus.CommandProgress) {
                    DallanexLogger.i(getClass().getName() + "startNFCService", "CommandProgress : " + ((KSNfcStatus.CommandProgress) nfcStatus).getMessage());
                } else if (nfcStatus instanceof KSNfcStatus.Error) {
                    KSNfcStatus.Error nfcError = (KSNfcStatus.Error) nfcStatus;
                    int errorCode = nfcError.getErrorCode();
                    String errorMessage = nfcError.getErrorMessage();
                    DallanexLogger.i(getClass().getName() + "startNFCService", "Error code & message: " + errorCode + " - " + errorMessage);

                    // A failed NFC command is reported as not unlocked, with its code and message
                    // carried in a KSError.
                    KSError error = new KSError();
                    error.setCode(errorCode);
                    error.setDescription(errorMessage);

                    // send update to BLE server/app
                    KSBLEManager.getInstance().sendNFCUpdate(false, error);
                }
            }
        };
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onAppProcessCreate() {
        DallanexLogger.i(TAG, "App Process Created");
        //Register the BLE manager's receivers
        KSBLEManager.getInstance().registerReceivers();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        DallanexLogger.i(TAG, "Application moves into foreground");
        // True here and false on ON_STOP tell the BLE manager whether the app is in the
        // foreground.
        KSBLEManager.getInstance().onAppScreenOnOff(true);

        // Register NFC callback
        KSNfcManager.INSTANCE.registerNFCCallback(nfcCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        DallanexLogger.i(TAG, "Application moves into background");

        // Save logs to file when app goes to background
        KSLogger.saveLogsAsync();
        // Logs are handed to the writer thread before the other background work, so lines buffered
        // so far reach the file.
        KSBLEManager.getInstance().onAppScreenOnOff(false);

        // Deregister NFC callback
        KSNfcManager.INSTANCE.unregisterNFCCallback();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppProcessDestroy() {

        DallanexLogger.i(TAG, "App Process Destroyed");
        //Unregister the BLE manager's receivers
        KSBLEManager.getInstance().unregisterReceiver();
    }
}
