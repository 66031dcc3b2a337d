package com.dallanex.kastlesdk.ble;

import android.app.ActivityManager;

import com.dallanex.kastlesdk.ble.model.KSBLEDevice;
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel;

/** Starts and stops the BLE service (the scanning and unlocking engine). */
public final class KSBLEManager {
    private static final KSBLEManager INSTANCE = new KSBLEManager();
    private final KSBLEServiceEngine mEngine = new KSBLEServiceEngine();

    private KSBLEManager() {
    }

    public static KSBLEManager getInstance() {
        return INSTANCE;
    }

    public KSBLEServiceEngine getEngine() {
        return mEngine;
    }

    /** @param serviceType 2 residential, 3 enterprise */
    public void startBLEService(int serviceType) {
        mEngine.start();
    }

    public void stopBLEService() {
        mEngine.stop();
    }

    /** 11 an Allegion unlock started, 12 it succeeded, 13 it failed. */
    public void onReaderAccessStateUpdate(KSBLEDevice device, int state) {
        mEngine.onReaderAccessStateUpdate(device, state);
    }

    /** Whether the app is in the foreground. */
    public boolean isHomeScreenInFront() {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** A notification named the reader: unlock it. */
    public void connectToDeviceNotification(KSBLEReaderModel readerModel) {
        mEngine.unlockNotifiedReader(readerModel.getReaderId());
    }
}
