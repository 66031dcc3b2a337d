package com.dallanex.nfcsdk.common

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.dallanex.nfcsdk.logger.NFCLogger
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.ECGenParameterSpec
import java.util.Date

/**
 * This module is responsible for handling platform specific encryption key pair.
 *
 */
class PlatformEncryptionKeyHelper @Throws(
    InvalidAlgorithmParameterException::class, KeyStoreException::class, NoSuchProviderException::class
) constructor(keyName: String?) {

    companion object {
        /*  default android key store name. */
        var keyStoreName = "AndroidKeyStore"
        lateinit var keysName: String
        var androidKeyStore: KeyStore? = null
    }

    private val keyAlias: String = keyName!!.lowercase()

    init {

        // keysName and androidKeyStore live in the companion; each instance keeps its own alias in
        // keyAlias. A null keyName throws when keyAlias is initialised.
        keysName = keyAlias

        NFCLogger.i("KeyName", keysName)

        try {
            // On failure androidKeyStore stays null. getPublicKey then returns null, while the
            // members using !! throw.
            androidKeyStore = KeyStore.getInstance(keyStoreName)
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }

        try {
            androidKeyStore?.let {

                it.load(null) // Keystore must be loaded before it can be accessed

                if (!it.containsAlias(keysName)) {

                    NFCLogger.i(PlatformEncryptionKeyHelper::class.java.simpleName + " : init :", "$keysName not found in keystore,generating new.")

                    // Exceptions from key generation other than NoSuchAlgorithmException are not
                    // caught and leave the constructor.
                    createKeyPair()
                }
            }
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        try {
            androidKeyStore?.aliases()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }
    }

    /**
     * @return PublicKey.
     *
     * This function return public key from keystore for given keystore alias.
     */
    fun getPublicKey(): Key? {
        try {
            androidKeyStore?.let {

                if (!it.containsAlias(keyAlias)) {

                    return null

                }
            }
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }

        var PublicKey: PublicKey? = null

        try {
            androidKeyStore?.let {
                PublicKey = it.getCertificate(keyAlias)?.publicKey
            }

        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }

        return PublicKey
    }

    /**
     * @return PrivateKey.
     *
     * This function return private key from keystore for given keystore alias.
     */
    fun getPrivateKey(): Key? {

        try {

            if (!androidKeyStore!!.containsAlias(keyAlias)) {

                return null

            }
        } catch (e: KeyStoreException) {

            e.printStackTrace()
        }

        val keyStorePrivateKey = try {
            // Keystore keys need no password, so null is passed. Any lookup failure yields null.
            androidKeyStore!!.getKey(keyAlias, null)
        } catch (e: KeyStoreException) {
            null
        } catch (e: NoSuchAlgorithmException) {
            null
        } catch (e: UnrecoverableKeyException) {
            null
        }

        return keyStorePrivateKey
    }

    /**
     * @return True if successful otherwise false.
     *
     * This function delete key pair from key store.
     */
    fun deleteKey(): Boolean {

        try {
            if (!androidKeyStore!!.containsAlias(keyAlias)) {

                return false

            }
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }

        try {
            androidKeyStore!!.deleteEntry(keyAlias)
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }

        return true
    }


    /**
     * @param nonceData  data to sign
     *
     * This function signs data with the keystore private key and removes asn headers from the signature
     */
    fun signatureWithoutAsn(nonceData: ByteArray): ByteArray {
        NFCLogger.i("signatureWithoutAsn", "signature with dynamic private key.")
        // A missing alias gives a null entry, and the cast below then throws.
        val privateKey = androidKeyStore?.getEntry(keyAlias, null)

        val sig = Signature.getInstance("SHA256withECDSA")

        sig.initSign((privateKey as KeyStore.PrivateKeyEntry).privateKey)

        sig.update(nonceData)

        val ASNSignature = sig.sign()

        return removeAsnHeaderFromSignature(ASNSignature)
    }


    /**
     * @param nonce  data to sign
     * @param privateKey  key used for signing
     *
     * This function signs data with the given private key and removes asn headers from the signature
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
    fun signatureWithoutAsn(nonce: ByteArray, privateKey: PrivateKey): ByteArray {
        val sig = Signature.getInstance("SHA256withECDSA")

        sig.initSign(privateKey)

        sig.update(nonce)

        val ASNSignature = sig.sign()

        return removeAsnHeaderFromSignature(ASNSignature)
    }

    /**
     * @param signature byteArray containing signature
     * @return data after removing asn headers from signature
     * remove asn headers from signature
     */
    private fun removeAsnHeaderFromSignature(signature: ByteArray): ByteArray {

        NFCLogger.i("RemoveASNHeaderFromSign", "Time Details before RemoveASNHeaderFromSignature: " + System.currentTimeMillis())



        // A 64-byte input is taken to be raw r||s already and is returned unchanged.
        if (signature.size == 64) return signature

        val cs = ByteArray(64)
        // DER layout is 0x30, total length, 0x02, R length, R, 0x02, S length, S. A 33-byte R
        // carries a leading zero that keeps the INTEGER positive, so copying starts one byte later
        // to take its 32 value bytes. A shorter R is right-aligned, leaving leading zeros.
        val rLength = signature[3]
        val R = ByteArray(32)
        val rLen = rLength.toInt()

        System.arraycopy(signature, if (rLen > 32) 5 else 4, R, 32 - minOf(rLen, 32), minOf(rLen, 32))

        // S length follows the R value and the S integer tag
        val sLengthIndex = rLength + 3 + 2
        val sLength = signature[sLengthIndex]
        val S = ByteArray(32)
        val sStart = sLengthIndex + 1

        // As with R, a 33-byte S has its leading zero skipped and a shorter S is right-aligned.
        val sLen = sLength.toInt()
        System.arraycopy(signature, if (sLen > 32) sStart + 1 else sStart, S, 32 - minOf(sLen, 32), minOf(sLen, 32))

        // The output is always 64 bytes: R in 0..31, S in 32..63.
        System.arraycopy(R, 0, cs, 0, 32)
        System.arraycopy(S, 0, cs, 32, 32)



        NFCLogger.i("RemoveASNHeaderFromSign", "Time Details after RemoveASNHeaderFromSignature: " + Date())

        return cs
    }

    /**
     * This function create key pair as per given key store alias.
     */
    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    private fun createKeyPair() {
        val keyPairGenerator = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_EC,
            keyStoreName
        )

        // The curve matches setKeySize(256).
        val keyGenSpec = ECGenParameterSpec("secp256r1")


        // The key only permits SHA-256, which matches the SHA256withECDSA used in both
        // signatureWithoutAsn overloads.
        var builder = KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY)
            .setUserAuthenticationRequired(false)
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setRandomizedEncryptionRequired(false)
            .setKeySize(256)
            .setAlgorithmParameterSpec(keyGenSpec)


        keyPairGenerator.initialize(builder.build())

        keyPairGenerator.generateKeyPair()
    }
}
