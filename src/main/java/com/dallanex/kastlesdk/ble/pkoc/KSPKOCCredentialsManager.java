/*
 * Manages EC P-256 signing keys in the Android keystore under three kinds of alias: the fixed
 * EXISTING_KEY_ALIAS_NAME, the fixed IPK_ALIAS_NAME, and one alias per cardholder id. It also
 * converts those keys into the raw forms used elsewhere: 65-byte uncompressed public keys, hex
 * strings, XOR-masked keys and 64-byte R||S signatures. The single instance opens the keystore
 * lazily, and every key operation first checks the initialized flag and calls initialize when it
 * is false. Loaded keys are cached in two places: the fixed alias in three fields guarded by
 * mIsKeysLoaded, and cardholder aliases in a map of credential models. Key generation, and the
 * deletion of the fixed-alias key or a cardholder key, clear the matching cache entry so that the
 * next load reads the keystore again.
 */
package com.dallanex.kastlesdk.ble.pkoc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.ble.pkoc.model.KSPKOCCredentialsModel;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;
import com.dallanex.kastlesdk.standin.KSAndroidKeyStoreStandIn;
import com.dallanex.kastlesdk.services.api.model.KSDigitalSignatureDetails;
import com.dallanex.kastlesdk.storage.database.model.KSCardHolderData;
import com.dallanex.kastlesdk.storage.preference.KSAppPreference;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Only one instance exists, created by getInstance, so the keystore handle and both key caches are
 * shared by all callers in the process.
 */
public class KSPKOCCredentialsManager {
    private static final String TAG = KSPKOCCredentialsManager.class.getSimpleName();

    /**
     * Alias used by the no-argument key methods: generateKeyPair(), deleteKey(),
     * getPublicKeyHexString() and the cached loader behind the fixed-alias signing and public-key
     * getters.
     */
    public static final String EXISTING_KEY_ALIAS_NAME = "KS_PKOC_READER_CREDENTIALS_KEY";

    public static final String FACILITY_ALIAS_NAME = "KS_FACILITY_KEY_ALIAS";

    /**
     * Alias of the IPK key handled by generateUserIPK, generateUserIPKIfNotExists, deleteUserIPK,
     * isUserIPKExists and getIPKHexString.
     */
    public static final String IPK_ALIAS_NAME = "KS_IPK_KEY_ALIAS";

    /**
     * Handle to the AndroidKeyStore, assigned by initialize; it is null until the first operation
     * that calls initialize.
     */
    private KeyStore mKeyStore;
    /**
     * Cached private key of EXISTING_KEY_ALIAS_NAME, filled by loadKeysIfRequired() and cleared by
     * invalidateKeys().
     */
    private PrivateKey mPrivateKey;
    /**
     * Cached public key of the same alias in its encoded X.509 form, header still included;
     * callers strip the header with removeASNHeaderFromPublicKey.
     */
    private byte[] mPublicKeyBytes;

    /**
     * Per-alias cache for cardholder keys, keyed by the cardholder id, which is also the keystore
     * alias; an entry exists only after a successful loadKeysIfRequired(String).
     */
    private final Map<String, KSPKOCCredentialsModel> credentialModelMap = new HashMap<>();

    /**
     * Set once initialize returns normally and never reset to false in this class.
     */
    private boolean mIsInitialized;
    /**
     * True only while mPrivateKey and mPublicKeyBytes hold the fixed-alias key; invalidateKeys()
     * resets it so that the next load re-reads the keystore.
     */
    private boolean mIsKeysLoaded;

    private static KSPKOCCredentialsManager sInstance;

    private KSPKOCCredentialsManager() {
    }

    public static KSPKOCCredentialsManager getInstance() {
        // Double-checked creation: the outer null test skips the lock on later calls, and the
        // inner test stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (KSPKOCCredentialsManager.class) {
                if (sInstance == null) {
                    sInstance = new KSPKOCCredentialsManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Opens the platform keystore. AndroidKeyStore has no stream or password, so it is loaded with
     * null. The flag is set only after load returns, so a thrown exception leaves it false and the
     * next call retries.
     */
    private void initialize() throws
            KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        KSAndroidKeyStoreStandIn.installIfAbsent();
        mKeyStore = KeyStore.getInstance("AndroidKeyStore");
        mKeyStore.load(null);
        mIsInitialized = true;
    }

    /**
     * Method to create PKOC Key
     *
     * @return true if the key pair was created
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws InvalidAlgorithmParameterException
     */
    public synchronized boolean generateKeyPair() throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException {
        boolean isSuccess = false;
        try {
            // Any earlier fixed-alias key is removed first; a failure here is only logged, and key
            // generation still goes ahead.
            this.deleteKey();
        } catch (Exception e) {
            DallanexLogger.e(TAG, null, e);
        }
        DallanexLogger.i(TAG, "Create PKOC Key.");
        // The P-256 key is created inside AndroidKeyStore for signing only with SHA-256, which
        // matches the SHA256withECDSA signatures produced below, and it needs no user
        // authentication.
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
        ECGenParameterSpec ecGenParameterSpec = new ECGenParameterSpec("secp256r1");
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(EXISTING_KEY_ALIAS_NAME,
                KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setUserAuthenticationRequired(false)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setRandomizedEncryptionRequired(false)
                .setKeySize(256)
                .setAlgorithmParameterSpec(ecGenParameterSpec);

        // StrongBox is requested only when the device reports the feature, because requesting it
        // on a device without StrongBox makes key generation fail.
        if (isStrongBoxKeyStoreAvailable()) {
            builder.setIsStrongBoxBacked(true);
        }

        KeyGenParameterSpec keyGenParameterSpec = builder.build();

        keyPairGenerator.initialize(keyGenParameterSpec);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        if (keyPair != null) {
            // Sets the PKOC-key syncing-pending preference, and only once a key pair has been
            // returned.
            KSAppPreference.setPKOCKeySyncingPending(true);
            isSuccess = true;
            DallanexLogger.i(TAG, "PKOC Key created successfully.");
            // Drops the cached old key so that getPublicKeyBytes and the signing methods load the
            // new key on their next use.
            invalidateKeys();
        }
        return isSuccess;
    }

    /**
     * Same generation steps as generateKeyPair(), but for any alias and without the
     * syncing-pending preference; callers set their own flags, as generateUserIPK does.
     */
    private synchronized boolean generateKeyPair(String keyAlias) throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException {
        boolean isSuccess = false;
        try {
            this.deleteKey(keyAlias);
        } catch (Exception e) {
            DallanexLogger.e(TAG, null, e);
        }
        DallanexLogger.i(TAG, "Create Key in KeyStore for Alias : " + keyAlias);
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
        ECGenParameterSpec ecGenParameterSpec = new ECGenParameterSpec("secp256r1");
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias,
                KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setUserAuthenticationRequired(false)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setRandomizedEncryptionRequired(false)
                .setKeySize(256)
                .setAlgorithmParameterSpec(ecGenParameterSpec);

        if (isStrongBoxKeyStoreAvailable()) {
            builder.setIsStrongBoxBacked(true);
        }

        KeyGenParameterSpec keyGenParameterSpec = builder.build();

        keyPairGenerator.initialize(keyGenParameterSpec);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        if (keyPair != null) {
            isSuccess = true;
            DallanexLogger.i(TAG, "Key created successfully.");
            // Removes only the credentialModelMap entry for this alias, so a later
            // loadKeysIfRequired(String) reads the new key.
            invalidateKeys(keyAlias);
        }
        return isSuccess;
    }

    /**
     * Returns false when the app context is unavailable, in which case generation creates a key
     * that is not StrongBox-backed.
     */
    private boolean isStrongBoxKeyStoreAvailable() {
        Context context = DallanexManager.getInstance().getAppContext();
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
    }

    /**
     * Returns the fixed-alias public key as hex with its ASN.1 header removed; a P-256 key gives
     * 130 hex digits (65 bytes: 0x04, then X, then Y). Returns null when the alias is absent.
     */
    public synchronized String getPublicKeyHexString() throws KeyStoreException, NoSuchAlgorithmException,
            CertificateException, IOException {
        if (!mIsInitialized) {
            initialize();
        }

        String result = null;
        if (mKeyStore != null) {
            if (mKeyStore.containsAlias(EXISTING_KEY_ALIAS_NAME)) {
                DallanexLogger.i(TAG, "PKOC Key exists.");
                byte[] publicKeyBytes = mKeyStore.getCertificate(EXISTING_KEY_ALIAS_NAME).getPublicKey().getEncoded();
                result = convertByteArrayToHexString(removeASNHeaderFromPublicKey(publicKeyBytes));
            } else {
                DallanexLogger.i(TAG, "PKOC Key does not exists.");
            }
        } else {
            DallanexLogger.e(TAG, "Key Store is null.");
        }
        return result;
    }

    public synchronized boolean deleteKey() throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
            IOException {
        // Returns true only when an entry was actually removed; a missing alias is logged and
        // gives false rather than an exception.
        boolean isSuccess = false;
        if (!mIsInitialized) {
            initialize();
        }

        if (mKeyStore != null) {
            if (mKeyStore.containsAlias(EXISTING_KEY_ALIAS_NAME)) {
                mKeyStore.deleteEntry(EXISTING_KEY_ALIAS_NAME);
                isSuccess = true;
                DallanexLogger.i(TAG, "PKOC Key removed from the key-store");
                // Clears the cache so that later signing cannot reuse the handle of the deleted
                // key.
                invalidateKeys();
            } else {
                DallanexLogger.i(TAG, "PKOC Key does not exists.");
            }
        } else {
            DallanexLogger.e(TAG, "Key Store is null.");
        }
        return isSuccess;
    }

    /**
     * Lazily fills the fixed-alias cache. It returns true at once when the keys are already
     * loaded; otherwise it opens the keystore if needed and reads the private key entry and the
     * certificate's public key. Keystore exceptions are logged and turned into false, so callers
     * only ever see a boolean.
     */
    private synchronized boolean loadKeysIfRequired() {
        boolean status = false;
        if (mIsInitialized && mIsKeysLoaded) {
            status = true;
        } else if (mIsInitialized && !mIsKeysLoaded || !mIsInitialized) {
            try {
                if (!mIsInitialized) {
                    initialize();
                }
                if (mIsInitialized && !mIsKeysLoaded) {
                    // getEntry returns null for a missing alias, which leaves both cached fields
                    // null and the result false.
                    KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) mKeyStore.getEntry(
                            EXISTING_KEY_ALIAS_NAME, null);
                    mPrivateKey = privateKeyEntry != null ? privateKeyEntry.getPrivateKey() : null;
                    // The public key is read from the entry's certificate, so its encoding is the
                    // X.509 SubjectPublicKeyInfo form, header included.
                    mPublicKeyBytes = privateKeyEntry != null ? mKeyStore.getCertificate(EXISTING_KEY_ALIAS_NAME).getPublicKey().getEncoded() : null;
                    if (mPrivateKey != null && mPublicKeyBytes != null) {
                        status = true;
                        mIsKeysLoaded = true;
                    } else {
                        status = false;
                    }
                } else {
                    status = false;
                }
                DallanexLogger.e(TAG, "Keystore Loaded - " + mIsInitialized + ", Key Initialized - " + mIsKeysLoaded);
            } catch (CertificateException | KeyStoreException | UnrecoverableEntryException | NoSuchAlgorithmException |
                     IOException e) {
                DallanexLogger.e(TAG, null, e);
                status = false;
            }
        }
        return status;
    }

    /**
     * Resets only the fixed-alias cache; cardholder entries live in credentialModelMap and are
     * cleared by the String overload or by invalidate().
     */
    private synchronized void invalidateKeys() {
        mPublicKeyBytes = null;
        mPrivateKey = null;
        mIsKeysLoaded = false;
    }

    //Methods to implement Mobile Access Cards

    /**
     * Method to generate Key and store it in the Keystore against cardHolderId.
     * If key already exists, nothing is generated and false is returned
     *
     * @param cardHolderId : String
     * @return boolean
     */
    private synchronized boolean generateKeyPairIfNotExists(String cardHolderId) throws NoSuchProviderException,
            InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, CertificateException,
            IOException {
        boolean result = false;

        // The existence check comes first, so an existing key is kept and false is returned; a
        // true result therefore means a new key was just created.
        if (!isKeyExists(cardHolderId)) {
            result = generateKeyPair(cardHolderId);
        }
        return result;
    }

    /**
     * Generates IPK Key and store in the key store against a predetermined Key Alias
     * @return true if the key pair was created
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws InvalidAlgorithmParameterException
     */
    public synchronized boolean generateUserIPK() throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException {
        // deletes existing key if exists then it creates a new key
        boolean isSuccess = generateKeyPair(IPK_ALIAS_NAME);
        // Both preferences are set only after a key pair was returned for the IPK alias.
        if(isSuccess) {
            KSAppPreference.setIPKExist(true);
            KSAppPreference.setIPKSyncingPendingStatus(true);
        }
        return isSuccess;
    }

    /**
     * Check Key exists in Keystore against IPK Key alias, if not then it generates a new IPK key
     * @return true if a new key pair was created
     * @throws NoSuchProviderException
     * @throws InvalidAlgorithmParameterException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws IOException
     */
    public synchronized boolean generateUserIPKIfNotExists() throws NoSuchProviderException,
            InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, CertificateException,
            IOException {
        // Unlike generateUserIPK, this path sets neither IPK preference, even when it creates a
        // key.
        return generateKeyPairIfNotExists(IPK_ALIAS_NAME);
    }

    /**
     * Generates the Key pair against cardHolderId
     *
     * @param cardHolderId : String
     * @return boolean
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws InvalidAlgorithmParameterException
     */
    public synchronized boolean generateCardholderPKOCKey(String cardHolderId) throws NoSuchAlgorithmException,
            NoSuchProviderException, InvalidAlgorithmParameterException {
        // TextUtils.isEmpty treats null and "" alike, so both return false without touching the
        // keystore.
        if (!TextUtils.isEmpty(cardHolderId)) {
            return generateKeyPair(cardHolderId);
        } else {
            return false;
        }
    }

    /**
     * Method to delete key pair from the KeyStore against keyAlias
     * @param keyAlias       String
     * @return boolean
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws IOException
     */
    private synchronized boolean deleteKey(String keyAlias) throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
            IOException {
        // Same as deleteKey() for any alias, but it leaves both caches alone; callers that cache
        // the alias must clear it themselves, as deleteCardHolderPKOCKey does.
        boolean isSuccess = false;
        if (!mIsInitialized) {
            initialize();
        }

        if (mKeyStore != null) {
            if (mKeyStore.containsAlias(keyAlias)) {
                mKeyStore.deleteEntry(keyAlias);
                isSuccess = true;
                DallanexLogger.i(TAG, "PKOC Key removed from the key-store");
            } else {
                DallanexLogger.i(TAG, "PKOC Key does not exists.");
            }
        } else {
            DallanexLogger.e(TAG, "Key Store is null.");
        }
        return isSuccess;
    }

    /**
     * Delete already created key against the Key_Alias IPK
     */
    public synchronized boolean deleteUserIPK() throws KeyStoreException, NoSuchAlgorithmException,
            CertificateException, IOException {
        return deleteKey(IPK_ALIAS_NAME);
    }

    public synchronized boolean deleteCardHolderPKOCKey(String cardHolderId) throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
            IOException {
        boolean result = deleteKey(cardHolderId);
        // The cached model is dropped only after a successful removal, so the next load finds the
        // alias missing and returns false instead of using the old key.
        if (result) {
            invalidateKeys(cardHolderId);
        }
        return result;
    }

    /**
     * Removes All the keys stored in the store for the mobile cards and device ipk
     * @param cardHolderList - List of Cardholders of a Facility
     * @throws CertificateException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     */
    public void deleteAllKeys(List<KSCardHolderData> cardHolderList) throws CertificateException,
            NoSuchAlgorithmException, KeyStoreException, IOException {
        // Deletes the IPK and then each listed cardholder key; the EXISTING_KEY_ALIAS_NAME key is
        // not part of this sweep. A null or empty list still deletes the IPK. A keystore exception
        // stops the loop and skips the final cache clear.
        deleteUserIPK();
        if (cardHolderList != null && !cardHolderList.isEmpty()) {
            for (KSCardHolderData cardHolderData : cardHolderList) {
                deleteCardHolderPKOCKey(cardHolderData.getCardholderID());
            }
        }
        // Clears every cached cardholder model, including models for cardholders that were not in
        // the list.
        invalidate();
    }

    public synchronized boolean isKeyExists(String cardHolderId) throws KeyStoreException, NoSuchAlgorithmException,
            CertificateException, IOException {
        // Works for any alias, not only cardholder ids; isUserIPKExists and
        // generateKeyPairIfNotExists reuse it.
        boolean isKeyExists = false;
        if (!mIsInitialized) {
            initialize();
        }

        if (mKeyStore != null) {
            if (mKeyStore.containsAlias(cardHolderId)) {
                DallanexLogger.i(TAG, "PKOC Key exists.");
                isKeyExists = true;
            } else {
                DallanexLogger.i(TAG, "PKOC Key does not exists.");
            }
        } else {
            DallanexLogger.e(TAG, "Key Store is null.");
        }
        return isKeyExists;
    }

    public synchronized boolean isUserIPKExists() throws KeyStoreException, NoSuchAlgorithmException,
            CertificateException, IOException {
        return isKeyExists(IPK_ALIAS_NAME);
    }

    private synchronized void invalidateKeys(String cardHolderId) {
        credentialModelMap.remove(cardHolderId);
    }

    private synchronized void invalidate() {
        credentialModelMap.clear();
    }

    public synchronized String getCardHolderPublicKeyHexString(String cardHolderId) throws KeyStoreException, NoSuchAlgorithmException,
            CertificateException, IOException {
        return getPublicKeyHexString(cardHolderId);
    }

    public String getIPKHexString() throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
            IOException {
        return getPublicKeyHexString(IPK_ALIAS_NAME);
    }

    /**
     * Get Public Key hex string from the keystore against cardHolderId.
     *
     * @param cardHolderId : String
     * @return String
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws IOException
     */
    private String getPublicKeyHexString(String cardHolderId) throws KeyStoreException, NoSuchAlgorithmException,
            CertificateException, IOException {
        // Reads the public key from the alias's certificate on every call and neither uses nor
        // fills credentialModelMap.
        String result = null;

        if (!mIsInitialized) {
            initialize();
        }

        if (mKeyStore != null) {
            if (mKeyStore.containsAlias(cardHolderId)) {
                DallanexLogger.i(TAG, "Key exists in Keystore for Alias : " + cardHolderId);
                byte[] publicKeyBytes = mKeyStore.getCertificate(cardHolderId).getPublicKey().getEncoded();
                // The header is stripped before hex conversion, so a P-256 key yields 130 hex
                // characters beginning with "04".
                result = convertByteArrayToHexString(removeASNHeaderFromPublicKey(publicKeyBytes));
            } else {
                DallanexLogger.i(TAG, "Key not exists in Keystore for Alias : " + cardHolderId);
            }
        } else {
            DallanexLogger.e(TAG, "Key Store is null.");
        }
        return result;
    }

    /**
     * Per-alias counterpart of loadKeysIfRequired(). On a cache miss it reads the entry and
     * certificate, stores a new model marked as loaded in credentialModelMap, and returns true. A
     * missing alias or a keystore error returns false and adds no map entry.
     */
    private synchronized boolean loadKeysIfRequired(String cardHolderId) {
        KSPKOCCredentialsModel pkocCredentialsModel = credentialModelMap.get(cardHolderId);
        boolean isKeyLoaded = pkocCredentialsModel != null && pkocCredentialsModel.isKeyLoaded();

        boolean status = false;

        if (mIsInitialized && isKeyLoaded) {
            status = true;
        } else if ((mIsInitialized && !isKeyLoaded) || !mIsInitialized) {
            try {
                if (!mIsInitialized) {
                    initialize();
                }

                if (mIsInitialized && !isKeyLoaded) {
                    KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) this.mKeyStore.getEntry(
                            cardHolderId, null);
                    PrivateKey privateKey = privateKeyEntry != null ? privateKeyEntry.getPrivateKey() : null;

                    byte[] publicKeyBytes = privateKeyEntry != null ? this.mKeyStore.getCertificate(cardHolderId).getPublicKey().getEncoded() : null;

                    if (privateKey != null && publicKeyBytes != null) {
                        status = true;
                        isKeyLoaded = true;

                        KSPKOCCredentialsModel credentialsModel = new KSPKOCCredentialsModel();
                        credentialsModel.setCardholderId(cardHolderId);
                        credentialsModel.setKeyLoaded(true);
                        credentialsModel.setPrivateKey(privateKey);
                        credentialsModel.setPublicKeyBytes(publicKeyBytes);

                        // The model is stored rather than returned, so callers look it up in the
                        // map again after this method returns true.
                        saveCredentialDataInMap(cardHolderId, credentialsModel);
                    } else {
                        isKeyLoaded = false;
                    }
                }
                DallanexLogger.e(TAG, "Keystore Loaded - " + mIsInitialized + ", Key Initialized - " + isKeyLoaded);
            } catch (CertificateException | KeyStoreException | UnrecoverableEntryException | NoSuchAlgorithmException |
                     IOException e) {
                DallanexLogger.e(TAG, null, e);
                status = false;
            }
        }
        return status;
    }

    private String convertByteArrayToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Each byte becomes two lowercase hex digits, and the 0xff mask stops negative bytes
            // from sign-extending: -1 becomes "ff". An empty array gives an empty string.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Method to remove ASN Headers from a byte array of Signature
     *
     * @param signature : byte array
     * @return : byte array without ASN headers
     */
    private byte[] removeASNHeaderFromSignature(byte[] signature) {
        DallanexLogger.d(TAG, "Signature Length - ***** " + signature.length);
        // A 64-byte input is treated as raw R||S already and returned unchanged.
        if (signature.length == 64) return signature;

        // Otherwise the input is DER (30 len 02 rLen R 02 sLen S), and each integer is placed
        // right-aligned in its own 32-byte half of the result.
        byte[] result = new byte[64];

        byte[] R = new byte[32];
        byte[] S = new byte[32];

        int index = 0;
        // Byte 3 holds rLen. A 33-byte R carries a leading zero byte, so copying starts at byte 5
        // and takes 32 bytes. A shorter R starts at byte 4 and is left-padded: for rLen 31, the
        // bytes land in R[1..31].
        byte rLength = signature[index + 3];
        DallanexLogger.d(TAG, "rLength : " + rLength);
        int srcPos = (rLength <= 32) ? index + 4 : index + 5;
        System.arraycopy(signature, srcPos, R, ((rLength < 32) ? 32 - rLength : 0), (rLength > 32) ? 32 : rLength);

        // index becomes 3 + rLen, the last byte of R, so index+1 is the 02 tag, index+2 is sLen
        // and S starts at index+3. Trace for rLen 33 and sLen 32 (71 bytes in total): index is 36,
        // sLen is at byte 38, and S is copied from byte 39.
        index = index + 1 + 1 + 1 + rLength;
        byte sLength = signature[index + 2];
        DallanexLogger.d(TAG, "sLength : " + sLength);
        // Same rule as for R: a 33-byte S skips its zero byte at index+3.
        srcPos = (sLength > 32) ? index + 4 : index + 3;
        System.arraycopy(signature, srcPos, S, ((sLength < 32) ? 32 - sLength : 0), (sLength > 32) ? 32 : sLength);

        System.arraycopy(R, 0, result, 0, 32);
        System.arraycopy(S, 0, result, 32, 32);

        return result;
    }

    /**
     * Remove Header from Public Key bytes
     *
     * 30 59 30 13 06 07 2a 86 48 ce 3d 02 01 06 08 2a 86 48 ce 3d 03 01 07 03 42 00 (ASN / DER) Header and Payload
     * 04 (prefix)
     *
     * @param encodedPublicKey - encoded EC public key
     * @return Uncompressed Public Key
     */
    public byte[] removeASNHeaderFromPublicKey(byte[] encodedPublicKey) {
        // A P-256 key in X.509 form is 91 bytes, the 26 header bytes listed above followed by 65
        // key bytes, so copying 65 bytes from offset 26 keeps 0x04||X||Y. Inputs of 65 bytes or
        // fewer are returned as given.
        if (encodedPublicKey.length > 65) {
            byte[] uncompressedPublicKey = new byte[65];
            System.arraycopy(encodedPublicKey, 26, uncompressedPublicKey, 0, 65);
            encodedPublicKey = uncompressedPublicKey;
        }
        return encodedPublicKey;
    }

    /**
     * Returns the cached encoded form with its header included, not the 65-byte form;
     * getUncompressedPublicKeyBytes strips the header.
     */
    public synchronized byte[] getPublicKeyBytes() {
        if (loadKeysIfRequired()) {
            return mPublicKeyBytes;
        } else {
            return null;
        }
    }

    public synchronized byte[] getPublicKeyBytes(String cardHolderId) {
        // Checks the cache first and falls back to loadKeysIfRequired(String), then reads the map
        // again because the loader stores its model there.
        KSPKOCCredentialsModel pkocCredentialsModel = credentialModelMap.get(cardHolderId);

        boolean status = pkocCredentialsModel != null && pkocCredentialsModel.isKeyLoaded();

        if (!status) {
            status = loadKeysIfRequired(cardHolderId);
            pkocCredentialsModel = credentialModelMap.get(cardHolderId);
        }

        return status && pkocCredentialsModel != null ? pkocCredentialsModel.getPublicKeyBytes() : null;
    }

    public byte[] getObfuscatedPublicKeyBytes(byte[] deviceSignatureBytes) {
        byte[] obfuscatedPublicKey = null;
        if (loadKeysIfRequired()) {
            byte[] publicKey = removeASNHeaderFromPublicKey(mPublicKeyBytes);

            // The XOR needs the caller's array to match the 65-byte uncompressed key exactly; a
            // null, empty or differently sized array leaves the result null.
            if (deviceSignatureBytes != null && publicKey != null &&
                    deviceSignatureBytes.length > 0 && publicKey.length > 0 &&
                    deviceSignatureBytes.length == publicKey.length) {
                int length = deviceSignatureBytes.length;
                obfuscatedPublicKey = new byte[length];
                int i = 0;
                while (i < length) {
                    // Byte-wise XOR with the uncompressed public key; for example, a first byte
                    // 0x0f against the 0x04 prefix gives 0x0b.
                    obfuscatedPublicKey[i] = (byte) (deviceSignatureBytes[i] ^ publicKey[i]);
                    i++;
                }
            }
        } else {
            DallanexLogger.e(TAG, "Public or Private Key were not loaded successfully.");
        }
        return obfuscatedPublicKey;
    }

    public byte[] getUncompressedPublicKeyBytes() {
        byte[] result = null;
        if (loadKeysIfRequired()) {
            result = removeASNHeaderFromPublicKey(mPublicKeyBytes);
        } else {
            DallanexLogger.e(TAG, "Public or Private Key were not loaded successfully.");
        }
        return result;
    }

    /**
     * Signs the given bytes with SHA256withECDSA under the fixed-alias key and returns 64-byte
     * R||S. The result is null when the key cannot be loaded or when signing throws.
     */
    public byte[] getDigitalSignatureBytes(byte[] digitalSignatureBytes) {
        byte[] encodedDigitalSignature = null;

        if (loadKeysIfRequired()) {

            try {
                Signature ecSign = Signature.getInstance("SHA256withECDSA");
                ecSign.initSign(mPrivateKey);
                ecSign.update(digitalSignatureBytes);
                encodedDigitalSignature = ecSign.sign();
            } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
                DallanexLogger.e(TAG, null, e);
            }
        }

        // Only a non-empty signature is converted, so failures are returned as null.
        if (encodedDigitalSignature != null && encodedDigitalSignature.length > 0) {
            encodedDigitalSignature = removeASNHeaderFromSignature(encodedDigitalSignature);
        }

        return encodedDigitalSignature;
    }

    /**
     * Signs a time nonce with the key of any alias, read straight from the keystore without either
     * cache. It returns the nonce string with the R||S signature as 128 hex digits, or null when
     * the alias is absent. Unlike the byte-signing methods, it lets exceptions propagate.
     */
    public KSDigitalSignatureDetails getDigitalSignature(String cardHolderId) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException,
            InvalidKeyException, SignatureException, CertificateException, IOException {
        KSDigitalSignatureDetails digitalSignatureDetails = null;

        if (!mIsInitialized) {
            initialize();
        }

        if (this.mKeyStore != null) {
            if (this.mKeyStore.containsAlias(cardHolderId)) {
                KeyStore.Entry entry = this.mKeyStore.getEntry(cardHolderId, null);
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // Example: 1,000 ms after the Unix epoch gives 1000 * 10000 + 621355968000000000 =
                // 621355968010000000.
                long ticks = calendar.getTimeInMillis() * 10000 + 621355968000000000L;
                String ticksStr = new Long(ticks).toString();
                // Nonce is the current UTC time in .NET ticks; its SHA-256 hash is signed
                byte[] hashedBytes = MessageDigest.getInstance("SHA-256").digest(ticksStr.getBytes("UTF-8"));
                Signature ecSign = Signature.getInstance("SHA256withECDSA");
                ecSign.initSign(((KeyStore.PrivateKeyEntry) entry).getPrivateKey());
                // The input is already a SHA-256 digest and SHA256withECDSA hashes it again, so a
                // verifier has to hash the ticks string once before checking the signature with
                // SHA256withECDSA.
                ecSign.update(hashedBytes);
                byte[] encodedDigitalSignature = ecSign.sign();
                encodedDigitalSignature = removeASNHeaderFromSignature(encodedDigitalSignature);

                digitalSignatureDetails = new KSDigitalSignatureDetails();
                digitalSignatureDetails.setNonce(ticksStr);
                digitalSignatureDetails.setDigitalSignature(convertByteArrayToHexString(encodedDigitalSignature));
            } else {
                DallanexLogger.i(TAG, "PKOC Key does not exists.");
            }
        } else {
            DallanexLogger.e(TAG, "Key Store is null.");
        }
        return digitalSignatureDetails;
    }

    /**
     * Per-cardholder version of the XOR above, using the cached or freshly loaded model for
     * cardHolderId; the same 65-byte length rule applies.
     */
    public byte[] getObfuscatedPublicKeyBytes(String cardHolderId, byte[] deviceSignatureBytes) {
        KSPKOCCredentialsModel pkocCredentialsModel = credentialModelMap.get(cardHolderId);
        boolean status = pkocCredentialsModel != null && pkocCredentialsModel.isKeyLoaded();

        if (!status) {
            status = loadKeysIfRequired(cardHolderId);
            pkocCredentialsModel = credentialModelMap.get(cardHolderId);
        }

        byte[] obfuscatedPublicKey = null;
        if (status) {
            // When status is true, the model came either from the cache or from the loader's map
            // entry, so the model is not null here.
            byte[] publicKey = removeASNHeaderFromPublicKey(pkocCredentialsModel.getPublicKeyBytes());

            if (deviceSignatureBytes != null && publicKey != null &&
                    deviceSignatureBytes.length > 0 && publicKey.length > 0 &&
                    deviceSignatureBytes.length == publicKey.length) {
                int length = deviceSignatureBytes.length;
                obfuscatedPublicKey = new byte[length];
                int i = 0;
                while (i < length) {
                    obfuscatedPublicKey[i] = (byte) (deviceSignatureBytes[i] ^ publicKey[i]);
                    i++;
                }
            }
        } else {
            DallanexLogger.e(TAG, "Public or Private Key were not loaded successfully.");
        }
        return obfuscatedPublicKey;
    }

    /**
     * Per-cardholder signing: same SHA256withECDSA signing and R||S conversion as the fixed-alias
     * version, with the private key taken from the cached model.
     */
    public byte[] getDigitalSignatureBytes(String cardHolderId, byte[] digitalSignatureBytes) {
        KSPKOCCredentialsModel pkocCredentialsModel = credentialModelMap.get(cardHolderId);

        boolean status = pkocCredentialsModel != null && pkocCredentialsModel.isKeyLoaded();

        if (!status) {
            status = loadKeysIfRequired(cardHolderId);
            pkocCredentialsModel = credentialModelMap.get(cardHolderId);
        }

        byte[] encodedDigitalSignature = null;
        if (status) {
            try {
                Signature ecSign = Signature.getInstance("SHA256withECDSA");
                ecSign.initSign(pkocCredentialsModel.getPrivateKey());
                ecSign.update(digitalSignatureBytes);
                encodedDigitalSignature = ecSign.sign();
            } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
                DallanexLogger.e(TAG, null, e);
            }
        }

        if (encodedDigitalSignature != null && encodedDigitalSignature.length > 0) {
            encodedDigitalSignature = removeASNHeaderFromSignature(encodedDigitalSignature);
        }

        return encodedDigitalSignature;
    }

    /**
     * Called only from loadKeysIfRequired(String), so it runs under the instance lock even though
     * it is not synchronized itself.
     */
    private void saveCredentialDataInMap(String cardHolderId, KSPKOCCredentialsModel credentialsModel) {
        credentialModelMap.put(cardHolderId, credentialsModel);
    }
}
