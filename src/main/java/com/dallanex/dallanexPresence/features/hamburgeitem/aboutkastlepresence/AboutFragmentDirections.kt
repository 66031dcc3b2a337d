/*
 * Supplies navigation directions from the about screen; the companion builds an argument-free
 * action that leads to the privacy policy screen.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

class AboutFragmentDirections private constructor() {
    companion object {
        /**
         * Each call returns a new ActionOnlyNavDirections that carries only the action id and no
         * arguments.
         */
        fun actionAboutFragmentToPrivacyPolicyFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_aboutFragment_to_privacyPolicyFragment)
    }
}
