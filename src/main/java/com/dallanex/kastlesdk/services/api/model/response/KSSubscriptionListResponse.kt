package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.kastlesdk.services.api.model.KSServiceResponse
@Keep
/** The module ids subscribed by the user's enterprise and institutions. */
class KSSubscriptionListResponse : KSServiceResponse() {
    @SerializedName("Data") var subscriptionList: List<Int> = emptyList()
}
