package com.dallanex.kastlesdk;

import com.dallanex.kastlesdk.ble.KSBLECallback;
import com.dallanex.kastlesdk.ble.KSBLEManager;
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel;

/** The app's door-reader calls: one callback at a time receives the readers seen and the unlocks. */
public class KSReaderInteractor {
    public void registerReaderCallback(KSBLECallback callback) {
        KSBLEManager.getInstance().getEngine().setReaderCallback(callback);
    }

    public void unregisterReaderCallback() {
        KSBLEManager.getInstance().getEngine().setReaderCallback(null);
    }

    public void unlockReader(KSBLEReaderModel readerModel) {
        KSBLEManager.getInstance().getEngine().unlockReader(readerModel.getReaderId());
    }
}
