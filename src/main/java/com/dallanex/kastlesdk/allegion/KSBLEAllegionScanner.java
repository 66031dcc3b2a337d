package com.dallanex.kastlesdk.allegion;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.allegion.accesssdk.actions.AlPlatinumDevice;
import com.dallanex.kastlesdk.allegion.model.KSBLEAllegionDevice;
import com.dallanex.kastlesdk.ble.KSBLEServiceEngine;
import com.dallanex.kastlesdk.ble.bluetooth.KSBLEDeviceScanCallback;
import com.dallanex.kastlesdk.ble.bluetooth.KSBLEScanner;
import com.dallanex.kastlesdk.ble.bluetooth.KSBLEScannerHandler;
import com.dallanex.kastlesdk.ble.model.KSBLEDevice;
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.ble.util.KSBLEAllegionCredentialsUtil;
import com.dallanex.kastlesdk.ble.util.KSBLEServiceHelper;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.model.KSAPIServiceDataModel;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;
import com.dallanex.kastlesdk.services.api.model.response.KSAllegionCMSData;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderConfigurationData;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * KSBLEAllegionScanner is responsible for scanning BLE Allegion devices and processing them.
 * It implements the KSBLEScanner interface and KSBLEDeviceScanCallback interface.
 */
public class KSBLEAllegionScanner implements KSBLEScanner, KSBLEDeviceScanCallback {
    private static final String TAG = KSBLEAllegionScanner.class.getSimpleName();
    private final KSBLEScannerHandler mHandler;
    private final KSBLEDeviceScanCallback mCallback;
    private volatile boolean mScanningInProgress;
    private volatile long mLastScannedStartTime;
    private volatile int mScanGeneration;
    /**
     * Created once, with the CMS data current at that moment. Later refreshes of allegionCMSData
     * do not replace it.
     */
    private KSOfflineLockManager mOfflineLockManager;
    KSAllegionCMSData allegionCMSData;

    /**
     * Constructor to initialize KSBLEAllegionScanner with the provided callback and handler.
     *
     * @param callback The callback for handling BLE device scan events.
     * @param handler  The handler for scanning and processing Allegion devices.
     */
    public KSBLEAllegionScanner(KSBLEDeviceScanCallback callback, KSBLEScannerHandler handler) {
        mCallback = callback;
        mHandler = handler;
    }

    /**
     * Start scanning for Allegion BLE devices with default delay time.
     *
     * @return True if scanning has started.
     */
    @Override
    public synchronized boolean startScan() {
        // Only this overload refreshes the CMS data; startScan(long) reuses the last value, which
        // is null if this overload never ran.
        allegionCMSData = KSBLEAllegionCredentialsUtil.getAllegionCMSData();
        if(mOfflineLockManager==null) {
            mOfflineLockManager = new KSOfflineLockManager(allegionCMSData);
        }
        DallanexLogger.i(TAG, "Request to start allegion scanning");

        // The delay is converted from milliseconds to whole seconds by integer division, so 5500
        // becomes 5.
        mOfflineLockManager.startScan(this,(KSBLEServiceEngine.getInstance().getDefaultScanDelayTime()/1000));
        mScanGeneration++;
        mScanningInProgress = true;
        mLastScannedStartTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Start scanning for Allegion BLE devices with a custom delay time.
     *
     * @param timeInms The delay time in milliseconds.
     * @return True if scanning has started.
     */
    @Override
    public synchronized boolean startScan(long timeInms) {
        if(mOfflineLockManager==null) {
            mOfflineLockManager = new KSOfflineLockManager(allegionCMSData);
        }
        DallanexLogger.i(TAG, "Request to start allegion scanning");

        // The millisecond value is narrowed to int before dividing; 1500 becomes 1 second and
        // anything under 1000 becomes 0.
        mOfflineLockManager.startScan(this, ((int)timeInms)/1000);
        mScanGeneration++;
        mScanningInProgress = true;
        mLastScannedStartTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Stop scanning for Allegion BLE devices.
     */
    @Override
    public void stopScan() {
        // Flags are cleared on a background thread, so isScanningInProgress can still return true
        // right after stopScan returns. The manager is created if missing so cancelScan always has
        // a target.
        final int generation = mScanGeneration;
        new Thread(() -> {
            DallanexLogger.i(TAG, "Request to stop allegion scanning");
            synchronized (KSBLEAllegionScanner.this) {
                if (generation != mScanGeneration) {
                    return;
                }
                if (mOfflineLockManager == null) {
                    mOfflineLockManager = new KSOfflineLockManager(allegionCMSData);
                }
                mScanningInProgress = false;
                mLastScannedStartTime = 0;
                mOfflineLockManager.cancelScan();
            }
        }).start();
    }

    /**
     * Process a BLE device and check if it's an Allegion device for further processing.
     * @param device The BLE device to be processed.
     */
    @Override
    public void process(KSBLEDevice device) {
        if (device instanceof KSBLEAllegionDevice) {
            KSBLEAllegionDevice deviceInfo = (KSBLEAllegionDevice) device;
            // Exceptions from matching, including a malformed Base64 serial, are logged and
            // dropped so one bad record does not stop scan handling.
            try {
                DallanexLogger.d(TAG, "Getting Device Info from received bytes");
                if (deviceInfo.getAlDevice() instanceof AlPlatinumDevice) {
                    if (isScannedReaderAvailableForProcessing(deviceInfo)) {
                        // The counter is updated before the device is passed to the callback.
                        updateScanCounter(deviceInfo);
                        DallanexLogger.d(TAG, "ServiceUUID matched " + deviceInfo.getReaderId());
                        mCallback.onScanBLEDevice(deviceInfo);
                    }
                }
            } catch (Exception e) {
                DallanexLogger.e(TAG, "process: Exception Message - "+e.getMessage(), e);
            }
        }
    }

    /**
     * @return True if scanning is currently in progress, false otherwise.
     */
    @Override
    public boolean isScanningInProgress() {
        return mScanningInProgress;
    }

    @Override
    public void updateScanningInProgress(boolean isInProgress) {
        mScanningInProgress = isInProgress;
    }

    @Override
    public long getLastBLEScannedStartTime() {
        return mLastScannedStartTime;
    }

    @Override
    public void updateLastBLEScannedStartTime(long scanTime) {
        mLastScannedStartTime = scanTime;
    }

    /**
     * Callback method when a BLE device is scanned.
     * @param bleDevice The scanned BLE device.
     */
    @Override
    public void onScanBLEDevice(KSBLEDevice bleDevice) {
        if(mHandler != null) {
            Handler handler = mHandler.getHandler();
            if(handler != null) {
                // Results are handled on the scanner handler's thread; they are dropped without
                // logging when either handler is null.
                handler.post(() -> {
                    if(bleDevice != null) {
                        int deviceRSSI = bleDevice.getRssi();
                        DallanexLogger.i(TAG, "Device RSSI : " + deviceRSSI);
                        // The accepted RSSI window is -89 to -1 with the screen off and -99 to -1
                        // with it on. A reading of -95 passes only while the screen is on; 0 and
                        // positive readings never pass.
                        int ignorableRSSI = -90;
                        if(KSBLEServiceDataModel.getInstance().isIsAppScreenOn()) {
                            ignorableRSSI = -100;
                        }
                        DallanexLogger.i(TAG, "ignorableRssi RSSI : " + ignorableRSSI);
                        //Only process Allegion devices whose RSSI is negative and above the ignorable level for the current screen state
                        if (deviceRSSI < 0 && deviceRSSI > ignorableRSSI) {
                            if(bleDevice.getDeviceType().equals("ALLEGION")) {
                                process(bleDevice);
                            }
                        }
                    }
                    else {
                        DallanexLogger.i(TAG,"Scanned Device is null");
                    }
                });
            }
        }
    }

    /**
     * Check if the scanned reader is available for processing by verifying its serial number and reader number.
     *
     * @param readerInfo The scanned reader information.
     * @return True if the scanned reader is available for processing, false otherwise.
     */
    private boolean isScannedReaderAvailableForProcessing(KSBLEAllegionDevice readerInfo) {
        List<KSReaderNetworkData> bleReaderList = KSBLEServiceDataModel.getInstance().getBLEReaderList();
        if(bleReaderList != null) {
            if(readerInfo.getAlDevice() instanceof AlPlatinumDevice) {
                AlPlatinumDevice platinumDevice = (AlPlatinumDevice) readerInfo.getAlDevice();
                String deviceLockNumber = platinumDevice.getCurrentDevice().getName();
                String deviceSerialNumber = platinumDevice.getCurrentDevice().getSerialNumber();
                DallanexLogger.d(TAG,"Device lock Number: "+ deviceLockNumber);
                DallanexLogger.d(TAG,"Encoded Device Serial Number: "+ deviceSerialNumber);
                String decodedSerialNumberStr = null;
                KSReaderNetworkData reader = null;
                if (deviceSerialNumber != null) {
                    // Only bytes after the first 8 of the decoded serial form the hex serial. A 12
                    // byte value yields 4 bytes, or 8 hex characters. Exactly 8 bytes yields an
                    // empty string, which never matches, so lookup falls back to the lock number.
                    byte[] decodedSerialNumberBytes = Base64.decode(deviceSerialNumber,Base64.NO_WRAP);
                    if (decodedSerialNumberBytes != null) {
                        int startIndex = 8;
                        if (decodedSerialNumberBytes.length >= 8) {
                            byte[] subBytes = Arrays.copyOfRange(decodedSerialNumberBytes, startIndex, decodedSerialNumberBytes.length);
                            decodedSerialNumberStr = bytesToHexString(subBytes);
                            DallanexLogger.i(TAG, "Device decoded serial number(Str): " + decodedSerialNumberStr + " and Device Lock Number : " + deviceLockNumber);
                            reader = getReaderOfSerialNumberInList(decodedSerialNumberStr, bleReaderList);
                            if (reader != null) {
                                DallanexLogger.i(TAG, "Stored Reader mapped with allegion scan records on the basis of serial number. " + reader.getSerialNumber());
                            }

                        }
                    }
                }

                // The device name is used as a reader number only when no serial number match was
                // found.
                if(reader == null) {
                    if(deviceLockNumber != null) {
                        reader = getReaderOfReaderNumberInList(deviceLockNumber, bleReaderList);
                    }
                    if(reader != null) {
                        DallanexLogger.i(TAG, "Stored Reader mapped with allegion scan records on the basis of reader number. " + reader.getReaderNumber());
                    }
                }

                if(reader != null) {
                    // Reader fields are copied onto the scanned device even when it is then
                    // rejected for being neither assigned nor an overlay reader.
                    readerInfo.setReaderId(reader.getReaderId());
                    readerInfo.setAuthorizeReader(reader);
                    String readerSerialNumber = reader.getSerialNumber();
                    // The stored serial number takes precedence over the decoded one.
                    readerInfo.setSerialNumber(readerSerialNumber != null ? readerSerialNumber : decodedSerialNumberStr);
                    readerInfo.setReaderNumber(reader.getReaderNumber());
                    if(reader.getIsAssigned() || reader.isOverlayReader()) {
                        return true;
                    }
                } else {
                    DallanexLogger.i(TAG, "No Stored Reader mapping found with scanned  Allegion Records");
                }
                return false;


            }
            return false;
        }
        return false;
    }

    /**
     * Get a KSReaderNetworkData object with the given serial number, if it exists in the list of KSReaderNetworkData objects.
     *
     * @param serialNumber The serial number to search for.
     * @param list         The list of KSReaderNetworkData objects to search in.
     * @return The KSReaderNetworkData object with the given serial number, or null if not found.
     */
    private KSReaderNetworkData getReaderOfSerialNumberInList(String serialNumber, List<KSReaderNetworkData> list) {
        if (!TextUtils.isEmpty(serialNumber)) {
            // Matching is case insensitive and also requires a wireless reader and a valid
            // cardholder. The first match in list order wins.
            for (KSReaderNetworkData data : list) {
                String readerSerialNumber = data.getSerialNumber();
                if (!TextUtils.isEmpty(readerSerialNumber)) {
                    if (readerSerialNumber.equalsIgnoreCase(serialNumber) && KSBLEServiceHelper.isWirelessReader(data) && isValidCardholderForAllegionAccess(data)) {
                        return data;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Get a KSReaderNetworkData object with the given reader number, if it exists in the list of KSReaderNetworkData objects.
     *
     * @param readerNumber The reader number to search for.
     * @param list         The list of KSReaderNetworkData objects to search in.
     * @return The KSReaderNetworkData object with the given reader number, or null if not found.
     */
    private KSReaderNetworkData getReaderOfReaderNumberInList(String readerNumber, List<KSReaderNetworkData> list) {
        if (!TextUtils.isEmpty(readerNumber)) {
            for (KSReaderNetworkData data : list) {
                String rNumber = data.getReaderNumber();
                if (!TextUtils.isEmpty(rNumber)) {
                    if (rNumber.equalsIgnoreCase(readerNumber) && KSBLEServiceHelper.isWirelessReader(data) && isValidCardholderForAllegionAccess(data)) {
                        return data;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Converts a byte array to a hexadecimal string representation.
     *
     * @param bytes The byte array to be converted.
     * @return The hexadecimal string representation of the byte array.
     */
    private String bytesToHexString(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops negative bytes from sign extending, so 0x0A, 0xFF becomes
            // "0AFF".
            int value = bytes[i] & 0xFF;
            hexChars[i * 2] = hexArray[value >>> 4];
            hexChars[i * 2 + 1] = hexArray[value & 0x0F];
        }

        return new String(hexChars);
    }

    /**
     * Updates the scan counter for the scanned reader.
     *
     * @param readerInfo The information of the scanned reader.
     */
    private void updateScanCounter(KSBLEAllegionDevice readerInfo) {
        KSBLEServiceDataModel dataModel = KSBLEServiceDataModel.getInstance();
        if (dataModel != null && dataModel.getScannedReaderInfoList() != null) {
            // The lookup object carries only the serial number, so indexOf depends on
            // KSBLEAllegionDevice equality. When no stored entry is found, the counter is left
            // unchanged.
            KSBLEAllegionDevice deviceInfo = new KSBLEAllegionDevice();
            deviceInfo.setSerialNumber(readerInfo.getSerialNumber());
            int i = dataModel.getScannedReaderInfoList().indexOf(deviceInfo);
            if (i != -1) {
                readerInfo.setScanCounter(dataModel.getScannedReaderInfoList().get(i).getScanCounter()+1);
            }
        }
    }

    /**
     * Only residential enterprise cardholders with Allegion 2 lock support qualify; a null reader
     * returns false.
     */
    private boolean isValidCardholderForAllegionAccess(KSReaderNetworkData reader) {
        if (reader != null) {
            KSCardHolderConfigurationData config = KSAPIServiceDataModel.getInstance().getCardHolderConfigurationData(reader.getCardholderID());
            if(config.isEnterpriseTypeResidential() && config.isAllegion2LocksSupported()) {
                return true;
            }
        }
        return false;
    }
}
