/*
 * Builds the reader-specific TLV byte runs sent in the PKOC reply. Each item is made by
 * KSPKOCCredentialsHelper.getTLVStructuredDataBytes, and the two concat methods join the items in
 * a fixed order. Door actions, quad readers and destination elevator kiosks each get their own
 * layout. Every layout except the action codes starts with the manufacturer number item, and a
 * floor, when given, is appended last as a 2-byte item.
 */
package com.dallanex.kastlesdk.ble.dallanex.gatt;

import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsHelper;
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor;

import java.nio.ByteBuffer;

/**
 * The reader-specific TLV items of the PKOC reply. Types: 4 exchange hash, 6 public key, 7 manufacturer number,
 * 8 action (door notification), 9 intent, 10 entry lockout code, 11 sequence number, 15 floor, 16 quad reader.
 */
public final class KSReaderManufactureDataHelper {
    private KSReaderManufactureDataHelper() {
    }

    public static byte[] createManufacturerBytes(String manufacturerNumber) {
        // One leading 0x or 0X is stripped and null is treated as empty. So "0x1A2B" becomes bytes
        // 1A 2B and the item 07 02 1A 2B, while null gives just 07 00.
        String hex = manufacturerNumber == null ? "" : manufacturerNumber.replaceFirst("^(0x|0X)", "");
        return KSPKOCCredentialsHelper.getTLVStructuredDataBytes(7, KSPKOCCredentialsHelper.hexStringToByteArray(hex));
    }

    public static byte[] getActionTLVCodes(KSElevatorFloor floor, int action, boolean intentGiven, int entryLockoutCode, int sequenceNumber) {
        // Items go out as types 8, 9, 10, 11. Action and lockout code keep only their low 8 bits,
        // intent is 1 or 0, and the sequence number is 4 bytes big-endian, for 15 bytes in all.
        byte[] codes = concatThreeByteArray(
                KSPKOCCredentialsHelper.getTLVStructuredDataBytes(8, new byte[]{(byte) action}),
                KSPKOCCredentialsHelper.getTLVStructuredDataBytes(9, new byte[]{(byte) (intentGiven ? 1 : 0)}),
                concatTwoByteArray(KSPKOCCredentialsHelper.getTLVStructuredDataBytes(10, new byte[]{(byte) entryLockoutCode}),
                        KSPKOCCredentialsHelper.getTLVStructuredDataBytes(11, ByteBuffer.allocate(4).putInt(sequenceNumber).array())));
        // The floor number string must parse as an int or this throws NumberFormatException. With
        // a floor, the result grows by a 4-byte type 15 item.
        return floor == null ? codes : concatTwoByteArray(codes, floorBytes(Integer.parseInt(floor.getFloorNumber())));
    }

    private static byte[] floorBytes(int floorNumber) {
        // Written as a big-endian short, so -999 is sent as FC 19 and 5 as 00 05.
        return KSPKOCCredentialsHelper.getTLVStructuredDataBytes(15, ByteBuffer.allocate(2).putShort((short) floorNumber).array());
    }

    public static byte[] createManufactureSpecificTLVDataForQuadReader(String manufacturerNumber) {
        return concatTwoByteArray(createManufacturerBytes(manufacturerNumber), KSPKOCCredentialsHelper.getTLVStructuredDataBytes(16, new byte[]{1}));
    }

    /** A destination elevator kiosk gets the public key and exchange hash with the floor (-999: none chosen). */
    public static byte[] createManufactureSpecificTLVDataForDestinationElevatorKiosk(byte[] publicKey, byte[] hash, int floorNumber, String manufacturerNumber) {
        return concatThreeByteArray(createManufacturerBytes(manufacturerNumber),
                concatTwoByteArray(KSPKOCCredentialsHelper.getTLVStructuredDataBytes(6, publicKey), KSPKOCCredentialsHelper.getTLVStructuredDataBytes(4, hash)),
                floorBytes(floorNumber));
    }

    public static byte[] createManufactureSpecificTLVDataForDestinationElevatorKiosk(byte[] publicKey, byte[] hash, String floorNumber, String manufacturerNumber) {
        return createManufactureSpecificTLVDataForDestinationElevatorKiosk(publicKey, hash, Integer.parseInt(floorNumber), manufacturerNumber);
    }

    public static byte[] concatTwoByteArray(byte[] first, byte[] second) {
        // Both arrays must be non-null; the result is first's bytes followed by second's.
        byte[] data = new byte[first.length + second.length];
        System.arraycopy(first, 0, data, 0, first.length);
        System.arraycopy(second, 0, data, first.length, second.length);
        return data;
    }

    public static byte[] concatThreeByteArray(byte[] first, byte[] second, byte[] third) {
        // Joins first and second, then appends third, so the bytes keep argument order.
        return concatTwoByteArray(concatTwoByteArray(first, second), third);
    }
}
