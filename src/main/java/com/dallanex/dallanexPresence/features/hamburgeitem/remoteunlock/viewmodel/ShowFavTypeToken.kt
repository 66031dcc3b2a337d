/*
 * Lets Gson read the stored favourite-id JSON as ArrayList<String>.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ShowFavTypeToken : TypeToken<ArrayList<String>>()
