/*
 * Builds the byte payload for a default PKOC reader by joining manufacturer bytes with action TLV
 * codes, both taken from the reader network data, and returns null when the input or its reader
 * network data is null.
 */
package com.dallanex.kastlesdk.ble.pkoc.manufacture;

import com.dallanex.kastlesdk.ble.dallanex.gatt.KSReaderManufactureDataHelper;
import com.dallanex.kastlesdk.ble.dallanex.model.KSPKOCManufactureData;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;

public class KSPKOCDefaultReaderDataBytes implements KSPKOCManufactureDataBytes {

    private final static Class<KSPKOCDefaultReaderDataBytes> TAG = KSPKOCDefaultReaderDataBytes.class;

    public byte[] getManufactureSpecificDataBytes(final KSPKOCManufactureData manufactureData) {
        DallanexLogger.i("getManufactureSpecificDataBytes", "Reader Type : Default PKOC Credential");
        byte[] secureData = null;
        if (manufactureData != null && manufactureData.getReaderNetworkData() != null) {
            final KSReaderNetworkData reader = manufactureData.getReaderNetworkData();
            // The 0x01 to 0x02 rewrite is stored on the reader object itself, so later callers
            // holding this reader also see 0x02. It must run before getActionTLVCodes below, which
            // reads the updated value.
            if (reader.getNotifyDoorOpen() == 0x01) {
                reader.setNotifyDoorOpen(0x02);
            }
            final byte[] manufacturerBytes = KSReaderManufactureDataHelper.createManufacturerBytes(reader.getManufacturerNumber());
            final byte[] actionCodes = KSReaderManufactureDataHelper.getActionTLVCodes(null, reader.getNotifyDoorOpen(),
                    reader.isIntentGiven(), reader.getEntryLockoutCode(), reader.getSequenceNumber());
            // Manufacturer bytes come first, then the action codes from offset
            // manufacturerBytes.length; for example, 3 and 5 bytes give an 8-byte array whose
            // action codes start at index 3.
            secureData = new byte[manufacturerBytes.length + actionCodes.length];
            System.arraycopy(manufacturerBytes, 0, secureData, 0, manufacturerBytes.length);
            System.arraycopy(actionCodes, 0, secureData, manufacturerBytes.length, actionCodes.length);
        }
        return secureData;
    }
}
