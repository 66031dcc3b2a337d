package com.dallanex.kastlesdk.ble;

import com.dallanex.kastlesdk.ble.model.KSBLEDevice;

/** Builds the device to unlock from the one the user tapped, or null when it cannot be unlocked. */
public interface KSBLEDeviceTappedBuilder {
    KSBLEDevice buildTappedDeviceInstance(KSBLEDevice connectedDeviceInfo);
}
