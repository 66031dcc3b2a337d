/*
 * The request body for a health attestation: questionnaire id, consent flag and version number
 * under PascalCase keys. Gson sends the defaults 0 and false for any property left unset.
 */
package com.dallanex.kastlesdk.services.api.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class KSAttestHealthModel {
    @SerializedName("QuestionnaireID") var questionnaireID: Int = 0
    @SerializedName("UserAgreeConsent") var userAgreeConsent: Boolean = false
    @SerializedName("VersionNumber") var versionNumber: Int = 0
}
