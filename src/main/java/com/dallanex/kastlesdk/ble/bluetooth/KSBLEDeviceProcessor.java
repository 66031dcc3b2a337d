package com.dallanex.kastlesdk.ble.bluetooth;

import com.dallanex.kastlesdk.ble.model.KSBLEDevice;

/** Handles one found device. */
public interface KSBLEDeviceProcessor {
    void process(KSBLEDevice device);
}
