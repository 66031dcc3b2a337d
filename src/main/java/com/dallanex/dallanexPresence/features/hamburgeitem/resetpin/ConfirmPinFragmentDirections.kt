/*
 * Navigation directions out of the confirm-PIN screen. Each companion function wraps a
 * navigation-graph action id, with no arguments, that leads to the profile or home destination.
 * The private constructor prevents instances, so callers use the companion functions only.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dallanex.dallanexPresence.R

class ConfirmPinFragmentDirections private constructor() {
    companion object {
        fun actionConfirmPinFragmentToProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_confirmPinFragment_to_profileFragment)

        fun actionConfirmPinFragmentToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_confirmPinFragment_to_homeFragment)
    }
}
