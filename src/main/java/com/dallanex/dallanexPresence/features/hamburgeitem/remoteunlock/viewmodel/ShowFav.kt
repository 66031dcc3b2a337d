/*
 * Builds the favourite readers list from the id list stored as JSON under "remotelist". When
 * stored ids exist, it collects the readers in readerListResponse whose readerId matches, sorts
 * them by description and publishes them through _readerFavList and readerFavList. When nothing is
 * stored, it uses favReaderList instead and saves the ids of its isFavourite readers as the new
 * stored list.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import androidx.datastore.preferences.core.*

import com.google.gson.Gson
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.model.response.KSReader

import java.util.ArrayList

import kotlin.collections.sortWith
import kotlin.jvm.internal.Ref

suspend fun RemoteUnlockViewModel.showFavSuspend(
    json: Ref.ObjectRef<String>,
    arrlist: Ref.ObjectRef<ArrayList<String>>,
    favReaderList: List<KSReader>
) {
    json.element = context.getValue(stringPreferencesKey("remotelist"))
    if (json.element != null) {
        if (json.element!!.isNotEmpty()) {
            arrlist.element = Gson().fromJson(
                json.element, ShowFavTypeToken().type
            )

            //Required Favorites
            readerFavListResponse.clear()
            readerFavList.clear()
            // A stored "[]" leaves both favourite lists cleared and returns without posting.
            if (arrlist.element?.size!! > 0) {
                readerListResponse.forEach {
                    for (favReader in arrlist.element!!) {
                        // Ids are compared as strings, so reader 12 matches stored "12". Matches
                        // keep the order of readerListResponse until they are sorted.
                        if (it.readerId.toString() == favReader) {
                            readerFavListResponse.add(it)
                        }
                    }
                }

                if (readerFavListResponse.isNotEmpty()) {
                    if (readerFavListResponse.size > 1)
                        readerFavListResponse.sortWith(ReaderDescriptionComparator())
                    _readerFavList.postValue(readerFavListResponse)
                    readerFavList.addAll(readerFavListResponse)
                }

            }

            // Any non-empty stored string skips the fallback below.
            return
        }
    }
    val readerFavorites = ArrayList<String>()
    readerFavList.addAll(favReaderList)
    for (i in favReaderList) {
        if (i.isFavourite) {
            readerFavorites.add(i.readerId.toString())
        }
    }
    commonUseCase.appContext.setValue(
        stringPreferencesKey("remotelist"),
        Gson().toJson(readerFavorites)
    )

}
