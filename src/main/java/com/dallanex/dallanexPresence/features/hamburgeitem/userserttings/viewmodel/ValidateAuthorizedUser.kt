/*
 * Asks commonUseCase to validate the authorized user and, if the response carries an error, posts
 * true to checkAuthorizeUserLiveData.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

import com.dallanex.kastlesdk.services.api.model.KSServiceResponse
import com.dallanex.logger.utility.DallanexLogger

suspend fun UserSettingsViewModel.validateAuthorizedUser() {
    commonUseCase.validateAuthorizedUser{
        handleValidateResponse(it)
    }
}

private fun UserSettingsViewModel.handleValidateResponse(response: KSServiceResponse?) {
    try {
        // A null response throws here and is caught below, so it only logs and never posts.
        if (response!!.error!=null) {
            checkAuthorizeUserLiveData.postValue(true)
        }
    } catch (e: Exception) {
        DallanexLogger.i(TAG, "Exception in validateAuthorizedUser")
    }
}
