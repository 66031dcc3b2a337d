/*
 * Calls the view model's questionnaire API with true, then runs the given dialog callback, always
 * in that order.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

private class QuestionaireConfirmAction (
    private val homeViewModel: HomeViewModel,
    private val alertDialogValue:()-> Unit
) :()->Unit{
    override fun invoke() {
        homeViewModel.invokeApiForQuestionaire(true)
        alertDialogValue()
    }
}
