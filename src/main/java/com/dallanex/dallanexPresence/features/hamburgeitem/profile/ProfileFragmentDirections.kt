/*
 * Gives typed navigation objects for the three actions that leave the profile screen. Each one
 * wraps a fixed action id and carries no arguments.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

/**
 * The private constructor means this class cannot be created, so callers use only the companion
 * functions.
 */
class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionProfileFragmentToUpdateNumberFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_profileFragment_to_updateNumberFragment)
        }

        fun actionProfileFragmentToCurrentPinFragment2(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_profileFragment_to_currentPinFragment2)
        }

        fun actionProfileFragmentToUpdatePhoneNumberFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_profileFragment_to_updatePhoneNumberFragment)
        }
    }
}
