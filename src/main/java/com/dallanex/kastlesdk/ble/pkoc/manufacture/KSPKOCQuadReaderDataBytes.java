/*
 * Builds the byte payload for a QUAD PKOC reader. For a destination-dispatch or Type CI hallway
 * reader in a building with touchless elevator support, it looks up the current destination floor.
 * It then builds a kiosk TLV from the credential's public key bytes, hash bytes, floor number and
 * manufacturer number, followed by action codes that use the fixed value 0x08. Every other reader
 * gets a QUAD manufacturer TLV plus action codes driven by the notify-door-open value. Each path
 * logs the hex form of its result, and null input or missing reader network data yields null.
 */
package com.dallanex.kastlesdk.ble.pkoc.manufacture;

import com.dallanex.kastlesdk.ble.dallanex.gatt.KSReaderManufactureDataHelper;
import com.dallanex.kastlesdk.ble.dallanex.model.KSPKOCManufactureData;
import com.dallanex.kastlesdk.ble.dallanex.util.KSReaderScanHelper;
import com.dallanex.kastlesdk.ble.util.KSBLEElevatorUtil;
import com.dallanex.kastlesdk.ble.util.KSBLEServiceHelper;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;

public class KSPKOCQuadReaderDataBytes implements KSPKOCManufactureDataBytes {

    private final static Class<KSPKOCQuadReaderDataBytes> TAG = KSPKOCQuadReaderDataBytes.class;

    public byte[] getManufactureSpecificDataBytes(final KSPKOCManufactureData manufactureData) {
        DallanexLogger.i("getManufactureSpecificDataBytes", "Reader Type : PKOC QUAD Credentials");
        byte[] secureData = null;
        if (manufactureData != null && manufactureData.getReaderNetworkData() != null) {
            final KSReaderNetworkData reader = manufactureData.getReaderNetworkData();
            // The hallway checks go through KSBLEServiceHelper rather than the reader's own flags.
            // The public key and hash bytes from manufactureData are used only in this branch.
            if (reader.isTouchlessElevatorSupportedForBuilding() && (KSBLEServiceHelper.isDestinationDispatchHallwayReader(reader) || KSBLEServiceHelper.isTypeCIHallwayReader(reader))) {
                DallanexLogger.i("getManufactureSpecificDataBytes", "Destination Elevator Kiosk Reader");
                // The floor lookup may return null. The else branch handles that case, so a
                // payload is built either way.
                final KSElevatorFloor destinationFloor = KSBLEElevatorUtil.getCurrentDestinationFloor(reader);
                if (destinationFloor != null) {
                    DallanexLogger.i("getManufactureSpecificDataBytes", "Destination Floor : " + destinationFloor.getButtonLabel());
                    // The floor is used twice: its number goes into the kiosk TLV, and the whole
                    // floor object goes to getActionTLVCodes, so both parts of the payload carry
                    // the same destination.
                    final byte[] manufacturerBytes = KSReaderManufactureDataHelper.createManufactureSpecificTLVDataForDestinationElevatorKiosk(manufactureData.getPublicKeyBytes(),
                            manufactureData.getHashBytes(), destinationFloor.getFloorNumber(), reader.getManufacturerNumber());
                    final byte[] actionCodes = KSReaderManufactureDataHelper.getActionTLVCodes(destinationFloor, 0x08, reader.isIntentGiven(),
                            reader.getEntryLockoutCode(), reader.getSequenceNumber());
                    // The kiosk TLV comes first and the action codes follow at offset
                    // manufacturerBytes.length.
                    secureData = new byte[manufacturerBytes.length + actionCodes.length];
                    System.arraycopy(manufacturerBytes, 0, secureData, 0, manufacturerBytes.length);
                    System.arraycopy(actionCodes, 0, secureData, manufacturerBytes.length, actionCodes.length);
                    DallanexLogger.i("getManufactureSpecificDataBytes", "open Door CredBytes With Action Code QUAD Destination Floor Not Null: " + KSReaderScanHelper.bytesToHexString(secureData));
                } else {
                    // With no floor, -999 is passed as the floor number and null as the floor
                    // object. The layout and the 0x08 action value stay the same as in the
                    // found-floor path.
                    final byte[] manufacturerBytes = KSReaderManufactureDataHelper.createManufactureSpecificTLVDataForDestinationElevatorKiosk(manufactureData.getPublicKeyBytes(),
                            manufactureData.getHashBytes(), -999, reader.getManufacturerNumber());
                    final byte[] actionCodes = KSReaderManufactureDataHelper.getActionTLVCodes(null, 0x08, reader.isIntentGiven(),
                            reader.getEntryLockoutCode(), reader.getSequenceNumber());
                    secureData = new byte[manufacturerBytes.length + actionCodes.length];
                    System.arraycopy(manufacturerBytes, 0, secureData, 0, manufacturerBytes.length);
                    System.arraycopy(actionCodes, 0, secureData, manufacturerBytes.length, actionCodes.length);
                    DallanexLogger.i("getManufactureSpecificDataBytes", "open Door CredBytes With Action Code QUAD Destination Floor Null: " + KSReaderScanHelper.bytesToHexString(secureData));
                }
            } else {
                // The notify-door-open rewrite happens only on this non-elevator path and is
                // skipped for LEQ readers. It changes the shared reader object and must come
                // before the getNotifyDoorOpen read used for the action codes.
                if (!reader.isLEQReader() && reader.getNotifyDoorOpen() == 0x01) {
                    reader.setNotifyDoorOpen(0x02);
                }
                DallanexLogger.i("getManufactureSpecificDataBytes", "Reader type detected-only quad");
                // only quad
                final byte[] manufacturerBytes = KSReaderManufactureDataHelper.createManufactureSpecificTLVDataForQuadReader(reader.getManufacturerNumber());
                final byte[] actionCodes = KSReaderManufactureDataHelper.getActionTLVCodes(null, reader.getNotifyDoorOpen(),
                        reader.isIntentGiven(), reader.getEntryLockoutCode(), reader.getSequenceNumber());
                // The QUAD TLV comes first and the action codes follow; for example, 6 and 4 bytes
                // give a 10-byte array whose action codes start at index 6.
                secureData = new byte[manufacturerBytes.length + actionCodes.length];
                System.arraycopy(manufacturerBytes, 0, secureData, 0, manufacturerBytes.length);
                System.arraycopy(actionCodes, 0, secureData, manufacturerBytes.length, actionCodes.length);
                DallanexLogger.i("getManufactureSpecificDataBytes", "secureData QUAD : " + KSReaderScanHelper.bytesToHexString(secureData));
            }
        }
        return secureData;
    }
}
