/*
 * Builds navigation actions leading out of this screen, each an argument-free NavDirections that
 * wraps one action id from the navigation resources.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dallanex.dallanexPresence.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class UpdatePhoneNumberFragmentDirections private constructor() {
  companion object {
    fun actionUpdatePhoneNumberFragmentToUpdateNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updatePhoneNumberFragment_to_updateNumberFragment)

    fun actionUpdatePhoneNumberFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updatePhoneNumberFragment_to_profileFragment)
  }
}
