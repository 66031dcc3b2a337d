/*
 * Gson type token that lets addRecentItems decode the stored JSON into ArrayList<String>.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class RecentListToken : TypeToken<ArrayList<String>>()
