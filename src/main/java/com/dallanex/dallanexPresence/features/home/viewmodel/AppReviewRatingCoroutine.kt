/*
 * Fetches the app review rating list through commonUseCase and, on success, decides whether to
 * show the review prompt. It reads the last rating date and the session count from preferences,
 * then passes them with the list and ratingFlag to AppReviewHelper.isAppReadyToShowPrompt. It
 * posts true to _isShowAppReviewRating only when the helper agrees, and never posts false. Error
 * results are only logged, so observers keep whatever value they last saw.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.util.AppRatingAction
import com.dallanex.dallanexPresence.util.AppReviewHelper
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.logger.utility.DallanexLogger

suspend fun HomeViewModel.appReviewRatingCoroutine(ratingFlag: AppRatingAction) {
    val getAppReviewRatingListApiResponse =
        commonUseCase.getAppReviewRatingList()

    when (getAppReviewRatingListApiResponse) {
        is ResultWrapper.Success -> {
            DallanexLogger.i(TAG, "GetAppReviewRatingListApiResponse : Success")

            // A null list becomes empty and null entries are dropped, so the helper never receives
            // nulls.
            val appReviewRatingList =
                ArrayList(getAppReviewRatingListApiResponse.value.orEmpty().filterNotNull())

            // Keys that were never written fall back to defaults here and at the session count, so
            // the helper always gets non-null values.
            val appReviewRatingDate = commonUseCase.appContext.getValue(
                stringPreferencesKey(
                    "appReviewRatingDate"
                )
            ) ?: ""

            val appSessionCount = commonUseCase.appContext.getValue(
                intPreferencesKey(
                    "appSessionCount"
                )
            ) ?: 0

            if (AppReviewHelper.isAppReadyToShowPrompt(
                    ratingFlag,
                    appReviewRatingList,
                    appReviewRatingDate,
                    appSessionCount
                )
            )
                // postValue lets this be called off the main thread.
                _isShowAppReviewRating.postValue(true)
        }
        is ResultWrapper.GenericError -> {
            DallanexLogger.e(TAG, "GetAppReviewRatingListApiResponse : Generic Error")
        }
        is ResultWrapper.NetworkError -> {
            DallanexLogger.e(TAG, "GetAppReviewRatingListApiResponse : Network Error")
        }
        else -> {}
    }
}
