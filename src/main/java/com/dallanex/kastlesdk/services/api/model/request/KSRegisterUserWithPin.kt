package com.dallanex.kastlesdk.services.api.model.request

import androidx.annotation.Keep

/** What the app hands in to register with the temporary PIN (and, in dual-PIN mode, the authoriser's PIN). */
@Keep
class KSRegisterUserWithPin {
    var temporaryPin: String? = null
    var authPin: String? = null
    var applicationName: String? = null
}
