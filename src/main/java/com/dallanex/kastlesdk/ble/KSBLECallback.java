package com.dallanex.kastlesdk.ble;

import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel;
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel;

/** What the BLE service tells the app about door readers (on the main thread). */
public interface KSBLECallback {
    void onBLEReaderScan(KSBLEReaderModel readerModel);

    void notifyState(KSBLEReaderErrorModel readerErrorModel);

    void onError(KSBLEReaderErrorModel readerErrorModel);

    void onReaderProcessUpdate(KSBLEReaderModel readerModel);

    void onReaderUnlocked(KSBLEReaderModel readerInfo);
}
