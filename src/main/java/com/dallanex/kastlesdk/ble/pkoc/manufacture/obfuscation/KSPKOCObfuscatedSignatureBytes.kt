package com.dallanex.kastlesdk.ble.pkoc.manufacture.obfuscation

import com.dallanex.kastlesdk.ble.factory.KSPKOCReaderSpecificDataFactory
import com.dallanex.kastlesdk.ble.dallanex.model.KSPKOCManufactureData
import com.dallanex.kastlesdk.ble.dallanex.util.KSReaderScanHelper
import com.dallanex.kastlesdk.ble.model.KSBLEServiceDataModel
import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsHelper
import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsManager
import com.dallanex.kastlesdk.ble.pkoc.manufacture.KSPKOCSignatureDataBytes
import com.dallanex.kastlesdk.ble.util.KSBLEServiceHelper
import com.dallanex.kastlesdk.logger.utility.DallanexLogger
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSReaderNetworkData
import com.dallanex.kastlesdk.storage.preference.KSAppPreference

import java.util.UUID

/**
 * // Signature Bytes (TLV Structured Bytes) = | Obfuscated Public Key + Digital Signature |
 * // Signature Bytes (TLV Structured Bytes) = | Obfuscated Public Key + Digital Signature + Door Credentials |
 */
class KSPKOCObfuscatedSignatureBytes : KSPKOCSignatureDataBytes {

    val tag: Class<KSPKOCObfuscatedSignatureBytes> = KSPKOCObfuscatedSignatureBytes::class.java

    /**
     * Returns null when the characteristic cannot be parsed or when no mapped GUID exists for the
     * reader's source GUID; otherwise returns the concatenated TLV bytes.
     */
    override fun getSignatureDataBytes(characteristicBytes: ByteArray?, readerNetworkData: KSReaderNetworkData?): ByteArray? {
        var secureData: ByteArray? = null
        // Null here means the characteristic bytes did not yield nonce and source GUID data.
        val readerValidationData = KSPKOCCredentialsHelper.getPKOCReaderValidationDataFromGattBytes(characteristicBytes)
        if (readerValidationData != null) {
            DallanexLogger.i("getSignatureDataBytes", "Hex Value Of Nonce - " + KSReaderScanHelper.bytesToHexString(readerValidationData.nonce))
            DallanexLogger.i("getSignatureDataBytes", "Hex Value Of Source Guid - " + KSReaderScanHelper.bytesToHexString(readerValidationData.sourceGuid))

            // The string form of the source GUID is the lookup key for both the GUID mapping and
            // the overlay card lookup.
            val sourceGuid = KSPKOCCredentialsHelper.getGuidFromByteArray(readerValidationData.sourceGuid)
            DallanexLogger.i("getSignatureDataBytes", "Value Of Source Guid - $sourceGuid")

            // A null readerNetworkData passes a null cardholderID into the lookup.
            val obfuscatedGuid = KSBLEServiceDataModel.getInstance().getObfuscatedGuid(sourceGuid,readerNetworkData?.cardholderID)
            DallanexLogger.i("getSignatureDataBytes", "Value Of Obfuscated Guid - $obfuscatedGuid")

            secureData = getSecureDataBytes(obfuscatedGuid, readerValidationData.nonce,sourceGuid, readerNetworkData)

        } else {
            DallanexLogger.i("getSignatureDataBytes", "Did not get valid data of Nonce and Source Guid.")
        }
        return secureData
    }

    /**
     * Returns secure data associated with obfuscated guid and nonce packet.
     *
     * @param obfuscatedGuid            obfuscated guid set for a source guid.
     * @param nonce                     nonce received from smart reader.
     * @param sourceGuid                source guid received from smart reader.
     * @return TLV structure bytes combination of public key with signature bytes.
     */
    private fun getSecureDataBytes(obfuscatedGuid: String?, nonce: ByteArray?,sourceGuid: String,readerNetworkData: KSReaderNetworkData?): ByteArray? {
        // Stays null unless a mapped GUID was found.
        var secureData: ByteArray? = null

        if (obfuscatedGuid != null) {
            // UUID.fromString throws IllegalArgumentException if the mapped GUID string is not in
            // UUID form.
            val obfuscatedGuidBytes = KSPKOCCredentialsHelper.getBytesFromGUID(UUID.fromString(obfuscatedGuid))
            DallanexLogger.i("getSignatureDataBytes", "Hex Value Of Obfuscated Guid - " + KSReaderScanHelper.bytesToHexString(obfuscatedGuidBytes))

            val accumulatedBytes = KSPKOCCredentialsHelper.getNonceAndObfuscatedGuidBytes(nonce, obfuscatedGuidBytes)
            DallanexLogger.i("getSignatureDataBytes", "Hex Value Of Nonce and Obfuscated Guid - " + KSReaderScanHelper.bytesToHexString(accumulatedBytes))

            // The raw SHA-256 digest is kept for getReaderCredentials, while only the derived
            // computedHashBytes feed the public key call.
            val hashBytesData = KSPKOCCredentialsHelper.getSHA256HashBytes(accumulatedBytes)
            val computedHashBytes = KSPKOCCredentialsHelper.getNonceAndObfuscatedGuidHashedBytes(hashBytesData)
            DallanexLogger.i("getSignatureDataBytes", "Hex Value Of Computed Hash Bytes - " + KSReaderScanHelper.bytesToHexString(computedHashBytes))

            // Key and signature are both tied to the primary cardholder ID from preferences, not
            // to readerNetworkData.cardholderID.
            val obfuscatedPublicKey = KSPKOCCredentialsManager.getInstance().getObfuscatedPublicKeyBytes(KSAppPreference.getPrimaryUserCardHolderId(), computedHashBytes)
            // TLV tag 6: obfuscated public key
            val publicKeyData = KSPKOCCredentialsHelper.getTLVStructuredDataBytes(6, obfuscatedPublicKey)
            DallanexLogger.i("getSignatureDataBytes", "Hex Value Of Obfuscated Public Key - " + KSReaderScanHelper.bytesToHexString(obfuscatedPublicKey))

            // The signature is requested over the nonce alone, not over the hashed nonce-plus-GUID
            // bytes.
            val signatureBytes = KSPKOCCredentialsManager.getInstance().getDigitalSignatureBytes(KSAppPreference.getPrimaryUserCardHolderId(), nonce)
            // TLV tag 3: digital signature
            val digitalSignature = KSPKOCCredentialsHelper.getTLVStructuredDataBytes(3, signatureBytes)
            DallanexLogger.i("getSignatureDataBytes", "Hex Value Of Signature Bytes - " + KSReaderScanHelper.bytesToHexString(signatureBytes))

            // This runs before getReaderCredentials, so the same readerNetworkData object passed
            // there already has notifyDoorOpen = 2; a null readerNetworkData skips it.
            if (readerNetworkData?.isIntentGiven == true || readerNetworkData?.isTappedToOpen == true) {
                DallanexLogger.i("getSignatureDataBytes", "Notify Door Credential")
                readerNetworkData?.notifyDoorOpen = 2
            }

            val doorOpenData = getReaderCredentials(readerNetworkData, hashBytesData,sourceGuid)

            // For example, TLVs of 10 and 20 bytes plus 5 credential bytes give a 35-byte buffer,
            // or 30 bytes when doorOpenData is null.
            val totalBytesLength = if (doorOpenData != null) {
                publicKeyData.size + digitalSignature.size + doorOpenData.size
            } else {
                publicKeyData.size + digitalSignature.size
            }

            secureData = ByteArray(totalBytesLength)

            // Running write offset; it must advance by each block's size so the blocks sit back to
            // back.
            var currentLength = 0

            // Copy key data into current combined data.
            System.arraycopy(publicKeyData, 0, secureData, currentLength, publicKeyData.size)

            currentLength += publicKeyData.size

            System.arraycopy(digitalSignature, 0, secureData, currentLength, digitalSignature.size)

            currentLength += digitalSignature.size

            // Append reader credential when present
            if (doorOpenData != null) {
                DallanexLogger.i("getSignatureDataBytes", "Reader Credential Length : " + doorOpenData.size)
                // The credential block starts right after the key and signature TLVs, so the
                // layout is tag 6, tag 3, then credential bytes.
                System.arraycopy(doorOpenData, 0, secureData, currentLength, doorOpenData.size)
            }
            DallanexLogger.i("getSignatureDataBytes", "Length Of Secure Data - " + secureData.size)
        } else {
            DallanexLogger.i("getSignatureDataBytes", "Did not find matching obfuscated Guid for a source Guid.")
        }

        return secureData
    }

    /**
     * Returns reader-specific credential bytes from the factory-chosen builder, or null when there
     * is no builder or when an overlay reader has no card for this source GUID.
     */
    private fun getReaderCredentials(readerNetworkData: KSReaderNetworkData?, hashBytesData: ByteArray,sourceGuid: String): ByteArray? {
        // The digest, network data and public key go into one KSPKOCManufactureData, which the
        // builder receives whole.
        val data = KSPKOCManufactureData()
        data.hashBytes = hashBytesData
        data.readerNetworkData = readerNetworkData

        data.publicKeyBytes = KSPKOCCredentialsManager.getInstance().getPublicKeyBytes(KSAppPreference.getPrimaryUserCardHolderId())
        // A null builder makes both branches below return null, so no credential block is
        // appended.
        val manufactureBytes = KSPKOCReaderSpecificDataFactory().getInstance(readerNetworkData)

        // Only the overlay case needs a non-null readerConfigType and a true
        // shouldWriteOverlayCredentials, and only it requires stored card details.
        return if (readerNetworkData?.readerConfigType != null && KSBLEServiceHelper.shouldWriteOverlayCredentials(readerNetworkData)){
            DallanexLogger.i("getSignatureDataBytes","Reader Type : Overlay : Checking for card credential for sourceGuid : $sourceGuid")

            val cardDetails = KSPKOCCredentialsHelper.getCardDetails(readerNetworkData.cardholderID,sourceGuid)
            if (cardDetails!=null){
                // A non-empty hex credential is preferred; otherwise the virtual card value is
                // used.
                if (!cardDetails.hexCredential.isNullOrEmpty()){
                    DallanexLogger.i("getSignatureDataBytes","Hex Credential Found For Overlay Reader")
                    data.virtualCardHex = cardDetails.hexCredential
                }else{
                    DallanexLogger.i("getSignatureDataBytes","Virtual Card Details Found For Overlay Reader")
                    data.virtualCardHex = cardDetails.virtualCard
                }
                // bitCount is converted with toInt before it is handed to the builder.
                data.bitCount = cardDetails.bitCount.toInt()
                manufactureBytes?.getManufactureSpecificDataBytes(data)
            }else{
                DallanexLogger.i("getSignatureDataBytes","Reader Type : Overlay :No card credential found for sourceGuid : $sourceGuid")
                // With no card on record, the reply carries only the key and signature TLVs.
                null
            }
        }else{
            // Non-overlay readers get builder output without any card lookup.
            manufactureBytes?.getManufactureSpecificDataBytes(data)
        }
    }
}
