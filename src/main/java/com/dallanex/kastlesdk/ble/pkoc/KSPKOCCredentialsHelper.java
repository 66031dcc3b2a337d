/*
 * Gathers the static byte operations of the PKOC exchange: building and parsing TLV runs, reading
 * the reader's nonce, source GUID and facility identifier out of GATT data, and converting hex and
 * GUIDs. It also covers SHA-256 hashing, stretching a hash into a 65-byte mask, random bytes and
 * AES-GCM encryption. Key lookups go to KSBLEServiceDataModel's site configurations, and card
 * lookups go to the app database, which is opened and closed per call. The methods keep no state
 * of their own.
 */
package com.dallanex.kastlesdk.ble.pkoc;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.ble.dallanex.model.KSGattTLVStructureData;
import com.dallanex.kastlesdk.ble.dallanex.model.KSPKOCReaderValidationMetaData;
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCardDetailsNetworkData;
import com.dallanex.kastlesdk.storage.database.KSAppDatabase;
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The byte work of the PKOC exchange. GATT data is a run of TLV items: type (1 byte), length (1 byte), value.
 * Types: 2 nonce, 3 signature, 5 source GUID, 6 public key, 12 protocol version, 13 facility identifier, 14 mobile nonce.
 */
public final class KSPKOCCredentialsHelper {
    public static final int PUBLIC_KEY_LENGTH = 65;

    private KSPKOCCredentialsHelper() {
    }

    public static byte[] getTLVStructuredDataBytes(int type, byte[] value) {
        // The length is one byte, so value must be at most 255 bytes. For example, type 2 with AA
        // BB gives 02 02 AA BB.
        byte[] data = new byte[value.length + 2];
        data[0] = (byte) type;
        data[1] = (byte) value.length;
        System.arraycopy(value, 0, data, 2, value.length);
        return data;
    }

    /** The TLV items in order; a truncated last item is dropped. */
    public static List<KSGattTLVStructureData> parseTLVStructuredGattDataBytesArray(byte[] bytes) {
        List<KSGattTLVStructureData> items = new ArrayList<>();
        int i = 0;
        // A null input, or fewer than two bytes left, ends the loop and returns the items read so
        // far.
        while (bytes != null && i + 2 <= bytes.length) {
            // Masked so lengths 128 to 255 are not read as negative.
            int length = bytes[i + 1] & 0xff;
            // For 02 02 AA BB 05 01, the first item is kept and parsing stops at 05, whose one
            // value byte is missing.
            if (i + 2 + length > bytes.length) {
                break;
            }
            byte[] value = new byte[length];
            System.arraycopy(bytes, i + 2, value, 0, length);
            items.add(new KSGattTLVStructureData(bytes[i] & 0xff, value));
            i += 2 + length;
        }
        return items;
    }

    /** The reader's nonce (type 2) and source GUID (type 5), or null without both. */
    public static KSPKOCReaderValidationMetaData getPKOCReaderValidationDataFromGattBytes(byte[] bytes) {
        byte[] nonce = null;
        byte[] sourceGuid = null;
        byte[] facility = null;
        for (KSGattTLVStructureData item : parseTLVStructuredGattDataBytesArray(bytes)) {
            // A type seen twice keeps its last value. The facility identifier is optional and may
            // stay null.
            switch (item.getGattType()) {
                case 2: nonce = item.getGattValue(); break;
                case 5: sourceGuid = item.getGattValue(); break;
                case 13: facility = item.getGattValue(); break;
                default: break;
            }
        }
        return nonce == null || sourceGuid == null ? null : new KSPKOCReaderValidationMetaData(nonce, sourceGuid, facility);
    }

    public static byte[] hexStringToByteArray(String hex) {
        // Two characters make one byte, so "1A2B" gives 1A 2B. An odd last character is ignored,
        // "" gives an empty array, and non-hex text throws NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    public static String getGuidFromByteArray(byte[] bytes) {
        // Reads the first 16 bytes as two big-endian longs. Fewer than 16 bytes throws
        // BufferUnderflowException, and any extra bytes are ignored.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong()).toString();
    }

    public static byte[] getBytesFromGUID(UUID uuid) {
        // Inverse of getGuidFromByteArray: the most significant half comes first.
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }

    public static byte[] getNonceAndObfuscatedGuidBytes(byte[] nonce, byte[] obfuscatedGuid) {
        byte[] data = new byte[nonce.length + obfuscatedGuid.length];
        System.arraycopy(nonce, 0, data, 0, nonce.length);
        System.arraycopy(obfuscatedGuid, 0, data, nonce.length, obfuscatedGuid.length);
        return data;
    }

    public static byte[] getSHA256HashBytes(byte[] data) {
        try {
            // The digest is always 32 bytes. Every Java platform must provide SHA-256, so the
            // catch is not expected to run.
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The hash repeated to the public key's length: the mask the public key is sent under. */
    public static byte[] getNonceAndObfuscatedGuidHashedBytes(byte[] hash) {
        byte[] mask = new byte[PUBLIC_KEY_LENGTH];
        for (int i = 0; i < mask.length; i++) {
            // A 32-byte hash fills indexes 0 to 31, again 32 to 63, and index 64 takes hash[0]. An
            // empty hash throws ArithmeticException.
            mask[i] = hash[i % hash.length];
        }
        return mask;
    }

    public static byte[] createRandomNumberBytes(int length) {
        byte[] bytes = new byte[length];
        // A new SecureRandom is created on each call.
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    /** AES-GCM under the 16-byte key with the 16-byte nonce as IV; tag appended. */
    public static byte[] getAESGCMEncryptedSecureDataBytes(byte[] data, byte[] key, byte[] nonce) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128-bit tag makes the output 16 bytes longer than data.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The site key the facility identifier names, if this device holds it. */
    public static String getEncryptedFacilityKey(String facilityIdentifierHex) {
        return com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel.getInstance().getFacilityKey(facilityIdentifierHex);
    }

    /**
     * Door credential: TLV(type, [bit count, credential bytes]) followed by the manufacturer number.
     */
    public static byte[] getECDHEDoorCredentialsBytes(int type, byte[] credential, int bitCount, byte[] manufacturerNumber) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] value = new byte[credential.length + 1];
        // Bit count keeps its low 8 bits. A 3-byte credential with bit count 26 gives a 4-byte
        // value and a 6-byte item before the manufacturer bytes.
        value[0] = (byte) bitCount;
        System.arraycopy(credential, 0, value, 1, credential.length);
        // value.length + 2 is the full TLV size, so the whole item is written.
        out.write(getTLVStructuredDataBytes(type, value), 0, value.length + 2);
        out.write(manufacturerNumber, 0, manufacturerNumber.length);
        return out.toByteArray();
    }

    /** The cardholder's stored card issued for the site the source GUID names (an overlay reader's card). */
    public static KSCardDetailsNetworkData getCardDetails(String cardholderId, String sourceGuid) {
        // The database is opened per call and closed in finally, whether the method returns a
        // card, finds no match or throws.
        KSAppDatabase database = KSDatabaseUtil.getDatabaseInstance(DallanexManager.getInstance().getAppContext());
        try {
            for (KSCardDetailsNetworkData card : KSDatabaseUtil.getCardDetailsData(database)) {
                // A null cardholder id never matches, and sourceGuid must be non-null. The first
                // card in the order getCardDetailsData returns wins.
                if (cardholderId != null && cardholderId.equals(card.getCardholderID()) && sourceGuid.equalsIgnoreCase(card.getSourceGuid())) {
                    return card;
                }
            }
            return null;
        } finally {
            KSDatabaseUtil.closeDatabase(database);
        }
    }
}
