/*
 * Gives a Compose ConstraintLayout a constraint block for one view. The block pins the view to the
 * parent's end, top and bottom, then sets its visibility from the questionnaire flags and the
 * exempt state.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel

internal class TopViewConstraintsBlock(
    private val isQuestionnaireSubscribed: Boolean?,
    private val isOptOutEmployeeQuestionnaire: Boolean?,
    private val homeViewModel: HomeViewModel,
    private val exempt: State<Boolean>
) : (ConstrainScope) -> Unit {
    /**
     * Margins are 12dp at the end and top and 16dp at the bottom.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end, margin = 12.dp)
            top.linkTo(parent.top, margin = 12.dp)
            bottom.linkTo(parent.bottom, margin = 16.dp)

            // Example: if exempt is false and subscribed is null, the comparison with false fails,
            // so the view stays visible unless opted out is true.
            val isExempt = exempt.value

            // Hidden when the user is neither exempt nor subscribed, or has opted out;
            // hiding also resets the opt-out flag.
            visibility =
                if ((isExempt == false && isQuestionnaireSubscribed == false) || isOptOutEmployeeQuestionnaire == true) {
                    homeViewModel.isOptOutEmployeeQuestionnaire.value = false
                    Visibility.Invisible
                } else {
                    Visibility.Visible
                }
        }
    }
}
