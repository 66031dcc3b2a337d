/*
 * User validation reply; Data uses the same user-data model as the registration reply, so both
 * replies share one shape.
 */
package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallanex.kastlesdk.services.api.model.KSServiceResponse
@Keep
class KSValidateUserResponse : KSServiceResponse() {
    @SerializedName("Data") var data: KSRegisterUserData? = null
}
