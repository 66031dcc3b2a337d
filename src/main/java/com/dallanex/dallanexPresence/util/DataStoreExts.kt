/*
 * Stores and reads typed settings in one preferences DataStore through suspend Context extensions,
 * with plain-function aliases for Java callers. Reads take one snapshot of the data flow, and
 * writes and clearing run inside edit as one transaction.
 */
package com.dallanex.dallanexPresence.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.dallanex.logger.utility.DallanexLogger
import kotlinx.coroutines.flow.first

val Context.dataStore by preferencesDataStore(name = "ConvergeData")

suspend fun <T> Context.getValue(key: Preferences.Key<T>): T? {
    // Returns null when the key was never set or has been cleared.
    return dataStore.data.first()[key]
}

suspend fun <T> Context.setValue(
    key: Preferences.Key<T>,
    value: T
) {
    dataStore.edit {
        it[key] = value
    }
}

suspend fun <T> Context.checkValue(key: Preferences.Key<T>): Boolean {
    return dataStore.data.first().contains(key)
}

suspend fun Context.clearData() {
    dataStore.edit {
        it.clear()
        DallanexLogger.i("DatStore", "clear data after : Success Data Cleared")
    }
}

/**
 * Separate JVM names avoid a clash with the extension functions, which compile to the same static
 * signature.
 */
@JvmName("getValueOf")
suspend fun <T> getValue(context: Context, key: Preferences.Key<T>): T? = context.getValue(key)

@JvmName("setValueOf")
suspend fun <T> setValue(context: Context, key: Preferences.Key<T>, value: T) = context.setValue(key, value)
