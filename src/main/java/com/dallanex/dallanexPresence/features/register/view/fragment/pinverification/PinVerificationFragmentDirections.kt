/*
 * Builds NavDirections for the two actions that leave PIN verification, with each one wrapping the
 * action's resource ID in an ActionOnlyNavDirections, which carries no arguments.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class PinVerificationFragmentDirections private constructor() {
  companion object {
    fun actionPinVerificationFragmentToValidateUserFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pinVerificationFragment_to_validateUserFragment)

    fun actionPinVerificationFragmentToSetPinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pinVerificationFragment_to_setPinFragment)
  }
}
