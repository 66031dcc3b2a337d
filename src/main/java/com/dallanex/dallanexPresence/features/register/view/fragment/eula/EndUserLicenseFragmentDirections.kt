/*
 * Supplies the navigation action from the licence screen to PIN verification as an argument-free
 * ActionOnlyNavDirections; the private constructor leaves only the companion function usable.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.eula

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

public class EndUserLicenseFragmentDirections private constructor() {
  public companion object {
    public fun actionEndUserLicenseFragmentToPinVerificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_endUserLicenseFragment_to_pinVerificationFragment)
  }
}
