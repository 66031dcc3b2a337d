/*
 * Builds the navigation directions for leaving the home screen. Each companion function wraps one
 * action id from the generated R class in an ActionOnlyNavDirections, which carries no arguments.
 * A NavController can navigate with the returned value. The action must be reachable from the
 * current destination in the navigation graph, or the navigation library rejects the call.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dallanex.dallanexPresence.R

/**
 * The private constructor stops instances from being made, so the companion functions are the only
 * way to use this class.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    /**
     * Each call builds a new object holding only the action id, so its arguments bundle is empty
     * and the target fragment gets no navigation arguments.
     */
    fun actionHomeFragmentToGlimpseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_glimpseFragment)

    fun actionHomeFragmentToUserSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_userSettingFragment)

    fun actionHomeFragmentToHowToVideosFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_howToVideosFragment)

    fun actionHomeFragmentToLocationFaqFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_locationFaqFragment)

    fun actionHomeFragmentToImportantDocFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_importantDocFragment)

    fun actionHomeFragmentToEndUserLicenseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_endUserLicenseFragment)

    fun actionHomeFragmentToDigitalKeysFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_digitalKeysFragment)

    fun actionHomeFragmentToRemoteUnlockFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_remoteUnlockFragment)

    fun actionHomeFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_profileFragment)

    fun actionHomeFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_aboutFragment)

    /**
     * Like every function here, this takes no parameters. Adding a destination argument would need
     * a NavDirections that fills its arguments bundle.
     */
    fun actionHomeFragmentToContactDallanexFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_contactDallanexFragment)

    fun actionHomeFragmentToMyDallanexTabFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_myDallanexTabFragment)

    fun actionHomeFragmentToReminderFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_reminderFragment)

    fun actionHomeFragmentToUpdateNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_updateNumberFragment)

    fun actionHomeFragmentToTutorialsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_tutorialsFragment)

    fun actionHomeFragmentToParkingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_parkingFragment)

    fun actionHomeFragmentToNotificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_notificationFragment)

    fun actionHomeFragmentToAndroidNfcFaqFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_androidNfcFaqFragment)

    /**
     * The same pattern holds to the end: one function per action id, all with the same return
     * shape.
     */
    fun actionHomeFragmentToDallanexAlertFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_dallanexAlertFragment)
  }
}
