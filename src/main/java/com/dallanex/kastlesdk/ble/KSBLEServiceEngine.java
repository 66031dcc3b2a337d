/*
 * Owns the scan-and-unlock cycle for the user's readers. start loads the readers of registered
 * cardholders with a PIN into an id-keyed map and publishes them, with the site settings, to the
 * shared data model. It then starts a filtered low-latency BLE scan and, when Allegion CMS data
 * exists, an Allegion search. Each advertisement or Allegion match becomes a reader model with a
 * zone taken from its signal strength; the model is kept in mSeen and posted to the callbacks on
 * the main thread. unlockReader hands Allegion devices to the Allegion processor and otherwise
 * opens one GATT session at a time. stop empties every map, so start must run again before any
 * reader is found.
 */
package com.dallanex.kastlesdk.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.allegion.KSBLEAllegionProcessor;
import com.dallanex.kastlesdk.allegion.KSBLEAllegionScanner;
import com.dallanex.kastlesdk.allegion.KSBLEAllegionTappedBuilder;
import com.dallanex.kastlesdk.ble.bluetooth.KSBLEDeviceScanCallback;
import com.dallanex.kastlesdk.ble.bluetooth.KSBLEScannerHandler;
import com.dallanex.kastlesdk.ble.model.KSBLEDevice;
import com.dallanex.kastlesdk.ble.factory.KSPKOCObfuscationFactory;
import com.dallanex.kastlesdk.ble.model.KSBLEElevatorReader;
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel;
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel;
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;
import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsHelper;
import com.dallanex.kastlesdk.ble.pkoc.manufacture.KSPKOCSignatureDataBytes;
import com.dallanex.kastlesdk.ble.util.KSBLEAllegionCredentialsUtil;
import com.dallanex.kastlesdk.ble.util.KSBLEElevatorUtil;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scans for the user's readers, which advertise manufacturer data (company {@link #MANUFACTURER_ID}, the reader id
 * in 4 bytes), and unlocks one over GATT: read the reader's challenge (nonce and source GUID TLVs) from the PKOC
 * characteristic, write the PKOC reply built for it, read the reader's verdict (TLV type 1: 1 unlocked).
 * Error codes: 7 no reader in range, 4 connection failed, 8 the reader refused.
 * Allegion locks, found by the lock SDK's search, are reported among the readers and unlocked through the Allegion processor.
 */
@SuppressLint("MissingPermission")
public class KSBLEServiceEngine implements KSBLEDeviceScanCallback, KSBLEScannerHandler {
    /**
     * Only advertisements carrying manufacturer data under this company id pass the scan filter
     * and are parsed.
     */
    public static final int MANUFACTURER_ID = 0x0E5A;
    public static final UUID PKOC_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID PKOC_CHARACTERISTIC = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final String TAG = "KSBLEServiceEngine";

    private final Handler mMain = new Handler(Looper.getMainLooper());
    /**
     * Holds the readers the user may open, keyed by reader id. Only start fills it, so scan
     * results for any other id are dropped.
     */
    private final Map<Integer, KSReaderNetworkData> mReaders = new ConcurrentHashMap<>();
    /**
     * Holds the Bluetooth device that last advertised each reader id; unlockReader opens the GATT
     * connection on it.
     */
    private final Map<Integer, BluetoothDevice> mDevices = new ConcurrentHashMap<>();
    /**
     * Holds the latest model for each reader seen, replaced on every sighting; a reader absent
     * from it counts as out of range for unlocking.
     */
    private final Map<Integer, KSBLEReaderModel> mSeen = new ConcurrentHashMap<>();
    /**
     * The callbacks are volatile and each use reads them once into a local, so the null check and
     * the posted call use the same object even if the field changes meanwhile.
     */
    private volatile KSBLECallback mReaderCallback;
    private volatile KSBLEElevatorCallback mElevatorCallback;
    private BluetoothLeScanner mScanner;
    private KSBLEAllegionScanner mAllegionScanner;
    /**
     * Set while a GATT session runs; unlockReader returns silently until finish or
     * setConnectionInProgress clears it.
     */
    private volatile boolean mConnectionInProgress;
    /**
     * Holds a reader id that a notification asked for before the scan found it; onReaderSeen
     * consumes it once.
     */
    private volatile Integer mNotifiedReaderId;

    /**
     * Returns the engine held by the KSBLEManager singleton rather than a new instance.
     */
    public static KSBLEServiceEngine getInstance() {
        return KSBLEManager.getInstance().getEngine();
    }

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onReaderAdvertised(result);
        }
    };

    public void setReaderCallback(KSBLECallback callback) {
        mReaderCallback = callback;
    }

    public void setElevatorCallback(KSBLEElevatorCallback callback) {
        mElevatorCallback = callback;
    }

    /** The floors of the building the reader stands in (none for an unknown reader). */
    public List<KSElevatorFloor> getElevatorFloors(int readerId) {
        KSReaderNetworkData reader = mReaders.get(readerId);
        return reader == null ? Collections.emptyList() : KSBLEServiceDataModel.getInstance().getElevatorFloors(reader.getBuildingId());
    }

    private static boolean isElevatorReader(KSReaderNetworkData reader) {
        return reader.isTypeCIHallwayReader() || reader.isDDHallwayReader() || reader.isTypeCIElevatorCarReader();
    }

    /** An elevator reader as the elevator callback sees it, with the building's floors and the chosen destination. */
    private static KSBLEElevatorReader elevatorReader(KSReaderNetworkData reader, KSBLEReaderModel model) {
        KSBLEElevatorReader elevator = new KSBLEElevatorReader();
        elevator.setReaderId(reader.getReaderId());
        // A null floor id becomes 0.
        elevator.setFloorId(reader.getFloorId() == null ? 0 : reader.getFloorId());
        elevator.setTypeCIHallwayReader(reader.isTypeCIHallwayReader());
        elevator.setDestinationDispatchHallwayReader(reader.isDDHallwayReader());
        elevator.setTypeCIElevatorCarReader(reader.isTypeCIElevatorCarReader());
        elevator.setElevatorFloorList(KSBLEServiceDataModel.getInstance().getElevatorFloors(reader.getBuildingId()));
        elevator.setDestinationFloor(KSBLEElevatorUtil.getCurrentDestinationFloor(reader));
        elevator.setDoorOpened(model.isDoorOpened());
        return elevator;
    }

    /** Loads the registered cardholders' readers and site keys and starts scanning. */
    public synchronized void start() {
        // Calling stop first releases any running scans and empties the maps, so a restart does
        // not mix old readers or devices with the new set.
        stop();
        Context context = DallanexManager.getInstance().getAppContext();
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(context);
        for (KSCardHolderData cardHolder : KSDatabaseUtil.getCardholdersData(database)) {
            // Only registered cardholders with a PIN contribute readers; a reader shared by two
            // cardholders is stored once, under its id, and the later one wins.
            if (cardHolder.isRegisteredUser() && cardHolder.isPinSet()) {
                for (KSReaderNetworkData reader : KSDatabaseUtil.getReadersByCardholderId(database, cardHolder.getCardholderID())) {
                    mReaders.put(reader.getReaderId(), reader);
                }
            }
        }
        KSBLEServiceDataModel.getInstance().setSiteConfigurations(KSDatabaseUtil.getSiteConfigurations(database));
        KSBLEServiceDataModel.getInstance().setBLEReaderList(new ArrayList<>(mReaders.values()));
        // The database is closed before scanning starts, because everything needed later has
        // already been copied into mReaders and the data model.
        KSDatabaseUtil.closeDatabase(database);
        KSUserPreferenceUtil.syncPreferencesInBLEModel();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A missing or disabled adapter leaves mScanner null. That case is reported through
        // notifyState with code 1 and ends start before the running flag is set.
        mScanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (mScanner == null) {
            report(1, "Bluetooth is off.", false);
            return;
        }
        // An empty data array passes any advertisement that has manufacturer data under this id,
        // so the reader id is checked later in onReaderAdvertised.
        ScanFilter filter = new ScanFilter.Builder().setManufacturerData(MANUFACTURER_ID, new byte[0]).build();
        mScanner.startScan(Collections.singletonList(filter), new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), mScanCallback);
        KSBLEServiceDataModel.getInstance().setBLEServiceRunning(true);
        // The Allegion search runs only when CMS credentials are stored; it reports matches back
        // through onScanBLEDevice and uses this engine's main handler.
        if (KSBLEAllegionCredentialsUtil.getAllegionCMSData() != null) {
            mAllegionScanner = new KSBLEAllegionScanner(this, this);
            mAllegionScanner.startScan();
        }
    }

    public synchronized void stop() {
        if (mScanner != null) {
            mScanner.stopScan(mScanCallback);
            mScanner = null;
        }
        if (mAllegionScanner != null) {
            mAllegionScanner.stopScan();
            mAllegionScanner = null;
        }
        KSBLEServiceDataModel.getInstance().clearScanningDeviceMapping();
        KSBLEServiceDataModel.getInstance().setBLEServiceRunning(false);
        // Resetting the flag means unlockReader is not blocked after a restart.
        mConnectionInProgress = false;
        mReaders.clear();
        mDevices.clear();
        mSeen.clear();
    }

    /** Within the unlock distance (a preference, 1 nearest) a reader is in zone 2, else zone 1. */
    static int zoneOf(int rssi, int unlockDoorDistance) {
        // For example, with distance 1 the threshold is -55 - 10 = -65, so -60 dBm is zone 2 and
        // -70 is zone 1. Distance 3 lowers the threshold to -85, and 0 or a negative distance
        // counts as 1.
        return rssi >= -55 - 10 * Math.max(unlockDoorDistance, 1) ? 2 : 1;
    }

    private void onReaderAdvertised(ScanResult result) {
        byte[] data = result.getScanRecord() == null ? null : result.getScanRecord().getManufacturerSpecificData(MANUFACTURER_ID);
        // Fewer than four bytes cannot hold a reader id, so such advertisements are ignored.
        if (data == null || data.length < 4) {
            return;
        }
        // ByteBuffer reads big-endian, so the bytes 00 00 01 02 give reader id 258.
        int readerId = ByteBuffer.wrap(data, 0, 4).getInt();
        KSReaderNetworkData reader = mReaders.get(readerId);
        // Readers that are not the user's are dropped before their device is recorded.
        if (reader == null) {
            return;
        }
        // The device is overwritten on each advertisement, so the connection uses the latest one
        // seen for that id.
        mDevices.put(readerId, result.getDevice());
        onReaderSeen(reader, result.getRssi());
    }

    /** An Allegion lock matched to one of the user's readers. */
    @Override
    public void onScanBLEDevice(KSBLEDevice device) {
        // Removing first relies on equals; for an Allegion device that compares serial numbers, so
        // a rescanned lock replaces its old entry and moves to the end of the list.
        List<KSBLEDevice> scanned = KSBLEServiceDataModel.getInstance().getScannedReaderInfoList();
        scanned.remove(device);
        scanned.add(device);
        onReaderSeen(device.getAuthorizeReader(), device.getRssi());
    }

    @Override
    public Handler getHandler() {
        return mMain;
    }

    private void onReaderSeen(KSReaderNetworkData reader, int rssi) {
        int readerId = reader.getReaderId();
        KSBLEServiceDataModel dataModel = KSBLEServiceDataModel.getInstance();
        // A fresh model is built on every sighting, so state set on an earlier model, such as the
        // door-opened flag, is not copied onto the new one.
        KSBLEReaderModel model = new KSBLEReaderModel();
        model.setReaderId(readerId);
        model.setDescription(reader.getReaderName());
        model.setReaderRSSI(rssi);
        model.setReaderZone(zoneOf(rssi, dataModel.getUnlockDoorDistance()));
        model.setReaderModeOfOperation(dataModel.getModeOfOperation());
        model.setTypeCIHallwayReader(reader.isTypeCIHallwayReader());
        if (isElevatorReader(reader)) {
            model.setReaderTypeString("Elevator");
            model.setSmartElevatorReader(true);
            model.setElevatorFloorList(dataModel.getElevatorFloors(reader.getBuildingId()));
            model.setCurrentDestinationFloor(KSBLEElevatorUtil.getCurrentDestinationFloor(reader));
        }
        mSeen.put(readerId, model);
        KSBLECallback callback = mReaderCallback;
        KSBLEElevatorCallback elevatorCallback = mElevatorCallback;
        // An elevator reader is reported to both callbacks: the elevator callback gets its floors
        // and destination, and the reader callback gets the plain model.
        if (isElevatorReader(reader) && elevatorCallback != null) {
            KSBLEElevatorReader elevator = elevatorReader(reader, model);
            mMain.post(() -> elevatorCallback.onBLEElevatorReaderScan(elevator));
        }
        if (callback != null) {
            mMain.post(() -> callback.onBLEReaderScan(model));
        }
        Integer notified = mNotifiedReaderId;
        // The notified id is cleared before the unlock is posted, so only the first sighting of
        // that reader triggers it.
        if (notified != null && notified == readerId) {
            mNotifiedReaderId = null;
            mMain.post(() -> unlockReader(readerId));
        }
    }

    /** A notification named the reader: unlock it now, or as soon as the scan finds it (the app opens before it scans). */
    public void unlockNotifiedReader(int readerId) {
        // A reader already in mSeen is unlocked right away. Otherwise only one pending id is kept,
        // and a later notification replaces it.
        if (mSeen.containsKey(readerId)) {
            unlockReader(readerId);
        } else {
            mNotifiedReaderId = readerId;
        }
    }

    /** Unlocks a reader seen within the unlock distance. */
    public void unlockReader(int readerId) {
        KSBLEReaderModel model = mSeen.get(readerId);
        // The zone comes from the latest sighting; both cases report code 7, each with its own
        // message.
        if (model == null || model.getReaderZone() != 2) {
            report(7, model == null ? "No reader is in range." : "Get closer to the reader.", true);
            return;
        }
        // A request made during a GATT session is dropped without any report.
        if (mConnectionInProgress) {
            return;
        }
        // An Allegion device scanned for this reader takes priority and goes to the Allegion
        // processor. The method returns even when the builder yields null, so no GATT connection
        // is tried for it.
        for (KSBLEDevice device : KSBLEServiceDataModel.getInstance().getScannedReaderInfoList()) {
            if (device.getReaderId() == readerId) {
                KSBLEDevice tapped = new KSBLEAllegionTappedBuilder().buildTappedDeviceInstance(device);
                if (tapped != null) {
                    new KSBLEAllegionProcessor().process(tapped);
                }
                return;
            }
        }
        // The flag is set before connectGatt so a repeated tap cannot open a second session;
        // autoConnect false asks for a direct connection attempt.
        mConnectionInProgress = true;
        mDevices.get(readerId).connectGatt(DallanexManager.getInstance().getAppContext(), false, new UnlockSession(model, mReaders.get(readerId)));
    }

    /** Seconds of one Allegion search, in milliseconds. */
    public int getDefaultScanDelayTime() {
        return 5000;
    }

    public void setConnectionInProgress(boolean inProgress) {
        mConnectionInProgress = inProgress;
    }

    /**
     * Only a successful unlock of a seen reader is reported, and the scan event is posted before
     * the unlock event so the UI already shows the door opened.
     */
    public void updateReaderStatusOnUserInterface(KSBLEDevice device, boolean unlocked) {
        KSBLEReaderModel model = mSeen.get(device.getReaderId());
        KSBLECallback callback = mReaderCallback;
        if (model != null && unlocked && callback != null) {
            model.setDoorOpened(true);
            mMain.post(() -> { callback.onBLEReaderScan(model); callback.onReaderUnlocked(model); });
        }
    }

    /** Searches for Allegion locks again: the search stops after stopDelay ms and starts startDelay ms later. */
    public void reScheduleTimers(long stopDelay, long startDelay) {
        // The scanner is captured now, and the restart is skipped if stop or start has since
        // cleared or replaced mAllegionScanner. For example, stopDelay 5000 and startDelay 1000
        // stop the search after 5 s and restart it 6 s after the call.
        KSBLEAllegionScanner scanner = mAllegionScanner;
        if (scanner != null) {
            mMain.postDelayed(() -> {
                scanner.stopScan();
                mMain.postDelayed(() -> {
                    if (mAllegionScanner == scanner) {
                        scanner.startScan();
                    }
                }, startDelay);
            }, stopDelay);
        }
    }

    /**
     * Posts the error model's code and message to the reader callback's onError.
     */
    public void notifyErrorOnAllgionReaderAccess(KSReaderNetworkData reader, KSBLEReaderErrorModel errorModel) {
        report(errorModel.getErrorCode(), errorModel.getErrorMessage(), true);
    }

    /**
     * Stores the access state on the seen model and posts onReaderProcessUpdate; nothing is sent
     * for a reader that is not in mSeen or when no callback is set.
     */
    void onReaderAccessStateUpdate(KSBLEDevice device, int state) {
        KSBLEReaderModel model = mSeen.get(device.getReaderId());
        KSBLECallback callback = mReaderCallback;
        if (model != null && callback != null) {
            model.setReaderAccessState(state);
            mMain.post(() -> callback.onReaderProcessUpdate(model));
        }
    }

    /**
     * error selects onError over notifyState, and the report is dropped when no reader callback is
     * set.
     */
    private void report(int code, String message, boolean error) {
        KSBLEReaderErrorModel model = new KSBLEReaderErrorModel();
        model.setErrorCode(code);
        model.setErrorMessage(message);
        KSBLECallback callback = mReaderCallback;
        if (callback != null) {
            mMain.post(() -> {
                if (error) {
                    callback.onError(model);
                } else {
                    callback.notifyState(model);
                }
            });
        }
    }

    /** One GATT exchange with a reader. */
    private final class UnlockSession extends BluetoothGattCallback {
        /**
         * The model and reader are those captured when the session started; the session does not
         * look them up again.
         */
        private final KSBLEReaderModel mModel;
        private final KSReaderNetworkData mReader;
        /**
         * Distinguishes the first read, which returns the reader's challenge, from the second
         * read, which returns its verdict.
         */
        private boolean mReplied;
        /**
         * Makes finish take effect once per session, even when several callbacks end it.
         */
        private boolean mDone;

        UnlockSession(KSBLEReaderModel model, KSReaderNetworkData reader) {
            mModel = model;
            mReader = reader;
        }

        private void finish(BluetoothGatt gatt, int code, String message) {
            if (mDone) {
                return;
            }
            // The in-progress flag is cleared before any result is posted, so a new unlock may
            // start as soon as this session ends.
            mDone = true;
            mConnectionInProgress = false;
            // Each ending, whatever its outcome, disconnects and then closes the GATT client.
            gatt.disconnect();
            gatt.close();
            // Code 0 means unlocked; any other code goes to report as an error with its message.
            if (code == 0) {
                mModel.setDoorOpened(true);
                KSBLECallback callback = mReaderCallback;
                KSBLEElevatorCallback elevatorCallback = mElevatorCallback;
                if (isElevatorReader(mReader) && elevatorCallback != null) {
                    KSBLEElevatorReader elevator = elevatorReader(mReader, mModel);
                    mMain.post(() -> {
                        elevatorCallback.onBLEElevatorReaderScan(elevator);
                        // An elevator reader with a destination floor reports the floor write and
                        // otherwise a plain unlock; in both cases the elevator scan event is
                        // posted first.
                        if (elevator.getDestinationFloor() != null) {
                            elevatorCallback.onDestinationFloorWrite(elevator);
                        } else {
                            elevatorCallback.onReaderUnlocked(elevator);
                        }
                    });
                } else if (callback != null) {
                    mMain.post(() -> {
                        callback.onBLEReaderScan(mModel);
                        callback.onReaderUnlocked(mModel);
                    });
                }
            } else {
                report(code, message, true);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Services are discovered only after a successful connect, and any disconnect ends the
            // session with code 4.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                finish(gatt, 4, "The reader could not be reached.");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(PKOC_SERVICE);
            BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(PKOC_CHARACTERISTIC);
            // A missing service or characteristic, or a read that cannot be queued, ends the
            // session with code 4.
            if (characteristic == null || !gatt.readCharacteristic(characteristic)) {
                finish(gatt, 4, "The reader could not be reached.");
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            if (status != BluetoothGatt.GATT_SUCCESS || value == null) {
                finish(gatt, 4, "The reader could not be reached.");
            } else if (!mReplied) {
                mReplied = true;
                byte[] reply = null;
                try {
                    // Any exception while building the reply is logged and leaves the reply null,
                    // which ends the session with code 8 instead of throwing inside the GATT
                    // callback.
                    KSPKOCSignatureDataBytes builder = new KSPKOCObfuscationFactory().createSignature(value);
                    reply = builder == null ? null : builder.getSignatureDataBytes(value, mReader);
                } catch (Exception e) {
                    DallanexLogger.e(TAG, null, e);
                }
                // The reply is set on the same characteristic object that was read and then
                // written back to the reader.
                characteristic.setValue(reply);
                if (reply == null || !gatt.writeCharacteristic(characteristic)) {
                    finish(gatt, 8, "The credential could not be sent to the reader.");
                }
            } else {
                // On the second read, the reader counts as unlocked if any TLV has type 1 and a
                // one-byte value of 1. For example, type 1 with value 01 unlocks, while type 1
                // with value 00, or with a two-byte value, does not.
                boolean unlocked = false;
                for (com.dallanex.kastlesdk.ble.dallanex.model.KSGattTLVStructureData item : KSPKOCCredentialsHelper.parseTLVStructuredGattDataBytesArray(value)) {
                    unlocked |= item.getGattType() == 1 && item.getGattValue().length == 1 && item.getGattValue()[0] == 1;
                }
                // The refusal message is passed in both cases but is used only when the code is 8.
                finish(gatt, unlocked ? 0 : 8, "The reader refused the credential.");
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // After a successful write, the characteristic is read again to fetch the verdict; a
            // failed write, or a read that cannot be queued, ends the session with code 8.
            if (status != BluetoothGatt.GATT_SUCCESS || !gatt.readCharacteristic(characteristic)) {
                finish(gatt, 8, "The reader refused the credential.");
            }
        }
    }
}
