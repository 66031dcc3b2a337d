/*
 * Reply that carries the user's app preferences; data has no annotation, so Gson matches the exact
 * key data.
 */
package com.dallanex.kastlesdk.services.api.model.response

import androidx.annotation.Keep
import com.dallanex.kastlesdk.services.api.model.KSServiceResponse
import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceModel

@Keep
class KSGetAppPreferenceResponse : KSServiceResponse() {
    var data: KSUserPreferenceModel? = null
}
