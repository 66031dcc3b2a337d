/*
 * Wallet ID and public SE ID for wallet registration, both null until set.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.dormakaba

import com.google.gson.annotations.SerializedName

data class PrepareDirectWalletRegistrationRequest (
@SerializedName("walletId")
var walletId: String? = null,

@SerializedName("publicSEId")
var publicSEId: String? = null
)
