/*
 * Keeps the full ArrayList<KSReader> type so Gson can deserialize a JSON array into it.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import com.google.gson.reflect.TypeToken
import com.dallanex.kastlesdk.services.api.model.response.KSReader

import java.util.ArrayList

class RecentReadersTypeToken : TypeToken<ArrayList<KSReader>>()
