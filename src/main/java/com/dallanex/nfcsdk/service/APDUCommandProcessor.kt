/*
 * Builds two kinds of reply for an NFC reader exchange: an encrypted, MAC-tagged packet answering
 * the reader's nonce command, and a signed public-key blob over a stored nonce.
 * processCommandNonceApdu reads the reader's TLV fields and looks up the site key by identifier.
 * It then starts a background job that signs the exchanged values, derives session keys from an
 * ECDH secret and encrypts the device public key and signature. getTLVPacketPayload must come
 * after that call, because it awaits the job and then hands over tlvEncryptedPacket. All
 * transaction state lives in singleton fields, so each new call overwrites the values from the
 * previous one.
 */
package com.dallanex.nfcsdk.service

import android.text.TextUtils
import android.util.Log
import com.dallanex.nfcsdk.KSNfcManager
import com.dallanex.nfcsdk.common.NFCServiceModel
import com.dallanex.nfcsdk.common.NfcUtils
import com.dallanex.nfcsdk.common.PlatformEncryptionKeyHelper
import com.dallanex.nfcsdk.common.TlvHelper
import com.dallanex.nfcsdk.gattypes.GATTTypeData
import com.dallanex.nfcsdk.gattypes.GATTTypes
import com.dallanex.nfcsdk.logger.NFCLogger
import com.dallanex.nfcsdk.models.KSNfcStatus
import com.dallanex.nfcsdk.models.KencKmac
import com.dallanex.nfcsdk.models.NFCSiteNetworkData
import java.security.KeyPair
import java.security.PublicKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Singleton: every field below is shared by all callers, so two transactions processed at once
 * would overwrite each other's values.
 */
object APDUCommandProcessor {

    /**
     * TLV of the nonce transaction identifier. It is rebuilt on each nonce command and placed
     * fourth in the signed payload.
     */
    var tIdentifier: ByteArray? = null

    /**
     * Assigned only by processCommandNonceApdu. Awaiting it before the first such call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var tlvPacketPayloadDeferred: Deferred<Any>
    /**
     * The finished packet (ciphertext plus 8-byte footer). It stays null until the job completes,
     * and also when the job stops early.
     */
    internal var tlvEncryptedPacket: ByteArray? = null

    internal var ephemeralReaderKey: ByteArray? = null
    /**
     * Reader EPK parsed into a PublicKey so it can be used in the key agreement.
     */
    internal var ephemeralReaderKey91: PublicKey? = null
    internal var readerIdentifier: ByteArray? = null
    var readerIdentifierTLV: ByteArray? = null
    internal var nonceTransactionIdentifier: ByteArray? = null
    /**
     * Supplied by the caller of processCommandNonceApdu. getSecureDataWithSignatureAndPublicKey
     * also uses it, so it must be set before that method runs.
     */
    internal var platformEncryptionKeyHelper: PlatformEncryptionKeyHelper? = null

    var readerSitePublicKeyFinal: PublicKey? = null

    internal var signatureTLVBytes: ByteArray? = null

    /**
     * Built once on first use and reused unchanged for every transaction. It is always the last
     * element of the signed payload.
     */
    internal val signatureReaderFooterTLVAuth0: ByteArray by lazy {
        TlvHelper.getTLV(GATTTypes.SIG_FOOTER, NfcUtils.hexStringToByteArray("4E887B4C"))
    }


    // credential_data packet encryption
    /*
        1. generate secret key using CE's epk-Device private key and Reader's epk-Reader in  uncompressed format
        i.e. generateSecretKeyApple(datatorPrivateKey in spec, readerEPK in spec)
        2. appleSharedSecret using transaction identifier, generated secret in step #1, Reader epk and datator epk
        3. send all data to generate packet payload in spec
     */
    var endpointEPK_xTLV: ByteArray? = null
    var readerEPK_xTLV: ByteArray? = null
    var secretKey: ByteArray? = null
    var readerPublicKeyFinal: PublicKey? = null

    /**
     * Returns as soon as the job is started. ephCardPublicKey must hold a format byte followed by
     * at least 32 X-coordinate bytes, so its size must be at least 33.
     */
    fun processCommandNonceApdu(
        gattTypes: List<GATTTypeData>?,
        ephKeypair: KeyPair?,
        keyHelper: PlatformEncryptionKeyHelper?,
        ephCardPublicKey: ByteArray
    ) {
        val tag = "${APDUCommandProcessor::class.java.simpleName}: processCommandNonceApdu :"
        platformEncryptionKeyHelper = keyHelper
        tlvEncryptedPacket = null

        try {

            // Runs on Dispatchers.IO. Exceptions thrown inside the job are kept in the Deferred
            // and are rethrown when getTLVPacketPayload awaits it, not by the surrounding catch.
            tlvPacketPayloadDeferred = CoroutineScope(Dispatchers.IO).async {
                // find returns the first matching entry. The result is null when the type is
                // absent or gattTypes itself is null.
                ephemeralReaderKey = gattTypes?.find { it.gattType == GATTTypes.Reader_EPK }?.data
                readerIdentifier =
                    gattTypes?.find { it.gattType == GATTTypes.ReaderIdentifier }?.data
                nonceTransactionIdentifier =
                    gattTypes?.find { it.gattType == GATTTypes.NonceTransactionIdentifier }?.data

                NFCLogger.i(
                    tag,
                    "Reader Ephemeral Key : ${
                        NfcUtils.byteArrayToHexString(
                            ephemeralReaderKey!!
                        )
                    }" +
                            " , and nonceTransactionIdentifier : ${
                                NfcUtils.byteArrayToHexString(
                                    nonceTransactionIdentifier!!
                                )
                            }"
                )

                // Look up the site public key by the first half of the reader identifier
                val identifierLength = (readerIdentifier?.size ?: 0) / 2
                // Integer division. A 16-byte reader identifier gives 8 bytes, which become a
                // 16-character hex key for the lookup; a 9-byte identifier gives 4 bytes.
                val identifierBytes = ByteArray(identifierLength)
                System.arraycopy(readerIdentifier!!, 0, identifierBytes, 0, identifierLength)

                val identifierString =
                    NfcUtils.byteArrayToHexString(identifierBytes)

                val sitePublicKeyDB: NFCSiteNetworkData? =
                    NFCServiceModel.getSitePublicKeyByIdentifier(
                        identifierString
                    )

                // Rejects with status 209 when there is no record, no NFC subscription, or an
                // empty card key.
                if (sitePublicKeyDB == null || !sitePublicKeyDB.hasNFCSubscription || TextUtils.isEmpty(
                        sitePublicKeyDB.cardKeyHex
                    )
                ) {
                    NFCLogger.i(
                        tag,
                        "User's enterprise has not NFC subscribed or NFC card credential invalid : card - ${sitePublicKeyDB?.cardKeyHex ?: ""}"
                    )
                    KSNfcManager.sendNfcUpdates(
                        KSNfcStatus.Error(
                            209,
                            "User's enterprise has not NFC subscribed or NFC card credential invalid."
                        )
                    )
                    // On these early returns tlvEncryptedPacket is not assigned, so the callback
                    // receives null, as it is cleared at the start of each call.
                    return@async
                }

                val cardPublicKeyHex = sitePublicKeyDB.publicKey
                // Rejects a missing or blank public key with status 203.
                if (cardPublicKeyHex == null || cardPublicKeyHex.isBlank()) {
                    NFCLogger.i(
                        tag,
                        "Public key not found for requested identifier : $identifierString"
                    )
                    KSNfcManager.sendNfcUpdates(
                        KSNfcStatus.Error(
                            203,
                            "Public key not found for requested identifier : $identifierString"
                        )
                    )
                    return@async
                } else {
                    NFCLogger.i(
                        tag,
                        "Public Key found in DB: $cardPublicKeyHex" +
                                " for identifier : ${
                                    NfcUtils.byteArrayToHexString(
                                        readerIdentifier ?: ByteArray(0)
                                    )
                                }"
                    )
                }
                val publicKeyBytes: ByteArray =
                    NfcUtils.hexStringToByteArray(cardPublicKeyHex)
                // An ASN header is prepended to the raw key bytes so that getPublicKeyFromHex can
                // parse them into a PublicKey.
                val whole =
                    TlvHelper.addAsnHeaderToPublicKey(publicKeyBytes)

                readerSitePublicKeyFinal =
                    TlvHelper.getPublicKeyFromHex(whole)

                // Build Pre signature with tlv
                readerIdentifierTLV =
                    TlvHelper.getTLV(
                        GATTTypes.ReaderIdentifier,
                        readerIdentifier!!
                    )

                // skip the leading format byte of the EPK and take the 32-byte X coordinate

                val datatorEPK_X = ByteArray(32)
                // For a 65-byte uncompressed key, bytes 1 to 32 are copied; byte 0 is the format
                // byte.
                System.arraycopy(ephCardPublicKey, 1, datatorEPK_X, 0, 32)

                endpointEPK_xTLV =
                    TlvHelper.getTLV(
                        GATTTypes.Endpoint_EPK,
                        datatorEPK_X
                    )

                // X coordinate of the reader ephemeral public key
                val readerEPK_X =
                    ByteArray(32)
                if (ephemeralReaderKey != null) {
                    System.arraycopy(ephemeralReaderKey!!, 1, readerEPK_X, 0, 32)
                }

                readerEPK_xTLV =
                    TlvHelper.getTLV(
                        GATTTypes.Reader_EPK,
                        readerEPK_X
                    )

                // The full identifier TLV is signed, including its tag and length, not just the
                // raw identifier bytes.
                tIdentifier =
                    TlvHelper.getTLV(
                        GATTTypes.NonceTransactionIdentifier,
                        nonceTransactionIdentifier!!
                    )

                Log.i(
                    tag,
                    "CE EPK x-co-ordinate : ${
                        NfcUtils.byteArrayToHexString(
                            datatorEPK_X
                        )
                    }"
                )
                Log.i(
                    tag,
                    "reader EPK x-co-ordinate : ${
                        NfcUtils.byteArrayToHexString(
                            readerEPK_X
                        )
                    }"
                )
                Log.i(
                    tag,
                    "signatureDeviceFooterTLV : ${
                        NfcUtils.byteArrayToHexString(
                            signatureReaderFooterTLVAuth0
                        )
                    }"
                )

                // Kotlin's + on ByteArray concatenates in the order written. The verifying side
                // must rebuild exactly this sequence: reader identifier, endpoint X, reader X,
                // transaction identifier, footer.
                val signaturePayload = readerIdentifierTLV!! +
                        endpointEPK_xTLV!! +
                        readerEPK_xTLV!! +
                        tIdentifier!! +
                        signatureReaderFooterTLVAuth0

                // The result is null when no helper was supplied. In that case signatureTLVBytes
                // is null and the !! in the concatenation below throws inside the job.
                val signature =
                    platformEncryptionKeyHelper?.signatureWithoutAsn(
                        signaturePayload
                    )

                signatureTLVBytes =
                    signature?.run {
                        TlvHelper.getTLV(
                            gattType = GATTTypes.SIGNATURE,
                            value = this
                        )
                    }

                // The device public key's ASN header is removed, so the TLV carries only the key
                // bytes.
                val publicKeyTLVBytes = TlvHelper.getTLV(
                    gattType = GATTTypes.EndpointPK,
                    value = TlvHelper.removeASNHeaderFromPublicKeyBytes(
                        platformEncryptionKeyHelper?.getPublicKey()?.encoded
                    )
                )

                Log.i(
                    tag,
                    "devicePublicKeyTLVBytes : ${
                        NfcUtils.byteArrayToHexString(
                            publicKeyTLVBytes
                        )
                    }"
                )

                // Plaintext to encrypt: the endpoint public key TLV followed by the signature TLV.
                val signatureDataBytes = publicKeyTLVBytes + signatureTLVBytes!!

                ephemeralReaderKey91 =
                    TlvHelper.getPublicKeyFromBytes91BHardcoded(ephemeralReaderKey!!)

                // ECDH between the device's ephemeral private key and the reader's ephemeral
                // public key. The shared secret feeds the key derivation below.
                secretKey =
                    TlvHelper.generateSecretKeyApple(
                        ephKeypair?.private,
                        ephemeralReaderKey91
                    )

                // give secretKey, nonceTransactionIdentifier, ephemeralReaderKey, datatorEPK_X take to calculate kMac and kEnc.
                val kencKmac =
                    KencKmac(
                        null,
                        null
                    )
                // Writes the derived keys into kencKmac, which starts with null fields. kenc is
                // then used for encryption and krMac for the tag.
                TlvHelper.appleSharedSecret(
                    secretKey!!,
                    nonceTransactionIdentifier!!,
                    readerEPK_X,
                    datatorEPK_X, kencKmac
                )
                //Initial Vector
                val encryptedIV =
                    TlvHelper.aesEncrypt(
                        TlvHelper.aesEncryptionIV, kencKmac.kenc!!,
                        TlvHelper.aesEncryptionAllZerosIV
                    );
                //Payload
                val encryptedPayload = TlvHelper.aesEncrypt(
                    signatureDataBytes,
                    kencKmac.kenc!!, encryptedIV!!
                )
                //calculated from encrypted payload and iv
                val TR_DATA_ENCRYPT = TlvHelper.aesEncryptionAllZerosIV + encryptedPayload!!
                // The MAC input is the zero IV block followed by the ciphertext, so the tag covers
                // the ciphertext.
                val tag = TlvHelper.getAESCMAC(TR_DATA_ENCRYPT, kencKmac.krMac!!)

                // Only the first 8 bytes of the CMAC tag are kept as the footer.
                val tr_footer = ByteArray(8)
                System.arraycopy(tag, 0, tr_footer, 0, 8)
                NfcUtils.byteArrayToHexString(tr_footer)
                // Output length is the ciphertext length plus 8; for example, 96 bytes of
                // ciphertext give a 104-byte packet.
                tlvEncryptedPacket = encryptedPayload + tr_footer
                Log.i(
                    " payload  ",
                    NfcUtils.byteArrayToHexString(tlvEncryptedPacket!!)
                )
            }
        } catch (ex: Exception) {
            NFCLogger.e(" Enpacket  ", ex.message.toString())
            ex.printStackTrace()
        }
    }


    /**
     * Blocks the calling thread until the job ends. If the job threw, await rethrows and the
     * callback is never called.
     */
    @Throws(InterruptedException::class)
    fun getTLVPacketPayload(onPayloadReady: (ByteArray?) -> Unit) {
        runBlocking {
            tlvPacketPayloadDeferred.await()
            onPayloadReady(tlvEncryptedPacket)
        }
    }

    /**
     * Must be set before getSecureDataWithSignatureAndPublicKey is called. It is signed exactly as
     * stored.
     */
    var tempNonce: ByteArray? = null

    /**
     * Signing and public-key extraction run in parallel on IO and write into local variables,
     * which shadow the field of the same name. This path uses the DigitalSignature and PublicKey
     * TLV types and uncompressed key bytes, unlike the nonce path.
     */
    @Throws(InterruptedException::class)
    fun getSecureDataWithSignatureAndPublicKey(onDataReady: (ByteArray) -> Unit) {
        var publicKeyTLVBytes: ByteArray? = null
        var signatureTLVBytes: ByteArray? = null

        val signatureDeferred = CoroutineScope(Dispatchers.IO).async {
            val signature = platformEncryptionKeyHelper!!.signatureWithoutAsn(
                tempNonce!!
            )
            signatureTLVBytes =
                TlvHelper.getTLV(
                    gattType = GATTTypes.DigitalSignature,
                    value = signature
                )
        }

        val pkBytesDeferred = CoroutineScope(Dispatchers.IO).async {
            val pkWholeByte = platformEncryptionKeyHelper!!.getPublicKey()?.encoded
            NFCLogger.i("pkWholeByte", NfcUtils.byteArrayToHexString(pkWholeByte!!))
            val pkBytes = TlvHelper.getUncompressedPublicKeyBytes(
                pkWholeByte
            )
            publicKeyTLVBytes = TlvHelper.getTLV(
                gattType = GATTTypes.PublicKey,
                value = pkBytes!!
            )
        }

        // Waits for both jobs. If either one threw, its await rethrows and the callback is
        // skipped.
        runBlocking {
            signatureDeferred.await()
            pkBytesDeferred.await()
            val publicKeyBytes = publicKeyTLVBytes
            // The callback runs only when both TLVs are non-empty; otherwise nothing is reported.
            // The output is the public key TLV followed by the signature TLV.
            if (publicKeyBytes != null && publicKeyBytes.isNotEmpty()) {
                val signatureBytes = signatureTLVBytes
                if (signatureBytes != null && signatureBytes.isNotEmpty()) {
                    onDataReady(publicKeyBytes + signatureBytes)
                }
            }
        }
    }
}
