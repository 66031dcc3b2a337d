/*
 * Sets questionnaireId from the questionnaire stored in the local database. A generic error sets
 * it to "0". A null success value, or any other result, leaves it unchanged.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import com.dallanex.dallanexPresence.base.model.common.ResultWrapper

suspend fun HomeViewModel.createQuestionnaireRequestCoroutine() {
    // get questionnaire data from DB
    when (val getQuestionnaireDBResponse =
        commonUseCase.getQuestionnaireDataDB()) {
        is ResultWrapper.GenericError -> {
            questionnaireId = "0"
        }
        is ResultWrapper.Success -> if (getQuestionnaireDBResponse.value != null) {
            getQuestionnaireDBResponse.value.let {
                // A null questionnaireID turns into the text "null" through toString.
                questionnaireId = it?.questionnaireID.toString()
            }
        }
        else -> {}
    }
}
