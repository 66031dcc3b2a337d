/*
 * Wraps the two actions leaving the validate-user screen as argument-free NavDirections, so none
 * carry the Bundle the fragment builds for the license screen.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.validateuser

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

class ValidateUserFragmentDirections private constructor() {
  companion object {
    fun actionValidateUserFragmentToEndUserLicenseFragment3(): NavDirections =
        ActionOnlyNavDirections(R.id.action_validateUserFragment_to_endUserLicenseFragment3)

    fun actionValidateUserFragmentToPinVerificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_validateUserFragment_to_pinVerificationFragment)
  }
}
