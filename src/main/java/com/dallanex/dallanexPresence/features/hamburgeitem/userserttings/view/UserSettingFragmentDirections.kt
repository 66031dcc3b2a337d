/*
 * Builds the navigation actions available from the user settings screen, each a NavDirections that
 * carries only an action id and no arguments.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

/**
 * The private constructor blocks instances, so callers reach these actions only through the
 * companion object.
 */
class UserSettingFragmentDirections private constructor() {
    companion object {
        fun actionUserSettingFragmentToElevatorFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_userSettingFragment_to_elevatorFragment)

        fun actionUserSettingFragmentToAdvanceUserSettingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_userSettingFragment_to_advanceUserSettingFragment)
    }
}
