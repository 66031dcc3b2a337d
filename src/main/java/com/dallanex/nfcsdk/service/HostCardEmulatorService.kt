/*
 * Acts as an NFC card emulator that answers a reader's APDU commands in a fixed sequence. A select
 * command returns the protocol version, and a nonce command parses the reader's TLVs and returns
 * card key material. A sign command checks the reader's signature and returns secure data, and a
 * final response command reports the unlock. Each step relies on state left by earlier steps in
 * this service's fields (nonce, ECDH secret, key pairs, parsed TLVs, start time) and in
 * APDUCommandProcessor's fields, so the commands must arrive in that order. Progress and errors
 * are reported through KSNfcManager.sendNfcUpdates, and every error path returns a failure status
 * word instead of throwing.
 */
package com.dallanex.nfcsdk.service

import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.dallanex.nfcsdk.KSNfcManager
import com.dallanex.nfcsdk.common.NfcUtils
import com.dallanex.nfcsdk.common.NfcUtils.byteArrayToHexString
import com.dallanex.nfcsdk.common.NfcUtils.concatArrays
import com.dallanex.nfcsdk.common.NfcUtils.hexStringToByteArray
import com.dallanex.nfcsdk.common.PlatformEncryptionKeyHelper
import com.dallanex.nfcsdk.common.TlvHelper
import com.dallanex.nfcsdk.common.TlvHelper.addAsnHeaderInSignature
import com.dallanex.nfcsdk.common.TlvHelper.generateKeyPair
import com.dallanex.nfcsdk.common.TlvHelper.generateSecretKey
import com.dallanex.nfcsdk.common.TlvHelper.getPublicKeyFromBytes91BHardcoded
import com.dallanex.nfcsdk.common.TlvHelper.getTLV
import com.dallanex.nfcsdk.common.TlvHelper.removeASNHeaderFromPublicKeyBytes
import com.dallanex.nfcsdk.constants.CommonConstants
import com.dallanex.nfcsdk.gattypes.GATTTypeData
import com.dallanex.nfcsdk.gattypes.GATTTypes
import com.dallanex.nfcsdk.logger.NFCLogger
import com.dallanex.nfcsdk.models.KSNfcStatus
import com.dallanex.nfcsdk.preferences.KSSharedPrefsNFCUtil
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPair
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.util.Arrays
import java.util.Date
import javax.crypto.spec.SecretKeySpec

/**
 * The service instance holds the handshake state between calls to processCommandApdu, and nothing
 * here clears it when the link is deactivated.
 */
class HostCardEmulatorService : HostApduService() {

    private val TAG = "Host Card Emulator"
    /**
     * This status word is appended to every data response and is returned on its own for the
     * hashed-data and final response commands.
     */
    private var SELECT_OK_SW: ByteArray = hexStringToByteArray("9000")
    /**
     * This is returned when a signature check fails, when no known header matches, and from the
     * catch block for any exception.
     */
    private val UNKNOWN_CMD_SW: ByteArray = hexStringToByteArray(CommonConstants.UNKNOWN_CMD_SW_HEX)
    /**
     * The nonce is set in the public-key branch of the nonce command and is the message checked
     * against the reader's ECDHE signature in the sign command.
     */
    private var generatedNonce: ByteArray? = null

    //ECDH shared secret with the reader
    private var secretKey: ByteArray? = null
    private var t1: Date? = null
    /**
     * The start time is set by the select command and read with `!!` by the final response
     * command, so a response without a prior select throws and is reported by the catch block.
     */
    private var startOT: Date? = null
    private var protocolVersion: ByteArray =
        NfcUtils.hexStringToByteArray(CommonConstants.PROTOCOL_VERSION_STR)
    /**
     * This TLV is built once per instance and sent unchanged as the body of the select response.
     */
    private var tlvProtocolVersion: ByteArray = TlvHelper.getTLV(GATTTypes.ProtocolVersion, protocolVersion)
    /**
     * This TLV is appended as the last piece of the payload whose reader signature is verified in
     * the SIGNATURE branch.
     */
    private val signatureReaderFooterTLV: ByteArray by lazy {
        TlvHelper.getTLV(GATTTypes.SIG_FOOTER, NfcUtils.hexStringToByteArray("415D9569"))
    }

    /**
     * Holds the card's ephemeral public key with its ASN header stripped. It is sent as the
     * Endpoint_EPK TLV and passed to APDUCommandProcessor.
     */
    private var ephemeralCardPublicKey: ByteArray? = null

    /**
     * The parsed TLVs are overwritten by each nonce and sign command, so branch decisions always
     * use the latest command's data.
     */
    private var gattTypes: List<GATTTypeData>? = null
    /**
     * Sent as the SiteOrReaderKeyVersion TLV. When it equals "01", the sign step verifies with
     * readerSitePublicKeyFinal; otherwise it uses readerPublicKeyFinal.
     */
    private var siteOrReaderKeyVersion = "01"

    /**
     * Created on the first command using the card holder id stored at that time, then reused and
     * shared with APDUCommandProcessor.
     */
    private var platformEncryptionKeyHelper: PlatformEncryptionKeyHelper? = null
    /**
     * The reader's public key is parsed in createSecretKeyInBackground and used to verify the
     * ECDHE signature over generatedNonce.
     */
    private var publicKey: PublicKey? = null

    /**
     * This key pair is replaced on every public-key nonce command. Its public half goes back to
     * the reader, and its private half derives secretKey.
     */
    private var cardKeyPair: KeyPair? = null
    /**
     * This pair is reused across Reader_EPK nonce commands and is replaced only at the end of each
     * sign command.
     */
    private var ephemeralCardKeyPair: KeyPair? = null

    /**
     * Only logs the reason, so the handshake fields survive into the next reader session.
     */
    override fun onDeactivated(reason: Int) {
        Log.d(this.TAG, "Deactivated: $reason")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Dispatches on substring matches against the hex form of the command. The first matching
     * branch wins, so the order of the checks decides which handler runs when a command contains
     * more than one header constant.
     */
    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray {

        // The context is set on every call, before any status update is sent.
        KSNfcManager.setContext(application)

        try {
            //process card id from sharedpref
            if (TextUtils.isEmpty(KSSharedPrefsNFCUtil.primaryUserCardHolderId)) {
                // Until a card holder id is stored, every command fails here with code 200 and no
                // key helper is created.
                NFCLogger.i(TAG, "processCommandApdu : User card holder Id not found")
                KSNfcManager.sendNfcUpdates(KSNfcStatus.Error(200,"User card holder Id not found."))
                return hexStringToByteArray(CommonConstants.STATUS_FAILED)
            }

            if (platformEncryptionKeyHelper == null) {
                //initialize keystore
                this.platformEncryptionKeyHelper =
                    PlatformEncryptionKeyHelper(KSSharedPrefsNFCUtil.primaryUserCardHolderId)
            }

            //process RE APDU COMMANDS
            if (null == commandApdu) {
                // A null command yields error 201 instead of an exception.
                KSNfcManager.sendNfcUpdates(KSNfcStatus.Error(201,"APDU Command not found."))
                return hexStringToByteArray(CommonConstants.STATUS_FAILED)
            }

            Log.i(TAG, "processCommandApdu :Bytes Data From RE): " + Arrays.toString(commandApdu))
            val hexCommandApdu = byteArrayToHexString(commandApdu)
            Log.i(TAG, "processCommandApdu : Data From RE): $hexCommandApdu")
            // Only the first four bytes are copied, and only for commands longer than six bytes.
            // The header is used just for logging in the nonce branch.
            val header = ByteArray(6)

            if (commandApdu.size > 6) {
                System.arraycopy(commandApdu, 0, header, 0, 4)
            }

            val initialDataTLV: ByteArray?
            var fullResponse: ByteArray? = null
            //first APDU command select instruction (Mandatory)
            if (hexCommandApdu.contains(CommonConstants.SELECT_APDU_HEADER)) {
                // The select step must come first: it records startOT and returns the protocol
                // version TLV followed by the OK status word.
                KSNfcManager.sendNfcUpdates(KSNfcStatus.CommandProgress("APDU Header Command received."))
                startOT = Date()
                Log.i(TAG, "processCommandApdu: SELECT APDU (From RE): $hexCommandApdu")
                Log.i(
                    TAG,
                    "processCommandApdu: Response (CE) :" + byteArrayToHexString(
                        tlvProtocolVersion
                    ) + byteArrayToHexString(
                        SELECT_OK_SW
                    )
                )
                return concatArrays(tlvProtocolVersion, SELECT_OK_SW)!!
            } else if (hexCommandApdu.contains(CommonConstants.SELECT_APDU_HEADER_NONCE_FIDO)) {
                KSNfcManager.sendNfcUpdates(KSNfcStatus.CommandProgress("APDU Header Nonce Command received."))
                Log.i(TAG, "processCommandApdu: APDU From RE): ${byteArrayToHexString(header)}")
                t1 = Date()
                // The data length is the total size minus the 5-byte header and the trailing Le
                // byte. For example, a 20-byte command copies 14 bytes starting at offset 5. A
                // command shorter than 6 bytes gives a negative size, which throws and ends in the
                // catch block.
                initialDataTLV = ByteArray(commandApdu.size - 6)

                //command data between the 5-byte header and the trailing Le byte.
                System.arraycopy(commandApdu, 5, initialDataTLV, 0, commandApdu.size - 6)

                Log.i(TAG,"processCommandApdu: initial data tlv - ${byteArrayToHexString(initialDataTLV)}")

                gattTypes = TlvHelper.getValues(initialDataTLV)

                Log.i(
                    TAG,
                    "processCommandApdu: initialDataTLV - ): " + byteArrayToHexString(initialDataTLV)
                )

                // Both inner branches require a NonceTransactionIdentifier. Without one,
                // fullResponse stays null and the `!!` in the log below throws into the catch
                // block.
                if (gattTypes?.any { it.gattType == GATTTypes.NonceTransactionIdentifier } == true) {
                    val nonceTransactionIdentifier =
                        gattTypes?.firstOrNull { it.gattType == GATTTypes.NonceTransactionIdentifier }
                    if (gattTypes?.any { it.gattType == GATTTypes.Reader_EPK } == true) {
                        Log.d(TAG, "processCommandApdu: Block - Gatt type -> Reader EPK")

                        if (ephemeralCardKeyPair == null) {
                            NFCLogger.d(
                                TAG,
                                "processCommandApdu: Device EphemeralCardKeyPair is null, creating new instance."
                            )
                            // A key pair is generated only if none exists, so repeated Reader_EPK
                            // commands before a sign command reuse the same ephemeral key.
                            ephemeralCardKeyPair = generateKeyPair()!!
                        }
                        Log.i(
                            TAG,
                            "processCommandApdu: CE EphemeralCardPrivateKey available"
                        )

                       // The X.509 ASN header is stripped so that only the raw key bytes go into
                       // the TLV.
                       ephemeralCardPublicKey= removeASNHeaderFromPublicKeyBytes(ephemeralCardKeyPair?.public?.encoded)

                        Log.i(
                            TAG,
                            "CE ephemeralCardPublicKey Without ASN : " + byteArrayToHexString(
                                ephemeralCardPublicKey!!
                            )
                        )
                        val siteOrReaderKeyVersionTLValue = getTLV(
                            GATTTypes.SiteOrReaderKeyVersion,
                            hexStringToByteArray(siteOrReaderKeyVersion)
                        )
                        Log.i(
                            TAG, "CE SiteOrReaderKeyVersion TLV: " + byteArrayToHexString(
                                siteOrReaderKeyVersionTLValue
                            )
                        )

                        val publicKeyTLV =
                            getTLV(GATTTypes.Endpoint_EPK, ephemeralCardPublicKey!!)
                        // The response body is the Endpoint_EPK TLV followed by the
                        // SiteOrReaderKeyVersion TLV, and the OK status word is added at return.
                        fullResponse = publicKeyTLV + siteOrReaderKeyVersionTLValue

                        Log.i(
                            TAG, "secureData TLV with ephemeralCardPublicKey" +
                                    " and siteOrReaderKeyVersion: " + byteArrayToHexString(
                                fullResponse!!
                            )
                        )

                        // This call runs after the response bytes are built and does not change
                        // them. The sign step later reads APDUCommandProcessor fields such as
                        // readerIdentifierTLV and readerSitePublicKeyFinal, which this method does
                        // not set itself.
                        APDUCommandProcessor.processCommandNonceApdu(
                            gattTypes,
                            ephemeralCardKeyPair,
                            platformEncryptionKeyHelper,
                            ephemeralCardPublicKey!!
                        )

                    } else if (gattTypes?.any { it.gattType == GATTTypes.PublicKey } == true) {
                        Log.i(TAG, "processCommandApdu: Block - Gatt type -> public key")
                        // The outer check already guarantees the identifier exists, so this block
                        // always runs in this branch.
                        nonceTransactionIdentifier?.let {

                            val publicKeyBlock =
                                gattTypes?.firstOrNull { it.gattType == GATTTypes.PublicKey }

                            // Storing the transaction identifier lets the ECDHE sign branch check
                            // that a nonce step happened before building secure data.
                            APDUCommandProcessor.tempNonce = nonceTransactionIdentifier.data
                            APDUCommandProcessor.platformEncryptionKeyHelper = platformEncryptionKeyHelper

                            generatedNonce = TlvHelper.createInitialNonce()

                            val nonceTLV = getTLV(GATTTypes.Nonce, generatedNonce!!)
                            // This must run before cardKeyPair is read below, because it replaces
                            // cardKeyPair with a fresh pair and derives secretKey from it and the
                            // reader key.
                            createSecretKeyInBackground(publicKeyBlock?.data!!)

                            val ephemeralPublicKeyFromCard =
                                cardKeyPair?.public?.encoded
                            val ephemeralPublicKeyWithoutASN =
                                removeASNHeaderFromPublicKeyBytes(ephemeralPublicKeyFromCard)

                            //card ephemeral public key TLV followed by the nonce TLV
                            val ephemeralPublicKeyTLV =
                                getTLV(GATTTypes.EphemeralPublicKey, ephemeralPublicKeyWithoutASN)
                            // The response body is the card ephemeral public key TLV followed by
                            // the nonce TLV.
                            fullResponse = ephemeralPublicKeyTLV + nonceTLV
                        }
                    }
                }
                Log.i(
                    TAG,
                    "Response (CE) :" + byteArrayToHexString(fullResponse!!) + byteArrayToHexString(
                        SELECT_OK_SW
                    )
                )
                return concatArrays(fullResponse, SELECT_OK_SW)!!
            } else if (hexCommandApdu.contains(CommonConstants.SELECT_APDU_HEADER_SIGN)) {
                KSNfcManager.sendNfcUpdates(KSNfcStatus.CommandProgress("APDU Header Sign Command received."))
                var secureData: ByteArray? = null
                // The same header-and-Le arithmetic as in the nonce branch, for example 70 bytes
                // in, 64 bytes of TLV data.
                val initialDataTLV = ByteArray(commandApdu.size - 6)

                //command data between the 5-byte header and the trailing Le byte.
                System.arraycopy(commandApdu, 5, initialDataTLV, 0, commandApdu.size - 6)

                gattTypes = TlvHelper.getValues(initialDataTLV)

                // Only a payload with exactly one TLV is handled. Any other count leaves
                // secureData null, so the `!!` before the response throws into the catch block.
                if (gattTypes?.size == 1) {
                    if (gattTypes?.any { it.gattType == GATTTypes.SIGNATURE } == true) {
                        val digitalSignatureBlock =
                            gattTypes!!.firstOrNull { it.gattType == GATTTypes.SIGNATURE }
                        val sig = digitalSignatureBlock!!.data!!
                        Log.i(
                            TAG,
                            "processCommandApdu: digital Signature from reader - ${byteArrayToHexString(sig)}"
                        )

                        // The raw reader signature is wrapped in an ASN header so that
                        // TlvHelper.verifySignature can check it.
                        val digitalSignatureWithASN =
                            TlvHelper.addAsnHeaderInSignature(sig)

                        // The signed payload is the reader identifier, endpoint EPK x, reader EPK
                        // x, transaction identifier and footer TLVs, concatenated in that order.
                        // Any of the first four that is still null throws here.
                        val b91Payload =
                            APDUCommandProcessor.readerIdentifierTLV!! +
                                    APDUCommandProcessor.endpointEPK_xTLV!! +
                                    APDUCommandProcessor.readerEPK_xTLV!! +
                                    APDUCommandProcessor.tIdentifier!! +
                                    signatureReaderFooterTLV

                        var result = false
                        if (siteOrReaderKeyVersion == "01") {
                            Log.i(
                                TAG,
                                "processCommandApdu: SiteOrReaderKeyVersion : ${
                                    byteArrayToHexString(
                                        APDUCommandProcessor.readerSitePublicKeyFinal?.encoded!!
                                    )
                                }"
                            )
                            Log.i(
                                TAG,
                                "processCommandApdu: digital Signature With ASN from reader- ${byteArrayToHexString(digitalSignatureWithASN)}"
                            )
                            Log.i(
                                TAG,
                                "processCommandApdu: nonce - ${byteArrayToHexString(b91Payload)}"
                            )
                            result = TlvHelper.verifySignature(
                                digitalSignatureWithASN,
                                b91Payload,
                                APDUCommandProcessor.readerSitePublicKeyFinal
                            )
                        } else {
                            result = TlvHelper.verifySignature(
                                digitalSignatureWithASN,
                                b91Payload,
                                APDUCommandProcessor.readerPublicKeyFinal
                            )
                        }

                        NFCLogger.i(TAG, "processCommandApdu: isverified : $result")

                        // A failed check returns the unknown-command word with error 204, and the
                        // ephemeral key pair is not regenerated on that path.
                        if (!result) {
                            KSNfcManager.sendNfcUpdates(KSNfcStatus.Error(204,"Signature not verified."))
                            return UNKNOWN_CMD_SW
                        } else {
                            // secureData is read right after this branch, so it is set only if the
                            // callback runs before this call returns.
                            APDUCommandProcessor.getTLVPacketPayload(){
                                secureData = it
                            }
                        }
                    } else {
                        // Any single TLV other than SIGNATURE lands here. If it is not an
                        // ECDHEDigitalSignature, the `!!` throws into the catch block.
                        val digitalSignatureBlock =
                            gattTypes?.firstOrNull { it.gattType == GATTTypes.ECDHEDigitalSignature }
                        val sig2 = digitalSignatureBlock!!.data!!
                        Log.i(
                                TAG + " : NFC APDU Header Sign Command : ",
                                "digitalSignature from reader : " + byteArrayToHexString(sig2)
                        )

                        val cert1 = addAsnHeaderInSignature(sig2)


                        // The reader must have signed the nonce sent in the public-key nonce step,
                        // and the check uses the reader key parsed then.
                        if (!TlvHelper.verifySignature(cert1, generatedNonce, publicKey)) {
                            Log.i("NFC APDU Header Sign Command", "Signature not verified")
                            KSNfcManager.sendNfcUpdates(KSNfcStatus.Error(204,"Signature not verified."))
                            return UNKNOWN_CMD_SW
                        }
                        // tempNonce is set only by the public-key nonce branch. Without it,
                        // secureData stays null and the later `!!` throws.
                        if (APDUCommandProcessor.tempNonce != null) {

                            APDUCommandProcessor.getSecureDataWithSignatureAndPublicKey{
                                secureData = it
                            }
                            if (secureData != null) {
                                // The ECDH secret from createSecretKeyInBackground becomes the AES
                                // key, so a sign command without that step has a null key.
                                val key = SecretKeySpec(
                                    secretKey,
                                    "AES"
                                )
                                // The IV comes from TlvHelper.aesEncryptionIV, so every response
                                // in this branch uses the same IV.
                                val encryptedData = TlvHelper.encrypt(
                                    secureData,
                                    TlvHelper.aesEncryptionIV,
                                    key
                                )
                                // The ciphertext is wrapped in a TLV before the status word is
                                // appended.
                                secureData = TlvHelper.createEncryptedTlvTypeData(encryptedData!!)
                            } else {
                                Log.i(
                                    TAG,
                                    "processCommandApdu: secure data found null in Sign APDU command."
                                )
                            }
                        } else {
                            Log.i(
                                TAG,
                                "processCommandApdu: temp nonce data found null in Sign APDU command."
                            )
                        }
                    }
                }

                //regenerate key ,
                ephemeralCardKeyPair = generateKeyPair()


                // The `!!` turns a missing secureData in any branch into an exception, reported as
                // error 206 by the catch block.
                Log.d(
                    TAG,
                    "Response (CE) :" + byteArrayToHexString(secureData!!) + byteArrayToHexString(
                        SELECT_OK_SW
                    )
                )
                return concatArrays(secureData, SELECT_OK_SW)!!
            } else if (hexCommandApdu.contains(CommonConstants.SEND_HASHEDDATA_APDU_DATA)) {
                KSNfcManager.sendNfcUpdates(KSNfcStatus.CommandProgress("APDU Header Hashed Data Command received."))
                // This command is acknowledged with the bare status word, and its data is not
                // read.
                return SELECT_OK_SW
            } else if (hexCommandApdu.contains(CommonConstants.SELECT_APDU_HEADER_RESPONSE)) {
                t1 = Date()
                val t2 = Date()
                // Logs milliseconds elapsed since the select command. For example, a select at
                // 1000 ms and a response at 1350 ms logs 350.
                NFCLogger.i("Time Stamping", "Total Time Taken: " + (t2.time - startOT!!.time))


                // This is the only branch that reports a successful unlock, and it passes the
                // application so the update can use it.
                KSNfcManager.sendNfcUpdates(KSNfcStatus.UnlockStatus(true),application)

                return SELECT_OK_SW
            } else {
                // Any command matching none of the header constants gets error 205.
                KSNfcManager.sendNfcUpdates(KSNfcStatus.Error(205,"InValid Block."))
                NFCLogger.i("processAPDUCommand :", "InValid Block.")
                return UNKNOWN_CMD_SW
            }

        } catch (e: Exception) {
            // Every exception in the branches above, including each failed `!!`, is reported as
            // error 206 with its message and answered with the unknown-command word.
            NFCLogger.e("processAPDUCommand Exception :", e.message)
            KSNfcManager.sendNfcUpdates(KSNfcStatus.Error(206,e.message))
            return UNKNOWN_CMD_SW
        }
    }



    /**
     * Runs on the calling thread, inside the APDU call. The fields are cleared first, so if
     * parsing or key agreement throws, secretKey and cardKeyPair are left null rather than stale.
     * It then parses the reader key, generates a new card key pair and derives the ECDH secret
     * from the card private key and the reader public key.
     */
    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class)
    private fun createSecretKeyInBackground(pubKey: ByteArray) {
        secretKey = null
        cardKeyPair = null
        publicKey =
            getPublicKeyFromBytes91BHardcoded(pubKey)
        cardKeyPair = generateKeyPair()
        secretKey = generateSecretKey(cardKeyPair?.private!!, publicKey!!)
    }

}
