package com.dallanex.kastlesdk;

import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel;

/** Told when the BLE service fails (error codes of {@link KSBLEReaderErrorModel}). */
public interface KSBLEFailureCallback {
    void onFailure(KSBLEReaderErrorModel model);
}
