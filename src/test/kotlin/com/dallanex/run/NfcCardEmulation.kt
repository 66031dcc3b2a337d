/*
 * Starts Home once so the app and its SDK are set up, then adds an NFC key through the SDK's
 * service manager, the same call that Digital Keys makes. After that it drives
 * HostCardEmulatorService directly with command APDUs, as a reader would. The steps depend on each
 * other in order: a select, then an exchange that sends a nonce and the reader's public key and
 * gets back an ephemeral key and a nonce, then a signature over that nonce, which returns the
 * encrypted credential. The reader's EC key pair comes from the SDK's TlvHelper, and the signature
 * uses SHA256withECDSA.
 */
package com.dallanex.run

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.dallanex.nfcsdk.common.NfcUtils.byteArrayToHexString
import com.dallanex.nfcsdk.common.NfcUtils.hexStringToByteArray
import com.dallanex.nfcsdk.common.TlvHelper
import com.dallanex.nfcsdk.gattypes.GATTTypes
import com.dallanex.nfcsdk.service.HostCardEmulatorService
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.services.api.model.KSServiceResponse
import com.dallanex.testing.App
import java.security.Signature
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** With the app started and an NFC key added, a reader's APDUs get the card emulation service's answers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class NfcCardEmulation {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun readerExchange() {
        ShadowLog.stream = System.out
        val app = App(compose, capture = true)
        // Home is closed straight away, because only its start-up is needed.
        app.home().close()
        // What Digital Keys' "Add NFC access" calls: the SDK adds the key on the server.
        var added: KSServiceResponse? = null
        DallanexManager.getInstance().fetchServiceManagerInteractor().addNfcCard { added = it }
        // The callback arrives asynchronously, so the test polls until it has been set.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); added != null }
        assertNull(added!!.error)
        val service = Robolectric.buildService(HostCardEmulatorService::class.java).create().get()
        // Converts hex to bytes and back, with no reader link, and uppercases the answer so it
        // compares against the uppercase expectations.
        fun send(hex: String) = byteArrayToHexString(service.processCommandApdu(hexStringToByteArray(hex), null)).uppercase()
        // 9000 is the ISO 7816 success status word that closes each good answer.
        assertEquals("5C020200" + "9000", send("00A4040008A000000898000001" + "00"))
        val readerKey = TlvHelper.generateKeyPair()!!
        // The nonce is 16 bytes running 0, 1, ... 15, followed by the reader's public key with its
        // ASN.1 header removed.
        val data = TlvHelper.getTLV(GATTTypes.NonceTransactionIdentifier, ByteArray(16) { it.toByte() }) +
            TlvHelper.getTLV(GATTTypes.PublicKey, TlvHelper.removeASNHeaderFromPublicKeyBytes(readerKey.public.encoded))
        // The length byte is the data size as two hex digits: 100 bytes of data give "64" between
        // the header and the data.
        val answer = send("80800001" + "%02X".format(data.size) + byteArrayToHexString(data) + "00")
        assertEquals("9000", answer.takeLast(4))
        // Drops the four status characters before parsing the TLVs of the answer.
        val tlvs = TlvHelper.getValues(hexStringToByteArray(answer.dropLast(4)))
        assertEquals(listOf(GATTTypes.EphemeralPublicKey, GATTTypes.Nonce), tlvs.map { it.gattType })
        // The reader signs the card's nonce and gets the credential, encrypted.
        val signature = TlvHelper.getTLV(GATTTypes.ECDHEDigitalSignature, Signature.getInstance("SHA256withECDSA").run {
            initSign(readerKey.private); update(tlvs[1].data); sign()
        })
        val credential = send("80810100" + "%02X".format(signature.size) + byteArrayToHexString(signature) + "00")
        assertEquals("9000", credential.takeLast(4))
        // The first two hex characters are the first TLV's tag.
        assertEquals(GATTTypes.EncryptedDataPacket.value, credential.take(2))
    }
}
