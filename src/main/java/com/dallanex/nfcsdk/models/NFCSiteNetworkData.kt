package com.dallanex.nfcsdk.models

/** A site's NFC data, stored as JSON under "SiteDataKey": matched by reader identifier. */
data class NFCSiteNetworkData(
    val identifier: String = "",
    val publicKey: String? = null,
    val hasNFCSubscription: Boolean = false,
    val cardKeyHex: String? = null
)
