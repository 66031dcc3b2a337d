/*
 * Records a reader as recently used in a JSON string array under the "recentlist" preferences key,
 * decoded through RecentListToken. A new ID is appended at the end. An ID already present leaves
 * the list unchanged, but the list is still written back and showRecents is still called.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.gson.Gson
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue

internal suspend inline fun RemoteUnlockViewModel.addRecentItems(readerId: Int) {
    val key = stringPreferencesKey("recentlist")
    val favoriteJson = getValue(
        context,
        key
    )
    var recentReaderList = ArrayList<String>()
    if (favoriteJson != null && favoriteJson.isNotEmpty()) {
        recentReaderList = Gson().fromJson(favoriteJson, RecentListToken().type)
        if (!recentReaderList.isNullOrEmpty()) {
            val arrRecents = recentReaderList.filter { it == readerId.toString() }
            if (arrRecents.isNullOrEmpty()) {
                // Keep at most three recent readers, dropping the oldest
                if (recentReaderList.size >= 3) {
                    // For example, stored ["1","2","3"] plus reader 4 becomes ["2","3","4"].
                    recentReaderList.removeAt(0)
                }
                recentReaderList.add(readerId.toString())
            }
        } else {
            recentReaderList.add(readerId.toString())
        }
    } else recentReaderList.add(readerId.toString())

    recentReaderList.let { list ->
        val strJson = Gson().toJson(list)
        setValue(context, key, strJson)
        showRecents()
    }
}
