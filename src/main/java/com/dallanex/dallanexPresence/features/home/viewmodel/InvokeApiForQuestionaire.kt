/*
 * Fetches the questionnaire from the server and spreads the outcome into the view model's
 * observable state and the DataStore preferences. On success it caches the questionnaire or raises
 * the daily-questionnaire flag. It also stores the agree and disagree texts, posts the header,
 * exempt and subscription values, and scans the module list for opt-in or opt-out access. On
 * failure it routes the user to re-authorization, a deactivation popup or a toast. A network error
 * shows the no-internet state only when the user started the call.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger

internal suspend fun HomeViewModel.invokeApiForQuestionaireCoroutine(click: Boolean) {
    // An empty stored token counts as signed out, so no request is sent and the view is asked to
    // re-authorize.
    if (KSAppPreference.getSecurityToken() == "") {
        checkAuthorizeUserLiveData.postValue(true)
    } else {

        // The request is rebuilt on every call, and the outcome is exactly one of the three
        // wrapper cases handled below.
        when (val ApiResponse = commonUseCase.getCovidQuestionnaire(createQuestionnaireRequest())) {
            is ResultWrapper.Success -> {
                noInternetLiveData.postValue(false)
                // The cast requires the success value to be this response type; any other type
                // throws ClassCastException before any state is posted.
                val questionnaireResponse = ApiResponse.value as CovidQuestionnaireResponse
                if (questionnaireResponse.isSuccess) {
                    DallanexLogger.i(TAG, "QuestionnaireApiResponse : success")
                    // A successful response must carry data; a null throws here, before the cache
                    // or any observable value changes.
                    val questionnaireData = questionnaireResponse.data!!
                    // Unsubscribed users only get the flag. For subscribed users the stored
                    // questionnaire is cleared first and then rewritten from this response.
                    if (!questionnaireData.questionnaireSubscribed) {
                        DallanexLogger.i(TAG, "isDailyQuestionaireCalled : not subscribed")
                        isDailyQuestionaireCalled.value = true
                    } else {
                        DallanexLogger.i(TAG, "isDailyQuestionaireCalled : subscribed")
                        commonUseCase.deleteQuestionnaireData()
                        commonUseCase.setCovidQuestionnaireDataDB(questionnaireData)
                    }
                    // A server text replaces the stored one; when it is null the fixed fallback
                    // sentence is stored instead, so both preferences are written on every
                    // success.
                    setValue(
                        commonUseCase.appContext, stringPreferencesKey("agreeResponseText"),
                        questionnaireResponse.data?.responseAgreeText
                            ?: "Based on your response, you may come into the office today."
                    )
                    setValue(
                        commonUseCase.appContext,
                        stringPreferencesKey("disagreeResponseText"),
                        questionnaireResponse.data?.responseDisagreeText
                            ?: "Based on your response, you should stay home today. You may retake the screening tomorrow to see if you can come into the office at that time. If you answered incorrect, you may retake the survey by tapping \u2018Disagree\u2019 button."
                    )
                    _getCovidQuestionnaire.postValue(ApiResponse.value)
                    _isQuestionnaireSubscribed.postValue(questionnaireResponse.data?.questionnaireSubscribed)
                    _exempt.postValue(questionnaireResponse.data?.exempt)
                    _covidQuestionaireHeader.postValue(questionnaireResponse.data?.questionnaireHeader ?: "")

                    // Only module ids 75 and 77 set flags, and other ids are ignored. These flags
                    // are only ever set to true here, never reset. A null list falls back to the
                    // same daily-questionnaire flag as the unsubscribed case.
                    if (questionnaireResponse.data?.questionnaireModuleList != null) {
                        DallanexLogger.i(TAG, "isDailyQuestionaireCalled :  subscribed")
                        for (outerMap in questionnaireResponse.data?.questionnaireModuleList!!) {
                            if (outerMap.moduleId == 75) {
                                isOptOutEmployeeQuestionnaire.value = true
                            } else if (outerMap.moduleId == 77) {
                                isOptInQuestionnaireAccess.value = true
                            }
                        }
                    } else {
                        DallanexLogger.i(TAG, "isDailyQuestionaireCalled : not subscribed")
                        isDailyQuestionaireCalled.value = true
                    }

                    DallanexLogger.i(TAG, "QuestionnaireApiResponse : Success")
                } else {
                    DallanexLogger.e(TAG, "QuestionnaireApiResponse : Error")
                    // tokenStatus is a string, so it is compared with the enum constant's name.
                    if (questionnaireResponse.tokenStatus == TokenStatus.Invalid.name) {
                        checkAuthorizeUserLiveData.postValue(true)
                    } else {
                        // Only a message that exactly equals the deactivation text opens the
                        // popup. Any other message, including an empty one, goes to a toast.
                        if (questionnaireResponse.message.isNotEmpty()) {
                            if (questionnaireResponse.message == "Your account is no longer active, please contact your authorizer for more information.") {
                                showDeactivatedPopup.postValue(
                                    Pair(
                                        questionnaireResponse.message, true
                                    )
                                )
                            } else {
                                showToast.postValue(
                                    Pair(
                                        questionnaireResponse.message, true
                                    )
                                )
                            }
                        } else {
                            showToast.postValue(
                                Pair(
                                    questionnaireResponse.message, true
                                )
                            )
                        }
                    }
                }
            }
            is ResultWrapper.GenericError -> {
                // A generic error clears the no-internet state and gives the user no feedback
                // beyond the log.
                noInternetLiveData.postValue(false)
                DallanexLogger.e(TAG, "QuestionnaireApiResponse : Generic Error")
            }
            is ResultWrapper.NetworkError -> {
                // For example, a refresh the user tapped (click = true) raises the no-internet
                // indicator, while a background call clears it.
                if (click)
                    noInternetLiveData.postValue(true)
                else
                    noInternetLiveData.postValue(false)

                DallanexLogger.e(TAG, "QuestionnaireApiResponse : Network Error")
            }
        }
    }
}
