package com.dallanex.kastlesdk.ble.bluetooth;

import com.dallanex.kastlesdk.ble.model.KSBLEDevice;

/** Receives the devices a scanner found. */
public interface KSBLEDeviceScanCallback {
    void onScanBLEDevice(KSBLEDevice bleDevice);
}
