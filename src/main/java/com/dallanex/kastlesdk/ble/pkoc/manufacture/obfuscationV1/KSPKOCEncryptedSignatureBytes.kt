/*
 * Builds the secure payload the phone sends back to a PKOC reader after reading one of its
 * characteristics. getSignatureDataBytes parses the reader's TLV bytes into a nonce, a source GUID
 * and a facility identifier, then signs the nonce with the credentials manager.
 * getEncryptedSecureBytes looks up a GUID for the source GUID and cardholder ID and uses its bytes
 * as the AES-GCM key. It encrypts the public key and the signature under a fresh 16-byte mobile
 * nonce and wraps each result in TLV. getReaderCredentials and getHashBytes then append
 * reader-specific manufacture data, built by a factory, whose hash is SHA-256 over the reader
 * nonce and the same looked-up GUID bytes.
 */
package com.dallanex.kastlesdk.ble.pkoc.manufacture.obfuscationV1

import com.dallanex.kastlesdk.ble.factory.KSPKOCReaderSpecificDataFactory
import com.dallanex.kastlesdk.ble.dallanex.gatt.KSReaderManufactureDataHelper
import com.dallanex.kastlesdk.ble.dallanex.model.KSPKOCManufactureData
import com.dallanex.kastlesdk.ble.dallanex.model.KSPKOCReaderValidationMetaData
import com.dallanex.kastlesdk.ble.dallanex.util.KSReaderScanHelper
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel
import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsHelper
import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsManager
import com.dallanex.kastlesdk.ble.pkoc.manufacture.KSPKOCSignatureDataBytes
import com.dallanex.kastlesdk.ble.util.KSBLEServiceHelper
import com.dallanex.kastlesdk.logger.utility.DallanexLogger
import com.dallanex.kastlesdk.services.api.common.Utils
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.UUID

/**
 * Implementation of {@link KSPKOCSignatureDataBytes} using encryption for manufacture data.
 */
class KSPKOCEncryptedSignatureBytes : KSPKOCSignatureDataBytes {

    private val tag = KSPKOCEncryptedSignatureBytes::class.java

    /**
     * Decoding the tlv structured characteristic value bytes and generated the secure data bytes.
     *
     * @param characteristicBytes Characteristic value in type of bytes got after reading from
     *                            remote device.
     * @param readerNetworkData   ReaderNetworkData that contains all the reader related information
     *                            enrolled (device functionality, user intent, etc.)
     * @return Byte array representing the secure data bytes.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun getSignatureDataBytes(characteristicBytes: ByteArray?, readerNetworkData: KSReaderNetworkData?): ByteArray {
        DallanexLogger.i("getSignatureDataBytes", "Encryption Flow : ")
        // Stays null unless the nonce and facility identifier are both present and
        // getEncryptedSecureBytes manages to form the payload.
        var encryptedSecureData: ByteArray? = null
        // All three fields start as null, so a tag the reader did not send stays null and the
        // check below can detect it.
        val readerValidationData = KSPKOCReaderValidationMetaData(null, null, null)
        val tlvStructures = KSPKOCCredentialsHelper.parseTLVStructuredGattDataBytesArray(characteristicBytes)
        // Each TLV entry of type 2, 5 or 13 fills one field and other types are ignored. If a type
        // repeats, the later entry overwrites the earlier one, because the loop keeps only the
        // last value.
        tlvStructures.forEach {
            when (it.gattType) {
                2 -> readerValidationData.nonce = it.gattValue
                5 -> readerValidationData.sourceGuid = it.gattValue
                13 -> readerValidationData.facilityIdentifier = it.gattValue
            }
        }
        val nonce = readerValidationData.nonce
        val facilityIdentifier = readerValidationData.facilityIdentifier
        // The source GUID is not checked here; it reaches the GUID lookups below even when tag 5
        // was absent.
        if (nonce != null && facilityIdentifier != null) {
            val signatureData =
                KSPKOCCredentialsManager.getInstance().getDigitalSignatureBytes(nonce)
            DallanexLogger.i("getSignatureDataBytes","Signature Bytes : "+KSReaderScanHelper.bytesToHexString(signatureData))
            encryptedSecureData =
                getEncryptedSecureBytes(signatureData, readerNetworkData, readerValidationData)
            DallanexLogger.i("getSignatureDataBytes","Secure Bytes : "+KSReaderScanHelper.bytesToHexString(encryptedSecureData))
        } else {
            DallanexLogger.i("getSignatureDataBytes","Nonce :"+readerValidationData.nonce+ "Facility Key identifier : "+ readerValidationData.facilityIdentifier)
        }
        // The !! turns a missing nonce or facility identifier, or a null from
        // getEncryptedSecureBytes, into a NullPointerException. Callers therefore get either bytes
        // or an exception, never null, despite the nullable local.
        return encryptedSecureData!!
    }

    /**
     * Forming the secure data based on the reader type.
     *
     * @param signatureData Digital signature bytes of the reader nonce.
     * @param readerNetworkData ReaderNetworkData that contains all the reader related information
     *                            enrolled (device functionality, user intent, etc.)
     * @param readerData reader meta data extracted from the characteristic value.
     * @return Byte array representing the encrypted secure data bytes, or null if it can't be formed.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    private fun getEncryptedSecureBytes(
        signatureData: ByteArray, readerNetworkData: KSReaderNetworkData?,
        readerData: KSPKOCReaderValidationMetaData?
    ): ByteArray? {
        DallanexLogger.i("getEncryptedSecureBytes", "TLV Signature Bytes : "+ KSReaderScanHelper.bytesToHexString(signatureData))
        DallanexLogger.i("getEncryptedSecureBytes", "Facility Key Identifier Hex : "+ (readerData?.facilityIdentifier ?: ""))


        //random mobile device nonce
        val randomMobileNonce = KSPKOCCredentialsHelper.createRandomNumberBytes(16)
        // These 16 random bytes serve as the GCM nonce for both encryptions below. They are also
        // sent in clear as TLV type 14 at the front of the payload.
        DallanexLogger.i("getEncryptedSecureBytes", "Random Mobile Nonce Hex : "+ KSReaderScanHelper.bytesToHexString(randomMobileNonce))

        DallanexLogger.i("getEncryptedSecureBytes", "Encrypted Facility Key Found : "+ KSPKOCCredentialsHelper.getEncryptedFacilityKey(KSReaderScanHelper.bytesToHexString(readerData?.facilityIdentifier)))

        // Only null-checked: the facility hex string itself is not read in this method. When it is
        // null, the method logs an error and returns null.
        if (Utils.getFacilityHexString() != null) {
            val sourceGuidHex =
                    KSPKOCCredentialsHelper.getGuidFromByteArray(readerData?.sourceGuid)
            DallanexLogger.i("getEncryptedSecureBytes", "Value Of Source Guid - $sourceGuidHex")
            // Looks up a GUID for this reader's source GUID and the enrolled cardholder ID. A null
            // result means no key can be formed, and the method falls through to return null.
            val obfuscatedGuid = KSBLEServiceDataModel.getInstance()
                    .getObfuscatedGuid(sourceGuidHex,
                                       readerNetworkData?.cardholderID)
            DallanexLogger.i("getEncryptedSecureBytes", "Value Of Obfuscated Guid - $sourceGuidHex")
            if (obfuscatedGuid != null) {
                // UUID.fromString throws IllegalArgumentException if the looked-up string is not
                // in UUID form. The resulting bytes key both AES-GCM encryptions in this method.
                val facilityKeyGuidBytes =
                    KSPKOCCredentialsHelper.getBytesFromGUID(UUID.fromString(obfuscatedGuid))
                DallanexLogger.i("getEncryptedSecureBytes", "Facility Key Bytes created")

                // The public key comes from the credentials manager as a hex string and is
                // converted to raw bytes.
                val publicKeyXY = KSPKOCCredentialsHelper.hexStringToByteArray(
                    KSPKOCCredentialsManager.getInstance().publicKeyHexString)
                DallanexLogger.i("getEncryptedSecureBytes", "Public Key Bytes Hex : "+ KSReaderScanHelper.bytesToHexString(publicKeyXY))


                // The leading byte of the public key stays in clear and only the remaining bytes
                // are encrypted. For example, a 65-byte key gives 1 plain byte and 64 encrypted
                // bytes. first() throws NoSuchElementException if the key is empty.
                val firstIndexValue = byteArrayOf(publicKeyXY.first())
                val dropFirst = publicKeyXY.copyOfRange(1, publicKeyXY.size)
                DallanexLogger.i("getEncryptedSecureBytes", "Public Key Bytes Hex without 0 index value: "+ KSReaderScanHelper.bytesToHexString(dropFirst))

                val encryptedPublicKeyXY =
                        KSPKOCCredentialsHelper.getAESGCMEncryptedSecureDataBytes(dropFirst,
                                                                                  facilityKeyGuidBytes,
                                                                                  randomMobileNonce)
                DallanexLogger.i("getEncryptedSecureBytes", "Encrypted Public Key Hex : "+ KSReaderScanHelper.bytesToHexString(encryptedPublicKeyXY))

                // The plain leading byte goes back in front of the ciphertext, so the type 6 value
                // is that byte followed by the encrypted remainder.
                val appendFirstIndexValue =
                        KSReaderManufactureDataHelper.concatTwoByteArray(firstIndexValue,
                                                                         encryptedPublicKeyXY)
                DallanexLogger.i("getEncryptedSecureBytes", "Append o index value of public key in Encrypted Public Key Hex : "+ KSReaderScanHelper.bytesToHexString(appendFirstIndexValue))

                val tlvEncryptedPublicKeyXY = KSPKOCCredentialsHelper.getTLVStructuredDataBytes(
                    6,
                    appendFirstIndexValue)
                DallanexLogger.i("getEncryptedSecureBytes", "TLV of Encrypted Public Key Hex : "+ KSReaderScanHelper.bytesToHexString(tlvEncryptedPublicKeyXY))


                //encryption
                val encryptedSignature =
                    KSPKOCCredentialsHelper.getAESGCMEncryptedSecureDataBytes(signatureData,
                                                                              facilityKeyGuidBytes,
                                                                              randomMobileNonce)
                // The signature is encrypted with the same key and the same mobile nonce as the
                // public key above.
                DallanexLogger.i("getEncryptedSecureBytes", "Encrypted Signature Hex : "+ KSReaderScanHelper.bytesToHexString(encryptedSignature))


                //encoding signature bytes into TLV structure.
                val tlvSignatureData = KSPKOCCredentialsHelper.getTLVStructuredDataBytes(
                    3,
                    encryptedSignature)
                DallanexLogger.i("getEncryptedSecureBytes", "TLV of Encrypted Signature Hex : "+ KSReaderScanHelper.bytesToHexString(tlvSignatureData))

                // The public key TLV comes first and the signature TLV follows it in the combined
                // block.
                val concatDataBytes:ByteArray =  KSReaderManufactureDataHelper.concatTwoByteArray(tlvEncryptedPublicKeyXY,tlvSignatureData)
                DallanexLogger.i("getEncryptedSecureBytes", "Combine TLV of Encrypted Signature and Public Key Hex : "+ KSReaderScanHelper.bytesToHexString(concatDataBytes))

                // The final layout is TLV 14 (mobile nonce), then TLV 6 (public key), then TLV 3
                // (signature), then reader credentials when present.
                val tlvRandomMobileNonceData =
                        KSPKOCCredentialsHelper.getTLVStructuredDataBytes(14,
                                                                          randomMobileNonce)
                DallanexLogger.i("getEncryptedSecureBytes", "Random Nonce TLV Hex : "+ KSReaderScanHelper.bytesToHexString(tlvRandomMobileNonceData))


                //getting reader data bytes and appending with signature bytes values.
                val readerCredentialsData =
                    getReaderCredentials(readerNetworkData, readerData)

                // Credentials are optional: if getReaderCredentials returns null, the payload ends
                // after the signature TLV and no error is raised.
                return if (readerCredentialsData!=null) {
                    DallanexLogger.i("getEncryptedSecureBytes", "Reader Credentials Length : " + readerCredentialsData.size)
                    KSReaderManufactureDataHelper.concatThreeByteArray(tlvRandomMobileNonceData,
                                                                       concatDataBytes,
                                                                       readerCredentialsData)

                }else {
                    KSReaderManufactureDataHelper.concatTwoByteArray(tlvRandomMobileNonceData,
                                                                     concatDataBytes)

                }.apply {
                    DallanexLogger.i("getEncryptedSecureBytes", "Secure Data Length : " + this.size)
                }
            } else {
                DallanexLogger.i("getEncryptedSecureBytes", "Value Of Obfuscated Guid is null. ")
            }
        } else {
            DallanexLogger.e("getEncryptedSecureBytes", "Facility key not found for decryption.")
        }
        // Reached when the facility string is null or the GUID lookup returns null; the caller
        // then throws on its !!.
        return null
    }


    /**
     * Returns {@link ByteArray} values of reader data.
     *
     * @param readerNetworkData ReaderNetworkData that contains all the reader related information
     *                            enrolled (device functionality, user intent, etc.)
     * @param readerData reader meta data extracted from the characteristic value.
     * @return Byte array representing the reader credentials
     */
    private fun getReaderCredentials(
        readerNetworkData: KSReaderNetworkData?,
        readerData: KSPKOCReaderValidationMetaData?
    ): ByteArray? {
        // Stays null when the factory yields no builder, or when an overlay reader has no card
        // details for this source GUID.
        var manufactureDataBytes: ByteArray? = null
        val sourceGuidHex =
                KSPKOCCredentialsHelper.getGuidFromByteArray(readerData?.sourceGuid)
        DallanexLogger.i("getReaderCredentials", "Value Of Source Guid - $sourceGuidHex")
        // When either flag is true, notifyDoorOpen is set to 2 on the caller's own
        // KSReaderNetworkData. That object is mutated, so the value stays set after this call. The
        // smart cast makes the assignment possible only inside this branch.
        if ((readerNetworkData?.isIntentGiven == true) || (readerNetworkData?.isTappedToOpen == true)) {
            DallanexLogger.i("getReaderCredentials", "Notify Door Credential")
            readerNetworkData.notifyDoorOpen = 2
        }
        val kspkocManufactureData =
                KSPKOCManufactureData()
        // hashBytes may be null when getHashBytes finds no GUID; the null is stored as is and
        // passed on to the builder.
        kspkocManufactureData.hashBytes =
                getHashBytes(sourceGuidHex,
                             readerData?.nonce,
                             readerNetworkData?.cardholderID)
        kspkocManufactureData.readerNetworkData = readerNetworkData
        kspkocManufactureData.publicKeyBytes =
                KSPKOCCredentialsManager.getInstance().publicKeyBytes
        // The factory chooses a manufacture-data builder from the reader network data. If it
        // returns null, the safe calls below leave manufactureDataBytes null.
        val signatureListBytesBasedOnReaderType =
            KSPKOCReaderSpecificDataFactory().getInstance(readerNetworkData)
        // Overlay readers need stored card details before any data is built. The readerConfigType
        // null check also smart-casts readerNetworkData to non-null for the calls inside.
        if ((readerNetworkData?.readerConfigType != null) && KSBLEServiceHelper.shouldWriteOverlayCredentials(
                readerNetworkData)) {
            DallanexLogger.i("getReaderCredentials",
                             "Reader Type : Overlay : Checking for card credential for sourceGuid : $sourceGuidHex")
            val cardDetails =
                KSPKOCCredentialsHelper.getCardDetails(readerNetworkData.cardholderID,
                                                       sourceGuidHex)
            if (cardDetails != null) {
                // hexCredential is preferred. virtualCard is used only when hexCredential is null
                // or empty, and it is stored in the same virtualCardHex field.
                if (!cardDetails.hexCredential.isNullOrEmpty()) {
                    DallanexLogger.i("getSignatureDataBytes",
                                     "Hex Credential Found For Overlay Reader")
                    kspkocManufactureData.virtualCardHex = cardDetails.hexCredential
                } else {
                    DallanexLogger.i("getSignatureDataBytes",
                                     "Virtual Card Details Found For Overlay Reader")
                    kspkocManufactureData.virtualCardHex = cardDetails.virtualCard
                }
                // bitCount is narrowed with toInt() before it goes to the builder.
                kspkocManufactureData.bitCount = cardDetails.bitCount.toInt()
                manufactureDataBytes =
                        signatureListBytesBasedOnReaderType?.getManufactureSpecificDataBytes(kspkocManufactureData)
            } else {
                DallanexLogger.i("getReaderCredentials",
                                 "Reader Type : Overlay :No card credential found for sourceGuid : $sourceGuidHex")
            }
        } else {
            // Readers that are not overlay readers go straight to the builder without card fields.
            // This includes the case where readerNetworkData is null.
            manufactureDataBytes =
                    signatureListBytesBasedOnReaderType?.getManufactureSpecificDataBytes(kspkocManufactureData)
        }
        return manufactureDataBytes
    }

    /**
     * Return the hashed bytes.
     *
     * @param sourceGuidHex source guid value.
     * @param nonceBytes random bytes generated by the reader.
     * @param cardHolderID user id of the enrolled user.
     * @return SHA-256 hash of the nonce and obfuscated guid bytes, or null if no obfuscated guid is found.
     */
    private fun getHashBytes(
        sourceGuidHex: String,
        nonceBytes: ByteArray?,
        cardHolderID: String?
    ): ByteArray? {
        var hashBytes: ByteArray? = null
        // Repeats the lookup from getEncryptedSecureBytes with the same source GUID and cardholder
        // ID. The hash therefore covers the same GUID that keyed the encryption.
        val facilityKeyGuid =
                KSBLEServiceDataModel.getInstance().getObfuscatedGuid(sourceGuidHex, cardHolderID)
        DallanexLogger.i("getReaderCredentials", "Value Of Obfuscated Guid found - ${facilityKeyGuid != null}")
        if (facilityKeyGuid != null) {
            // UUID.fromString throws IllegalArgumentException on a malformed GUID string, in the
            // same way as in the encryption path.
            val facilityKeyGuidBytes =
                    KSPKOCCredentialsHelper.getBytesFromGUID(UUID.fromString(facilityKeyGuid))
            DallanexLogger.i("getReaderCredentials",
                             "Obfuscated Guid bytes created")
            // Combines the reader nonce, which may be null here, with the 16 GUID bytes.
            val nonceAndObfuscateGuidBytes =
                    KSPKOCCredentialsHelper.getNonceAndObfuscatedGuidBytes(nonceBytes,
                                                                           facilityKeyGuidBytes)
            DallanexLogger.i("getReaderCredentials",
                             "Nonce and Obfuscated Guid bytes combined")
            // SHA-256 gives a 32-byte digest whatever the length of the input.
            hashBytes =
                    KSPKOCCredentialsHelper.getSHA256HashBytes(nonceAndObfuscateGuidBytes)
        }
        // Returns null only when the GUID lookup returns null.
        return hashBytes
    }
}
