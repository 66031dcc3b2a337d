/*
 * Builds an ECDHE PKOC open-door payload from the door credential stored on the reader network
 * data. The hex credential and the hex manufacturer number are converted to bytes and wrapped,
 * together with the reader's Wiegand bit count, by getECDHEDoorCredentialsBytes. The action TLV
 * codes are then appended. It returns null when the input, its reader network data or the
 * credential string is null or empty, and it logs that last case.
 */
package com.dallanex.kastlesdk.ble.pkoc.manufacture.ecdhe;

import android.text.TextUtils;

import com.dallanex.kastlesdk.ble.dallanex.gatt.KSReaderManufactureDataHelper;
import com.dallanex.kastlesdk.ble.dallanex.model.KSPKOCManufactureData;
import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsHelper;
import com.dallanex.kastlesdk.ble.pkoc.manufacture.KSPKOCManufactureDataBytes;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData;

public class KSPKOCOpenDoorCommandECDHEDataBytes implements KSPKOCManufactureDataBytes {

    private static final String TAG = KSPKOCOpenDoorCommandECDHEDataBytes.class.getSimpleName();

    public byte[] getManufactureSpecificDataBytes(final KSPKOCManufactureData manufactureData) {
        byte[] secureData = null;
        if (manufactureData != null && manufactureData.getReaderNetworkData() != null) {
            final KSReaderNetworkData reader = manufactureData.getReaderNetworkData();
            // This rewrite runs before the credential check, so the 0x01 to 0x02 change sticks on
            // the shared reader object even when no payload is built.
            if (reader.getNotifyDoorOpen() == 0x01) {
                reader.setNotifyDoorOpen(0x02);
            }
            String pkocCredential = reader.getDoorCredential();
            if (!TextUtils.isEmpty(pkocCredential)) {
                // Upper-casing first lets a single check strip both "0x" and "0X". For example,
                // "0xab12" becomes "0XAB12" and then "AB12", and startsWith ensures replaceFirst
                // removes only a leading prefix.
                pkocCredential = pkocCredential.toUpperCase();
                if (pkocCredential.toUpperCase().startsWith("0X")) {
                    pkocCredential = pkocCredential.replaceFirst("0X", "");
                }
                // The credential itself is not logged, only its length
                DallanexLogger.i(TAG, "Hex Value Of open Door Credentials length - " + pkocCredential.length());
                final byte[] pkocCredentialsBytes = KSPKOCCredentialsHelper.hexStringToByteArray(pkocCredential);
                final String manufactureNumber = reader.getManufacturerNumber();
                DallanexLogger.i(TAG, "Hex Value Of Manufacture Number - " + manufactureNumber);
                final byte[] manufactureNoBytes = KSPKOCCredentialsHelper.hexStringToByteArray(manufactureNumber);
                // This credential block takes the place of the plain manufacturer bytes used by
                // the non-ECDHE builders, and the manufacturer number bytes travel inside it.
                final byte[] lengthValueBytes = KSPKOCCredentialsHelper.getECDHEDoorCredentialsBytes(2, pkocCredentialsBytes, reader.getWiegandCredentialBits(), manufactureNoBytes);
                DallanexLogger.i(TAG, "open Door Credentials TLL1V Bytes length - " + (lengthValueBytes != null ? lengthValueBytes.length : 0));
                final byte[] actionCodes = KSReaderManufactureDataHelper.getActionTLVCodes(null, reader.getNotifyDoorOpen(), reader.isIntentGiven(), reader.getEntryLockoutCode(), reader.getSequenceNumber());
                // The credential block comes first, then the action codes from offset
                // lengthValueBytes.length; for example, 20 and 5 bytes give a 25-byte array.
                secureData = new byte[lengthValueBytes.length + actionCodes.length];
                System.arraycopy(lengthValueBytes, 0, secureData, 0, lengthValueBytes.length);
                System.arraycopy(actionCodes, 0, secureData, lengthValueBytes.length, actionCodes.length);
            } else {
                DallanexLogger.i(TAG, "Weigend Door Credentials does not exists.");
            }
        }
        return secureData;
    }
}
