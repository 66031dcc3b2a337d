/*
 * Defines the one navigation action from the temporary-PIN screen to the confirm-PIN screen, as
 * argument-free NavDirections built from a generated action ID.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

class TemporaryPinFragmentDirections private constructor() {
    companion object {
        fun actionTemporaryPinFragmentToConfirmPinFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_temporaryPinFragment_to_confirmPinFragment)
    }
}
