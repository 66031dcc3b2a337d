package com.dallanex.kastlesdk.ble.model;

import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCardDetailsNetworkData;

import java.util.List;

/** The BLE service's state shared across the SDK. */
public final class KSBLEServiceDataModel {
    private static final KSBLEServiceDataModel INSTANCE = new KSBLEServiceDataModel();
    private volatile boolean registrationIsInProgress;
    private List<KSCardDetailsNetworkData> cardDetailsNetworkDataList;
    private volatile int unlockDoorDistance;
    private volatile int modeOfOperation = 1;

    private KSBLEServiceDataModel() {
    }

    public static KSBLEServiceDataModel getInstance() {
        return INSTANCE;
    }

    public void setRegistrationIsInProgress(boolean inProgress) { registrationIsInProgress = inProgress; }
    public void setUserPreferences(int unlockDoorDistance, int modeOfOperation) {
        this.unlockDoorDistance = unlockDoorDistance;
        this.modeOfOperation = modeOfOperation;
    }
    public void setCardDetailsNetworkDataList(List<KSCardDetailsNetworkData> list) { cardDetailsNetworkDataList = list; }
}
