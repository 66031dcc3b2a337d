/*
 * Deletes one reader id from the JSON id list stored under "remotelist", saves the list and passes
 * it to showFav. Afterwards, the caller's Ref holders contain the JSON that was read and the
 * updated list.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import androidx.datastore.preferences.core.*

import com.google.gson.Gson
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.model.response.KSReader

import java.util.ArrayList

import kotlin.jvm.internal.Ref

suspend fun RemoteUnlockViewModel.removeFavoriteSuspend(
    json: Ref.ObjectRef<String>,
    arrlist: Ref.ObjectRef<ArrayList<String>>,
    readerId: Int
) {
    json.element = context.getValue(stringPreferencesKey("remotelist"))
    if (json.element != null) {
        if (json.element!!.isNotEmpty()) {
            arrlist.element = Gson().fromJson(
                json.element, RemoveFavoriteTypeToken().type
            )
            if (arrlist.element!!.isNotEmpty()) {
                // Removes only the first matching id string. For example, removing 12 from
                // ["12","7"] leaves ["7"].
                arrlist.element!!.remove(readerId.toString())
            }

        }
    }
    // If the key was absent or empty, the list the caller passed in is saved unchanged.
    val newList = Gson().toJson(arrlist.element)
    context.setValue(stringPreferencesKey("remotelist"), newList)
    @Suppress("UNCHECKED_CAST")
    showFav(arrlist.element as List<KSReader>)

}
