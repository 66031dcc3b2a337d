/*
 * Reads and writes one private SharedPreferences file, always reached through
 * KSNfcManager.applicationContext, except for the two Context-taking write overloads. When that
 * context is null, each getter returns the caller's default and each setter silently stores
 * nothing. Writes call commit(), so they block until the file is written. The typed properties at
 * the top expose the card holder id and the notification color, icon and title settings that
 * Utility reads when it builds its NFC notification.
 */
package com.dallanex.nfcsdk.preferences

import android.content.Context
import android.content.SharedPreferences
import com.dallanex.nfcsdk.KSNfcManager

/**
 * Utility class to manage [SharedPreferences] making use to and fro easier.
 *
 * This class is built to be used with the [KSNfcManager]. It requires the [KSNfcManager] application context to be set before use.
 *
 * **Note:** If [KSNfcManager] application context is not set then your shared preferences operation (i.e., put/set) will fail.
 */
object KSSharedPrefsNFCUtil {

    /**
     * Every method opens this same file name, so changing it leaves values written under the old
     * name unreachable.
     */
    private const val NFC_SHARED_PREFERENCES_NAME = "ks_native_app_prefs"
    private const val KEY_PRIMARY_USER_CARD_HOLDER_ID = "primary_user_card_holder_id"
    private const val KEY_NOTIFICATION_COLOR = "notification_color"                                             //0
    /**
     * This flag lets readers tell "never set" apart from a stored color of 0, because
     * notificationColor also returns 0 when nothing is stored; Utility checks the flag before it
     * uses the color.
     */
    private const val KEY_NOTIFICATION_COLOR_IS_CONFIGURED = "notification_color_is_configured"    // false
    private const val KEY_NOTIFICATION_SMALL_ICON_RES_ID = "notification_small_icon_res_id"
    private const val KEY_NOTIFICATION_CONTENT_TITLE = "notification_content_title"
    /**
     * A null default makes primaryUserCardHolderId return null both when the key is absent and
     * when no context is set.
     */
    private val DEFAULT_STR_VAL_NULL: String? = null
    private const val DEFAULT_STR_VAL_EMPTY = ""
    private const val DEFAULT_INT_VAL_ZERO = 0
    private const val DEFAULT_LONG_VAL_ZERO = 0L
    private const val DEFAULT_BOOLEAN_VAL_FALSE = false

    val primaryUserCardHolderId: String?
        get() = getString(KEY_PRIMARY_USER_CARD_HOLDER_ID, DEFAULT_STR_VAL_NULL)

    /**
     * Without this, Java callers would see the Kotlin default getter name
     * isNotificationColorConfigured().
     */
    @get:JvmName("getIsNotificationColorConfigured")
    val isNotificationColorConfigured: Boolean
        get() = getBoolean(KEY_NOTIFICATION_COLOR_IS_CONFIGURED, DEFAULT_BOOLEAN_VAL_FALSE)

    /**
     * Returns 0 when unset, so it only carries meaning once isNotificationColorConfigured is true.
     */
    val notificationColor: Int
        get() = getInt(KEY_NOTIFICATION_COLOR, DEFAULT_INT_VAL_ZERO)

    /**
     * Returns 0 when unset; Utility treats 0 as "no custom icon".
     */
    val notificationSmallIconResId: Int
        get() = getInt(KEY_NOTIFICATION_SMALL_ICON_RES_ID, DEFAULT_INT_VAL_ZERO)

    /**
     * An absent key already yields the empty default, so the elvis only narrows the platform
     * String? to a non-null String.
     */
    val notificationContentTitle: String
        get() = getString(KEY_NOTIFICATION_CONTENT_TITLE, DEFAULT_STR_VAL_EMPTY)
            ?: DEFAULT_STR_VAL_EMPTY

    /**
     * See [SharedPreferences.Editor.putString].
     */
    fun putString(key: String?, value: String?) {
        // The Boolean result of commit() is discarded, so callers cannot tell a failed write from
        // a dropped one when the context is null.
        KSNfcManager.applicationContext?.let {
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, value).commit()
        }
    }

    /**
     * See [SharedPreferences.getString].
     */
    fun getString(key: String?, defaultValue: String?): String? {
        // The outer elvis returns defaultValue when no context is set; SharedPreferences itself
        // returns it when the key is absent.
        return KSNfcManager.applicationContext?.let {
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(key, defaultValue)
        } ?: defaultValue
    }

    /**
     * See [SharedPreferences.Editor.putInt].
     */
    fun putInt(key: String?, value: Int) {
        KSNfcManager.applicationContext?.let {
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putInt(key, value).commit()
        }
    }

    /**
     * See [SharedPreferences.getInt].
     */
    fun getInt(key: String?, defaultValue: Int): Int {
        return KSNfcManager.applicationContext?.let {
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getInt(key, defaultValue)
        } ?: defaultValue
    }

    /**
     * See [SharedPreferences.Editor.putLong].
     */
    fun putLong(key: String?, value: Long) {
        KSNfcManager.applicationContext?.let {
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putLong(key, value).commit()
        }
    }

    /**
     * See [SharedPreferences.Editor.putLong].
     */
    fun putLong(context: Context?, key: String?, value: Long) {
        // The caller's own application context is used instead of KSNfcManager's, so this overload
        // can store values before the manager's context is set; a null context writes nothing.
        val app: Context? = context?.applicationContext
        context?.let {
            app?.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)?.edit()
                ?.putLong(key, value)?.commit()
        }
    }

    /**
     * See [SharedPreferences.getLong].
     */
    fun getLong(key: String?, defaultValue: Long): Long {
        return KSNfcManager.applicationContext?.let {
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getLong(key, defaultValue)
        } ?: defaultValue
    }

    /**
     * See [SharedPreferences.Editor.putBoolean].
     */
    fun putBoolean(key: String?, value: Boolean) {
        KSNfcManager.applicationContext?.let {
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).commit()
        }
    }

    /**
     * See [SharedPreferences.Editor.putBoolean].
     */
    fun putBoolean(context: Context?, key: String?, value: Boolean) {
        // Like the Context overload of putLong, this works without KSNfcManager.applicationContext
        // and does nothing for a null context.
        val appContext = context?.applicationContext
        context?.also {
            appContext?.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                ?.edit()?.putBoolean(key, value)?.commit()
        }
    }

    /**
     * See [SharedPreferences.getBoolean].
     */
    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return KSNfcManager.applicationContext?.let {
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue)
        } ?: defaultValue
    }

    /**
     * See [SharedPreferences.Editor.putStringSet].
     */
    fun putStringSet(key: String?, value: Set<String>?) {
        KSNfcManager.applicationContext?.also {
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putStringSet(key, value).commit()
        }
    }

    /**
     * See [SharedPreferences.getStringSet].
     */
    fun getStringSet(key: String?): Set<String>? {
        // An absent key or a missing context both yield an empty LinkedHashSet rather than null.
        return KSNfcManager.applicationContext?.let {
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getStringSet(key, LinkedHashSet<String>())
        } ?: LinkedHashSet<String>()
    }

    /**
     * See [SharedPreferences.getAll].
     * @return Map<String, *> all entries with keys in it.
     */
    val allKeys: Map<String, *>
        get() = KSNfcManager.applicationContext?.let {
            // Returns every stored entry, or a new empty HashMap when no context is set.
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).all
        } ?: HashMap<String, Any?>()

    /**
     * See [SharedPreferences.Editor.clear].
     */
    fun reset(): Boolean {
        // Returns commit()'s result, but false also means no context was set, so false alone does
        // not show that the write failed.
        return KSNfcManager.applicationContext?.let {
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .clear().commit()
        } ?: false
    }

    /**
     * See [SharedPreferences.Editor.remove].
     */
    fun removeSpecificKeyValue(key: String?): Boolean {
        // As with reset, false covers both a failed commit and a missing context.
        return KSNfcManager.applicationContext?.let {
            it.getSharedPreferences(NFC_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .remove(key).commit()
        } ?: false
    }

}
