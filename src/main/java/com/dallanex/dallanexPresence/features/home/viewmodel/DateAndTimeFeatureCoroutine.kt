/*
 * Requests the date-and-time feature with the current time as text and forwards the result to
 * handleResponse.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import java.util.Calendar

internal suspend fun HomeActivityViewModel.dateAndTimeFeatureCoroutine() {
    val result =
        commonUseCase.getDateAndTimeFeature(Calendar.getInstance().time.toString())

    handleResponse(result)
}
