/*
 * Passes a connected device through as the tapped device only when it is an Allegion device with
 * an authorized reader and an underlying lock object, and otherwise yields null.
 */
package com.dallanex.kastlesdk.allegion;

import com.dallanex.kastlesdk.allegion.model.KSBLEAllegionDevice;
import com.dallanex.kastlesdk.ble.KSBLEDeviceTappedBuilder;
import com.dallanex.kastlesdk.ble.model.KSBLEDevice;
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;

public class KSBLEAllegionTappedBuilder implements KSBLEDeviceTappedBuilder {
    private static final String TAG = KSBLEAllegionTappedBuilder.class.getSimpleName();

    @Override
    public KSBLEDevice buildTappedDeviceInstance(KSBLEDevice connectedDeviceInfo) {
        return getAllegionDeviceInstance(connectedDeviceInfo);
    }

    private KSBLEDevice getAllegionDeviceInstance(KSBLEDevice connectedDeviceInfo) {
        // Because the conditions short-circuit, the cast to the Allegion type runs only once the
        // instanceof check has passed.
        if (connectedDeviceInfo instanceof KSBLEAllegionDevice && connectedDeviceInfo.getAuthorizeReader() != null && (((KSBLEAllegionDevice)connectedDeviceInfo).getAlDevice() != null)) {
            DallanexLogger.i(TAG, "Connect to Allegion Lock");
        } else {
            connectedDeviceInfo = null;
        }

        // Runs on both branches, so a rejected device still clears the scanning mapping.
        KSBLEServiceDataModel.getInstance().clearScanningDeviceMapping();

        return connectedDeviceInfo;
    }
}
