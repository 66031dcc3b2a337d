/*
 * Holds what a scan learned about one reader device, filled through its setters and passed to
 * KSBLEDeviceProcessor.process and KSBLEDeviceScanCallback.onScanBLEDevice. Concrete subclasses
 * name their kind through getDeviceType.
 */
package com.dallanex.kastlesdk.ble.model;

import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;

/** A reader device a scanner found, with the stored reader it was matched to. */
public abstract class KSBLEDevice {
    private int mReaderId;
    /**
     * The stored reader from the server list that this device was matched to; null until it is
     * set.
     */
    private KSReaderNetworkData mAuthorizeReader;
    private int mRssi;
    private String mSerialNumber;
    private String mReaderNumber;
    private String mHardwareAddress;
    private int mScanCounter;

    /**
     * Supplied by each subclass, so code holding only a KSBLEDevice can tell device kinds apart.
     */
    public abstract String getDeviceType();

    public int getReaderId() { return mReaderId; }
    public void setReaderId(int readerId) { mReaderId = readerId; }
    public KSReaderNetworkData getAuthorizeReader() { return mAuthorizeReader; }
    public void setAuthorizeReader(KSReaderNetworkData reader) { mAuthorizeReader = reader; }
    public int getRssi() { return mRssi; }
    public void setRssi(int rssi) { mRssi = rssi; }
    public String getSerialNumber() { return mSerialNumber; }
    public void setSerialNumber(String serialNumber) { mSerialNumber = serialNumber; }
    public String getReaderNumber() { return mReaderNumber; }
    public void setReaderNumber(String readerNumber) { mReaderNumber = readerNumber; }
    public String getHardwareAddress() { return mHardwareAddress; }
    public void setHardwareAddress(String address) { mHardwareAddress = address; }
    public int getScanCounter() { return mScanCounter; }
    public void setScanCounter(int scanCounter) { mScanCounter = scanCounter; }
}
