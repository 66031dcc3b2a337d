/*
 * Produces a signed nonce for a PKOC key held in the Android keystore. A lazily created singleton
 * opens the "AndroidKeyStore" on the first signing request. It then builds a decimal nonce from
 * the current UTC time, hashes it with SHA-256 and signs that digest with SHA256withECDSA using
 * the private key stored under the given alias. The DER signature is reduced to a fixed 64-byte r
 * || s layout and hex-encoded, and the result is returned with the nonce in a
 * KSDigitalSignatureDetails. The companion wrapper turns any exception into a logged null result.
 */
package com.dallanex.dallanexPresence.common.pkoc

import com.dallanex.kastlesdk.ble.pkoc.model.KSPKOCCredentialsModel
import com.dallanex.kastlesdk.services.api.model.KSDigitalSignatureDetails
import com.dallanex.logger.utility.DallanexLogger
import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.util.Calendar
import java.util.TimeZone

/**
 * Helper to create digital signatures with PKOC credentials
 */
class KSPKOCCredentialsManager private constructor() {

    private val credentialModelMap: MutableMap<String, KSPKOCCredentialsModel>
    private var mKeyStore: KeyStore? = null
    /**
     * Set to true only after the keystore has loaded, so a load that throws is attempted again on
     * the next signing call.
     */
    private var mIsInitialized: Boolean

    @Throws(
        KeyStoreException::class,
        CertificateException::class,
        NoSuchAlgorithmException::class,
        IOException::class
    )
    private fun initialize() {
        mKeyStore = KeyStore.getInstance("AndroidKeyStore")
        mKeyStore?.load(null)
        mIsInitialized = true
    }

    /**
     * Adding 0x100 forces three hex digits and substring(1) keeps the last two, so a byte 0x0A
     * becomes "10a" and then "0a", keeping its leading zero; the output is always twice as long as
     * the input.
     */
    private fun convertByteArrayToHexString(arrayBytes: ByteArray): String {
        val stringBuffer = StringBuilder()
        for (i in arrayBytes.indices) {
            stringBuffer.append(
                Integer.toString(
                    (arrayBytes[i].toInt() and 0xff) + 0x100, 16
                )
                    .substring(1))
        }
        return stringBuffer.toString()
    }

    // Converts a DER encoded ECDSA signature into the raw 64 byte r || s form
    private fun removeASNHeaderFromSignature(signature: ByteArray): ByteArray {
        // A 64-byte input is treated as already in raw form and returned unchanged.
        if (signature.size == 64)
            return signature

        val rawSignature = ByteArray(64)
        // Byte 3 holds the length of r, read after the sequence header and the integer tag. For
        // example, a length of 33 carries a leading zero byte, so reading starts at offset 5 and
        // 32 bytes are copied. A length of 31 is right-aligned in r, leaving one zero byte in
        // front.
        val rLen: Int = signature[3].toInt()
        var rOffset = 4
        val rPadding: Int
        if (rLen > 32) {
            rOffset += 1
            rPadding = 0
        } else {
            rPadding = 32 - rLen
        }
        val r = ByteArray(32)
        System.arraycopy(
            signature,
            rOffset,
            r,
            rPadding,
            minOf(32, rLen).toInt()
        )

        // The s length byte follows r's data and the s tag; with rLen 32 it is read at index 37,
        // and s data starts at 38.
        val sLen: Int = signature[3 + rLen + 2].toInt()
        var sOffset = 3 + rLen + 2 + 1
        val sPadding: Int
        if (sLen > 32) {
            sOffset += 1
            sPadding = 0
        } else {
            sPadding = 32 - sLen
        }
        val s = ByteArray(32)
        System.arraycopy(
            signature,
            sOffset,
            s,
            sPadding,
            minOf(32, sLen).toInt()
        )

        System.arraycopy(r, 0, rawSignature, 0, 32)
        System.arraycopy(s, 0, rawSignature, 32, 32)
        return rawSignature
    }

    @Throws(
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableEntryException::class,
        InvalidKeyException::class,
        SignatureException::class,
        CertificateException::class,
        IOException::class
    )
    fun getDigitalSignature(alias: String?): KSDigitalSignatureDetails? {
        var digitalSignatureDetails: KSDigitalSignatureDetails? = null
        if(!mIsInitialized) {
            initialize()
        }
        if (mKeyStore != null) {
            if (mKeyStore!!.containsAlias(alias)) {
                // The entry is read without a protection parameter; the cast below throws if it is
                // not a private-key entry.
                val keyEntry = mKeyStore!!.getEntry(alias, null)
                // Get the current time in UTC
                val currentDateTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
                // Nonce in 100 ns ticks counted from 0001-01-01
                val nonce = ((currentDateTime * 10000L) + 621355968000000000L).toString()
                val messageDigest = MessageDigest.getInstance("SHA-256")
                val digestValue = messageDigest.digest(nonce.toByteArray(Charset.forName("UTF-8")))
                val signature = Signature.getInstance("SHA256withECDSA")
                signature.initSign((keyEntry as KeyStore.PrivateKeyEntry).privateKey)
                // The signed message is the 32-byte digest rather than the nonce text, so a
                // verifier must hash the nonce's UTF-8 bytes first.
                signature.update(digestValue)
                val signed = signature.sign()
                val rawSignature: ByteArray = removeASNHeaderFromSignature(signed)
                digitalSignatureDetails = KSDigitalSignatureDetails()
                digitalSignatureDetails.nonce = nonce
                digitalSignatureDetails.digitalSignature = convertByteArrayToHexString(rawSignature)
            } else {
                // A missing alias yields a null result after this log line.
                DallanexLogger.i(TAG, "PKOC Key does not exists.")
            }
        } else {
            DallanexLogger.e(TAG, "Key Store is null.")
        }
        return digitalSignatureDetails
    }

    companion object {
        private val TAG = KSPKOCCredentialsManager::class.java.canonicalName
        /**
         * Created on first access under the class lock, checked again inside the lock; the private
         * setter leaves the getter as the only place it is created.
         */
        var instance: KSPKOCCredentialsManager? = null
            get() {
                if (null == field) {
                    synchronized(KSPKOCCredentialsManager::class.java) {
                        if (null == field) {
                            field = KSPKOCCredentialsManager()
                        }
                    }
                }
                return field
            }
            private set

        /**
         * Every exception, including the checked ones declared above, is logged and turned into
         * null, so callers see the same result for a missing key and for a failure.
         */
        fun getDigitalSignatureDetails(alias: String?): KSDigitalSignatureDetails? {
            try {
                return instance?.getDigitalSignature(alias)
            } catch (e: Exception) {
                DallanexLogger.e("getDigitalSignatureDetails", throwable = e)
            }
            return null
        }
    }

    init {
        credentialModelMap = HashMap()
        mIsInitialized = false
    }
}
