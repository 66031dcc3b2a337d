/*
 * Extends the generic BLE device with the Allegion SDK device object and its scan time, and fixes
 * the device type to ALLEGION.
 */
package com.dallanex.kastlesdk.allegion.model;

import com.allegion.accesssdk.interfaces.IAlAccessDevice;
import com.dallanex.kastlesdk.ble.model.KSBLEDevice;

import java.util.Objects;

/** An Allegion lock found by the lock SDK's search, with the vendor device it was found as; equal by serial number. */
public class KSBLEAllegionDevice extends KSBLEDevice {
    private IAlAccessDevice mAlDevice;
    private long mAlDeviceScanTime;

    public IAlAccessDevice getAlDevice() {
        return mAlDevice;
    }

    public void setAlDevice(IAlAccessDevice alDevice) {
        mAlDevice = alDevice;
    }

    public long getAlDeviceScanTime() {
        return mAlDeviceScanTime;
    }

    public void setAlDeviceScanTime(long alDeviceScanTime) {
        mAlDeviceScanTime = alDeviceScanTime;
    }

    @Override
    public String getDeviceType() {
        return "ALLEGION";
    }

    /**
     * Equality and the hash use only the serial number, so two objects with the same serial, or
     * both null, are equal. A list remove followed by an add therefore replaces a rescanned lock's
     * old entry.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof KSBLEAllegionDevice && Objects.equals(getSerialNumber(), ((KSBLEAllegionDevice) o).getSerialNumber());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getSerialNumber());
    }
}
