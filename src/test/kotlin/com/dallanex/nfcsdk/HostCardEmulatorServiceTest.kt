/*
 * Sends reader APDUs straight into HostCardEmulatorService.processCommandApdu, the same entry
 * point the NFC stack uses, and checks both the hex replies and the KSNfcStatus updates sent to
 * the registered NFC callback. The cardholder id is written into the module's shared preferences
 * before the first command, because without it every command fails. exchangeKeys sends the
 * reader's nonce identifier and public key, which later signature commands depend on. The last
 * test checks TlvHelper's encoding and decoding directly.
 */
package com.dallanex.nfcsdk

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dallanex.nfcsdk.common.NfcUtils.byteArrayToHexString
import com.dallanex.nfcsdk.common.NfcUtils.hexStringToByteArray
import com.dallanex.nfcsdk.common.TlvHelper
import com.dallanex.nfcsdk.gattypes.GATTTypes
import com.dallanex.nfcsdk.models.KSNfcStatus
import com.dallanex.nfcsdk.service.HostCardEmulatorService
import java.security.KeyPair
import java.security.Signature
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A reader's APDUs handed to the app's card emulation service, as the NFC stack does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HostCardEmulatorServiceTest {
    private val updates = mutableListOf<KSNfcStatus>()
    private lateinit var service: HostCardEmulatorService

    @Before
    fun setUp() {
        // The callback collects every status; statuses are delivered through the main looper, so
        // tests idle it before reading updates.
        KSNfcManager.registerNFCCallback { updates += it }
        service = Robolectric.buildService(HostCardEmulatorService::class.java).create().get()
    }

    /** The SDK hands the NFC module its cardholder through the module's preferences. */
    private fun cardholder(id: String?) = ApplicationProvider.getApplicationContext<Application>()
        .getSharedPreferences("ks_native_app_prefs", 0).edit().putString("primary_user_card_holder_id", id).commit()

    /**
     * Converts hex to bytes, passes null extras, and upper-cases the reply so it can be compared
     * with the literal hex strings.
     */
    private fun send(hex: String): String =
        byteArrayToHexString(service.processCommandApdu(hexStringToByteArray(hex), null)).uppercase()

    /**
     * Builds a command as the header, one length byte and then the data, followed by "00"; for
     * example, 3 bytes of data become header + "03" + six hex digits + "00".
     */
    private fun apdu(header: String, data: ByteArray) =
        header + "%02X".format(data.size) + byteArrayToHexString(data) + "00"

    @Test
    fun readerSelectsThenExchangesKeysAndNonce() {
        cardholder("8421")
        // The reply is a ProtocolVersion TLV ("5C020200", as decoded in the last test) followed by
        // the status bytes "9000".
        assertEquals("5C020200" + "9000", send("00A4040008A000000898000001" + "00"))

        val answer = exchangeKeys(TlvHelper.generateKeyPair()!!)

        assertTrue(answer.endsWith("9000"))
        // dropLast(4) strips the two status bytes, written as four hex characters, before the TLVs
        // are parsed.
        val tlvs = TlvHelper.getValues(hexStringToByteArray(answer.dropLast(4)))
        assertEquals(listOf(GATTTypes.EphemeralPublicKey, GATTTypes.Nonce), tlvs.map { it.gattType })
        // The card answers with a 65-byte ephemeral public key and a 16-byte nonce.
        assertEquals(65, tlvs[0].data!!.size)
        assertEquals(16, tlvs[1].data!!.size)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<KSNfcStatus>(KSNfcStatus.CommandProgress("APDU Header Command received."),
            KSNfcStatus.CommandProgress("APDU Header Nonce Command received.")), updates)
    }

    /**
     * The reader's public key is sent with its ASN header removed, next to a nonce transaction
     * identifier made of the bytes 0 to 15.
     */
    private fun exchangeKeys(readerKey: KeyPair) = send(apdu("80800001",
        TlvHelper.getTLV(GATTTypes.NonceTransactionIdentifier, ByteArray(16) { it.toByte() }) +
                TlvHelper.getTLV(GATTTypes.PublicKey, TlvHelper.removeASNHeaderFromPublicKeyBytes(readerKey.public.encoded))))

    @Test
    fun aReaderSignatureNotOverTheCardsNonceIsRefused() {
        cardholder("8421")
        val readerKey = TlvHelper.generateKeyPair()!!
        exchangeKeys(readerKey)
        // The reader signs 16 zero bytes instead of the nonce the card returned in exchangeKeys.
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(readerKey.private); update(ByteArray(16)); sign()
        }
        // A refused signature answers "0000", and the reason only arrives as a status.
        assertEquals("0000", send(apdu("80810100", TlvHelper.getTLV(GATTTypes.ECDHEDigitalSignature, signature))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(KSNfcStatus.Error(204, "Signature not verified."), updates.last())
    }

    @Test
    fun withoutACardholderEveryCommandFails() {
        cardholder(null)
        // putString with null removes the key, so even the first command answers "6F00" and
        // reports error 200.
        assertEquals("6F00", send("00A4040008A000000898000001" + "00"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<KSNfcStatus>(KSNfcStatus.Error(200, "User card holder Id not found.")), updates)
    }

    @Test
    fun tlvTagsDecodeOneAndTwoCharacterTypesAndLengthsBoundTheValue() {
        // "4C02AABB" gives a 2-byte NonceTransactionIdentifier, "0101CC" a 1-byte PublicKey and
        // "5C020200" a ProtocolVersion.
        val tlvs = TlvHelper.getValues(hexStringToByteArray("4C02AABB" + "0101CC" + "5C020200"))
        assertEquals(listOf(GATTTypes.NonceTransactionIdentifier, GATTTypes.PublicKey, GATTTypes.ProtocolVersion), tlvs.map { it.gattType })
        assertArrayEquals(hexStringToByteArray("AABB"), tlvs[0].data)
        assertArrayEquals(hexStringToByteArray("CC"), tlvs[1].data)
        assertEquals("0201CC", byteArrayToHexString(TlvHelper.getTLV(GATTTypes.Nonce, hexStringToByteArray("CC"))).uppercase())
        // The declared length of 5 is cut down to the 2 bytes that actually follow, instead of
        // failing.
        assertEquals(2, TlvHelper.getValues(hexStringToByteArray("0105AABB")).single().data!!.size)
    }
}
