/*
 * Encodes and decodes records that hold one type byte, one length byte and then the value, and
 * supplies the EC and AES primitives used around them. getTLV builds one record, getValue reads
 * the record at the front of a buffer, and getValues walks a buffer by re-slicing it after each
 * record. Public keys move between raw 65-byte points and 91-byte X.509 encodings by adding or
 * removing a fixed 26-byte prefix, and raw r||s signatures are rebuilt as DER before ECDSA
 * verification. ECDH secrets are either hashed with SHA-256 or run through HKDF-SHA256, whose
 * output is split into keys stored on a KencKmac.
 */
package com.dallanex.nfcsdk.common

import com.dallanex.nfcsdk.gattypes.GATTTypeData
import com.dallanex.nfcsdk.gattypes.GATTTypes
import com.dallanex.nfcsdk.logger.NFCLogger
import com.dallanex.nfcsdk.models.KencKmac
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.SignatureException
import java.security.spec.ECGenParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.crypto.Mac
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.generators.HKDFBytesGenerator
import org.bouncycastle.crypto.macs.CMac
import org.bouncycastle.crypto.params.HKDFParameters
import org.bouncycastle.crypto.params.KeyParameter

object TlvHelper {

    /**
     * Keys are each type's value left-padded to two characters, so a value "5" is stored under
     * "05". If two types share a value, associateBy keeps only the last one.
     */
    private val map = GATTTypes.values().associateBy { it.value.padStart(2, '0') }

    /**
     * Returns null for any type byte not in the map, and getValue passes that null on as the
     * record's type.
     */
    private fun fromString(type: String): GATTTypes? {
        return map[type]
    }

    /**
     * Only the first byte of the hex-decoded type is used. The length byte is value.size truncated
     * to 8 bits, so a 256-byte value is written with length 0 and a 300-byte value with length 44,
     * while all bytes are still copied. Output size is always value.size + 2.
     */
    fun getTLV(gattType: GATTTypes, value: ByteArray): ByteArray {
        val hexPK = NfcUtils.hexStringToByteArray(gattType.value.padStart(2, '0'))
        val byteCount = value.size + 2
        val array1D = ByteArray(byteCount)
        array1D[0] = hexPK[0]
        array1D[1] = value.size.toByte()
        System.arraycopy(value, 0, array1D, 2, value.size)
        return array1D
    }

    /**
     * Needs at least one byte, because pkBytes[0] is read unconditionally.
     */
    fun getValue(pkBytes: ByteArray): GATTTypeData {
        val array = ByteArray(1) { 0 }
        for (i in array.indices)
            array[i] = pkBytes[0]
        val type = fromString(Utils.toHex(array))
        // The declared length is read unsigned and clamped to the bytes actually present. For
        // example, [type, 0x10, a, b, c] gives available 3, so value is 3 and not 16.
        val available = if (pkBytes.size > 2) pkBytes.size - 2 else 0
        val value = if (pkBytes.size > 1) minOf(pkBytes[1].toInt() and 0xFF, available) else 0
        val pk = ByteArray(value)
        // Only the listed types get their value copied. An unknown or null type still gets a
        // zero-filled array of the declared length, so getValues can step past it.
        when (type) {
            GATTTypes.PublicKey,
            GATTTypes.Nonce,
            GATTTypes.IVMobileNonce,
            GATTTypes.ReaderIdentifier,
            GATTTypes.Reader_EPK,
            GATTTypes.NonceTransactionIdentifier,
            GATTTypes.Endpoint_EPK,
            GATTTypes.EndpointPK,
            GATTTypes.DigitalSignature,
            GATTTypes.SIGNATURE,
            GATTTypes.Response,
            GATTTypes.SourceGUID,
            GATTTypes.FacilityKeyIdentifier,
            GATTTypes.ECDHEDigitalSignature,
            GATTTypes.ProtocolVersion,
            GATTTypes.EphemeralPublicKey,
            GATTTypes.ObfuscatedPublicKey -> {
                System.arraycopy(pkBytes, 2, pk, 0, value)
            }
            else -> {

            }
        }
        return GATTTypeData(type, pk)
    }

    /**
     * Each pass copies the remaining bytes and parses one record from their front. It then moves
     * forward by the returned data length plus 2 for the type and length bytes. Because the loop
     * is do-while, an empty input still calls getValue, which fails on its first index.
     */
    fun getValues(data: ByteArray): MutableList<GATTTypeData> {
        val gattTypeValues = mutableListOf<GATTTypeData>()
        var count = 0
        do {
            val array = ByteArray(data.size - count)
            System.arraycopy(data, count, array, 0, data.size - count)
            val gattTypeData = getValue(array)
            gattTypeValues.add(gattTypeData)
            // Advancing by the parsed length, not the declared length byte, means a truncated
            // final record still ends the loop, because count then reaches data.size.
            count += gattTypeData.data!!.size + 2
        } while (count < data.size)
        return gattTypeValues
    }

    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class)
    fun generateKeyPair(): KeyPair? {
        val kpg = KeyPairGenerator.getInstance("EC")
        val ecSpec = ECGenParameterSpec("secp256r1")
        kpg.initialize(ecSpec, SecureRandom())
        val keyPair = kpg.generateKeyPair()
        return keyPair
    }

    /**
     * Expects the raw 65-byte point: the 26-byte prefix plus 65 bytes gives the 91-byte X.509 form
     * that the key factory parses. Any parse or provider error is printed and turns into null.
     */
    fun getPublicKeyFromBytes91BHardcoded(pubKey: ByteArray): PublicKey? {
        return try {
            val x509Key = addAsnHeaderToPublicKey(pubKey)
            NFCLogger.d("ephemeral public key", NfcUtils.byteArrayToHexString(x509Key))
            val keyFactory = KeyFactory.getInstance("EC")
            val publicKeySpec = X509EncodedKeySpec(x509Key)
            val publicKey = keyFactory.generatePublic(publicKeySpec)
            return publicKey
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Uses BouncyCastle AES-CMAC, so the key must be 16, 24 or 32 bytes. The tag is one full
     * 16-byte AES block.
     */
    fun getAESCMAC(data: ByteArray, key: ByteArray?): ByteArray {
        val aesE = AESEngine()
        val keyParam = KeyParameter(key)
        val cm: Mac = CMac(aesE)
        cm.init(keyParam)
        cm.update(data, 0, data.size)
        val out = ByteArray(16)
        cm.doFinal(out, 0)
        return out
    }

    /**
     * Inverse of addAsnHeaderToPublicKey: it returns bytes 26 to 90 of a 91-byte encoding. Shorter
     * input makes arraycopy throw, and null input throws as well.
     */
    fun removeASNHeaderFromPublicKeyBytes(pkBytes: ByteArray?): ByteArray {
        var pubKey = ByteArray(65)
        System.arraycopy(pkBytes, 26, pubKey, 0, pubKey.size)
        return pubKey
    }

    fun addAsnHeaderToPublicKey(publicKeyArray: ByteArray?): ByteArray {
        //Standard ASN1 Header for 91b Public Key.
        //Only need to add this if using a 91b public key.
        val ASN1Bytes = "3059301306072A8648CE3D020106082A8648CE3D030107034200"
        // The prefix decodes to 26 bytes, the same offset that removeASNHeaderFromPublicKeyBytes
        // and getUncompressedPublicKeyBytes skip.
        return NfcUtils.hexStringToByteArray(ASN1Bytes) + publicKeyArray!!
    }

    /**
     * Expects a full X.509 encoding, not a raw point. Failures are printed and return null.
     */
    fun getPublicKeyFromHex(pubKey: ByteArray?): PublicKey? {
        try {
            val kf = KeyFactory.getInstance("EC")
            val pk = kf.generatePublic(X509EncodedKeySpec(pubKey))
            return pk
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * A 128-bit GCM tag is used, so the JCE result is the ciphertext followed by a 16-byte tag.
     * The caller supplies the IV and must not reuse one with the same key.
     */
    fun encrypt(input: ByteArray?, iv: ByteArray?, sKey: Key?): ByteArray? {
        val c: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
        c.init(Cipher.ENCRYPT_MODE, sKey, GCMParameterSpec(128, iv))
        return c.doFinal(input)
    }

    /**
     * Expects PKCS#8 encoded EC key bytes. Failures are logged at info level and return null.
     */
    fun getPrivateKey(privateKey: ByteArray?): PrivateKey? {
        return try {
            val spec = PKCS8EncodedKeySpec(privateKey)
            val kf = KeyFactory.getInstance("EC")
            kf.generatePrivate(spec)
        } catch (e: Exception) {
            NFCLogger.i(
                "TLVHelper",
                "Error in re-generating private key.." + e.message
            )
            null
        }
    }

    /**
     * Returns the encoded ECDH agreement without hashing it. Any failure, including a null key,
     * returns null without logging.
     */
    fun generateSecretKeyApple(privateKey: PrivateKey?, publicKey: PublicKey?): ByteArray? {
        var result: ByteArray? = null
        var keyAgreement: KeyAgreement
        try {
            keyAgreement = KeyAgreement.getInstance("ECDH")

            keyAgreement.init(privateKey)
            keyAgreement.doPhase(publicKey, true)

            val macKey = keyAgreement.generateSecret("AES")
            val secretKeyBytes: ByteArray = macKey.encoded
            result = secretKeyBytes
        } catch (e: Exception) {
            result = null
        }
        return result
    }

    /**
     * Returns nothing: the derived keys are written into kMacModel. The info bytes must be
     * assembled in exactly this order, because any difference in them changes every derived key.
     */
    fun appleSharedSecret(
        sharedKeyBytes: ByteArray,
        transactionIdentifier: ByteArray,
        reader_ePK_x: ByteArray,
        device_ePK_x: ByteArray,
        kMacModel: KencKmac
    ) {

        val counterBytes: ByteArray = BitConverter.getBytes(1)

        // The SHA-256 of shared secret || counter || transaction identifier becomes the HKDF input
        // keying material.
        val kdfInput =
            sharedKeyBytes + counterBytes + transactionIdentifier

        var tempCurrentProtocolVersion =
            NfcUtils.hexStringToByteArray("0200")
        // Each protocol version is wrapped as a TLV, adding 4 bytes to info: type, length 2 and
        // the two version bytes.
        var currentProtocolVersion =
            getTLV(GATTTypes.ProtocolVersion, tempCurrentProtocolVersion)

        var supportedProtocalVersion =
            NfcUtils.hexStringToByteArray("0200")
        var tempSupportedProtocalVersion =
            getTLV(GATTTypes.ProtocolVersion, supportedProtocalVersion)

        var interfaceByte =
            NfcUtils.hexStringToByteArray("5E")
        var flag = NfcUtils.hexStringToByteArray("0001")
        var endPoint = NfcUtils.hexStringToByteArray("566F6C6174696C65")


        val info = reader_ePK_x + device_ePK_x + transactionIdentifier + interfaceByte + flag + endPoint + currentProtocolVersion + tempSupportedProtocalVersion

        NFCLogger.d(
            "CE",
            "info (info <-  reader_ePK.x || device.ePK.x || transaction identifier || interface byte || flag||Volatile+Persistent||5C ||02||currentProtocalVersion|| 5C|| 02 ||supportedProtocalVersion) \n${
                NfcUtils.byteArrayToHexString(
                    info
                )
            }"
        )

        var md: MessageDigest? = null
        try {
            md = MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        val kdfData: ByteArray = md!!.digest(kdfInput)
        val keyingMaterial = ByteArray(80)

        // HKDF runs with no salt and with info as context.
        val hkdfParameters = HKDFParameters(kdfData, null, info)

        val generator = HKDFBytesGenerator(SHA256Digest())
        generator.init(hkdfParameters)
        // The 80 bytes are split in order: 0–15 for kenc, 16–31 for kMax, 32–47 for krMac and
        // 48–79 for kRange.
        generator.generateBytes(keyingMaterial, 0, 80)

        kMacModel.kenc = ByteArray(16)
        var kMax = ByteArray(16)
        kMacModel.krMac = ByteArray(16)
        var kRange = ByteArray(32)

        System.arraycopy(keyingMaterial, 0, kMacModel.kenc!!, 0, 16)
        System.arraycopy(keyingMaterial, 16, kMax, 0, 16)
        System.arraycopy(keyingMaterial, 32, kMacModel.krMac!!, 0, 16)
        System.arraycopy(keyingMaterial, 48, kRange, 0, 32)


    }

    /**
     * Returns 16 bytes from a new SecureRandom on every call.
     */
    fun createInitialNonce(): ByteArray {
        val random = SecureRandom()
        val result = ByteArray(16)

        random.nextBytes(result)
        return result
    }

    /**
     * Unlike the unhashed ECDH method above, this one returns the SHA-256 of the agreement, so the
     * result is always 32 bytes. Errors are logged and return null.
     */
    fun generateSecretKey(privateKey: PrivateKey, publicKey: PublicKey): ByteArray? {
        try {
            //Generate shared secret.
            val keyAgreement = KeyAgreement.getInstance("ECDH")
            keyAgreement.init(privateKey)
            keyAgreement.doPhase(publicKey, true)
            val secretKeyBytes = keyAgreement.generateSecret("AES").encoded
            //Hash the shared secret using SHA-256.
            var md: MessageDigest? = null
            try {
                md = MessageDigest.getInstance("SHA-256")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            val hash = md!!.digest(secretKeyBytes)
            return hash
        } catch (e: java.lang.Exception) {
            NFCLogger.i("TLVHelper", "Error in generating secret key.." + e.message)
        }
        return null
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    fun verifySignature(signature: ByteArray?, data: ByteArray?, pk: PublicKey?): Boolean {
        val ecdsaVerify: Signature = Signature.getInstance("SHA256withECDSA")
        ecdsaVerify.initVerify(pk)
        ecdsaVerify.update(data)
        return ecdsaVerify.verify(signature)
    }

    /**
     * Because this is a public var on a singleton, reassigning it changes the IV seen by every
     * later caller.
     */
    var aesEncryptionIV: ByteArray =
        byteArrayOf(
            0x80.toByte(),
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0
        )


    /**
     * The reference is fixed, but the array's contents can still be changed by any caller.
     */
    val aesEncryptionAllZerosIV: ByteArray =
        byteArrayOf(
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0,
            0x0
        )

    /**
     * Returns bytes 26 to 90 of a 91-byte X.509 key. Null or short input throws inside the try,
     * and the method then returns null.
     */
    fun getUncompressedPublicKeyBytes(input: ByteArray?): ByteArray? {
        var pubKey: ByteArray? = null
        try {
            val uncompressedKeyStandardPart = ByteArray(26)
            System.arraycopy(
                input!!,
                0,
                uncompressedKeyStandardPart,
                0,
                uncompressedKeyStandardPart.size
            )
            pubKey = ByteArray(65)
            System.arraycopy(input, 26, pubKey, 0, pubKey.size)
        } catch (e: Exception) {
            e.printStackTrace()
            pubKey = null
        }
        return pubKey
    }

    /**
     * A raw signature shorter than 64 bytes makes the first arraycopy throw.
     */
    fun addAsnHeaderInSignature(signature: ByteArray): ByteArray {
        // longer than a raw 64-byte r||s signature: assume it is already DER encoded
        if (signature.size > 64) {
            return signature
        }
        val xBytes = ByteArray(32)
        val yBytes = ByteArray(32)
        System.arraycopy(signature, 0, xBytes, 0, 32)
        System.arraycopy(signature, 32, yBytes, 0, 32)
        val firstBitX = xBytes[0].toInt() and 0xFF
        NFCLogger.i("addAsnHeaderInSignature : firstBitX : ", "" + firstBitX)
        val firstBitY = yBytes[0].toInt() and 0xFF
        NFCLogger.i("addAsnHeaderInSignature : firstBitY : ", "" + firstBitY)
        // DER INTEGERs are signed, so a half whose top bit is set gets a leading 0x00. For
        // example, r starting 0x8A and s starting 0x12 give lenX 33 and lenY 32, lenR 35 and lenS
        // 34, a total of 71 bytes, and a sequence length byte of 69.
        val lenX = if (firstBitX > 127) 33 else 32
        val lenY = if (firstBitY > 127) 33 else 32
        val lenR = 2 + lenX
        val lenS = 2 + lenY
        val tempArraySignature = ByteArray(2 + lenR + lenS)
        // Populate each elements of the temp array:
        var count = 0
        tempArraySignature[count++] = 0x30
        tempArraySignature[count++] = (lenR + lenS).toByte()
        tempArraySignature[count++] = 0x02
        tempArraySignature[count++] = lenX.toByte()
        if (lenX == 33) tempArraySignature[count++] = 0x00
        System.arraycopy(xBytes, 0, tempArraySignature, count, 32)
        count += 32
        tempArraySignature[count++] = 0x02
        tempArraySignature[count++] = lenY.toByte()
        if (lenY == 33) tempArraySignature[count++] = 0x00
        System.arraycopy(yBytes, 0, tempArraySignature, count, 32)
        return tempArraySignature
    }

    /**
     * Output is the type byte parsed from hex, then the bytes 01 and 01, then the data. For
     * example, 32 bytes of encrypted data produce 35 bytes.
     */
    fun createEncryptedTlvTypeData(encryptedData: ByteArray): ByteArray {
        var tlvValue = GATTTypes.EncryptedDataPacket.value
        //combining the data: at 0 index put type, then two bytes set to 1, remaining is the encrypted data
        val type = ByteArray(1)
        type[0] = tlvValue.toInt(16).toByte()
        var tlvDataLength = 1
        val value = ByteArray(1)
        for (i in value.indices)
            value[i] = 1
        val data = ByteArray(tlvDataLength)
        for (i in 0 until tlvDataLength)
            data[i] = 1

        return type + value + data + encryptedData
    }

    /**
     * Runs CBC with no padding, so the data is zero-filled up to the block size. For example, 20
     * bytes with a 16-byte block become 20 + (16 − 4) = 32 bytes. The receiver cannot tell
     * trailing zero bytes from padding, and any failure returns null.
     */
    fun aesEncrypt(dataToBeEncrypted: ByteArray, secretKey: ByteArray, IV: ByteArray): ByteArray? {
        NFCLogger.d("initiating AES  data ", NfcUtils.byteArrayToHexString(dataToBeEncrypted));
        NFCLogger.d("initiating AES  IV ", NfcUtils.byteArrayToHexString(IV));
        return try {
            val cipher: Cipher = Cipher.getInstance("AES/CBC/NoPadding")
            val value = cipher.getBlockSize()

            val value2 = dataToBeEncrypted.size
            var value3 = 0
            // zero-pad the data up to a whole number of blocks
            value3 = if (value2 % value != 0) {
                (value2 + (value - value2 % value)).toInt()
            } else {
                value2.toInt()
            }
            val dataToEncypt = ByteArray(value3)
            System.arraycopy(dataToBeEncrypted, 0, dataToEncypt, 0, dataToBeEncrypted.size)
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(secretKey, "AES"),
                IvParameterSpec(IV)
            )
            return cipher.doFinal(dataToEncypt)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


}
