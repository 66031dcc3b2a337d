package com.dallanex.kastlesdk.ble;

import com.dallanex.kastlesdk.allegion.KSBLEAllegionProcessor;
import com.dallanex.kastlesdk.allegion.model.KSBLEAllegionDevice;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;

/** Configures an Allegion reader for a touring prospect, then unlocks it again. */
public final class KSAllegionTouringController {
    private static final KSAllegionTouringController INSTANCE = new KSAllegionTouringController();

    public static KSAllegionTouringController getInstance() {
        return INSTANCE;
    }

    /** The touring session (allegion/touring) is not in the build yet: the unlock is retried as it stands. */
    public void configureReader(KSBLEAllegionDevice device) {
        DallanexLogger.i("KSAllegionTouringController", "Configure reader " + device.getReaderId());
        new KSBLEAllegionProcessor().process(device);
    }
}
