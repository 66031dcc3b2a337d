package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSDecryptedKeyValueData
import com.google.gson.annotations.SerializedName

@Keep
/** What a user sees after validation or registration: name, picture, the server's message, the subscribed module ids and, after an upgrade, the values carried over. */
class KSRegisterUserData {
    @SerializedName("FirstName") var firstName: String? = null
    @SerializedName("LastName") var lastName: String? = null
    @SerializedName("ProfileImageUrl") var profileImageUrl: String? = null
    @SerializedName("Message") var successMessage: String = ""
    var enterpriseSubscriptions: List<Int> = emptyList()
    var institutionSubscriptions: List<Int> = emptyList()
    @SerializedName("IsDualPinSubscribed") var dualPinSubscribed: Boolean? = null
    @SerializedName("PinValidationTime") var pinValidationTime: Int = 0
    @SerializedName("UserStatus") var userStatus: Int = 0
    @SerializedName("DecyptedKeyValues") var decryptKeyValueResponse: List<KSDecryptedKeyValueData> = emptyList()
}
