/*
 * Keeps one process-wide store of the BLE service's state. This covers the reader, site, Allegion
 * and elevator lists loaded for it, the user's unlock distance and mode, run and setup flags, the
 * devices found by scans and the Allegion lock status per reader. List fields are replaced whole
 * through volatile references, so another thread reads either the old list or the new one. The
 * scan list and lock map are concurrent collections changed in place. Key lookups search the site
 * configurations, and the screen and call checks ask Android system services through the SDK's app
 * context.
 */
package com.dallanex.kastlesdk.ble.model;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.enums.AllegionLockStatus;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCardDetailsNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSSiteConfigurationDetailsNetworkData;
import com.dallanex.kastlesdk.services.api.model.response.KSAllegionCMSData;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The BLE service's state shared across the SDK. */
public final class KSBLEServiceDataModel {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static final KSBLEServiceDataModel INSTANCE = new KSBLEServiceDataModel();
    private volatile boolean registrationIsInProgress;
    private List<KSCardDetailsNetworkData> cardDetailsNetworkDataList;
    private volatile List<KSSiteConfigurationDetailsNetworkData> siteConfigurations = new ArrayList<>();
    private volatile List<KSAllegionCMSData> allegionCMSDataList = new ArrayList<>();
    private volatile boolean setupCompleted;
    private volatile List<KSElevatorBuilding> elevatorBuildings = new ArrayList<>();
    private volatile int unlockDoorDistance;
    /**
     * Starts at 1, the same default as KSBLEReaderModel.readerModeOfOperation, until
     * setUserPreferences changes it.
     */
    private volatile int modeOfOperation = 1;
    private volatile boolean isAppScreenOn;
    private volatile boolean bleServiceRunning;
    private volatile List<KSReaderNetworkData> bleReaderList = new ArrayList<>();
    /**
     * Final and cleared in place, so a list returned by getScannedReaderInfoList stays the live
     * one. Copy-on-write lets callers iterate while scans add devices without
     * ConcurrentModificationException.
     */
    private final List<KSBLEDevice> scannedReaderInfoList = new CopyOnWriteArrayList<>();
    /**
     * Keyed by reader id; updateTempList keeps only the latest status for each reader.
     */
    private final Map<Integer, AllegionLockStatus> allegionLockStatus = new ConcurrentHashMap<>();

    private KSBLEServiceDataModel() {
    }

    public static KSBLEServiceDataModel getInstance() {
        return INSTANCE;
    }

    public void setRegistrationIsInProgress(boolean inProgress) { registrationIsInProgress = inProgress; }
    /** The elevator floors of the user's buildings, as last fetched. */
    public void setElevatorBuildings(List<KSElevatorBuilding> buildings) {
        elevatorBuildings = buildings;
    }

    public List<KSElevatorFloor> getElevatorFloors(Integer buildingId) {
        // The first building whose id equals the argument wins. A null id never matches, and no
        // match gives a new empty list.
        for (KSElevatorBuilding building : elevatorBuildings) {
            if (building.getBuildingId() != null && building.getBuildingId().equals(buildingId)) {
                return building.getElevatorFloorList();
            }
        }
        return new ArrayList<>();
    }

    /** The building's floor with the given floor's id, or that floor when no building has it. */
    public KSElevatorFloor findElevatorFloor(KSElevatorFloor floor) {
        for (KSElevatorBuilding building : elevatorBuildings) {
            // The search runs building by building in list order and returns the first floor with
            // the same id. The argument must be non-null.
            for (KSElevatorFloor known : building.getElevatorFloorList()) {
                if (known.getFloorId() == floor.getFloorId()) {
                    return known;
                }
            }
        }
        return floor;
    }

    public List<KSAllegionCMSData> getAllegionCMSDataList() {
        return allegionCMSDataList;
    }

    public List<KSReaderNetworkData> getBLEReaderList() { return bleReaderList; }
    public void setBLEReaderList(List<KSReaderNetworkData> readers) { bleReaderList = readers; }
    /** The devices found since the last tap, by serial number. */
    public List<KSBLEDevice> getScannedReaderInfoList() { return scannedReaderInfoList; }
    /**
     * Empties the shared list in place, so every holder of it sees the clear.
     */
    public void clearScanningDeviceMapping() { scannedReaderInfoList.clear(); }
    public void updateTempList(int readerId, AllegionLockStatus status) { allegionLockStatus.put(readerId, status); }
    public boolean isIsAppScreenOn() { return isAppScreenOn; }
    public void setAppScreenOn(boolean on) { isAppScreenOn = on; }
    public boolean isSetupCompleted() { return setupCompleted; }
    public boolean isBLEServiceRunning() { return bleServiceRunning; }
    public void setBLEServiceRunning(boolean running) { bleServiceRunning = running; }

    /** Whether the device's screen is on. */
    public boolean isIsDeviceScreenActionOn() {
        PowerManager powerManager = (PowerManager) DallanexManager.getInstance().getAppContext().getSystemService(Context.POWER_SERVICE);
        // A missing power service counts as screen off.
        return powerManager != null && powerManager.isInteractive();
    }

    /** A call is going on. */
    public boolean isPhoneHookOff() {
        AudioManager audio = (AudioManager) DallanexManager.getInstance().getAppContext().getSystemService(Context.AUDIO_SERVICE);
        // MODE_IN_CALL covers telephony calls and MODE_IN_COMMUNICATION covers VoIP or chat calls;
        // either counts.
        return audio != null && (audio.getMode() == AudioManager.MODE_IN_CALL || audio.getMode() == AudioManager.MODE_IN_COMMUNICATION);
    }

    public void setAllegionCMSDataList(List<KSAllegionCMSData> list) {
        allegionCMSDataList = list;
    }

    /** The service is set up again from storage when it next starts. */
    public void setSetupCompleted(boolean completed) {
        setupCompleted = completed;
    }

    /** Drops what the service loaded (site keys, Allegion credentials) before it is set up again. */
    public void clearBLEServiceProperties() {
        // Fresh lists are assigned rather than cleared, so lists already handed out by getters are
        // left as they were.
        siteConfigurations = new ArrayList<>();
        allegionCMSDataList = new ArrayList<>();
    }

    public void setSiteConfigurations(List<KSSiteConfigurationDetailsNetworkData> configurations) {
        siteConfigurations = configurations;
    }

    /** The cardholder's site key (a GUID) for the site the reader's source GUID names, or null. */
    public String getObfuscatedGuid(String sourceGuid, String cardholderId) {
        for (KSSiteConfigurationDetailsNetworkData site : siteConfigurations) {
            // The source GUID matches the key identifier ignoring case. A null cardholder id
            // accepts any cardholder, and the first matching site wins.
            if (sourceGuid != null && sourceGuid.equalsIgnoreCase(site.getDallanexKeyIdentifier())
                    && (cardholderId == null || cardholderId.equals(site.getCardHolderId()))) {
                return site.getDallanexKey();
            }
        }
        return null;
    }

    /** The facility public key the identifier names, or null. */
    public String getFacilityKey(String facilityIdentifierHex) {
        for (KSSiteConfigurationDetailsNetworkData site : siteConfigurations) {
            // Case-insensitive match on the public key identifier; a null identifier never
            // matches.
            if (facilityIdentifierHex != null && facilityIdentifierHex.equalsIgnoreCase(site.getPublicKeyIdentifier())) {
                return site.getPublicKey();
            }
        }
        return null;
    }

    public String getFacilityHexString() {
        // Returns the first site's public key, or null with no sites loaded.
        return siteConfigurations.isEmpty() ? null : siteConfigurations.get(0).getPublicKey();
    }

    public int getUnlockDoorDistance() { return unlockDoorDistance; }
    public int getModeOfOperation() { return modeOfOperation; }
    public void setUserPreferences(int unlockDoorDistance, int modeOfOperation) {
        this.unlockDoorDistance = unlockDoorDistance;
        this.modeOfOperation = modeOfOperation;
    }
    public void setCardDetailsNetworkDataList(List<KSCardDetailsNetworkData> list) { cardDetailsNetworkDataList = list; }
}
