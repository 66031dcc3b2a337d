/*
 * Builds the dialog body by creating a PopUpDialogContent over the ConstraintLayout scope and
 * calling it at once. The loading flag, dirty value, questionnaire and both click callbacks pass
 * through unchanged.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout

import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse

/**
 * Composes the dialog body as a full-width white ConstraintLayout and hands the loading flag,
 * questionnaire and click callbacks to PopUpDialogContent.
 */
internal class CustomAlertDialogBody(
    private val loading: Boolean,
    private val dirty: Int,
    private val questionnaireDetails: CovidQuestionnaireResponse,
    private val onNegativeClick: () -> Unit,
    private val onPositiveClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Background comes after fillMaxWidth in the chain, so the white covers the whole width.
        val modifier = Modifier.fillMaxWidth().background(Color.White)
        ConstraintLayout(modifier) {
            // The trailing () invokes the built content inside this ConstraintLayout scope.
            PopUpDialogContent(
                this,
                0,
                loading,
                dirty,
                questionnaireDetails,
                onNegativeClick,
                onPositiveClick
            )()
        }
    }
}
