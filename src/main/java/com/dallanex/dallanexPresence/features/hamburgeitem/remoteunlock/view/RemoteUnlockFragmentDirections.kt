/*
 * Gives the navigation direction out of the remote unlock screen: one action with no arguments,
 * leading to the parking fragment.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

class RemoteUnlockFragmentDirections private constructor() {
    companion object {
        fun actionRemotUnlockDoorFragmentToParkingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_remotUnlockDoorFragment_to_parkingFragment)
    }
}
