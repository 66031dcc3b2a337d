/*
 * Reads ints from the private SharedPreferences file SharedPref through the SDK's application
 * context, so DallanexManager.init must run first; a missing key yields defValue.
 */
package com.dallanex.dallanexPresence.util

import android.content.Context
import com.dallanex.kastlesdk.DallanexManager

/**
 * The app's plain key-value store (SharedPreferences "SharedPref").
 */
object SharedPref {
    const val availableDigital = "availableDigital"

    fun read(key: String, defValue: Int): Int =
        DallanexManager.getInstance().appContext.getSharedPreferences("SharedPref", Context.MODE_PRIVATE).getInt(key, defValue)
}
