/*
 * Keeps the token response as JSON in VMManager's data store under one fixed key, converted with
 * Gson in both directions. When VMManager.instance or its dataStore is null, reading gives null
 * and writing does nothing.
 */
package com.dallanex.visitormanagement.ui.utility

import com.dallanex.visitormanagement.ui.VMManager
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.ValidateTokenResponse
import com.google.gson.Gson

private const val ACCESS_TOKEN_KEY = "vm_access_token_key"

fun getAccessTokenPreference(): ValidateTokenResponse? =
    VMManager.instance?.dataStore?.getString(ACCESS_TOKEN_KEY, null)?.let { Gson().fromJson(it, ValidateTokenResponse::class.java) }

/** Stores the token response; null clears it. */
fun setAccessTokenPreference(validateTokenResponse: ValidateTokenResponse?) {
    // A null response passes null to putString, the clearing case; apply commits the edit without
    // waiting.
    VMManager.instance?.dataStore?.edit()?.putString(ACCESS_TOKEN_KEY, validateTokenResponse?.let { Gson().toJson(it) })?.apply()
}
