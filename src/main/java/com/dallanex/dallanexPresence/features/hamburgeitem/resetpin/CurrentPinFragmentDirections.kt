/*
 * Defines the one navigation action from the current-PIN screen to the temporary-PIN screen, as
 * argument-free NavDirections built from a generated action ID.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

class CurrentPinFragmentDirections private constructor() {
    companion object {
        fun actionCurrentPinFragment2ToTemporaryPinFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_currentPinFragment2_to_temporaryPinFragment)
    }
}
