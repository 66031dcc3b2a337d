/*
 * Provides navigation actions from the update-number screen. Each factory wraps an action id in
 * ActionOnlyNavDirections, which carries no arguments and is meant for NavController.navigate.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

class VerifyNumberFragmentDirections private constructor() {
  companion object {
    fun actionUpdateNumberFragmentToUpdateNumberByTextFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updateNumberFragment_to_updateNumberByTextFragment)

    fun actionUpdateNumberFragmentToUpdatePhoneNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updateNumberFragment_to_updatePhoneNumberFragment)
  }
}
