/*
 * Refreshes the stored review date when the app is already reviewed, then fetches the app review
 * rating list and decides whether to show the rating prompt for remote unlock. On success, the
 * list, the stored date and the session count go to AppReviewHelper.isAppReadyToShowPrompt, and a
 * true answer posts true to _isShowAppReviewRating. A generic error is only logged, while a
 * network error also posts true to noInternetLiveData.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions
import com.dallanex.dallanexPresence.util.AppRatingAction
import com.dallanex.dallanexPresence.util.AppReviewHelper
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.logger.utility.DallanexLogger

internal suspend fun RemoteUnlockViewModel.fetchAppReviewRatingList(
) {
    // The date is written before it is read in the success branch, so when the app is already
    // reviewed the helper is given today's date.
    if (isAppAlreadyReviewed.value) {
        commonUseCase.appContext.setValue(
            stringPreferencesKey("appReviewRatingDate"),
            DateFormatterExtentions.getCurrentDate()
        )
    }
    when (val result = commonUseCase.getAppReviewRatingList()) {
        is ResultWrapper.Success -> {
            DallanexLogger.i(TAG, "GetAppReviewRatingListResponse : Success")
            // A null list becomes empty and null entries are dropped.
            val appReviewsList = ArrayList(result.value.orEmpty().filterNotNull())
            val previousDate =
                commonUseCase.appContext.getValue(stringPreferencesKey("appReviewRatingDate")).orEmpty()
            // A missing session count is treated as 0.
            val sessionCount =
                commonUseCase.appContext.getValue(intPreferencesKey("appSessionCount"))?:0
            if (AppReviewHelper.isAppReadyToShowPrompt(
                    AppRatingAction.REMOTE_UNLOCK,
                    appReviewsList,
                    previousDate,
                    sessionCount
                )
            ) {
                _isShowAppReviewRating.postValue(true)
            }
        }

        is ResultWrapper.GenericError -> {
            DallanexLogger.e(TAG, "GetAppReviewRatingListResponse : Generic Error")
        }

        is ResultWrapper.NetworkError -> {
            noInternetLiveData.postValue(true)
            DallanexLogger.i(TAG, "GetAppReviewRatingListResponse : Network Error")
        }
    }
}
