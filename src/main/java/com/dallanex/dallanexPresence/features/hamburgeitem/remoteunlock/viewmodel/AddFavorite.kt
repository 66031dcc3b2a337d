/*
 * Toggles a reader ID in a favourites list kept as a JSON string array under the "remotelist"
 * preferences key. If the ID is already present, removeFavorite is called and the ID is removed;
 * otherwise it is appended. The list is read with getValue, decoded through FavoriteListToken,
 * re-encoded and written back with setValue, then passed to showFav.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import androidx.datastore.preferences.core.stringPreferencesKey

import com.google.gson.Gson
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.model.response.KSReader

internal suspend inline fun RemoteUnlockViewModel.addFavorite(readerId: Int) {
    val key = stringPreferencesKey("remotelist")
    val favoriteJson = getValue(
        context,
        key
    )
    var favReaderList = ArrayList<String>()
    // A null or empty stored value skips decoding and starts a new list holding only this ID.
    if (favoriteJson != null && favoriteJson.isNotEmpty()) {
        favReaderList = Gson().fromJson(favoriteJson, FavoriteListToken().type)
        if (!favReaderList.isNullOrEmpty()) {
            // Matching compares string forms, so reader 7 matches a stored "7".
            val arrFav = favReaderList.filter { it.equals(readerId.toString(), ignoreCase = true) }
            if (arrFav.isNullOrEmpty()) {
                favReaderList.add(readerId.toString())
            } else {
                removeFavorite(readerId)
                favReaderList.removeAll { it.equals(readerId.toString(), ignoreCase = true) }
            }
        } else {
            favReaderList.add(readerId.toString())
        }
    } else favReaderList.add(readerId.toString())
    favReaderList.let { list ->
        val strJson = Gson().toJson(list)
        setValue(context, key, strJson)
        @Suppress("UNCHECKED_CAST")
        showFav(list as List<KSReader>)
    }

}
