/*
 * Keeps the list of NFCSiteNetworkData entries in memory and reloads it from shared preferences,
 * where it is stored as JSON under SiteDataKey. process clears the list and refills it from the
 * saved JSON, while setSiteData replaces it directly. getSitePublicKeyByIdentifier looks up an
 * entry by identifier, ignoring dashes. It reads preferences itself when the in-memory list is
 * null or empty.
 */
package com.dallanex.nfcsdk.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallanex.nfcsdk.logger.NFCLogger
import com.dallanex.nfcsdk.models.NFCSiteNetworkData
import com.dallanex.nfcsdk.preferences.KSSharedPrefsNFCUtil

object NFCServiceModel {
    var siteDataList: List<NFCSiteNetworkData>? = null
    fun process() {
        NFCLogger.i(this.javaClass.name, "process: invoke.")
        // Clearing first means that a stored list which is missing or empty leaves siteDataList
        // null rather than keeping an earlier list.
        siteDataList = null
        NFCLogger.i(this.javaClass.name, "process: fetching site data list.")
        fetchSiteDataFromLocal()
        NFCLogger.i(this.javaClass.name, "process: site data list fetched.")

    }

    private fun fetchSiteDataFromLocal() {
        NFCLogger.i(this.javaClass.name, "fetchSiteDataFromLocal: called.")
        val jsonPreviousListData: String? = KSSharedPrefsNFCUtil.getString("SiteDataKey", "")
        val publicKeyData: List<NFCSiteNetworkData>? = Gson()
            .fromJson<List<NFCSiteNetworkData>?>(
                jsonPreviousListData,
                object : TypeToken<List<NFCSiteNetworkData>>() {
                }.type
            )
        // An empty parsed list is treated the same as none, so siteDataList is never set to an
        // empty list here.
        if (publicKeyData != null && publicKeyData.isNotEmpty()) {
            NFCLogger.i(this.javaClass.name, "fetchSiteDataFromLocal: list site data is not empty.")
            NFCServiceModel.siteDataList = publicKeyData
        } else {
            NFCLogger.i(
                this.javaClass.name,
                "fetchSiteDataFromLocal: list site data is null or empty."
            )
        }
    }

    fun getSitePublicKeyByIdentifier(identifier: String): NFCSiteNetworkData? {
        var siteNFCNetworkData: NFCSiteNetworkData? = null
        // With no list in memory, the lookup parses the saved JSON but does not store the result
        // in siteDataList.
        if (siteDataList == null || siteDataList.isNullOrEmpty()) {
            NFCLogger.i(
                this.javaClass.name,
                "getSitePublicKeyByIdentifier: site data not found.Getting From local preference."
            )
            try {
                val jsonPreviousListData: String? =
                    KSSharedPrefsNFCUtil.getString("SiteDataKey", "")
                val publicKeyData: List<NFCSiteNetworkData>? = Gson()
                    .fromJson<List<NFCSiteNetworkData>?>(
                        jsonPreviousListData,
                        object : TypeToken<List<NFCSiteNetworkData>>() {
                        }.type
                    )
                if (publicKeyData != null && publicKeyData.isNotEmpty()) {
                    for (data in publicKeyData) {
                        // Dashes are stripped from both sides, so an identifier such as ab-12
                        // matches a stored ab12.
                        if (data.identifier.replace(
                                "-",
                                ""
                            ) == identifier.replace("-", "")
                        ) {
                            NFCLogger.i(
                                "getPublicKeyDataInPref",
                                "getPublicKeyData: " + data.publicKey
                            )
                            // In this branch the first matching entry is returned, and parse
                            // errors fall to the catch so the method returns null.
                            return data
                        }
                    }
                } else {
                    NFCLogger.i("getPublicKeyDataInPref", "getPublicKeyData: null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (siteDataList != null) {
                // The loop runs to the end without breaking, so if several entries match, the last
                // one is returned.
                for (siteData in siteDataList!!) {
                    if (siteData.identifier
                            .replace("-", "") == identifier.replace("-", "")
                    ) {
                        siteNFCNetworkData = siteData
                    }
                }
            }
        }
        return siteNFCNetworkData
    }

    fun setSiteData(siteData: List<NFCSiteNetworkData>?) {
        this.siteDataList = siteData
    }
}
