package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
/** What a user sees after validation or registration: name, picture and the server's message. */
class KSRegisterUserData {
    @SerializedName("FirstName") var firstName: String? = null
    @SerializedName("LastName") var lastName: String? = null
    @SerializedName("ProfileImageUrl") var profileImageUrl: String? = null
    @SerializedName("Message") var successMessage: String = ""
}
