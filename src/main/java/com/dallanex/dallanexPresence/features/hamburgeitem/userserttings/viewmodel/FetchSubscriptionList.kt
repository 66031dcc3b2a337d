/*
 * Requests the subscription list only when a primary security token is stored. A successful
 * response is persisted and an error response goes to processSubscriptionError. With no token,
 * loading stops and re-authorization is requested instead.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.response.KSSubscriptionListResponse
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import kotlinx.coroutines.launch

internal suspend fun UserSettingsViewModel.fetchSubscriptionList() {
    if (KSAppPreference.getPrimaryUserSecurityToken() != "") {
        commonUseCase.getSubscriptionlist(KSServiceCallback {
            val subscriptionList = it as KSSubscriptionListResponse
            if (subscriptionList.getError() == null) {
                DallanexLogger.i(TAG, "Subscription list $subscriptionList")
                // Storing is a suspend call, so it is launched on uiScope from inside the
                // non-suspending callback.
                uiScope.launch {
                    storeSubscriptionList(subscriptionList)
                }
            } else {
                processSubscriptionError(subscriptionList)
            }
        })
    } else {
        _loading.postValue(false)
        checkAuthorizeUserLiveData.postValue(true)
    }
}
