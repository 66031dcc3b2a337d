/*
 * Validates the authorized user through the common use case. A result without an error marks the
 * user validated; any error requests re-authorization.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.logger.utility.DallanexLogger

internal suspend fun HomeActivityViewModel.validateAuthorizedUserRequest() {
    commonUseCase.validateAuthorizedUser(KSServiceCallback { serviceResult ->
        _loading.postValue(false)
        try {
            if (serviceResult.error == null) {
                validateAuthorizedUser.value = true
            } else {
                checkAuthorizeUserLiveData.postValue(true)
            }
        } catch (exception: Exception) {
            DallanexLogger.e(
                TAG, " validateAuthorizedUser api called Exception due to $exception"
            )
        }
    })
}
