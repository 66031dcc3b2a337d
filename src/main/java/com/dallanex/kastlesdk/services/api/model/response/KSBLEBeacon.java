package com.dallanex.kastlesdk.services.api.model.response;

import androidx.annotation.Keep;

/** An elevator beacon heard by the BLE service. */
@Keep
public class KSBLEBeacon {
    private String uuid;
    private int major;
    private int minor;
    private int rssi;

    public String getUuid() { return uuid; }
    public int getMajor() { return major; }
    public int getMinor() { return minor; }
    public int getRssi() { return rssi; }
}
