/*
 * Rebuilds the reader list for the unlock screen so recently used readers come first. It reads a
 * stored JSON list of reader ids, matches each id against readerListResponse, and copies the
 * matches relabelled under the "Recent Doors" floor. It then appends readerListNew, or
 * readerListResponse when that is empty, and runs getHeaders before posting the result to
 * _readerList. It returns early without posting when nothing is stored or no id matches.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import androidx.datastore.preferences.core.*
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.kastlesdk.services.api.model.response.KSReader

suspend fun RemoteUnlockViewModel.showRecents() {
    val recentsJson: String? = context.getValue(stringPreferencesKey("recentlist"))
    if (recentsJson.isNullOrEmpty()) return

    val orignallist: ArrayList<String> = Gson().fromJson(
        recentsJson,
        object : TypeToken<ArrayList<String>>() {}.type
    )

    // This clear runs only when stored JSON exists, so a missing preference leaves the previous
    // recents as they were.
    readerRecentListResponse.clear()

    if (orignallist.isEmpty()) return

    // Keep the order of the stored recent ids, using the first reader that matches each id
    orignallist.forEach { id ->
        val readerResponse: KSReader? = readerListResponse.firstOrNull {
            // Ids are compared as text, so a readerId of 42 matches the stored "42". A duplicated
            // stored id adds that reader twice.
            it.readerId.toString() == id
        }
        if (readerResponse != null) {
            readerRecentListResponse.add(readerResponse)
        }
    }

    if (readerRecentListResponse.isEmpty()) return

    // Deep copy through JSON so relabelling the floor does not touch the original readers
    var jsonstring1 = Gson().toJson(readerRecentListResponse)
    var recentReaders: ArrayList<KSReader> =
        Gson().fromJson(jsonstring1, object : TypeToken<ArrayList<KSReader>>() {}.type)
    recentReaders.forEach {
        it.readerFloor = "Recent Doors"
    }
    if (recentReaders.isNotEmpty()) {
        if (!readerListNew.isNullOrEmpty()) {
            recentReaders.addAll(readerListNew)
        } else {
            recentReaders.addAll(readerListResponse)
        }
        getHeaders(recentReaders)
        _readerList.postValue(recentReaders)
    }
}
