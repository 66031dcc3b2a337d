/*
 * Keeps one process-wide wrapper around an encrypted preferences file that stores a single IV
 * string. The wrapper is created lazily under double-checked locking. If encrypted storage cannot
 * be opened, the wrapper comes back without storage, and its methods read "" or do nothing.
 */
package com.dallanex.kastlesdk.ble.pkoc;

import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.dallanex.kastlesdk.DallanexManager;
import com.dallanex.kastlesdk.logger.utility.DallanexLogger;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class KSEncryptedPreferenceManager {
    private static final String TAG = KSEncryptedPreferenceManager.class.getSimpleName();
    public static final String KEY_ENCRYPTED_IV = "key_encrypted_iv";
    /**
     * Volatile so threads that skip the lock still see a fully constructed instance.
     */
    private static volatile KSEncryptedPreferenceManager sInstance = null;
    private SharedPreferences sharedPreferences = null;

    /**
     * On a crypto or IO failure, sharedPreferences stays null and the error is only logged, so
     * every accessor must null-check it.
     */
    private KSEncryptedPreferenceManager() {
        try {
            sharedPreferences = EncryptedSharedPreferences.create("dallanex_encrypt_pref",
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    DallanexManager.getInstance().getAppContext(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException e)  {
            DallanexLogger.e(TAG, null, e);
        } catch (IOException ex) {
            DallanexLogger.e(TAG, null, ex);
        }
    }

    public static KSEncryptedPreferenceManager getInstance() {
        if (null == sInstance) {
            synchronized (KSEncryptedPreferenceManager.class) {
                // Re-check under the lock so only one instance is ever created
                if (null == sInstance) {
                    KSEncryptedPreferenceManager instance = new KSEncryptedPreferenceManager();
                    // A storage-less instance is returned but not cached, so the next getInstance
                    // call retries creation.
                    if (null == instance.sharedPreferences) {
                        return instance;
                    }
                    sInstance = instance;
                }
            }
        }
        return sInstance;
    }

    public synchronized String getIVValue() {
        // Callers cannot tell missing storage from an unset IV, because both yield "".
        if (null == sharedPreferences) {
            return "";
        }
        return sharedPreferences.getString(KEY_ENCRYPTED_IV, "");
    }

    public synchronized void setIVValue(String ivValue) {
        if (null == sharedPreferences) {
            return;
        }
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply() persists asynchronously, but the new value is readable at once through this
        // object.
        editor.putString(KEY_ENCRYPTED_IV, ivValue).apply();
    }

    public synchronized void clearSecurePreferences() {
        if (null == sharedPreferences) {
            return;
        }
        // Clears every key in this encrypted file, not only the IV.
        sharedPreferences.edit().clear().apply();
    }
}
