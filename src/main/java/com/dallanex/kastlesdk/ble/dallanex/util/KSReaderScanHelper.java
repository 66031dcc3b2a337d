/*
 * Formats byte arrays as two-digit upper-case hex, one pair per byte.
 */
package com.dallanex.kastlesdk.ble.dallanex.util;

public final class KSReaderScanHelper {
    private KSReaderScanHelper() {
    }

    /** Upper-case hex, "" for null. */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // Masking keeps negative bytes from widening, so (byte) 0xFF gives FF.
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }
}
