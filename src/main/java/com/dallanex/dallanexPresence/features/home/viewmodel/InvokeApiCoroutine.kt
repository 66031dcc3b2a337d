/*
 * Sends the daily health attestation through commonUseCase.attestHealth and handles the result in
 * its callback. Loading is shown before the call. The callback clears loading and hides the attest
 * dialog whatever the outcome. On success it shows agree or disagree feedback, saves the date and
 * choice, runs questionnaireImplementation and posts Success. On error it raises one UI signal
 * chosen by code or description, and posts GenericError.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.response.KSAttestHealthStatusResponse
import com.dallanex.logger.utility.DallanexLogger
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import java.util.Date
import kotlinx.coroutines.launch

suspend fun HomeViewModel.invokeApiCoroutine(
    isAgree: Boolean,
    questionnaireId: Int?,
    versionNumber: String?
) {
    _loading.postValue(true)

    commonUseCase.attestHealth(
        createAttestHealthRequest(isAgree, questionnaireId, versionNumber),
        KSServiceCallback {
            _loading.postValue(false)
            _showHideAttestDialog.postValue(false)
            isDailyQuestionaireCalled.value = true

            // The cast throws if the callback delivers any other response type.
            val ksAttestHealthStatusResponse = it as KSAttestHealthStatusResponse

            if (null == ksAttestHealthStatusResponse.error) {
                //check internet from API response
                noInternetLiveData.postValue(false)

                //successfully daily questionnaire
                DallanexLogger.i("SetQuestionnaire", "SetQuestionnaireApiResponse : Success")

                if (isAgree)
                    _snackBarVisibility.postValue(true)
                else
                    showDisagreePopup.value = true

                //format current date as String
                val currentDate = simpleDateFormatToSave.format(Date()) as String

                // The callback is not a suspend function, so the preference write is launched
                // separately. questionnaireImplementation may therefore run before the date and
                // choice are stored.
                uiScope.launch {
                    invokeApiDateCoroutine(currentDate, isAgree)
                }

                questionnaireImplementation(currentDate, isAgree)

                ksAttestHealthResponseLiveData.postValue(ResultWrapper.Success(ksAttestHealthStatusResponse))
            } else {
                //Attest Health APIs
                if (ksAttestHealthStatusResponse.error?.code == 9009) {
                    // Code 9009 is tested first, so it takes precedence over the description and
                    // code 9000 checks.
                    checkAuthorizeUserLiveData.postValue(true)
                } else if (!ksAttestHealthStatusResponse.error?.description.isNullOrEmpty() && ksAttestHealthStatusResponse.error?.description == "Your account is no longer active, please contact your authorizer for more information.") {
                    // The deactivated case is matched only by this exact description text.
                    showDeactivatedPopup.postValue(
                        Pair(
                            ksAttestHealthStatusResponse.error?.description ?: "",
                            true
                        )
                    )
                } else if (ksAttestHealthStatusResponse.error?.code == 9000) {
                    // Code 9000 shows the no-internet state instead of a toast.
                    noInternetLiveData.postValue(true)
                } else {
                    //to display error
                    showToast.postValue(
                        Pair(
                            ksAttestHealthStatusResponse.error?.description ?: "",
                            true
                        )
                    )
                }

                DallanexLogger.e("SetQuestionnaire", "SetQuestionnaireApiResponse : Error")

                // Every error branch ends here, so observers get GenericError whichever popup was
                // shown.
                ksAttestHealthResponseLiveData.postValue(ResultWrapper.GenericError(it.error))
            }
        })
}
