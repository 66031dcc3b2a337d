/*
 * Provides navigation actions from the update-by-text screen, each carrying only an action id and
 * no arguments.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class UpdateNumberByTextFragmentDirections private constructor() {
  
  companion object {
    public fun actionUpdateNumberByTextFragmentToUpdateNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updateNumberByTextFragment_to_updateNumberFragment)
    
    public fun actionUpdateNumberByTextFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updateNumberByTextFragment_to_profileFragment)
  }
}
