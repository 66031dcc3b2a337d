/*
 * Wraps the set-PIN-to-welcome navigation action in a NavDirections value with no arguments.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.setpin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dallanex.dallanexPresence.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
public class SetPinFragmentDirections private constructor() {
  public companion object {
    public fun actionSetPinFragmentToWelcomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_setPinFragment_to_WelcomeFragment)
  }
}
