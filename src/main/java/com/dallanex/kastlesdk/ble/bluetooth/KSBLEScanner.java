package com.dallanex.kastlesdk.ble.bluetooth;

/** A scanner of one kind of reader device; process matches a found device to a stored reader. */
public interface KSBLEScanner extends KSBLEDeviceProcessor {
    boolean startScan();

    boolean startScan(long timeInms);

    void stopScan();

    boolean isScanningInProgress();

    void updateScanningInProgress(boolean isInProgress);

    long getLastBLEScannedStartTime();

    void updateLastBLEScannedStartTime(long scanTime);
}
