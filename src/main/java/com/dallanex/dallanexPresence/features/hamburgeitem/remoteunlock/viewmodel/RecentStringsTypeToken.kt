/*
 * Gives Gson the full ArrayList<String> type for reading string lists.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class RecentStringsTypeToken : TypeToken<ArrayList<String>>()
