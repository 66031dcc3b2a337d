/*
 * Builds the byte payload for an OSDPv7 PKOC reader, with manufacturer bytes followed by action
 * TLV codes. It chooses between two action values from the reader network data: when the building
 * supports touchless elevators and the reader is a DD or Type CI hallway reader, the fixed value
 * 0x08 is sent; otherwise the reader's own notify-door-open value is sent. Both paths build the
 * manufacturer bytes the same way, and null input or missing reader network data yields null.
 */
package com.dallanex.kastlesdk.ble.pkoc.manufacture;

import com.dallanex.kastlesdk.ble.dallanex.gatt.KSReaderManufactureDataHelper;
import com.dallanex.kastlesdk.ble.dallanex.model.KSPKOCManufactureData;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;

public class KSPKOCOSDPV7ReaderDataBytes implements KSPKOCManufactureDataBytes {

    private final static Class<KSPKOCOSDPV7ReaderDataBytes> TAG = KSPKOCOSDPV7ReaderDataBytes.class;

    public byte[] getManufactureSpecificDataBytes(final KSPKOCManufactureData manufactureData) {
        DallanexLogger.i("getManufactureSpecificDataBytes", "Reader Type : PKOC OSDPv7 Credentials");
        byte[] secureData = null;
        if (manufactureData != null && manufactureData.getReaderNetworkData() != null) {
            final KSReaderNetworkData reader = manufactureData.getReaderNetworkData();
            // Both conditions must hold, so a hallway reader in a building without touchless
            // elevator support falls through to the normal path. On this path the notify-door-open
            // value is neither read nor changed.
            if (reader.isTouchlessElevatorSupportedForBuilding() && (reader.isDDHallwayReader() || reader.isTypeCIHallwayReader()) ) {
                //Hands Free Elevator Action Code
                DallanexLogger.i("getManufactureSpecificDataBytes", "Action type Hands Free Elevator");
                final byte[] manufacturerBytes = KSReaderManufactureDataHelper.createManufacturerBytes(reader.getManufacturerNumber());
                final byte[] actionCodes = KSReaderManufactureDataHelper.getActionTLVCodes(null, 0x08, reader.isIntentGiven(),
                        reader.getEntryLockoutCode(), reader.getSequenceNumber());
                // The layout is manufacturer bytes, then action codes starting at index
                // manufacturerBytes.length, the same as in the else branch.
                secureData = new byte[manufacturerBytes.length + actionCodes.length];
                System.arraycopy(manufacturerBytes, 0, secureData, 0, manufacturerBytes.length);
                System.arraycopy(actionCodes, 0, secureData, manufacturerBytes.length, actionCodes.length);
            } else {
                DallanexLogger.i("getManufactureSpecificDataBytes", "Action type Normal Reader");
                // LEQ readers keep 0x01. For other readers the 0x02 rewrite is written to the
                // shared reader object before getActionTLVCodes reads it, so it persists beyond
                // this call.
                if (!reader.isLEQReader() && reader.getNotifyDoorOpen() == 0x01) {
                    reader.setNotifyDoorOpen(0x02);
                }
                final byte[] manufacturerBytes = KSReaderManufactureDataHelper.createManufacturerBytes(reader.getManufacturerNumber());
                final byte[] actionCodes = KSReaderManufactureDataHelper.getActionTLVCodes(null, reader.getNotifyDoorOpen(),
                        reader.isIntentGiven(), reader.getEntryLockoutCode(), reader.getSequenceNumber());
                secureData = new byte[manufacturerBytes.length + actionCodes.length];
                System.arraycopy(manufacturerBytes, 0, secureData, 0, manufacturerBytes.length);
                System.arraycopy(actionCodes, 0, secureData, manufacturerBytes.length, actionCodes.length);
            }
        }
        return secureData;
    }
}
