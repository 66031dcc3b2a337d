/*
 * Lets SharedPreferences be read and written with index syntax, prefs[key] and prefs[key] = value,
 * once these extensions are imported. customPrefs opens a private file by name, and get and set
 * then pick the typed accessor from the value's type. Only String, Int, Boolean, Float and Long
 * are handled.
 */
package com.dallanex.dallanexPresence.util

import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {

    fun customPrefs(context: Context, name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    inline operator fun <reified T> SharedPreferences.get(
        key: String,
        defaultValue: T? = null
    ): T? {
        // The reified type chooses the getter. A missing or mistyped default falls back to -1,
        // false, -1f or -1L, so prefs.get<Int>("count") on an absent key returns -1, while a
        // String read falls back to null.
        return when (T::class) {
            String::class  -> getString(key, defaultValue as? String)
            Int::class     -> getInt(key, defaultValue as? Int ?: -1)
            Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false)
            Float::class   -> getFloat(key, defaultValue as? Float ?: -1f)
            Long::class    -> getLong(key, defaultValue as? Long ?: -1L)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as T?
    }

    /**
     * The nullable String branch comes first, so a null value is passed to putString. Each write
     * uses apply, which updates memory at once and saves to disk in the background. A Double or
     * any other type throws.
     */
    operator fun SharedPreferences.set(key: String, value: Any?) = when (value) {
        is String? -> {
            val editor = edit()
            editor.putString(key, value)
            editor.apply()
        }
        is Int -> {
            val editor = edit()
            editor.putInt(key, value)
            editor.apply()
        }
        is Boolean -> {
            val editor = edit()
            editor.putBoolean(key, value)
            editor.apply()
        }
        is Float -> {
            val editor = edit()
            editor.putFloat(key, value)
            editor.apply()
        }
        is Long -> {
            val editor = edit()
            editor.putLong(key, value)
            editor.apply()
        }
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}
