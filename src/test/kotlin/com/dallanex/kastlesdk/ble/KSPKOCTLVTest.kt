/*
 * Builds PKOC TLV items with getTLVStructuredDataBytes and checks that the parsing helpers read
 * them back, dropping a final item whose declared length runs past the end.
 */
package com.dallanex.kastlesdk.ble

import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The TLV framing of the reader exchange. */
class KSPKOCTLVTest {
    @Test
    fun tlvItemsRoundTripAndATruncatedLastItemIsDropped() {
        val nonce = ByteArray(16) { it.toByte() }
        val guid = ByteArray(16) { (0xF0 + it).toByte() }
        val bytes = KSPKOCCredentialsHelper.getTLVStructuredDataBytes(2, nonce) +
            KSPKOCCredentialsHelper.getTLVStructuredDataBytes(5, guid) + byteArrayOf(3, 64, 1, 2)
        // Each 16-byte value gets two header bytes, so the two items take 36 bytes; the 4 extra
        // bytes are type 3 claiming 64 bytes while only 2 follow.
        assertEquals(36 + 4, bytes.size)
        val items = KSPKOCCredentialsHelper.parseTLVStructuredGattDataBytesArray(bytes)
        // Only types 2 and 5 are parsed, so the truncated type-3 item is dropped and does not
        // cause an error.
        assertEquals(listOf(2, 5), items.map { it.gattType })
        val challenge = KSPKOCCredentialsHelper.getPKOCReaderValidationDataFromGattBytes(bytes)
        assertArrayEquals(nonce, challenge.nonce)
        assertArrayEquals(guid, challenge.sourceGuid)
        // A nonce on its own, without the type-5 source GUID, gives no validation data at all.
        assertNull(KSPKOCCredentialsHelper.getPKOCReaderValidationDataFromGattBytes(KSPKOCCredentialsHelper.getTLVStructuredDataBytes(2, nonce)))
    }
}
