/*
 * Builds navigation directions for the splash screen's outgoing actions; each factory returns a
 * NavDirections holding only an action ID from R, which the navigation graph resolves to a
 * destination.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

/**
 * The private constructor leaves the companion factories as the only entry point, so no instance
 * is ever created.
 */
class SplashFragmentDirections private constructor() {
  companion object {
    /**
     * Each call returns a new ActionOnlyNavDirections whose arguments bundle is empty, so the
     * destination receives no arguments from here.
     */
    fun actionSplashFragmentToValidateUserFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_validateUserFragment)

    fun actionValidateUserFragmentToEndUserLicenseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_validateUserFragment_to_endUserLicenseFragment)

    fun actionSplashFragmentToSetPinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_setPinFragment)

    fun actionSplashFragmentToWelcomeFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_WelcomeFragment2)

    fun actionSplashFragmentToPinVerificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_pinVerificationFragment)

    fun actionSplashFragmentToEndUserLicenseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_endUserLicenseFragment)
  }
}
