/*
 * Describes the payload Gson builds from an application data response. It holds cardholder, card,
 * subscription, configuration and review-setting objects alongside scalar flags and identifiers.
 * Every property has a camelCase serialized name plus a PascalCase alternate, so a server sending
 * either spelling fills the same field. For example, {"InstId": 5} and {"instId": 5} both yield
 * instId = 5. Nested objects start as fresh empty instances and lists start as empty ArrayLists,
 * while scalar values start as null.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel.AppReviewSetting
import com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel.CardDetails
import com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel.CardDetailsList
import com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel.CardholderDetails
import com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel.EnterpriseConfiguration
import com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel.EnterpriseSubscriptions
import com.dallanex.dallanexPresence.repository.network.api.response.model.applicationDataModel.ReaderInstSubscription

@Keep
data class ApplicationResponseData(
    @SerializedName(value = "serviceUUID", alternate = ["ServiceUUID"])
    var serviceUUID: String? = null,
    @SerializedName(value = "cardholderDetails", alternate = ["CardholderDetails"])
    var cardholderDetails: CardholderDetails? = CardholderDetails(),
    @SerializedName(value = "instAlertEnabled", alternate = ["InstAlertEnabled"])
    var instAlertEnabled: Boolean? = null,
    @SerializedName(value = "pin", alternate = ["Pin"])
    var pin: String? = null,
    @SerializedName(value = "instId", alternate = ["InstId"])
    var instId: Int? = null,
    @SerializedName(value = "enterpriseSubscriptions", alternate = ["EnterpriseSubscriptions"])
    var enterpriseSubscriptions: ArrayList<EnterpriseSubscriptions> = ArrayList(),
    @SerializedName(value = "enterpriseConfiguration", alternate = ["EnterpriseConfiguration"])
    var enterpriseConfiguration: ArrayList<EnterpriseConfiguration> = ArrayList(),
    @SerializedName(value = "cardDetails", alternate = ["CardDetails"])
    var cardDetails: CardDetails? = CardDetails(),
    @SerializedName(value = "parkerFlags", alternate = ["ParkerFlags"])
    var parkerFlags: Int? = null,
    @SerializedName(
        value = "readerInstSubscription", alternate = ["ReaderInstSubscription"],
    )
    var readerInstSubscription: ArrayList<ReaderInstSubscription> = ArrayList(),
    @SerializedName(value = "cardDetailsList", alternate = ["CardDetailsList"])
    var cardDetailsList: ArrayList<CardDetailsList> = ArrayList(),
    @SerializedName(value = "isSymPark", alternate = ["IsSymPark"])
    var isSymPark: Boolean? = null,
    @SerializedName(value = "appReviewSetting", alternate = ["AppReviewSetting"])
    var appReviewSetting: AppReviewSetting? = AppReviewSetting(),
)
